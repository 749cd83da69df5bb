/*
 * Shows the current person's admission QR code for the current event and lets them print a badge
 * by scanning a printer's QR code. Setup reads the person from the intent, falling back to the
 * signed-in profile, then asks for that person's admissions. The first admission drives the QR
 * image and an attendee-detail request that decides whether the print button is shown normally or
 * greyed out. In the REFRIGERATION flavor a person with no admission gets one: tickets are
 * fetched, one is picked and an admission is registered. Tapping the print button opens a scanner
 * whose result gives an event id and printer serial, which is matched against the printer list
 * before the admission is queued for printing.
 */
package cn.velravo.webexpo.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.pattern.util.LogUtil;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.camerascan.qrcode.utils.QRCodeUtil;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.callback.IPrinterCallback;
import cn.velravo.webexpo.butler.controller.PrinterController;
import cn.velravo.webexpo.butler.model.Printer;
import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.AdmissionController;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.util.Utils;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;

public class BaseQRCodeActivity extends BaseEventActivity implements IAdmissionCallback, IPrinterCallback, ITicketCallback, IAttendeeCallback {

    @BindView(R.id.tv_print_badge) protected TextView tvPrintBadge;

    @BindView(R.id.tv_ticket_type) @Nullable protected TextView tvTicketType;
    @BindView(R.id.iv_admission_qrcode) @Nullable ImageView ivAdmissionQRCode;

    /**
     * Person whose admission is shown; the admission, attendee and ticket requests all read its
     * id, so it must be set before initEvents sends the first one.
     */
    protected Person mPerson;
    protected AdmissionController mAdmissionController = new AdmissionController(this, this);

    /**
     * Serial read from the last scan and compared with each printer's sn.
     */
    private String mPrinterSn;
    /**
     * First admission returned, or the one just registered; its id is what gets queued, and no
     * printer is matched while it is null.
     */
    private Admission mAdmission;

    /**
     * Read from the static current event when the activity object is built, so that event must
     * already be set; a scan later replaces it with the event id parsed from the QR code.
     */
    protected long mEventId = MainTabActivity.sEvent.id;

    private TicketController mTicketController = new TicketController(this, this);
    private PrinterController mPrinterController = new PrinterController(this, this);
    private AttendeeController mAttendeeController = new AttendeeController(this, this);

    @Override
    protected void initViews() {
        super.initViews();
        mPerson = (Person) getIntent().getSerializableExtra("key_contact");
        // No contact extra means the screen shows the signed-in user's own admission.
        if (mPerson==null) {
            mPerson = MainTabActivity.sProfile;
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Asks for page 0 of this person's admissions at this event; the reply arrives in
        // onGetAdmissionList and starts the rest of the chain.
        mAdmissionController.getAdmissionList(0, mEventId, mPerson.id);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_print_badge:
                // The print button does not print directly: it opens a QR scanner, and printing
                // continues in onActivityResult.
                Utils.startQRScan(this);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results stop here for every request code, so data is only read on
        // RESULT_OK.
        if (resultCode!= Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // QR scan result
            case 1000:
                String qrCode = data.getStringExtra("QR_CODE");
                LogUtil.d("qrCode:" + qrCode);
                // The scanned event id replaces mEventId for all later requests made by this
                // activity.
                mEventId = Long.valueOf(Utils.getEventIdFromQrCode(qrCode));
                mPrinterSn = Utils.getPrinterSnFromQrCode(qrCode);
                // Without a serial no printer lookup is made, so nothing is printed.
                if (!TextUtils.isEmpty(mPrinterSn)) {
                    mPrinterController.getPrinterList();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onGetAdmissionList(boolean success, List<Admission> admissionList, Pagination pagination, String message) {
        if (success) {
            // Only the first admission is used.
            if (admissionList.size() > 0) {
                mAdmission = admissionList.get(0);
                if (ivAdmissionQRCode != null)
                    QRCodeUtil.displayQRCode(this, mAdmission.qr, ivAdmissionQRCode);
                mAttendeeController.getAttendeeDetail(mEventId, mPerson.id);
                // The ticket name is shown only in the BUTLER style and only when the admission
                // carries a ticket.
                if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER && mAdmission.ticket != null) {
                    if (tvTicketType != null)
                        tvTicketType.setText(mAdmission.ticket.name);
                }
            } else if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION) {
                // An empty admission list leads to ticket lookup and auto-registration only in the
                // REFRIGERATION flavor; other flavors leave the screen without a QR code.
                mTicketController.getTicketList(mEventId, mPerson.id);
            }
        } else
            showCustomToast(message);
    }

    @Override
    public void onGetPrinterList(boolean success, ArrayList<Printer> list, String message) {
        if (success) {
            // A null list or a missing admission skips the loop, so the no-match toast is shown.
            if (list != null && mAdmission != null)
                for (Printer printer : list) {
                    if (TextUtils.equals(printer.sn, mPrinterSn)) {
                        // The first printer whose serial equals the scanned one gets the admission
                        // queued; returning here skips the no-match toast.
                        mPrinterController.addToPrinterPool(printer.id, mAdmission.id);
                        return;
                    }
                }
            showCustomToast("没有找到匹配的打印机");
        } else
            showCustomToast(message);
    }

    @Override
    public void onAddToPrinterPool(boolean success, String message) {
        if (success) {
            showCustomToast("打印机正在打印中, 请稍候...");
            // Hiding the button stops another scan-and-print from this screen after a successful
            // queue.
            tvPrintBadge.setVisibility(View.GONE);
        } else
            showCustomToast(message);
    }

    @Override
    public void onGetTicketListing(boolean success, ArrayList<Admission.Ticket> list, String message) {
        // A successful but empty list also takes the else branch and shows the message.
        if (success && list.size()>0) {
            Admission.Ticket ticket = list.get(0);
            // Starts with the first ticket and switches to the first one whose name exactly equals
            // the literal, if there is one.
            for (Admission.Ticket ticketType : list) {
                if (TextUtils.equals(ticketType.name, "展览票")) {
                    ticket = ticketType;
                    break;
                }
            }
            mAdmissionController.registerAdmissionWithTicket(mPerson.id, mEventId, ticket.id, 0, "", null, 1);
        } else
            showCustomToast(message);
    }

    @Override
    public void onGetAttendeeDetail(boolean success, Attendee attendee, String message) {
        if (success) {
            // The print button appears in every style except BUTLER.
            if (Constants.APP_STYLE_2 != FlavorConstants.APP_STYLE.BUTLER)
                tvPrintBadge.setVisibility(View.VISIBLE);
            // A positive badge count marks the badge as already collected: the button is
            // relabelled, recoloured, disabled and dimmed to half opacity.
            if (attendee.badge>0) {
                tvPrintBadge.setText("已取票");
                tvPrintBadge.setBackgroundResource(R.drawable.btn_yellow_rectangle_selector);
                tvPrintBadge.setEnabled(false);
                tvPrintBadge.setAlpha(0.5f);
            }
        } else
            showCustomToast(message);
    }

    @Override
    public void onRegisterAdmissionWithTicket(boolean success, Admission admission, String message) {
        if (success){
            // The new admission replaces any stored one, so a later scan queues its id.
            mAdmission = admission;
            if (ivAdmissionQRCode != null)
                QRCodeUtil.displayQRCode(this, mAdmission.qr, ivAdmissionQRCode);
            tvPrintBadge.setVisibility(View.VISIBLE);
        } else
            showCustomToast(message);
    }

    /**
     * This and the following interface callbacks have empty bodies, so results delivered to them
     * are dropped here.
     */
    @Override
    public void onCreateAdmission(boolean success, Admission newAdmission, String message) {

    }

    @Override
    public void onRegisterAdmission(boolean success, Admission newAdmission, String message) {

    }

    @Override
    public void onUpdatePersonAdmission(boolean success, Admission admission, String message) {

    }

    @Override
    public void onGetTicketDetail(boolean success, Admission.Ticket ticket, String message) {

    }

    @Override
    public void onSearchAttendee(boolean success, ArrayList<Attendee> attendeeList, Pagination pagination, String message) {

    }

    @Override
    public void onAddAttendee(boolean success, Attendee mAttendee, String message) {

    }

    @Override
    public void onGetAttendeeHotelList(boolean success, ArrayList<Attendee> attendeeList, String message) {

    }

    @Override
    public void onApplyAttendee(boolean success, Attendee mAttendee, String message) {

    }

    @Override
    public void onDeleteUserAttendee(boolean success, String message) {

    }

    @Override
    public void onGetAttendeeTrafficList(boolean success, ArrayList<Attendee> attendeeList, String message) {

    }

    @Override
    public void onGetUserAttendeeList(boolean success, ArrayList<EventItem> eventList, String message) {

    }

    @Override
    public void onGetPromosList(boolean success, ArrayList<Promos> promosList, String message) {

    }

    @Override
    public void onGetPromosDetail(boolean success, Promos promos, String message, String tag) {

    }

    @Override
    public void onGetModifyPromos(boolean success, Promos promos, String message) {

    }

    @Override
    public void onGetAttendeeSeatList(boolean success, ArrayList<Attendee> attendeeList, String message) {

    }

    @Override
    public void onCheckInAttendee(boolean success, Person attendeePerson, String title, String message) {

    }

    @Override
    public void onGetAttendeeList(boolean success, ArrayList<Attendee> attendeeList, Pagination pagination, int scope, long eventId, int selected, String message) {

    }
}
