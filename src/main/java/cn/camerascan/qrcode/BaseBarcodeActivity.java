package cn.camerascan.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.pattern.BaseActivity;

import com.google.zxing.Result;

import cn.camerascan.qrcode.decoding.CaptureActivityHandler;
import cn.camerascan.qrcode.view.ViewfinderView;

/**
 * The base of a scanning screen. It asks for the camera permission when it opens; the subclass
 * sets up the viewfinder and the handler through which decoded codes come to handleDecode.
 */
public abstract class BaseBarcodeActivity extends BaseActivity {

    protected ViewfinderView viewfinderView;
    protected CaptureActivityHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions();
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Called with each decoded code and the picture it was read from.
     */
    public abstract void handleDecode(Result result, Bitmap barcode);

    /**
     * Shows news about the scanned code from the screen's parts.
     */
    public abstract <T> void updateInfo(T info);
}
