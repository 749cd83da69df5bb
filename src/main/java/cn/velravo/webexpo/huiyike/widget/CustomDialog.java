/*
 * Modal dialog with a title, an invoice-unit line, a content button, and cancel and confirm
 * buttons. Every setter only stores a value in a field. onCreate inflates the layout, pads the
 * window 30dp on each side, stretches it to full width and looks up the text views. initDate then
 * copies the stored settings onto those views, so it must run after the dialog has been created
 * and after the setters. Any later setter call has no visible effect until initDate runs again.
 */
package cn.velravo.webexpo.huiyike.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.util.DensityUtil;

public class CustomDialog extends Dialog{

    /**
     * Kept only to convert dp to pixels for the window padding in onCreate.
     */
    private Context context;
    private String title = null;
    private String unit = null;
    private String content = null;
    private String cancel = null;
    private String confirm = null;
    private int ivContentResId = 0;

    /**
     * Every visibility flag starts false, so initDate hides each view whose flag was never set to
     * true.
     */
    private boolean titleVisible =false;
    private boolean unitVisible =false;
    private boolean contentVisible =false;
    private boolean ivContentVisible =false;
    private boolean cancelVisible =false;
    private boolean confirmVisible =false;

    /**
     * A color of 0 means "not set": initDate then keeps the layout's own color.
     */
    private int titleColor=0;
    private int contentColor=0;
    private int cancelColor=0;
    private int confirmColor=0;
    private int cancelBackgroundColor=0;
    private int confirmBackgroundColor=0;

    /**
     * Bound in initView, so they stay null until onCreate has run.
     */
    private TextView tvTitle,tvInvoiceUnit,tvContent,tvConfirm,tvCancel;
    /**
     * Set through the set...Button methods. initDate attaches a view click handler only for those
     * that are non-null.
     */
    private DialogInterface.OnClickListener contentButtonClickListener,positiveButtonClickListener,negativeButtonClickListener;

    /**
     * Applies the R.style.Dialog theme and disables cancelling by outside touch or the back key.
     * The dialog therefore closes only when code such as a button listener calls dismiss.
     */
    public CustomDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.custom_dialog);

        Window window = getWindow();
        // 30dp of horizontal padding on the decor view, combined with the MATCH_PARENT width set
        // below, leaves an equal margin on both screen edges.
        window.getDecorView().setPadding(DensityUtil.dp2px(context,30),0, DensityUtil.dp2px(context,30),0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        // Views must be looked up after setContentView, otherwise findViewById finds nothing.
        initView();
    }

    private void initView(){

        // Field names differ from the layout ids: tvContent is tv_single_invoice and tvConfirm is
        // tv_multiple_invoice.
        tvTitle = (TextView) findViewById(R.id.title_text);
        tvInvoiceUnit = (TextView) findViewById(R.id.tv_invoice_unit);
        tvContent = (TextView) findViewById(R.id.tv_single_invoice);
        tvConfirm = (TextView) findViewById(R.id.tv_multiple_invoice);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

    }

    /**
     * Only stores the value; the view is updated in initDate, and only if titleVisible is true.
     */
    public void setTitleText(String title){
        this.title = title;
    }

    public void setTitleColor(int Color){
        this.titleColor = Color;
    }

    public void setInvoiceUnitText(String unit){
        this.unit = unit;
    }

    public void setContentColor(int Color){
        this.contentColor = Color;
    }

    public void setCancelColor(int Color){
        this.cancelColor = Color;
    }

    public void setConfirmColor(int Color){
        this.confirmColor = Color;
    }

    public void setContentText(String content){
        this.content = content;
    }

    public void setCancelText(String cancel){
        this.cancel = cancel;
    }

    public void setConfirmText(String confirm){
        this.confirm = confirm ;
    }

    public void setContentImgResId(int content){
        this.ivContentResId = content;
    }

    /**
     * A false flag makes initDate set the view to GONE, so it takes no space in the layout.
     */
    public void setUnitVisible(boolean b){
        this.unitVisible = b;
    }

    public void setTitleVisible(boolean b){
        this.titleVisible = b;
    }

    public void setContentVisible(boolean b){
        this.contentVisible = b;
    }

    public void setContentImgVisible(boolean b){
        this.ivContentVisible = b;
    }

    public void setCancelVisible(boolean b){
        this.cancelVisible = b;
    }

    public void setConfirmVisible(boolean b){
        this.confirmVisible = b;
    }

    public void setCancelBackgroundColor(int color){this.cancelBackgroundColor = color;}

    public void setConfirmBackgroundColor(int color){this.confirmBackgroundColor = color;}

    /**
     * Replaces any text given to setContentText. On click, the listener receives this dialog and
     * -3, the value of DialogInterface.BUTTON_NEUTRAL.
     */
    public void setContentButton(String text, OnClickListener listener) {
        this.content = text;
        contentButtonClickListener = listener;
    }

    /**
     * Replaces any text given to setConfirmText. On click, the listener receives -1, the value of
     * DialogInterface.BUTTON_POSITIVE.
     */
    public void setPositiveButton(String text,
                             OnClickListener listener) {
        this.confirm = text;
        positiveButtonClickListener = listener;
    }


    /**
     * Replaces any text given to setCancelText. On click, the listener receives -2, the value of
     * DialogInterface.BUTTON_NEGATIVE. The listener must dismiss the dialog itself, because the
     * dialog is not cancelable.
     */
    public void setCancelButton(String text, OnClickListener listener) {
        this.cancel = text;
        negativeButtonClickListener = listener;
    }

    /**
     * Pushes all stored settings onto the views. Calling it before onCreate fails with a
     * NullPointerException, because the view fields are still null. Each section follows the same
     * steps: set text and colors only when the part is visible and a value was set, attach the
     * listener whenever it is non-null, then apply visibility from the flag.
     */
    public void initDate(){

        if (titleVisible){

            // A null or empty title keeps the layout's default text instead of clearing it.
            if (!TextUtils.isEmpty(title)){
                tvTitle.setText(title);
            }

            if (titleColor != 0){
                tvTitle.setTextColor(titleColor);
            }

        }
        tvTitle.setVisibility(titleVisible ? View.VISIBLE : View.GONE);

        // The unit line has no color or listener option; only its text and visibility are applied.
        if (unitVisible){
            if (!TextUtils.isEmpty(unit)){
                tvInvoiceUnit.setText(unit);
            }
        }
        tvInvoiceUnit.setVisibility(unitVisible ? View.VISIBLE : View.GONE);

        if (contentVisible){

            if (!TextUtils.isEmpty(content)){
                tvContent.setText(content);
            }
            if (contentColor != 0){
                tvContent.setTextColor(contentColor);
            }
        }
        // Attached regardless of contentVisible; a GONE view simply receives no clicks.
        if (contentButtonClickListener != null)
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentButtonClickListener.onClick(CustomDialog.this, -3);
                }
            });
        tvContent.setVisibility(contentVisible ? View.VISIBLE : View.GONE);

        if (cancelVisible){

            if (!TextUtils.isEmpty(cancel)){
                tvCancel.setText(cancel);
            }

            if (cancelColor != 0){
                tvCancel.setTextColor(cancelColor);
            }
            // Background color is applied only to the cancel and confirm buttons.
            if (cancelBackgroundColor != 0){
                tvCancel.setBackgroundColor(cancelBackgroundColor);
            }
        }
        if (negativeButtonClickListener != null)
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeButtonClickListener.onClick(CustomDialog.this, -2);
                }
            });
        tvCancel.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);

        // For example, setConfirmVisible(true) with setPositiveButton("OK", l) shows "OK", and a
        // tap calls l.onClick(dialog, -1).
        if (confirmVisible){

            if (!TextUtils.isEmpty(confirm)){
                tvConfirm.setText(confirm);
            }

            if (confirmColor != 0){
                tvConfirm.setTextColor(confirmColor);
            }
            if (confirmBackgroundColor != 0){
                tvConfirm.setBackgroundColor(confirmBackgroundColor);
            }
        }
        if (positiveButtonClickListener != null)
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveButtonClickListener.onClick(CustomDialog.this, -1);
                }
            });
        tvConfirm.setVisibility(confirmVisible ? View.VISIBLE : View.GONE);

    }

}
