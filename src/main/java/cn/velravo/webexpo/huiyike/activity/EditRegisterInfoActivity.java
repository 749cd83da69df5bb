/*
 * Edits the contact fields of one registration and saves them. The passed JSON fills the form; the
 * save button sends the fields and returns the server's copy. FIELD_IDS, FIELDS and the values
 * array in initViews are parallel by index, so a field must be added at the same index in all
 * three.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.HttpRequest;
import android.view.View;
import android.widget.EditText;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import network.user.model.Admission;

import org.json.JSONObject;

/**
 * Edits the contact fields of one registration ("admission", JSON) and hands the saved one back
 * under "result".
 */
public class EditRegisterInfoActivity extends WebExpoActivity {

    /**
     * Index i of FIELD_IDS pairs with index i of FIELDS; for example et_email, index 4, is sent as
     * "email".
     */
    private static final int[] FIELD_IDS = {R.id.et_realname, R.id.et_cellphone, R.id.et_company, R.id.et_title,
            R.id.et_email, R.id.et_wechat, R.id.et_certno};
    private static final String[] FIELDS = {"realname", "cellphone", "company", "title", "email", "wechat", "certno"};

    private Admission mAdmission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_edit_register_info);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("编辑报名信息");
        mTopView.setRightText("保存");
        mAdmission = new Gson().fromJson(getIntent().getStringExtra("admission"), Admission.class);
        // Kept in the same order as FIELD_IDS; a null value leaves its EditText empty.
        String[] values = {mAdmission.realname, mAdmission.cellphone, mAdmission.company, mAdmission.title,
                mAdmission.email, mAdmission.wechat, mAdmission.certno};
        for (int i = 0; i < FIELD_IDS.length; i++) {
            ((EditText) findViewById(FIELD_IDS[i])).setText(values[i]);
        }
    }

    @Override
    public void onRightClicked(View v) {
        RequestParams params = HttpConfig.getSystemParams();
        for (int i = 0; i < FIELD_IDS.length; i++) {
            // Values are trimmed, so "  Li  " is sent as "Li". An emptied field is sent as an
            // empty string rather than left out.
            params.put(FIELDS[i], ((EditText) findViewById(FIELD_IDS[i])).getText().toString().trim());
        }
        // The admission id is appended straight to API_ADMISSION_PERSON with no separator, so that
        // constant must end where the id belongs.
        HttpRequest.post(HttpConfig.API_ADMISSION_PERSON + mAdmission.id, params, new HttpRequest.HttpResponseHandler(this, true) {
            @Override
            public void onSuccess(JSONObject response) {
                if (HttpConfig.isHttpResultSuccess(EditRegisterInfoActivity.this, response)) {
                    // The "result" extra carries the Admission parsed from the server's response,
                    // not the fields as typed.
                    setResult(RESULT_OK, new Intent().putExtra("result", new Gson().fromJson(response.toString(), Admission.class)));
                    finish();
                } else {
                    showCustomToast(HttpConfig.getMessage(response));
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                // A failed request shows the server's message and keeps the screen open, so the
                // edits are not lost.
                showCustomToast(HttpConfig.getMessage(response));
            }
        });
    }
}
