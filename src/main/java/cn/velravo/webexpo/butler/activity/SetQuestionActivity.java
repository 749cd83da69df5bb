/*
 * Screen for creating a blank form. It parses a Survey from the "advertise" JSON extra, lets the
 * user set a header image from the camera or the gallery, and checks the name, image and
 * description before submitting. Tapping the image area opens a two-item popup: item 0 takes a
 * photo and records its path in filePath, and item 1 goes through the permission dispatcher to the
 * gallery picker. The camera route shows the picture in onActivityResult and the gallery route in
 * the picker callback, and both leave filePath set. The submit check reads that shared filePath.
 */
package cn.velravo.webexpo.butler.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.pattern.util.BitmapUtil;
import android.pattern.util.PhotoUtils;
import android.pattern.widget.CommonPopupListWindow;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.Survey;

import com.google.gson.Gson;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SetQuestionActivity extends WebExpoActivity implements CommonPopupListWindow.OnPopupItemClickListener {
    /**
     * Request code offered to other screens that start this one for a result.
     */
    public static final int REQUEST_CODE_SET_QUESTION = 101;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.et_question_name)
    EditText etQuestionName;
    @BindView(R.id.et_desc)
    EditText etDesc;

    private Survey mSurvey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_set_question);
    }

    @Override
    protected void initViews() {
        super.initViews();
        Gson gson = new Gson();
        // The extra holds the survey as JSON, and Gson maps it onto Survey; a missing extra gives
        // a null mSurvey.
        String advertise = getIntent().getStringExtra("advertise");
        mSurvey = gson.fromJson(advertise, Survey.class);
        setTitle("创建空白表单");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The three checks run in this order and stop at the first failure, so an empty name
            // is reported even when the image and description are also missing. filePath counts as
            // uploaded only once a camera shot or gallery pick has set it.
            case R.id.sumit_form:
                if (TextUtils.isEmpty(etQuestionName.getText().toString())) {
                    showCustomToast("请输入名称");
                    return;
                }
                if (TextUtils.isEmpty(filePath)) {
                    showCustomToast("请上传头图");
                    return;
                }
                if (TextUtils.isEmpty(etDesc.getText().toString())) {
                    showCustomToast("请输入描述");
                    return;
                }
                break;
            case R.id.ll_img_container:

                // onPopupItemClick matches the rows by position, so the camera must stay at index
                // 0 and the album at index 1.
                ArrayList<String> popLists = new ArrayList<>();
                popLists.add("相机");
                popLists.add("相册");

                CommonPopupListWindow commonPopupListWindow = new CommonPopupListWindow(this,
                        v,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        popLists,
                        null,
                        R.layout.layout_action_window_popup_list_item);

                commonPopupListWindow.setOnPopupItemClickListener(this);

                // The popup is anchored under the root container rather than under the tapped view
                // v.
                commonPopupListWindow.showAsDropDown(findViewById(R.id.ll_root_container));

                break;

            // Any other clicked id falls through to the base class handling.
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onPopupItemClick(View contentView, int itemPosition) {
        switch (itemPosition) {
            case 0:
                // The path is recorded before the camera returns, and onActivityResult clears it
                // again if the capture is cancelled.
                filePath = PhotoUtils.takePicture(SetQuestionActivity.this);
                break;
            case 1:
                // The dispatcher opens the gallery only once storage-read and camera permissions
                // are held, asking for them first if needed.
                SetQuestionActivityPermissionsDispatcher.selectPictureWithPermissionCheck(this);
                break;
        }
    }

    /**
     * 从媒体库中选择图片
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void selectPicture() {
        AndroidImagePicker.getInstance().pickSingle(SetQuestionActivity.this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                // The picker is asked for a single image, so only the first returned item is used,
                // and it is shown at once.
                filePath = items.get(0).path;
                Bitmap bitmap = BitmapUtil.getBitmapFromSDcard(filePath);
                iv_img.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher run selectPicture once the user grants the
        // permissions.
        SetQuestionActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is treated as the camera capture. A cancelled shot drops the path set in
        // onPopupItemClick, so the submit check again asks for a header image.
        if (resultCode != RESULT_OK) {
            switch (requestCode) {
                case 1:
                    filePath = null;
                    break;

            }
        } else {
            switch (requestCode) {
                case 1:
                    // On success the photo stored at filePath is decoded and shown. Other request
                    // codes reach the base class only on this success branch.
                    Bitmap bitmap = BitmapUtil.getBitmapFromSDcard(filePath);
                    iv_img.setImageBitmap(bitmap);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

}
