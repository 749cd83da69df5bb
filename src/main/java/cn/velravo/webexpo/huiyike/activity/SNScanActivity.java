/*
 * Camera scanner screen that reads QR codes and barcodes, stores each camera result as the printer
 * serial, and then either returns it to the caller or passes it to the watch-dog fragment and
 * keeps scanning. onCreate sets up the views per app flavor and reads the "from" extra. Each
 * onResume runs initCapture, which opens the camera once the preview surface exists, either at
 * once or later from surfaceCreated, and creates the CaptureActivityHandler that delivers results
 * to handleDecode. Restarting the scan always takes the same three steps in this order: quit and
 * drop the handler, close the camera driver, then run initCapture again. A code typed into the
 * manual dialog goes straight to handleQRCode.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;

import cn.camerascan.qrcode.BaseBarcodeActivity;
import cn.camerascan.qrcode.camera.CameraManager;
import cn.camerascan.qrcode.decoding.CaptureActivityHandler;
import cn.camerascan.qrcode.decoding.DecodeHandler;
import cn.camerascan.qrcode.decoding.InactivityTimer;
import cn.camerascan.qrcode.utils.BitmapUtil;
import cn.camerascan.qrcode.utils.MAlertDialogUtil;
import cn.camerascan.qrcode.view.ViewfinderView;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.watchdog.fragment.WatchDogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.io.IOException;
import java.util.Vector;

public class SNScanActivity extends BaseBarcodeActivity implements SurfaceHolder.Callback, DialogInterface.OnDismissListener {
    private static final float BEEP_VOLUME = 0.1F;
    public static final int REQUEST_SN_QR_CODE = 200;
    private static final long VIBRATE_DURATION = 200L;

    @BindView(R.id.flash)
    ImageView flash;
    @BindView(R.id.manual_input)
    ImageView manualInput;
    @BindView(R.id.qcode_btncacel)
    ImageView qcodeBtncacel;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_watchdog_notice)
    TextView tvWatchdogNotice;
    @BindView(R.id.ticket)
    ImageView ticket;
    @BindView(R.id.ll_watch_dog_container)
    LinearLayout llWatchDogContainer;
    @BindView(R.id.camera_position)
    ImageView cameraPosition;

    /**
     * Assigned in initViews from the same id as the bound qcodeBtncacel field.
     */
    ImageView cancel;
    ToggleButton toggleButton;
    private String characterSet;
    private Vector<BarcodeFormat> decodeFormats;
    /**
     * Records whether the last camera result had any text after trimming.
     */
    private boolean hasInfo;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; initCapture uses it to choose between
     * opening the camera now and waiting for the callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private String resultMsg;
    private boolean vibrate;

    /**
     * A value of 1 makes handleDecode return the raw text as CAPTURE_RESULT. Any other value goes
     * through handleQRCode.
     */
    private int from = 0;
    /**
     * Back camera by default; the TAKE_TICKET flavor starts with the front camera, and the
     * camera_position button toggles it.
     */
    private int mCameraFacingId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private WatchDogFragment mWatchDogFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_snscan);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        setTitle("扫描二维码");
        // WATCH_DOG hides the navigation bar and manual input. TAKE_TICKET hides the flash button
        // and shows the camera switch. Other flavors keep the layout defaults.
        switch (Constants.APP_FLAVOR_2) {
            case WATCH_DOG:
                mTopView.mNavigationLayout.setVisibility(View.GONE);
                manualInput.setVisibility(View.GONE);
                break;
            case TAKE_TICKET:
                flash.setVisibility(View.GONE);
                cameraPosition.setVisibility(View.VISIBLE);
                mCameraFacingId = Camera.CameraInfo.CAMERA_FACING_FRONT;
                break;
        }
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setHint(R.string.print_scan_hint);
        cancel = (ImageView) findViewById(R.id.qcode_btncacel);

        // The skip label appears only when the caller passes show_skip as true.
        if (getIntent().getBooleanExtra("show_skip", false))
            tvSkip.setVisibility(View.VISIBLE);

        mWatchDogFragment = (WatchDogFragment) getSupportFragmentManager().findFragmentById(R.id.f_watch_dog);
    }

    @Override
    protected void initEvents() {
        CameraManager.init(getApplication());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getInt("from", 0);
        }
        hasSurface = false;
        // initEvents runs again after a permission result, so any earlier timer is shut down
        // before a new one replaces it.
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    public <T> void updateInfo(T info) {
        LogUtil.d("zheng updateInfo");
        // Only String values are shown; any other type is ignored.
        if (info instanceof String) {
            String message = (String) info;
            tvWatchdogNotice.setText(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume because onPause closes the camera driver.
        initCapture();
    }

    private void initCapture() {
        SurfaceView surfaceView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // After a pause the surface may still exist, so the camera is opened at once; otherwise
        // surfaceCreated opens it when the surface is ready.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Beeping is turned off in silent and vibrate ringer modes; vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // The decode handler is stopped before the driver closes and then set to null, so the
            // next initCamera creates a new one.
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder, mCameraFacingId);
        } catch (IOException ioe) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
            return;
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
            return;
        }
        // A handler is created only when none exists, so a repeated open does not start a second
        // decode loop.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice for one surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        // Each decode resets the inactivity timer.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();

        resultMsg = rawResult.getText().toString().trim();
        // Every camera result is saved under this key, whichever branch follows; manually typed
        // codes bypass this method and are not saved.
        Preferences.getInstance().putString("huieke_printer_sn", resultMsg);
        hasInfo = resultMsg != null && resultMsg.length() > 0;//文本非空
        if (from == 1) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("CAPTURE_RESULT", resultMsg);
            resultIntent.putExtras(bundle);
            this.setResult(RESULT_OK, resultIntent);
            this.finish();
        } else {
            // A blank result restarts the capture so the user can scan again.
            if (!TextUtils.isEmpty(resultMsg)) {
                handleQRCode(resultMsg);
            } else {
                if (handler != null) {
                    handler.quitSynchronously();
                    handler = null;
                }
                CameraManager.get().closeDriver();
                initCapture();
            }
            CameraManager.init(getApplication());
        }
    }

    /**
     * 处理扫描结果
     *
     * @param qrCodeStr
     */
    private void handleQRCode(String qrCodeStr) {
        // Either the WATCH_DOG flavor or the ASSISTANT style keeps the screen open and restarts
        // scanning after passing the code on; any other setup returns it as QR_CODE and closes.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.WATCH_DOG
                || Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.ASSISTANT) {// 管家模式显示扫描结果信息
            mWatchDogFragment.searchQr(qrCodeStr);

            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }
            CameraManager.get().closeDriver();
            initCapture();
        } else {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("QR_CODE", qrCodeStr);
            resultIntent.putExtras(bundle);
            this.setResult(RESULT_OK, resultIntent);
            this.finish();
        }

    }

    private void seeQr(String qrCodeStr) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(qrCodeStr));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBeepSound() {
        // Created at most once and reused; beepListener rewinds it after each play so the next
        // start plays from the beginning.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
        }
    }

    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for VIBRATE_DURATION, 200 ms.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.qcode_btncacel) {
            finish();
        } else if (id == R.id.flash) {
            // state holds the value from before the toggle, and the icon branch below uses it.
            boolean state = CameraManager.get().getFlashLightState();
            CameraManager.get().setFlashLightState(!state);

            ImageView imageView = findViewById(R.id.flash);
            if (!state) {//切换后为开启
                imageView.setBackgroundResource(R.drawable.iconfont_llalbumflashoff);
            } else {
                imageView.setBackgroundResource(R.drawable.iconfont_llalbumflashon);
            }
        } else if (id == R.id.manual_input) {
            showManualInputDialog("");
        } else if (id == R.id.camera_position) {
            // switch camera
            if (mCameraFacingId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                mCameraFacingId = Camera.CameraInfo.CAMERA_FACING_BACK;
            } else {
                mCameraFacingId = Camera.CameraInfo.CAMERA_FACING_FRONT;
            }
            if (handler != null) {
                handler.quitSynchronously();
                handler = null;
            }
            CameraManager.get().closeDriver();

            initCapture();
        }
    }

    private void showManualInputDialog(String scanResult) {
        EditText editText = MAlertDialogUtil.showEditDialog(SNScanActivity.this, "请输入条码", "", new MAlertDialogUtil.IEditDialogListener() {
            @Override
            public void onEditDown(String result) {
                // Typed codes go straight to handleQRCode, skipping the stored serial and the from
                // check; empty input only shows a toast.
                if (!TextUtils.isEmpty(result)) {
                    handleQRCode(result);
                } else {
                    Toast.makeText(SNScanActivity.this, "条码为空", Toast.LENGTH_LONG).show();
                }
            }
        });
        editText.setText(scanResult);
        // Puts the cursor after the prefilled text; with an empty string it stays at 0.
        editText.setSelection(scanResult.length());
    }

    @Override
    protected void onCroppedPhotoSaved(String filename) {
        Bitmap bitmap = BitmapUtil.getBitmapFromSDcard(filename);
        // Decodes the saved image through the current decode handler instead of the camera
        // preview.
        DecodeHandler.decodeQRCode(getHandler(), bitmap);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dialog closing restarts the camera capture from scratch.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();

        initCapture();
    }

    @Override
    protected void requestPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {
                    Manifest.permission.CAMERA,
            };

            for (String str : permissions) {
                ContextCompat.checkSelfPermission(this, str);
            }

            // Requests the camera permission with request code 100 on API 23 and above;
            // onRequestPermissionsResult matches that code.
            ActivityCompat.requestPermissions(this, permissions, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs initViews and initEvents again for code 100, without checking whether the
        // permission was granted.
        if (requestCode == 100) {
            initViews();
            initEvents();
        }
    }
}
