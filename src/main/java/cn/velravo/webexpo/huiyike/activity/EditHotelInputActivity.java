/*
 * Edits one free-text hotel value. The caller passes a title and the current text in the "title"
 * and "result" extras, and the Save button on the right of the top bar returns the edited text
 * under "result" with RESULT_OK, then closes the screen.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

public class EditHotelInputActivity extends WebExpoActivity {


    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_edit_hotel_input);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("酒店");
        mTopView.setLeftEnabled(true);
        mTopView.setRightText("保存");

        setTitle(getIntent().getStringExtra("title"));
        // If the result extra is missing, setText(null) leaves the field empty.
        etContent.setText(getIntent().getStringExtra("result"));
    }


    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);

        // The result is set before finish so that the caller's onActivityResult receives the text.
        Intent data = new Intent();
        data.putExtra("result", etContent.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
