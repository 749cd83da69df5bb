/*
 * Records an offline payment for an order. The order arrives as JSON in the intent, the user
 * enters a real name, picks a payment method from a popup and selects a receipt image after a
 * runtime permission check. Submitting validates these inputs and then asks for the amount to be
 * confirmed in a separate activity. Only an OK result from that activity sends the confirmation,
 * with the image, through PayController. When PayController reports success, a receipt note is
 * posted through NoteController and the screen finishes with RESULT_OK; on failure it only shows a
 * toast.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.widget.CommonPopupListWindow;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.camerascan.qrcode.utils.BitmapUtil;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.callback.INoteCallback;
import cn.velravo.webexpo.butler.controller.NoteController;
import cn.velravo.webexpo.butler.model.Note;
import cn.velravo.webexpo.callback.IPayCallback;
import cn.velravo.webexpo.controller.PayController;
import cn.velravo.webexpo.model.ChargeBean;
import cn.velravo.webexpo.model.Order;

import com.google.gson.Gson;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
/**
 * 上传线下支付凭据
 */
public class UpOrderReceiptActivity extends WebExpoActivity implements IPayCallback, INoteCallback {

	@BindView(R.id.et_realname)
	EditText etRealname;
	@BindView(R.id.ll_pay_method)
	LinearLayout llPayMethod;
	@BindView(R.id.tv_pay_method)
	TextView tvPayMethod;
	@BindView(R.id.iv_picture)
	ImageView ivPicture;

	protected NoteController mNoteController = new NoteController(this, this);

	public static final int REQUEST_CODE_CONFIRM_PAY = 100;
	private Order mOrder;
	/**
	 * Paths from every pick are appended to this list, and the whole list goes to confirmPayment
	 * along with the single image file.
	 */
	public List<String> filesliders = new ArrayList<>();
	private List<String> ids = new ArrayList<String>();
	/**
	 * Null until a popup item is chosen. tv_submit refuses to continue while it is empty.
	 */
	private String paysource;
	private ArrayList<String> receipt_link_type = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_up_order_receipt);
	}

	@Override
	protected void initViews() {
		super.initViews();
		mTopView.setLeftText("订单信息");
		mTopView.setLeftEnabled(true);
		setTitle("提交线下支付凭据");
        // ids and receipt_link_type are parallel lists indexed by popup position. For example,
        // position 1 gives paysource "42" with the label 支付宝支付. A new method must be added to both
        // lists at the same index.
        ids.add("41");
        ids.add("42");
        ids.add("44");
        ids.add("45");
        ids.add("4");
        receipt_link_type.add("微信支付");
        receipt_link_type.add("支付宝支付");
        receipt_link_type.add("现金支付");
        receipt_link_type.add("银行汇款支付");
        receipt_link_type.add("POS机刷卡");

		// Expects the order as JSON under key_contact. Without that extra, Gson returns null and
		// the next line throws NullPointerException.
		String orderString = getIntent().getStringExtra("key_contact");
		Gson gson = new Gson();
		mOrder = gson.fromJson(orderString, Order.class);
		etRealname.setText(mOrder.realname);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_pay_method:
			    CommonPopupListWindow commonPopupListWindow = new CommonPopupListWindow(this, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, receipt_link_type, null, R.layout.layout_action_window_popup_list_item);
                commonPopupListWindow.setOnPopupItemClickListener(new CommonPopupListWindow.OnPopupItemClickListener() {
                    @Override
                    public void onPopupItemClick(View contentView, int position) {
                        // One position indexes both lists, so the code sent to the server and the
                        // label shown always stay in step.
                        paysource = ids.get(position);
                        tvPayMethod.setText(receipt_link_type.get(position));
                    }
                });
                commonPopupListWindow.showAtLocation((View) findViewById(R.id.ll_root_container), Gravity.CENTER, 0, 0);
				break;
			case R.id.iv_picture:
				//权限运行时申请
				UpOrderReceiptActivityPermissionsDispatcher.selectPictureWithPermissionCheck(this);
				break;
			case R.id.tv_submit:
				if (TextUtils.isEmpty(etRealname.getText().toString())) {
					showCustomToast("请输入真实姓名");
					return;
				}
				// filePath is set only by the picker callback. These checks run before the confirm
				// dialog, so an incomplete form never reaches it.
				if (TextUtils.isEmpty(filePath)) {
					showCustomToast("请选择凭证图片");
					return;
				}
				if (TextUtils.isEmpty(paysource)) {
					showCustomToast("请选择支付方式");
					return;
				}
				// The amount is stored in hundredths, so a dealamount of 12345 shows as ¥123.45.
				// The user's answer comes back through onActivityResult under
				// ACTIVITY_REQUEST_UP_RECEIPT, and nothing is sent to the server before then.
				ConfirmActivity.startActivity(UpOrderReceiptActivity.this, "", "请确定实际收款金额为：\n ¥" + String.format("%.2f", mOrder.dealamount / 100f), "确定", "取消", ACTIVITY_REQUEST_UP_RECEIPT);
				break;
		}
	}

	/**
	 * Called only through the dispatcher, either at once when both permissions are held or after
	 * the user grants them. pickSingle returns immediately and delivers the chosen images to the
	 * listener later.
	 */
	@NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA})
	public void selectPicture() {

		AndroidImagePicker.getInstance().pickSingle(this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
			@Override
			public void onImagePickComplete(List<ImageItem> items) {
				for (int i = 0; i < items.size(); i++) {
					filesliders.add(items.get(i).path);
				}
				// Only the first item becomes the preview and the upload file. A later pick
				// replaces filePath but adds further paths to filesliders.
				filePath = items.get(0).path;
				Bitmap photo = BitmapUtil.getBitmapFromSDcard(filePath);
				ivPicture.setImageBitmap(photo);

			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result so the dispatcher can call selectPicture once the permissions are
		// granted.
		UpOrderReceiptActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	public static final int ACTIVITY_REQUEST_UP_RECEIPT = 200;

	@Override
	public void onCreateOfflinePay(boolean succeed, String msg) {
		// The note repeats the confirmed amount, the order id and the contact name.
		// MainTabActivity.sProfile must be set, or building this note throws.
		if (succeed) {
			// 提交成功后记录一条收款备注
			String receipt_stub =
					"收款记录：" + "\n"
							+ "收款人：" + MainTabActivity.sProfile.id + "\n"
							+ "收款金额：¥" + String.format("%.2f", mOrder.dealamount / 100f) + "\n\n"
							+ "订单信息：" + "\n"
							+ "订单号：" + mOrder.id + "\n"
							+ "联系人：" + mOrder.realname;

			mNoteController.postNote(receipt_stub, 0, MainTabActivity.sProfile.id, null);

			showCustomToast("已经成功提交线下支付凭据");
			// Lets the activity that started this screen see the success in its own
			// onActivityResult.
			setResult(RESULT_OK, new Intent());
			finish();
		} else {
			showCustomToast("确认收款成功失败");
		}
	}

	/**
	 * Online charges are not used on this screen, so this callback does nothing.
	 */
	@Override
	public void onCreatePingxxPay(boolean succeed, ChargeBean charge, String order_num, String msg) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled confirm dialog, or any other non-OK result, leaves the form as it is for
		// another attempt.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
			case ACTIVITY_REQUEST_UP_RECEIPT:
				// Reached only after tv_submit's checks passed, so filePath and paysource are set
				// here.
				File imageFile = new File(filePath);
				// A new controller is made for each submission, and its result comes back to
				// onCreateOfflinePay.
				PayController payController = new PayController(this, this);
				payController.confirmPayment(mOrder.id, etRealname.getText().toString(), paysource, imageFile, filesliders);
				break;
		}
	}

	@Override
	public void onGetNoteList(boolean succeed, ArrayList<Note> buffer, Pagination pagination, String msg) {

	}

	/**
	 * The result of the postNote call in onCreateOfflinePay is ignored here, so a failed receipt
	 * note is not reported to the user.
	 */
	@Override
	public void onPostNote(boolean succeed, String msg) {

	}
}
