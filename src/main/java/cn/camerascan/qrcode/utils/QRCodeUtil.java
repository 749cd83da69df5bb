/*
 * Renders text as a QR code with zxing's QRCodeWriter, and encode turns the resulting module
 * matrix into a black-and-white ARGB bitmap for both public paths. displayQRCode puts that bitmap
 * into an ImageView. createQRImage writes it to a file as a PNG, optionally with a logo stamped in
 * the middle, and getQrFilePath supplies a fresh path for such files in the app's external
 * pictures folder. Both paths log failures instead of throwing them.
 */
package cn.camerascan.qrcode.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.pattern.BaseApplication;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * Draws QR codes with zxing.
 */
public class QRCodeUtil {

    public static void displayQRCode(Context context, String content, ImageView imageView) {
        // Before layout the view's width is still 0, so a 200dp square is drawn instead; the code
        // is always square, sized from the width alone.
        int size = imageView.getWidth() > 0 ? imageView.getWidth() : PixelUtil.dp2px(200);
        try {
            imageView.setImageBitmap(encode(content, size, size));
        } catch (Exception e) {
            LogUtil.e("displayQRCode: " + e);
        }
    }

    /**
     * A new file path for a QR picture in the app's pictures folder.
     */
    public static String getQrFilePath() {
        File dir = BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // nanoTime in the name gives successive calls different file names.
        return new File(dir, "qr_" + System.nanoTime() + ".png").getAbsolutePath();
    }

    /**
     * Writes the QR code of the content as a PNG of width x height to filePath, with the logo in
     * its middle when one is given. Returns whether the file was written.
     */
    public static boolean createQRImage(String content, int width, int height, Bitmap logo, String filePath) {
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            Bitmap bitmap = encode(content, width, height);
            if (logo != null) {
                // The logo fills a centred square a fifth of the shorter side: for 500x400 the
                // side is 80 and the rect is (210,160)-(290,240).
                int side = Math.min(width, height) / 5;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2), null);
            }
            // PNG is lossless, so the quality argument has no effect on the output.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            LogUtil.e("createQRImage: " + e);
            return false;
        }
    }

    private static Bitmap encode(String content, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets non-ASCII text encode; a margin of 1 keeps a one-module quiet zone, narrower
        // than zxing's default of four.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        // QRCodeWriter scales the code to fill width x height, so the matrix has one cell per
        // output pixel.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major layout: in a 100-wide image, pixel x=3, y=2 lands at index 203.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width, matching the row-major layout of the array.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
