package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

/**
 * Edits one text of a poster: the "result" extra comes in and goes back under RESULT_OK; "title"
 * sets the screen title.
 */
public class SetPosterInputActivity extends WebExpoActivity {

    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_set_poster_input);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle(getIntent().getStringExtra("title"));
        mTopView.setRightText("保存");
        etContent = (EditText) findViewById(R.id.et_content);
        etContent.setText(getIntent().getStringExtra("result"));
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        setResult(RESULT_OK, new Intent().putExtra("result", etContent.getText().toString()));
        finish();
    }
}
