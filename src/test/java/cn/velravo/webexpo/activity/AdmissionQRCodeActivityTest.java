/*
 * Robolectric tests of the admission QR screen's badge printing against the stub server. qrScreen
 * registers a customer and opens the QR screen with the extras that the channel statistics give
 * it; scanPrinter taps print badge, types a printer URL into the scanner's manual input and hands
 * the scan result back. One test checks that a known printer starts printing and that a reopened
 * screen shows the ticket as taken; the other checks that an unknown printer is reported.
 */
package cn.velravo.webexpo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.huiyike.activity.RegistrationTest;

import network.user.model.Person;

public class AdmissionQRCodeActivityTest extends RegistrationTest {

    /** A registered customer's QR screen, with the extras the channel statistics hand it. */
    private static Activity qrScreen() throws Exception {
        signInToEvent();
        Person person = new Person();
        // Only the uid from the registration's answer is used, as the person's id.
        person.id = register("段誉", "13900000041").get("uid").getAsLong();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdmissionQRCodeActivity.class)
                .putExtra("key_contact", person).putExtra("title", "二维码").putExtra("summary", "入场凭证, 换取胸卡")
                .putExtra("event", "{\"id\":" + event + "}");
        Activity qr = Robolectric.buildActivity(AdmissionQRCodeActivity.class, intent).setup().get();
        // Waiting for the ticket name means the screen's own request has answered before any tap.
        waitForText(qr, "嘉宾票");
        return qr;
    }

    /** Taps "print badge" and types the printer's code into the scanner. */
    private static void scanPrinter(Activity qr, String sn) throws Exception {
        tap(qr, R.id.tv_print_badge);
        Activity scan = next(qr);
        tap(scan, R.id.manual_input);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) android.pattern.BaseListActivity.find(dialog.getWindow().getDecorView(), EditText.class))
                .setText("http://kiosk/printer?eventid=" + event + "&sn=" + sn);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The scanner's result reaches qr only when back passes it on, as a real activity stack
        // would.
        back(qr, scan);
    }

    @Test
    public void badgeIsPrintedAtTheScannedPrinterAndThenTaken() throws Exception {
        Activity qr = qrScreen();
        assertEquals("入场凭证, 换取胸卡", text(qr, R.id.tv_summary));
        scanPrinter(qr, "P001");
        waitFor(() -> "打印机正在打印中, 请稍候...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, qr.findViewById(R.id.tv_print_badge).getVisibility());

        // A fresh screen built from the same intent loads the admission again, so its taken state
        // has to come from the server rather than from the first screen.
        Activity again = Robolectric.buildActivity(AdmissionQRCodeActivity.class, qr.getIntent()).setup().get();
        waitFor(() -> text(again, R.id.tv_print_badge).equals("已取票"));
        assertFalse(again.findViewById(R.id.tv_print_badge).isEnabled());
    }

    @Test
    public void unknownPrinterIsReported() throws Exception {
        Activity qr = qrScreen();
        scanPrinter(qr, "P999");
        waitFor(() -> "没有找到匹配的打印机".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(qr.findViewById(R.id.tv_print_badge).isShown());
    }
}
