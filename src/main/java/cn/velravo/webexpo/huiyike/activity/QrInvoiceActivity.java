/*
 * Shows a QR code that points to an order's invoice page and lets the user share it or save it.
 * The order arrives as JSON in the "key_contact" intent extra and is parsed in initViews. setData
 * then turns the order's id and orgid into the URL drawn into the bound image view. On API 23 and
 * later, storage permissions are requested, and the permission callback redraws the code. The
 * close button hands the incoming intent back as an OK result.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.camerascan.qrcode.utils.QRCodeUtil;
import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.model.Order;

import com.google.gson.Gson;

public class QrInvoiceActivity extends BaseActivity {

    private String url = "";

    private Order mOrder;

    @BindView(R.id.iv_qr_code)
    ImageView ivQrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_invoice, false);
        // Fills ivQrcode through QrInvoiceActivity_ViewBinding, so it must run after
        // setContentView has put the layout in place.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        Gson gson = new Gson();
        // Gson returns null when the extra is missing, and setData would then throw a
        // NullPointerException on mOrder.id.
        mOrder = gson.fromJson(getIntent().getStringExtra("key_contact"), Order.class);
        setData();
    }

    public void setData(){
        // Both ids must be integer types for %d; for example, id 57 and orgid 3 give
        // "...orderid=57&orgid=3".
        url = String.format("https://wx.vendor.example/invoice/check?orderid=%d&orgid=%d", mOrder.id, mOrder.orgid);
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
            case R.id.tv_close:
                setResult(RESULT_OK, getIntent());
                finish();
                break;
            case R.id.ll_share_wecat:
                ShareUtils.showShare(this, null, null, null, Utility.getViewScreenshot(this, ivQrcode, false), true);
                break;
            case R.id.ll_share_download:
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
        // Redraws after any answer to request 100, whether or not the permissions were granted.
        if(100 == requestCode){
            setData();
        }
    }
}
