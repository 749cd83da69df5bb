/*
 * Drives the app from system properties rather than as a test. run starts the launcher activity,
 * replays the steps on whichever screen is on top, then draws that screen to a PNG. It also prints
 * the texts of a showing dialog and of the screen. The top field holds the current activity, and
 * settle replaces it whenever that activity has started another screen named by its component. So
 * find, the screenshot and print work on the latest screen.
 */
package cn.velravo.webexpo.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The host's part of the start command (not a test): launches the manifest's launcher, does the
 * steps given in -Dwebexpo.steps ("type ID TEXT; tap ID; wait SECONDS", separated by ';'),
 * saves a PNG of the screen to -Dwebexpo.screen and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private Activity top;

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // An unset property splits into one empty step, which matches no command and only settles.
        for (String step : System.getProperty("webexpo.steps", "").split(";")) {
            // Splitting into at most three words keeps spaces inside the typed text, as in "type
            // et_name two words".
            String[] words = step.trim().split(" ", 3);
            if (words[0].equals("type")) {
                ((EditText) find(words[1])).setText(words[2]);
            } else if (words[0].equals("tap")) {
                find(words[1]).performClick();
            } else if (words[0].equals("wait")) {
                // Settles every 20 ms of wall-clock time until the deadline; "wait 1.5" gives 1500
                // ms.
                for (long end = System.currentTimeMillis() + (long) (Double.parseDouble(words[1]) * 1000); System.currentTimeMillis() < end; Thread.sleep(20)) {
                    settle();
                }
            }
            // Every step, known or not, is followed by a settle, so a screen the step opened
            // becomes top before the next step runs.
            settle();
        }
        View screen = top.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. The native graphics mode set on the
        // class is what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String file = System.getProperty("webexpo.screen", "screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen of " + top.getClass().getSimpleName() + " saved to " + file);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView());
        }
        print(screen);
    }

    private void start(Intent intent) throws Exception {
        // Builds the activity from the class named in the intent's component and runs setup, so it
        // is created, started and resumed.
        top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs what the main looper holds and follows the screens that open. */
    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(top).getNextStartedActivity();
        // Only an intent with a component is followed. One without a component is read off and
        // dropped, and top stays as it was.
        if (next != null && next.getComponent() != null) {
            start(next);
        }
    }

    private View find(String idName) {
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog that holds the id wins over the screen behind it.
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        return top.findViewById(id);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Prints the text when there is any, or else the hint in brackets; a view with neither
            // prints nothing.
            if (text.length() > 0 || hint != null) {
                System.out.println(text.length() > 0 ? text : "[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
