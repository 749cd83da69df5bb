/*
 * Takes decode results on the main looper and passes each result, with its picture, to the
 * scanning screen's handleDecode. DecodeHandler sends the messages and reads the format and
 * character-set fields as zxing hints. quitSynchronously drops results that are still queued.
 */
package cn.camerascan.qrcode.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

import cn.camerascan.qrcode.BaseBarcodeActivity;

/**
 * Hands the codes that DecodeHandler reads to the scanning screen, on the main thread.
 */
public class CaptureActivityHandler extends Handler {

    /**
     * DecodeHandler uses the same message code and bundle key when it builds a message.
     */
    static final int DECODE_SUCCEEDED = 1;
    static final String BARCODE_BITMAP = "barcode_bitmap";

    private final BaseBarcodeActivity mActivity;
    final Vector<BarcodeFormat> mDecodeFormats;
    final String mCharacterSet;

    public CaptureActivityHandler(BaseBarcodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so handleDecode runs on the UI thread whatever thread sent the
        // message.
        super(Looper.getMainLooper());
        mActivity = activity;
        mDecodeFormats = decodeFormats;
        mCharacterSet = characterSet;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == DECODE_SUCCEEDED) {
            // The Result travels in obj, and the picture travels as a parcelable in the data
            // bundle.
            mActivity.handleDecode((Result) message.obj, (Bitmap) message.getData().getParcelable(BARCODE_BITMAP));
        }
    }

    /**
     * Drops the codes not yet handed over.
     */
    public void quitSynchronously() {
        // Only queued messages are removed; a message already being handled still finishes.
        removeMessages(DECODE_SUCCEEDED);
    }
}
