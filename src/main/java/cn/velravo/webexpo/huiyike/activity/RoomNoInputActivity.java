/*
 * Edits a room number for one row. The caller passes the current text and the row's position, and
 * Save returns both so the caller knows which row changed.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

public class RoomNoInputActivity extends WebExpoActivity {
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Defaults to -1 when no "mPosition" extra is given. The value is only echoed back to the
     * caller.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_room_no_input);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("返回");
        mTopView.setLeftEnabled(true);
        mTopView.setRightText("保存");
        setTitle("房间号");
        mPosition = getIntent().getIntExtra("mPosition",-1);
        etContent.setText(getIntent().getStringExtra("result"));
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        Intent intent = new Intent();
        intent.putExtra("result",etContent.getText().toString());
        // Sent back under the key "position", not the "mPosition" key it arrived under.
        intent.putExtra("position",mPosition);
        setResult(RESULT_OK,intent);
        finish();
    }
}
