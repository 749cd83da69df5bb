// Stand-in for the camera: no camera opens here (see the README). The torch state is kept.
package cn.camerascan.qrcode.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {

    private static CameraManager sCameraManager;

    private boolean mFlashLightOn;

    public static void init(Context context) {
        if (sCameraManager == null) {
            sCameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return sCameraManager;
    }

    public void openDriver(SurfaceHolder holder, int cameraFacing) throws IOException {
    }

    public void closeDriver() {
    }

    public boolean getFlashLightState() {
        return mFlashLightOn;
    }

    public void setFlashLightState(boolean on) {
        mFlashLightOn = on;
    }
}
