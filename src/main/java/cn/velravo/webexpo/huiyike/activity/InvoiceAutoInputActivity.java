/*
 * Lets the user edit one invoice text value with suggestions, then returns it to the caller as a
 * result. The intent's "type" extra picks the mode: 1 queries the server for invoicing company
 * names matching the typed text, 9 offers email addresses built from a fixed list of domain
 * suffixes, and other values add no suggestions. Both modes fill the same list adapter, whose
 * mList is cleared and refilled after each change. Tapping a suggestion or pressing the right-hand
 * save button finishes with result code -1 (RESULT_OK) and the extras "type" and "result".
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.util.HttpRequest;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.huiyike.adapter.AutoTextViewAdapter;
import cn.velravo.webexpo.huiyike.model.Taxer;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.widget.CustomListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceAutoInputActivity extends WebExpoActivity {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_search_conainer)
    LinearLayout llSearchContainer;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rv_search_company)
    RecyclerView rvCompany;
    @BindView(R.id.lv_company)
    CustomListView customListView;
    /**
     * Mode read from the "type" extra: 1 is company search, 9 is email completion, and the default
     * is 0.
     */
    private int mType;
    private BaseRecyclerViewAdapter<String> mAdapter;
    private AutoTextViewAdapter adapter;
    /**
     * Suffixes appended to the typed text in email mode, kept in this order in the suggestion
     * list.
     */
    private static final String[] AUTO_EMAILS = new String[]{"@qq.com", "@126.com", "@163.com", "@139.com", "@hotmail.com", "@gmail.com", "@live.com", "@163.net"};
    private List<String> mCompanyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_invoice_auto_input);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("发票");
        mTopView.setLeftEnabled(true);
        mTopView.setRightText("保存");
        // Read before the text watcher is attached, since the watcher branches on it.
        mType = getIntent().getIntExtra("type", 0);
        setTitle("设置");
        if (mType == 1) {
            etContent.setHint("name");
            tvTips.setText("查询到以下可能要找的开票信息");
        } else if (mType == 9) {
            etContent.setHint("email");
            tvTips.setText("是否以下邮箱");
        }
        // Prefills the field with the value the caller passed; this runs before the watcher is
        // added, so setting the text here triggers no search.
        etContent.setText(getIntent().getStringExtra("result"));
        // Every edit toggles the suggestion container and rebuilds the suggestions from the full
        // current text.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString();
                // The container is hidden only when the field is empty; in email mode the list is
                // then empty too, because autoAddEmails adds nothing for empty input.
                if (s.length() > 0) {
                    llSearchContainer.setVisibility(View.VISIBLE);
                } else {
                    llSearchContainer.setVisibility(View.GONE);
                }
                if (mType == 1) {
                    // Each keystroke sends one request, and each response clears and refills the
                    // list, so the shown names come from whichever response was handled last.
                    searchCompany(key);
                } else if (mType == 9) {
                    // Clearing first keeps suggestions from earlier keystrokes from piling up.
                    adapter.mList.clear();
                    autoAddEmails(key);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Created after the watcher is registered but before any user edit can fire it, which the
        // watcher's uses of adapter rely on.
        adapter = new AutoTextViewAdapter(this);
        customListView.setAdapter(adapter);
        customListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Result code -1 equals Activity.RESULT_OK; the chosen suggestion replaces
                // whatever was typed.
                setResult(-1, new Intent().putExtra("type", mType).putExtra("result", adapter.mList.get(position)));
                finish();
            }
        });
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        Intent intent = new Intent();
        intent.putExtra("type", mType);
        // Returns the raw typed text, whether or not it matches any suggestion.
        intent.putExtra("result", etContent.getText().toString());
        setResult(-1, intent);
        finish();
    }

    /**
     * 自动填充邮箱后缀
     */
    private void autoAddEmails(String query) {
        System.out.println("input-->" + query);
        if (query.length() > 0) {
            for (int i = 0; i < AUTO_EMAILS.length; i++) {
                if (query.contains("@")) {
                    String filter = query.substring(query.indexOf("@") + 1, query.length());
                    System.out.println("filter-->" + filter);
                    if (AUTO_EMAILS[i].contains(filter)) {
                        String match = query.substring(0, query.indexOf("@")) + AUTO_EMAILS[i];
                        adapter.mList.add(match);
                    }
                } else {
                    String email = query + AUTO_EMAILS[i];
                    adapter.mList.add(email);
                }
            }
        }
    }

    /**
     * 按名称查询开票公司
     */
    public void searchCompany(String query) {
        // Company mode sends the typed text as "fullname" together with the shared system
        // parameters.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("fullname", query);
        HttpRequest.get("/v1/taxer/listing", params, new HttpRequest.HttpResponseHandler(this, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    // On a successful result, the "list" array is parsed into Taxer objects and
                    // only their fullname values are shown.
                    if (HttpConfig.isHttpResultSuccess(InvoiceAutoInputActivity.this, response)) {
                        String jsonString = response.getJSONArray("list").toString();
                        ArrayList<Taxer> list = new Gson().fromJson(jsonString, new TypeToken<List<Taxer>>() {
                        }.getType());
                        adapter.mList.clear();
                        // Replaces the displayed suggestions with exactly the names in this
                        // response, in server order.
                        for (int i = 0; i < list.size(); i++) {
                            adapter.mList.add(list.get(i).fullname);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

            }
        });
    }
}
