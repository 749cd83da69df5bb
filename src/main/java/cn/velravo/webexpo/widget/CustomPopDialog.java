/*
 * Shows a bitmap, such as a QR code, in a themed dialog. A Builder holds the context and image,
 * and create inflates dialog_share_qrcode with the R.style.Dialog theme and puts the bitmap into
 * its img_qrcode view.
 */
package cn.velravo.webexpo.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.velravo.webexpo.R;

public class CustomPopDialog extends Dialog {

    public CustomPopDialog(Context context) {
        super(context);
    }

    public CustomPopDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Stores the image until create is called; the dialog is built only then, so a later setImage
     * does not change a dialog already built.
     */
    public static class Builder {
        private Context context;
        private Bitmap image;

        public Builder(Context context) {
            this.context = context;
        }


        public Bitmap getImage() {
            return image;
        }

        public void setImage(Bitmap image) {
            this.image = image;
        }


        public CustomPopDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomPopDialog dialog = new CustomPopDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_share_qrcode, null);
            // The inflated layout is first added with wrap-content size and then set again as the
            // whole content view.
            dialog.addContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);
            ImageView QRCode = layout.findViewById(R.id.img_qrcode);
            // A null image leaves the QR code view empty rather than failing here.
            QRCode.setImageBitmap(getImage());
            return dialog;
        }

    }
}
