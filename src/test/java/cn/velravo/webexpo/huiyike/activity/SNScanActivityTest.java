package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.camerascan.qrcode.camera.CameraManager;
import cn.camerascan.qrcode.decoding.DecodeHandler;
import cn.camerascan.qrcode.utils.QRCodeUtil;
import cn.velravo.webexpo.AppTest;
import cn.velravo.webexpo.R;

public class SNScanActivityTest extends AppTest {

    private static SNScanActivity open(int from) {
        Intent intent = new Intent().putExtra("from", from);
        return Robolectric.buildActivity(SNScanActivity.class, intent).setup().get();
    }

    private static void typeCode(Activity scan, String code) {
        tap(scan, R.id.manual_input);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) android.pattern.BaseListActivity.find(dialog.getWindow().getDecorView(), EditText.class)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyTypedCodeIsRefused() {
        SNScanActivity scan = open(0);
        typeCode(scan, "");
        assertEquals("条码为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!scan.isFinishing());
    }

    @Test
    public void pictureIsDecodedAndReturnedAsCaptureResult() {
        // A silent phone only vibrates; the stand-in media player has no beep to play.
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        SNScanActivity scan = open(1);
        scan.surfaceCreated(null);
        ImageView picture = new ImageView(scan);
        QRCodeUtil.displayQRCode(scan, "http://h/printer?eventid=3&sn=P001", picture);
        DecodeHandler.decodeQRCode(scan.getHandler(), ((BitmapDrawable) picture.getDrawable()).getBitmap());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://h/printer?eventid=3&sn=P001", shadowOf(scan).getResultIntent().getStringExtra("CAPTURE_RESULT"));
    }

    @Test
    public void torchSwitchReachesTheCamera() {
        SNScanActivity scan = open(0);
        tap(scan, R.id.flash);
        assertTrue(CameraManager.get().getFlashLightState());
        tap(scan, R.id.flash);
        assertTrue(!CameraManager.get().getFlashLightState());
    }
}
