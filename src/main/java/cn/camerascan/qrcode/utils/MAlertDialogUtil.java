package cn.camerascan.qrcode.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

public class MAlertDialogUtil {

    /**
     * Shows a dialog with a text box; OK hands its text to the listener. A context that listens
     * for dismissals hears when the dialog closes. Returns the text box.
     */
    public static EditText showEditDialog(Context context, String title, String text, final IEditDialogListener listener) {
        final EditText editText = new EditText(context);
        editText.setText(text);
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onEditDown(editText.getText().toString());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        if (context instanceof DialogInterface.OnDismissListener) {
            dialog.setOnDismissListener((DialogInterface.OnDismissListener) context);
        }
        return editText;
    }

    public interface IEditDialogListener {
        void onEditDown(String result);
    }
}
