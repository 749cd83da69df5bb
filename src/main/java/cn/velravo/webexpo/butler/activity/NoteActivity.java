/*
 * Lets the user write a note about a contact, attach photos and save it, returning the text to the
 * caller. Photos picked after the storage and camera permission check arrive through
 * onCroppedPhotoSaved and are kept as file paths in a horizontal list. Saving posts the text and
 * those paths through mNoteController from the base screen, and onPostNote closes the screen with
 * the text on success.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.BitmapUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.callback.INoteCallback;
import cn.velravo.webexpo.util.HttpConfig;

import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class NoteActivity extends BusinessCircleActivity
	implements INoteCallback {

	public static final int REQUEST_CODE_NOTE = 2300;	
	
	@BindView(R.id.et_content)
	EditText etContent;
	
	@BindView(R.id.rv_photo)
	RecyclerView rvPhoto;
	
	@BindView(R.id.iv_camera)
	ImageView ivCamera;
	
	private BaseRecyclerViewAdapter<String> mAdapter;
	private Person mPerson;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // Assigned before super.onCreate so the flag already holds false for anything the base
	    // onCreate does.
	    mUseDefaultLayout = false;
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_note);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		setTitle("备注");
		// The left text of the top bar is whatever "title" extra the caller passed.
		mTopView.setLeftText(getIntent().getStringExtra("title"));
		mTopView.setLeftEnabled(true);
		mTopView.setRightText("保存");
		mPerson = (Person) getIntent().getSerializableExtra("key_contact");
		
		mAdapter = new BaseRecyclerViewAdapter<String>(this, new ArrayList<String>()) {
			@Override
			public void bindView(RecyclerViewHolder holder, int position) {
				String data = getItem(position);
				ImageView photo = holder.get(R.id.iv_photo);
				// Each item is a file path, and the image is decoded from storage every time the
				// row is bound.
				photo.setImageBitmap(BitmapUtil.getBitmapFromSDcard(data));
			}

			@Override
			public View createView(ViewGroup parent, int viewType) {
			    return mInflater.inflate(R.layout.layout_item_picture, parent, false);
			}
		};
		
		rvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		rvPhoto.setAdapter(mAdapter);
	}
	
	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onRightClicked(View v) {
		// Empty text is refused with a toast; photos alone are not enough to save.
		if (TextUtils.isEmpty(etContent.getText().toString())) {
			showCustomToast("您还没有输入内容");
		} else {
			// When the contact's id is 0 its uid is sent instead, so a contact with id 0 and uid
			// 57 is posted under 57.
			mNoteController.postNote(etContent.getText().toString(),
				0, mPerson.id == 0 ? mPerson.uid : mPerson.id,  mAdapter.getList());
		}
	}

	@Override
	protected void onCroppedPhotoSaved(String path) {
		// Ignores a null or empty path, so this method never adds a blank entry.
		if (TextUtils.isEmpty(path)) return;
		mAdapter.addWithoutDuplicate(path);
	}

	@Override
	protected void getNoteList() {
		mNoteController.getNoteList(mStart, HttpConfig.COUNT_PER_PAGE, 0, mPerson.id);
	}
	
	@Override
	public void onPostNote(boolean isSuccess, String message) {
		if (isSuccess) {
			showCustomToast("记录已保存！");
			
			Intent result = new Intent();
			// The saved text goes back under "result" with RESULT_OK; the photo paths are not
			// returned.
			result.putExtra("result", etContent.getText().toString());
			setResult(RESULT_OK, result);
			finish();
		} else {
			showCustomToast(message);
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_camera) {
			// Goes through the dispatcher, which runs selectPicture at once if both permissions
			// are held and otherwise asks for them first.
			NoteActivityPermissionsDispatcher.selectPictureWithPermissionCheck(this);
		} else {
			super.onClick(v);
		}
	}
	
	@NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
	public void selectPicture() {
		AndroidImagePicker.getInstance().pickSingle(this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
			@Override
			public void onImagePickComplete(List<ImageItem> items) {
				// Only the first picked item is used; a null or empty selection leaves the list
				// unchanged.
				if (items != null && items.size() > 0) {
					Log.i(TAG, "=====OnImagePickCompleteListener (get bitmap=" + items.get(0).path);
					onCroppedPhotoSaved(items.get(0).path);
				}
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding the result lets a grant for the picture request resume selectPicture.
		NoteActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}
}
