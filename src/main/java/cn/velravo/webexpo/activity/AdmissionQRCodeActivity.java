package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseQRCodeActivity;
import cn.velravo.webexpo.model.EventItem;

import com.google.gson.Gson;

/**
 * A person's admission QR code at the event it is handed ("event", JSON), with "title" and
 * "summary"; its badge is printed at a scanned printer.
 */
public class AdmissionQRCodeActivity extends BaseQRCodeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_admission_qrcode);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mEventId = new Gson().fromJson(getIntent().getStringExtra("event"), EventItem.class).id;
        setTitle(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_summary)).setText(getIntent().getStringExtra("summary"));
    }
}
