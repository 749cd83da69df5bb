/*
 * Shows the invoices of one order, passed in as JSON under "key_contact", as a list of rows with
 * number, status, time, PDF link and QR image. initViews parses the order and builds the adapter
 * and its two row popups. initEvents then asks InvoiceController for that order's invoices, and
 * the answer comes back through getInvoiceList, which adds the invoices to the adapter. The
 * request reads mCurrentOrder, so it depends on initViews having set it first.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.Utility;
import android.pattern.widget.CommonPopupListWindow;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.camerascan.qrcode.utils.QRCodeUtil;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.huiyike.callback.IInvoiceCallback;
import cn.velravo.webexpo.huiyike.controller.InvoiceController;
import cn.velravo.webexpo.huiyike.model.Invoice;
import cn.velravo.webexpo.model.Order;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ScanInvoiceActivity extends WebExpoActivity implements IInvoiceCallback {

  /**
   * The activity is passed twice, as context and as the IInvoiceCallback whose getInvoiceList
   * receives the loaded invoices.
   */
  InvoiceController mInvoiceController = new InvoiceController(this, this);
  private BaseRecyclerViewAdapter<Invoice> mAdapter;
  /**
   * Labels for the QR popup. Index 0 copies and index 1 opens, matching the position checks in the
   * QR click handler.
   */
  private ArrayList<String> invoice_QR_type = new ArrayList<>();
  /**
   * The link popup lists only the copy entry, so only position 0 is offered there.
   */
  private ArrayList<String> invoice_link_type = new ArrayList<>();

  @BindView(R.id.ll_root_container)
  LinearLayout llRootContainer;
  @BindView(R.id.rv_invoice)
  RecyclerView rvInvoice;
  private Order mCurrentOrder;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addContentView(R.layout.activity_scan_invoice);
  }

  @Override
  protected void initViews() {
    super.initViews();
    mTopView.setLeftText("订单信息");
    mTopView.setLeftEnabled(true);
    setTitle("查看发票");
    // The caller must supply the order JSON under this key. With no extra, Gson returns null for
    // the null string, and initEvents then reads id from null.
    mCurrentOrder = new Gson().fromJson(getIntent().getStringExtra("key_contact"), Order.class);
    invoice_link_type.add("复制");
    invoice_QR_type.add("复制");
    invoice_QR_type.add("打开");
    mAdapter = new BaseRecyclerViewAdapter<Invoice>(this, new ArrayList<Invoice>()) {
      @Override
      public View createView(ViewGroup viewGroup, int viewType) {
        return mInflater.inflate(R.layout.adapter_item_invoice, viewGroup, false);
      }

      @Override
      public void bindView(RecyclerViewHolder holder, int position) {
        Invoice invoice = getItem(position);
        TextView tv_invoice_no = holder.get(R.id.tv_invoice_no);
        TextView tv_invoice_status = holder.get(R.id.tv_invoice_status);
        TextView tv_invoice_time = holder.get(R.id.tv_invoice_time);
        TextView tv_invoice_url = holder.get(R.id.tv_invoice_url);
        ImageView iv_qrcode = holder.get(R.id.iv_qrcode);
        TextView tv_invoice_other = holder.get(R.id.tv_invoice_other);
        LinearLayout ll_invoice_url = holder.get(R.id.ll_invoice_url);
        tv_invoice_no.setText(invoice.orderNo);
        tv_invoice_status.setText(invoice.statusMsg);
        // invoiceTime is taken as seconds from its first ten digits
        tv_invoice_time.setText(Utility.getDateTimeByMillisecond(Long.valueOf(String.valueOf(invoice.invoiceTime).substring(0, 10)) * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        tv_invoice_url.setText(invoice.pdfUrl);
        QRCodeUtil.displayQRCode(ScanInvoiceActivity.this, invoice.pictureUrl, iv_qrcode);
        tv_invoice_other.setText(invoice.failCause);
      }
    };

    // Tapping a row's link area opens a full-width popup over the root container for that row's
    // invoice.
    mAdapter.setOnInViewClickListener(R.id.ll_invoice_url, new BaseRecyclerViewAdapter.OnInternalClickListener() {
      @Override
      public void onClick(View v, View itemView, Integer position, Object model) {
        final Invoice invoice = (Invoice) model;
        CommonPopupListWindow window = new CommonPopupListWindow(ScanInvoiceActivity.this, llRootContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, invoice_link_type, null, R.layout.layout_action_window_popup_list_item);
        window.setOnPopupItemClickListener(new CommonPopupListWindow.OnPopupItemClickListener() {
          @Override
          public void onPopupItemClick(View view, int position) {
            // Position 0 copies the PDF URL and confirms with a toast. Any other position opens
            // the URL in WebViewActivity as extra_type 10 under "fileurl".
            if (position == 0) {
              Utility.copy(invoice.pdfUrl, ScanInvoiceActivity.this);
              showCustomToast("已复制到剪贴板");
            } else {
              Bundle bundle = new Bundle();
              bundle.putInt("extra_type", 10);
              bundle.putString("fileurl", invoice.pdfUrl);
              startActivity(WebViewActivity.class, bundle);
            }
          }
        });
        window.showAtLocation((View) findViewById(R.id.ll_root_container), Gravity.CENTER, 0, 0);
      }
    });

    // Tapping a row's QR area opens a popup to copy or open that invoice's pictureUrl.
    mAdapter.setOnInViewClickListener(R.id.ll_qrcode, new BaseRecyclerViewAdapter.OnInternalClickListener() {
      @Override
      public void onClick(View v, View itemView, Integer position, Object model) {
        final Invoice invoice = (Invoice) model;
        CommonPopupListWindow window = new CommonPopupListWindow(ScanInvoiceActivity.this, llRootContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, invoice_QR_type, null, R.layout.layout_action_window_popup_list_item);
        window.setOnPopupItemClickListener(new CommonPopupListWindow.OnPopupItemClickListener() {
          @Override
          public void onPopupItemClick(View view, int position) {
            if (position == 0) {
              Utility.copy(invoice.pictureUrl, ScanInvoiceActivity.this);
              showCustomToast("已复制到剪贴板");
            } else {
              Bundle bundle = new Bundle();
              if (invoice.pictureUrl.startsWith("http", 0)) {
                bundle.putString("pictureUrl", invoice.pictureUrl);
              } else {
                bundle.putString("pictureUrl", "https://" + invoice.pictureUrl);
              }
              // Type 20 with "pictureUrl" here, unlike type 10 with "fileurl" for the PDF link.
              bundle.putInt("extra_type", 20);
              startActivity(WebViewActivity.class, bundle);
            }
          }
        });
        window.showAtLocation((View) findViewById(R.id.ll_root_container), Gravity.CENTER, 0, 0);
      }
    });

    rvInvoice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rvInvoice.setAdapter(mAdapter);
  }

  @Override
  protected void initEvents() {
    super.initEvents();
    mInvoiceController.getInvoiceList(mCurrentOrder.id);
  }

  @Override
  public void onClick(View v) {
    // A click on ll_ticket_status is consumed and does nothing. Every other id goes to the base
    // class.
    switch (v.getId()) {
      case R.id.ll_ticket_status:
        break;
      default:
        super.onClick(v);
        break;
    }
  }

  @Override
  public void getInvoiceList(boolean success, ArrayList<Invoice> invoices, String msg) {
    // On failure nothing on screen changes and no message is shown.
    if (success) {
      mAdapter.addAllWithoutDuplicate(invoices);
    }
  }
}
