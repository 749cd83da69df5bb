/*
 * Checks the launch and sign-in flow. The launcher shows the sign-in form with a consent dialog
 * that must be accepted, and cancelling that dialog finishes the screen. Signing in sets the app
 * key and secret and opens MainTabActivity, and a stored user is signed in again on the next
 * launch. The error tests check that a wrong password shows the server's message and that an empty
 * password is stopped on the device: an animation runs on the password field and nothing starts.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;

import flavor.constants.Constants;

public class SignInActivityTest extends AppTest {

    @Test
    public void launcherShowsSignInAndConsentUntilAccepted() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof SignInActivity);
        assertNotNull((EditText) activity.findViewById(R.id.userNameEditText));
        assertNotNull((EditText) activity.findViewById(R.id.userPasswordEditText));
        assertEquals("登录", ((Button) activity.findViewById(R.id.btn_login)).getText().toString());

        // The consent dialog is taken right after launch, before acceptance, so its showing state
        // can be checked on both sides of acceptConsent.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        acceptConsent();
        assertFalse(consent.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancellingConsentClosesTheScreen() throws Exception {
        Activity activity = launch();
        // Cancelling through the dialog's tv_cancel view finishes the whole activity, not just the
        // dialog.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInLoadsProjectAndOpensMainTab() throws Exception {
        Activity main = signIn();
        assertTrue(main instanceof MainTabActivity);
        // Constants.APP_KEY and APP_SECRET are static fields filled during sign-in, and 1001 is
        // the organization id the org map must hold.
        assertEquals("stubkey1001", Constants.APP_KEY);
        assertEquals("stubsecret1001", Constants.APP_SECRET);
        assertTrue(MainTabActivity.sOrganizationHashMap.containsKey("1001"));
    }

    @Test
    public void nextStartSignsInByItself() throws Exception {
        signIn();
        Activity again = launch();
        // The automatic sign-in completes asynchronously, so the test waits until a started
        // activity is queued before taking it.
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertTrue(next(again) instanceof MainTabActivity);
        // The stored user's sign-in is the only one: the prefilled fields do not sign in again.
        long end = System.currentTimeMillis() + 1000;
        // Waits a full second of wall time so any second sign-in would have had time to start
        // another screen.
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        Activity activity = launch();
        acceptConsent();
        type(activity, R.id.userNameEditText, USER);
        type(activity, R.id.userPasswordEditText, "wrong");
        tap(activity, R.id.btn_login);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordSendsNothing() throws Exception {
        Activity activity = launch();
        acceptConsent();
        type(activity, R.id.userNameEditText, USER);
        activity.findViewById(R.id.btn_login).performClick();
        // Only the empty password field gets the animation; the filled user name does not.
        assertNotNull(activity.findViewById(R.id.userPasswordEditText).getAnimation());
        assertNull(activity.findViewById(R.id.userNameEditText).getAnimation());
        // Sleeping and then idling the main looper lets any queued work run, so the null toast and
        // null start below mean nothing happened.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
