/*
 * A form for a customer's card. onCreate shows the card photo from "filePath" and fills the six
 * fields from the "key_contact" person. onRightClicked, the "保存" title-bar button, posts the
 * fields and the photo (as "filebizcard") to API_PERSON for a new person, or to API_PERSON/id for
 * an existing one. On a server success the screen returns RESULT_OK and closes; otherwise the
 * server message is toasted and the screen stays open.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.BitmapUtil;
import android.pattern.util.HttpRequest;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

import network.user.model.Person;

import org.json.JSONObject;

/**
 * A customer's card: a new customer (with the card photo at "filePath"), or the one in
 * "key_contact" (JSON) edited. Saving stores it and returns RESULT_OK.
 */
public class BusinessCardActivity extends WebExpoActivity {

    /**
     * FIELDS, KEYS and the values array in onCreate are parallel: index i of each must name the
     * same attribute, so a change must go into all three in the same order.
     */
    private static final int[] FIELDS = {R.id.et_name, R.id.et_mobile, R.id.et_company, R.id.et_title, R.id.et_email, R.id.et_address};
    private static final String[] KEYS = {"realname", "cellphone", "company", "title", "email", "address"};

    /**
     * Null when "key_contact" is absent, which makes saving create a new person.
     */
    private Person mPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_business_card);
        String title = getIntent().getStringExtra("title");
        // "添加客户" is the title when none is passed.
        setTitle(TextUtils.isEmpty(title) ? "添加客户" : title);
        mTopView.setRightText("保存");
        filePath = getIntent().getStringExtra("filePath");
        if (!TextUtils.isEmpty(filePath)) {
            ((ImageView) findViewById(R.id.iv_card)).setImageBitmap(BitmapUtil.getBitmapFromSDcard(filePath));
        }
        // Gson returns null for a null string, so a missing extra leaves the fields empty.
        mPerson = new Gson().fromJson(getIntent().getStringExtra("key_contact"), Person.class);
        if (mPerson != null) {
            String[] values = {mPerson.realname, mPerson.cellphone, mPerson.company, mPerson.title, mPerson.email, mPerson.address};
            for (int i = 0; i < FIELDS.length; i++) {
                ((EditText) findViewById(FIELDS[i])).setText(values[i]);
            }
        }
    }

    @Override
    public void onRightClicked(View v) {
        RequestParams params = HttpConfig.getSystemParams();
        for (int i = 0; i < FIELDS.length; i++) {
            // Every field is sent trimmed, including empty ones.
            params.put(KEYS[i], ((EditText) findViewById(FIELDS[i])).getText().toString().trim());
        }
        // The name is required; when it is blank, nothing is sent.
        if (TextUtils.isEmpty(((EditText) findViewById(R.id.et_name)).getText().toString().trim())) {
            showCustomToast("请输入姓名");
            return;
        }
        if (!TextUtils.isEmpty(filePath)) {
            try {
                // RequestParams throws FileNotFoundException when the file is missing; the save is
                // then abandoned and the message shown.
                params.put("filebizcard", new File(filePath));
            } catch (FileNotFoundException e) {
                showCustomToast(e.getMessage());
                return;
            }
        }
        // For an existing person with id 42, the path is API_PERSON + "/42".
        String path = mPerson == null ? HttpConfig.API_PERSON : HttpConfig.API_PERSON + "/" + mPerson.id;
        HttpRequest.post(path, params, new HttpRequest.HttpResponseHandler(this, true) {
            @Override
            public void onSuccess(JSONObject response) {
                if (HttpConfig.isHttpResultSuccess(BusinessCardActivity.this, response)) {
                    showCustomToast("保存成功");
                    // The result is set before finish so that the caller receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showCustomToast(HttpConfig.getMessage(response));
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                // On a transport failure the message is read from whatever response body came
                // back.
                showCustomToast(HttpConfig.getMessage(response));
            }
        });
    }
}
