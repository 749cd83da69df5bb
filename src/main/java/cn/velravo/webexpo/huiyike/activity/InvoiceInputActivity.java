/*
 * Single-field editor for one invoice value: the "type" extra (2 to 9) only chooses the hint text,
 * the "result" extra prefills the field, and the right-hand save button returns the edited text
 * with the same type under result code -1 (RESULT_OK).
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

public class InvoiceInputActivity extends WebExpoActivity {

    @BindView(R.id.et_content)
    EditText etContent;

    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_invoice_input);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("发票");
        mTopView.setLeftEnabled(true);
        mTopView.setRightText("保存");
        // Types outside 2 to 9, including the default 0, leave the layout's own hint unchanged.
        mType = getIntent().getIntExtra("type", 0);
        setTitle("设置");
        if (mType == 2) {
            etContent.setHint("faxid");
        } else if (mType == 3) {
            etContent.setHint("amount");
        } else if (mType == 4) {
            etContent.setHint("bank");
        } else if (mType == 5) {
            etContent.setHint("bankno");
        } else if (mType == 6) {
            etContent.setHint("address");
        } else if (mType == 7) {
            etContent.setHint("tele");
        } else if (mType == 8) {
            etContent.setHint("请输入备注");
        }else if (mType == 9){
            etContent.setHint("email");
        }
        etContent.setText(getIntent().getStringExtra("result"));
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        Intent intent = new Intent();
        intent.putExtra("type", mType);
        intent.putExtra("result", etContent.getText().toString());
        // Nothing is validated; the text goes back to the caller even when empty, and the caller
        // tells fields apart by "type".
        setResult(-1, intent);
        finish();
    }

}
