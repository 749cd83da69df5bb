/*
 * Decodes a barcode from a bitmap with zxing and delivers the result through a Handler. Format and
 * character-set hints are added only when the handler is a CaptureActivityHandler. Any other
 * handler gets only the try-harder hint.
 */
package cn.camerascan.qrcode.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.pattern.util.LogUtil;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Holds only the static decode entry point and keeps no state.
 */
public class DecodeHandler {

    /**
     * Reads the code in the picture with zxing and sends it with the picture to the handler (a
     * CaptureActivityHandler), which gives both to the screen's handleDecode. A picture without a
     * code sends nothing.
     */
    public static void decodeQRCode(Handler handler, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Copies ARGB pixels row by row with a stride equal to the width. For example, a 640 by
        // 480 picture fills 307200 ints.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time searching pictures where a code is hard to find.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (handler instanceof CaptureActivityHandler) {
            CaptureActivityHandler captureHandler = (CaptureActivityHandler) handler;
            // A null field leaves zxing's default for that hint.
            if (captureHandler.mDecodeFormats != null) {
                hints.put(DecodeHintType.POSSIBLE_FORMATS, captureHandler.mDecodeFormats);
            }
            if (captureHandler.mCharacterSet != null) {
                hints.put(DecodeHintType.CHARACTER_SET, captureHandler.mCharacterSet);
            }
        }
        Result result;
        try {
            // The pixels become luminance values, and HybridBinarizer turns them into black and
            // white using local thresholds. MultiFormatReader then tries each allowed format.
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
            LogUtil.d("no code found in the picture");
            // Returns without a message, so the screen hears nothing for this picture.
            return;
        }
        if (handler != null) {
            // Message.obtain takes a pooled message whose what is DECODE_SUCCEEDED and whose obj
            // is the result.
            Message message = Message.obtain(handler, CaptureActivityHandler.DECODE_SUCCEEDED, result);
            Bundle bundle = new Bundle();
            bundle.putParcelable(CaptureActivityHandler.BARCODE_BITMAP, bitmap);
            message.setData(bundle);
            message.sendToTarget();
        }
    }
}
