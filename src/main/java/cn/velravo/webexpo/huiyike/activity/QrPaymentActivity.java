/*
 * Shows a QR code that links to an order's payment page, with the deal amount as a price label,
 * and offers share, save, close and a person-search action. initViews reads the order as JSON from
 * the "key_contact" extra, formats the price and calls setData, which encodes the pay URL into the
 * bound image. On API 23 and later, storage permissions are requested, and the permission callback
 * redraws the code. Closing returns RESULT_OK with the original intent.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.util.Utility;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.camerascan.qrcode.utils.QRCodeUtil;
import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.PersonSearchActivity;
import cn.velravo.webexpo.model.Order;

import com.google.gson.Gson;

public class QrPaymentActivity extends BaseActivity {

    private String url = "";

    private Order mOrder;


    @BindView(R.id.iv_qr_code)
    ImageView ivQrcode;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_payment, false);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        Gson gson = new Gson();
        mOrder = gson.fromJson(getIntent().getStringExtra("key_contact"), Order.class);
        // dealamount is in cents, so 1999 becomes 19.99f and is shown as "¥19.99".
        tvPrice.setText("¥"+String.format("%.2f",mOrder.dealamount/100f));
        setData();
    }

    public void setData(){
        // The id and orgid must be integer types for %d; the built URL is also kept in url.
        url = String.format("https://wx.vendor.example/pay/order?orderid=%d&orgid=%d", mOrder.id, mOrder.orgid);
        QRCodeUtil.displayQRCode(this, url, ivQrcode);
    }


    @Override
    protected void initEvents() {
        requestPermissions();
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        switch (v.getId()){
            case R.id.iv_contact_avatar:
                data.putString("title", "搜索用户");
                data.putString("type", "type_poster");
                // The result for this request code comes back through the activity-result path,
                // not onRequestPermissionsResult, so this use of 100 and the permission request's
                // 100 reach different callbacks.
                startActivityForResult(PersonSearchActivity.class, data, 100);
                break;
            case R.id.tv_close:
                setResult(RESULT_OK, getIntent());
                finish();
                break;
            case R.id.ll_share_wecat:
                ShareUtils.showShare(this, null, null, null, Utility.getViewScreenshot(this, ivQrcode, false), true);
                break;
            case R.id.ll_share_download:
                // The screenshot helper is called for its side effect, and the success toast
                // follows without looking at its return value.
                Utility.getViewScreenshot(this, ivQrcode, false);
                showCustomToast("图片下载成功");
                break;
            default:
                super.onClick(v);
                break;
        }

    }

    @Override
    protected void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] REQUESTPERMISSION = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };


            for (String per : REQUESTPERMISSION) {
                ContextCompat.checkSelfPermission(this, per);
            }

            ActivityCompat.requestPermissions(this,
                    REQUESTPERMISSION,
                    100);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Redraws the code after any answer to request 100, granted or not.
        if(100 == requestCode){
            setData();
        }
    }
}
