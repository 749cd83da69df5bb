/*
 * Lists surveys page by page through SurveyService and offers a button that opens
 * SetQuestionActivity. initViews builds a RecyclerView adapter that shows each survey's subject
 * and memo. The base list activity's paging calls getList, which hands each result to
 * onGetListResult. initEvents also asks SurveyController for answer and question lists with a
 * fixed id, and those results come back through the ISurveyCallback method.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.butler.model.Survey;
import cn.velravo.webexpo.huiyike.callback.ISurveyCallback;
import cn.velravo.webexpo.huiyike.controller.SurveyController;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.service.SurveyService;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 问卷调查
 * 1、创建调查
 */
public class QuestionnaireActivity extends WebExpoListActivity implements View.OnClickListener, ISurveyCallback {

    private SurveyService mSurveyService = WebExpoApplication.retrofit.create(SurveyService.class);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_questionnaire);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("问卷");

        // The create button is handled by this activity's own onClick.
        findViewById(R.id.tv_create_question).setOnClickListener(this);

        // Rows are inflated from adapter_item_survey in createView, and bindView fills them with
        // the survey's subject and memo.
        mAdapter = new BaseRecyclerViewAdapter<Survey>(this, new ArrayList<>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Survey item = getItem(position);
                TextView tvSubject = holder.get(R.id.tv_subject);
                TextView tvMemo = holder.get(R.id.tv_memo);

                tvSubject.setText(item.subject);
                tvMemo.setText(item.memo);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_survey, parent, false);
            }
        };

        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View v1, Integer position, Object values) {
                Bundle bundle = new Bundle();
                bundle.putString("survey", new Gson().toJson(values));
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Two separate controllers are created, one per request, and each reports back to this
        // activity as its ISurveyCallback.
        new SurveyController(this, this).getAnswerList(1603950901);
        new SurveyController(this, this).getQuestionList(1603950901);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create_question:
                // REQUEST_CODE_SET_QUESTION must match the case handled in onActivityResult.
                startActivityForResult(SetQuestionActivity.class, new Bundle(), SetQuestionActivity.REQUEST_CODE_SET_QUESTION);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for REQUEST_CODE_SET_QUESTION is consumed without action and other OK codes go to super. Non-OK
        // results never reach super.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case SetQuestionActivity.REQUEST_CODE_SET_QUESTION:
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                }
                break;
                default:

        }
    }

    /**
     * Requests one page of COUNT_PER_PAGE items starting at mStart. onGetListResult receives the
     * body on success, which may be null, and receives null on failure.
     */
    @Override
    protected void getList() {
        mSurveyService.getSurveyList(NetworkConfig.getQueryMap(), mStart, NetworkConfig.COUNT_PER_PAGE)
                .enqueue(new Callback<ListResult<Survey>>() {
                    @Override
                    public void onResponse(Call<ListResult<Survey>> call, Response<ListResult<Survey>> response) {
                        onGetListResult(response.body());
                        // The no-content view is hidden after any response, including one with a
                        // null body.
                        tvNoContent.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ListResult<Survey>> call, Throwable t) {
                        onGetListResult(null);
                    }
                });
    }

    /**
     * SurveyController results arrive here; the list this activity shows is filled by getList
     * instead.
     */
    @Override
    public void onGetSurveyList(boolean success, ArrayList<Survey> list, String errorMessage) {

    }
}
