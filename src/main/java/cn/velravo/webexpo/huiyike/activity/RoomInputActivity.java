/*
 * Single-field editor for one hotel-room attribute. The caller sends a type code and the current
 * text, and the screen picks its title from that code. Save returns the edited text along with the
 * same code so the caller knows which attribute changed. Code 8 also shows, and returns, a second
 * title field.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

public class RoomInputActivity extends WebExpoActivity {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Attribute code from the "type" extra. It is 0 when the extra is absent, which matches no
     * branch and leaves the title unset.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_room_input);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("酒店房间");
        mTopView.setLeftEnabled(true);
        mTopView.setRightText("保存");
        mType = getIntent().getIntExtra("type",0);
        if(mType == 1){
            setTitle("标题");
        }else if(mType == 2){
            setTitle("是否含早餐");
        }else if(mType == 3){
            setTitle("面积");
        }else if(mType == 4){
            setTitle("床型");
        }else if(mType == 5){
            setTitle("网络设施");
        }else if(mType == 6){
            setTitle("楼层");
        }else if(mType == 7){
            setTitle("现价");
        }else if(mType == 9){
            setTitle("库存");
        }else if(mType == 8){
            // Only code 8 reveals the title row and its divider. For every other code they keep
            // the visibility set in the layout.
            setTitle("便利设施");
            llTitle.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        etContent.setText(getIntent().getStringExtra("result"));
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        Intent intent = new Intent();
        intent.putExtra("type",mType);
        intent.putExtra("result",etContent.getText().toString());
        // The title is sent back only for code 8, the one case where its input row is made
        // visible.
        if(mType == 8){
            intent.putExtra("title",etTitle.getText().toString());
        }
        setResult(RESULT_OK,intent);
        finish();
    }
}
