/*
 * Builds the event management tab once its view is made: three grids of screen names, each opening
 * the activity at the same index, plus rows for registration settings and partners. Also here are
 * the on-site invoicing switch, kept as "open_invoice" in Preferences, with the invoicing unit's
 * name, and the badge printer. Scanning a printer's code returns through onActivityResult, which
 * lists the printers, stores the one whose sn matches and refreshes the tip text. The ButterKnife
 * binding made in onCreateView is released in onDestroyView.
 */
package cn.velravo.webexpo.huiyike.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.Preferences;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.ChannelStatisticsActivity;
import cn.velravo.webexpo.butler.activity.PosterListActivity;
import cn.velravo.webexpo.butler.activity.PrinterListActivity;
import cn.velravo.webexpo.butler.activity.QuestionnaireActivity;
import cn.velravo.webexpo.butler.callback.IPrinterCallback;
import cn.velravo.webexpo.butler.controller.PrinterController;
import cn.velravo.webexpo.butler.model.Printer;
import cn.velravo.webexpo.huiyike.activity.EventHotelActivity;
import cn.velravo.webexpo.huiyike.activity.EventPartnerActivity;
import cn.velravo.webexpo.huiyike.activity.MealActivity;
import cn.velravo.webexpo.huiyike.activity.RegistFormActivity;
import cn.velravo.webexpo.huiyike.activity.RegisterSettingActivity;
import cn.velravo.webexpo.huiyike.activity.SNScanActivity;
import cn.velravo.webexpo.huiyike.activity.TicketManageActivity;
import cn.velravo.webexpo.huiyike.model.InvoicingUnit;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The event's management tab: grids of the management screens, the registration settings, the
 * visible people, on-site invoicing and the badge printer.
 */
public class EventManagerFragment extends Fragment {

    /**
     * Fields filled by ButterKnife.bind in onCreateView and nulled again by unbinder in
     * onDestroyView.
     */
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rv_event_manager)
    RecyclerView rvEventManager;
    @BindView(R.id.rv_market_manager)
    RecyclerView rvMarketManager;
    @BindView(R.id.rv_statistics_manager)
    RecyclerView rvStatisticsManager;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ll_register_setting)
    LinearLayout llRegisterSetting;
    @BindView(R.id.ll_onsite_invoicing)
    LinearLayout llOnsiteInvoicing;
    @BindView(R.id.ll_manager_partner)
    LinearLayout llManagerPartner;
    @BindView(R.id.switch_invoice_mode)
    Switch switchInvoiceMode;
    @BindView(R.id.ll_set_unit)
    LinearLayout llSetUnit;
    @BindView(R.id.tv_invoice_unit)
    TextView tvInvoiceUnit;
    @BindView(R.id.tv_print_tips)
    TextView tvPrintTips;
    @BindView(R.id.tv_status_tips)
    TextView tvStatusTips;

    /**
     * Kept from onCreateView so onDestroyView can clear the bound views.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_manager, container, false);
        // Binding must come before the calls below, which all use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        // Names and screens are matched by index, so both arrays must have the same length and
        // order.
        initGrid(rvEventManager, new String[]{"报名表单", "票务管理", "活动酒店", "餐的管理"}, new Class<?>[]{RegistFormActivity.class,
                TicketManageActivity.class, EventHotelActivity.class, MealActivity.class});
        initGrid(rvMarketManager, new String[]{"海报", "问卷"}, new Class<?>[]{PosterListActivity.class, QuestionnaireActivity.class});
        initGrid(rvStatisticsManager, new String[]{"渠道统计"}, new Class<?>[]{ChannelStatisticsActivity.class});
        llRegisterSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RegisterSettingActivity.class));
            }
        });
        llManagerPartner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), EventPartnerActivity.class));
            }
        });

        // 现场开票: the switch and the invoicing unit are kept per project (SwitchProjectActivity clears them).
        boolean openInvoice = Preferences.getInstance().getInt("open_invoice", 0) == 1;
        // The saved state is applied before the listener is set, so this setChecked does not
        // trigger a write back to Preferences.
        switchInvoiceMode.setChecked(openInvoice);
        llSetUnit.setVisibility(openInvoice ? View.VISIBLE : View.GONE);
        switchInvoiceMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Stored as 1 or 0; any value other than 1 reads back as off.
                Preferences.getInstance().putInt("open_invoice", b ? 1 : 0);
                llSetUnit.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
        // Only the unit's corpname is shown; with no unit saved, the text keeps its layout
        // default.
        String unit = Preferences.getInstance().getString("invoicingunit", "");
        if (!TextUtils.isEmpty(unit)) {
            tvInvoiceUnit.setText(new Gson().fromJson(unit, InvoicingUnit.class).corpname);
        }

        // 远程打印机: scanning a printer's code makes it the badge printer (Utils.getPrinter).
        showPrinter();
        // The scan result comes back to onActivityResult with REQUEST_SN_QR_CODE.
        ivQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), SNScanActivity.class), SNScanActivity.REQUEST_SN_QR_CODE);
            }
        });
        tvPrintTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever the result, returning from the printer list refreshes the tip text.
                startActivityForResult(new Intent(getActivity(), PrinterListActivity.class), PrinterListActivity.REQUEST_CODE_SET_PRINT);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handled before the result code check, so even a cancelled printer list refreshes the
        // text.
        if (requestCode == PrinterListActivity.REQUEST_CODE_SET_PRINT) {
            showPrinter();
            return;
        }
        // Only a successful scan goes on; data is read only after RESULT_OK.
        if (requestCode != SNScanActivity.REQUEST_SN_QR_CODE || resultCode != Activity.RESULT_OK)
            return;
        final String sn = Utils.getPrinterSnFromQrCode(data.getStringExtra("QR_CODE"));
        final BaseActivity activity = (BaseActivity) getActivity();
        // Fetches the printer list and looks for the scanned sn in it.
        new PrinterController(activity, new IPrinterCallback() {
            @Override
            public void onGetPrinterList(boolean success, ArrayList<Printer> list, String message) {
                if (success) {
                    for (Printer printer : list) {
                        if (TextUtils.equals(printer.sn, sn)) {
                            // The first printer whose sn equals the scanned one is saved as JSON
                            // under "huieke_printer".
                            Preferences.getInstance().putString("huieke_printer", new Gson().toJson(printer));
                            // The bound views are nulled once the view is destroyed, so a reply
                            // arriving after that skips the update.
                            if (tvPrintTips != null) {
                                showPrinter();
                            }
                            // Returning here skips the toast; a successful list with no match
                            // falls through with the not-found message, and a failed request shows
                            // the server's message.
                            return;
                        }
                    }
                    message = "没有找到匹配的打印机";
                }
                activity.showCustomToast(message);
            }

            @Override
            public void onAddToPrinterPool(boolean success, String message) {
            }
        }).getPrinterList();
    }

    /**
     * With no printer saved, the tip keeps its current text.
     */
    private void showPrinter() {
        Printer printer = Utils.getPrinter();
        if (printer != null) {
            tvPrintTips.setText("远程打印机：" + printer.name);
        }
    }

    private void initGrid(RecyclerView recyclerView, String[] names, final Class<?>[] screens) {
        // Four columns; e.g. the two market items fill half of one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        BaseRecyclerViewAdapter<String> adapter = new BaseRecyclerViewAdapter<String>(getActivity(), Arrays.asList(names)) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                ((TextView) holder.get(R.id.name)).setText(getItem(position));
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.item_event_manager, parent, false);
            }
        };
        // Clicks are taken on the item's name view, not the whole cell.
        adapter.setOnInViewClickListener(R.id.name, new BaseRecyclerViewAdapter.OnInternalClickListener<String>() {
            @Override
            public void onClick(View v, View itemView, Integer position, String item) {
                // The position indexes screens, so the tapped name opens the activity in the same
                // slot.
                startActivity(new Intent(getActivity(), screens[position]));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; tvPrintTips becomes null, which the printer callback checks
        // for.
        unbinder.unbind();
    }
}
