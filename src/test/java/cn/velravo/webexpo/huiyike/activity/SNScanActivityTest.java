/*
 * Exercises the printer scanner opened from the dashboard's management tab. A decoded printer code
 * sets the badge printer and is handed back to the dashboard. An empty typed code is refused, and
 * the torch button reaches the camera singleton.
 */
package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.camerascan.qrcode.camera.CameraManager;
import cn.camerascan.qrcode.decoding.DecodeHandler;
import cn.camerascan.qrcode.utils.QRCodeUtil;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.util.Utils;

public class SNScanActivityTest extends DashboardTest {

    /**
     * Set by open, so the scan test can deliver the scanner's result to that same dashboard.
     */
    private static EventTabActivity tab;

    /** The scanner that the printer's code on the dashboard's management tab opens. */
    private static SNScanActivity open() throws Exception {
        tab = openEvent();
        tap(tab, R.id.tab_2);
        tap(tab, R.id.iv_qrcode);
        return (SNScanActivity) next(tab);
    }

    @Test
    public void scannedPrinterBecomesTheBadgePrinter() throws Exception {
        // A silent phone only vibrates; the stand-in media player has no beep to play.
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        SNScanActivity scan = open();
        // Called by hand with a null holder because no real surface appears in the test. The
        // scanner's handler used for decoding is read only after this call.
        scan.surfaceCreated(null);
        ImageView picture = new ImageView(scan);
        // The code is rendered from the URL into an ImageView, so the decoder gets a real bitmap
        // holding eventid=3 and sn=P001.
        QRCodeUtil.displayQRCode(scan, "http://h/printer?eventid=3&sn=P001", picture);
        DecodeHandler.decodeQRCode(scan.getHandler(), ((BitmapDrawable) picture.getDrawable()).getBitmap());
        // Idling runs the messages the decoder posted, after which the scanner must be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
        // The finished scanner's result code and intent are passed to the dashboard by hand
        // through its shadow.
        shadowOf(tab).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        waitFor(() -> shows(tab, "远程打印机：签到台打印机"));
        // 501 is the printer id expected back for sn P001, the same pair the badge test in
        // RegisterInfoActivityTest stores.
        assertEquals(501, Utils.getPrinter().id);
    }

    @Test
    public void emptyTypedCodeIsRefused() throws Exception {
        SNScanActivity scan = open();
        tap(scan, R.id.manual_input);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("条码为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!scan.isFinishing());
    }

    @Test
    public void torchSwitchReachesTheCamera() throws Exception {
        SNScanActivity scan = open();
        tap(scan, R.id.flash);
        assertTrue(CameraManager.get().getFlashLightState());
        // A second tap must switch the light off again, so the flash button toggles the camera
        // state.
        tap(scan, R.id.flash);
        assertTrue(!CameraManager.get().getFlashLightState());
    }
}
