/*
 * Shows one attendee's admission in a dialog-style screen. It parses an order, an admission and a
 * catalog from intent extras, sets the enterprise row and the check-in button from them, then
 * fetches the admission detail to fill in the QR code, name and company. The check-in button asks
 * AttendeeController to check in by the admission's QR value, and the controller answers through
 * onCheckInAttendee, which updates the local admission and the button. Of the IAttendeeCallback
 * methods, only onCheckInAttendee has a body.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.camerascan.qrcode.utils.QRCodeUtil;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.PrinterListActivity;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogActivity extends BaseActivity implements
		IAttendeeCallback {

	@BindView(R.id.iv_qr_code)
	ImageView ivQrcode;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_company)
	TextView tvCompanyTitle;
	@BindView(R.id.ll_certify_enterprise)
	LinearLayout llCertifyEnterprise;
	@BindView(R.id.tv_print)
	TextView tvPrint;
	@BindView(R.id.tv_chkin)
	TextView tvChkin;

	/**
	 * Built with this activity as both context and callback, so check-in results come back to
	 * onCheckInAttendee.
	 */
	AttendeeController mAttendeeController = new AttendeeController(this, this);

	/** 当前订单的信息 */
	private Order mCurrentOrder;
	/**
	 * Parsed from the "admission" extra. Its chkin value decides the button state, and it is set
	 * to 1 after a successful check-in, which stops onClick from sending another request.
	 */
	private Admission mAdmission;
	private Catalog mCatalog;
	private Person mPerson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog, false);
		ButterKnife.bind(this);
	}

	@Override
	protected void initViews() {
		// Each extra is a JSON string, and the lines below read fields of all three parsed objects
		// straight away.
		mCurrentOrder = new Gson().fromJson(getIntent().getStringExtra("key_contact"), Order.class);
		mAdmission = new Gson().fromJson(getIntent().getStringExtra("admission"), Admission.class);
		mCatalog = new Gson().fromJson(getIntent().getStringExtra("catalog"), Catalog.class);

		// A paystatus of 100 shows the enterprise certification row; any other value hides it.
		if (mCurrentOrder.paystatus == 100) {
			llCertifyEnterprise.setVisibility(View.VISIBLE);
		} else {
			llCertifyEnterprise.setVisibility(View.GONE);
		}
		// A chkin of 0 shows the green 签到 button. Any other value shows the lighter 已签到 style, the
		// same style onCheckInAttendee applies after success.
		if (mAdmission.chkin == 0) {
			tvChkin.setBackgroundResource(R.drawable.green_rectangle);
			tvChkin.setText("签到");
		} else {
			tvChkin.setBackgroundResource(R.drawable.light_green_rectangle);
			tvChkin.setText("已签到");
		}
		// The catalog id is sent as ticketno; the QR code and text fields are filled later, when
		// the response arrives.
		getAdmissionDetail(mCatalog.id);
	}

	@Override
	public void onClick(View v) {
		// A Person is built from the admission on every click, whatever view was tapped, but only
		// the print branch uses it. ticketname takes the admission's title.
		Person person = new Person();
		person.id = mAdmission.id;
		person.uid = mAdmission.uid;
		person.realname = mAdmission.realname;
		person.cellphone = mAdmission.cellphone;
		person.email = mAdmission.email;
		person.company = mAdmission.company;
		person.ticketname = mAdmission.title;
		Bundle bundle = new Bundle();
		switch (v.getId()) {
			case R.id.ll_root_container:
				finish();
				break;
			// Taps on the dialog body are consumed here, so they neither close the screen nor
			// reach the base handler.
			case R.id.rootView:
				break;
			case R.id.tv_chkin:
				// The request is sent only while chkin is not 1, so tapping an admission that is
				// already checked in does nothing.
				if (mAdmission.chkin != 1) {
					// Checks in the admission's qr value against the event held in
					// EventTabActivity.mEvent. The screen does not change until onCheckInAttendee
					// reports the result.
					mAttendeeController.checkinAttendee(EventTabActivity.mEvent.id, null, mAdmission.qr, -1, false);
				}
				break;
			case R.id.tv_print:
				bundle.putSerializable("person", person);
				startActivity(PrinterListActivity.class, bundle);
				break;
			default:
				super.onClick(v);
				break;
		}
	}

	@Override
	protected void initEvents() {
	}

	/**
	 * Sends GET /v1/admission with the system parameters plus ticketno. When HttpConfig accepts
	 * the result, the whole response is parsed as an Admission and its qr, realname, company and
	 * title are shown, while the title text still comes from mCatalog. A rejected result returns
	 * without touching the views.
	 */
	public void getAdmissionDetail(long ticketNo) {
		RequestParams params = HttpConfig.getSystemParams();

		params.put("ticketno", ticketNo);

		HttpRequest.get("/v1/admission", params,
				new HttpRequest.HttpResponseHandler(this, true) {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);

						try {
							// 解析返回结果
							if (!HttpConfig.isHttpResultSuccess(DialogActivity.this, response)) {
								response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
								return;
							}
							// 解析用户信息
							Admission catalog = new Gson().fromJson(
									response.toString(), Admission.class);
							QRCodeUtil.displayQRCode(DialogActivity.this, catalog.qr, ivQrcode);
							tvTitle.setText(mCatalog.name);
							tvName.setText(catalog.realname);
							// Company and title are joined by two spaces: company "A" and title
							// "B" give "A  B".
							tvCompanyTitle.setText(catalog.company + "  " + catalog.title);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int responseCode, JSONObject response) {
						super.onFailure(responseCode, response);
					}
				});
	}

	@Override
	public void onGetAttendeeList(boolean isSuccess, ArrayList<Attendee> list, Pagination pagination, int total, long order, int type, String message) {

	}

	@Override
	public void onGetAttendeeDetail(boolean isSuccess, Attendee module, String message) {

	}

	/**
	 * Success sets chkin to 1 so later taps skip the request, and it applies the checked-in style
	 * used in initViews. A failure leaves the button as it was.
	 */
	@Override
	public void onCheckInAttendee(boolean isSuccess, Person person, String message, String action) {
		if (isSuccess) {
			mAdmission.chkin = 1;
			tvChkin.setBackgroundResource(R.drawable.light_green_rectangle);
			tvChkin.setText("已签到");
		}
	}

	@Override
	public void onDeleteUserAttendee(boolean isSuccess, String message) {

	}

	@Override
	public void onGetAttendeeTrafficList(boolean isSuccess, ArrayList<Attendee> list, String message) {

	}

	@Override
	public void onGetAttendeeHotelList(boolean isSuccess, ArrayList<Attendee> list, String message) {

	}

	@Override
	public void onApplyAttendee(boolean isSuccess, Attendee attendee, String message) {

	}

	@Override
	public void onAddAttendee(boolean isSuccess, Attendee attendee, String message) {

	}

	@Override
	public void onSearchAttendee(boolean isSuccess, ArrayList<Attendee> list, Pagination pagination, String message) {

	}

	@Override
	public void onGetUserAttendeeList(boolean isSuccess, ArrayList<EventItem> list, String message) {

	}

	@Override
	public void onGetAttendeeSeatList(boolean isSuccess, ArrayList<Attendee> list, String message) {

	}
}
