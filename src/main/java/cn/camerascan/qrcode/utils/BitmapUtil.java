package cn.camerascan.qrcode.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    public static Bitmap getBitmapFromSDcard(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
