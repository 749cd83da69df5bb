/*
 * Lists the meals of the current event and opens CreateMealActivity to create or edit one.
 * initViews builds the adapter and asks VoucherController for the list of EventTabActivity.mEvent;
 * the answer comes back through onGetMealList and replaces the rows. Creating and editing both use
 * REQUEST_CODE_ADD_MEAL, and an OK result for that code reloads the list.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.huiyike.callback.IVoucherCallback;
import cn.velravo.webexpo.huiyike.controller.VoucherController;
import cn.velravo.webexpo.huiyike.model.Meal;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * @describe 餐的管理
 */

public class MealActivity extends WebExpoActivity implements IVoucherCallback {
    /**
     * Created with the activity as both context and callback, so its answers come back to
     * onGetMealList.
     */
    private VoucherController mVoucherController = new VoucherController(this, this);

    @BindView(R.id.rv_meal_manage)
    RecyclerView rvMealManage;

    @BindView(R.id.tv_create_meal)
    TextView tvCreateMealTicket;

    private BaseRecyclerViewAdapter<Meal> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_meal);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mTopView.setLeftText("活动管理");
        mTopView.setLeftEnabled(true);
        setTitle("餐的管理");

        mAdapter = new BaseRecyclerViewAdapter<Meal>(this, new ArrayList<Meal>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                final Meal entity = getItem(position);

                TextView tv_ticket_name = holder.get(R.id.tv_ticket_name);
                TextView tv_ticket_status = holder.get(R.id.tv_ticket_status);
                TextView tv_ticket_price = holder.get(R.id.tv_ticket_price);
                TextView tv_summary = holder.get(R.id.tv_summary);

                tv_ticket_name.setText(entity.name);

                // Status 1 shows a green 已生效; any other value, 0 included, shows a red 已失效.
                if (entity.status == 1) {
                    tv_ticket_status.setText("已生效");
                    tv_ticket_status.setBackgroundResource(R.drawable.green_rectangle);
                } else {
                    tv_ticket_status.setText("已失效");
                    tv_ticket_status.setBackgroundResource(R.drawable.red_theme_color_rectangle);
                }

                // The price is divided by 100 and shown with two decimals, so 1250 becomes "¥
                // 12.50".
                tv_ticket_price.setText("¥ " + String.format("%.2f", entity.price / 100f));
                tv_summary.setText(entity.summary);

            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_event_detail_ticket, parent, false);
            }
        };
        // 修改餐
        mAdapter.setOnInViewClickListener(R.id.ll_ticket_detail_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parent, Integer pos, Object data) {
                Bundle bundle = new Bundle();
                // The meal is passed as JSON under "meal". Editing uses the same REQUEST_CODE_ADD_MEAL
                // as creating, so both reload the list.
                bundle.putString("meal", new Gson().toJson(data));
                startActivityForResult(CreateMealActivity.class, bundle, CreateMealActivity.REQUEST_CODE_ADD_MEAL);
            }
        });

        rvMealManage.setLayoutManager(new LinearLayoutManager(this));

        rvMealManage.setAdapter(mAdapter);

        getMealList();

    }

    public void getMealList() {
        // Reads the static EventTabActivity.mEvent, which must be set before this screen opens; if
        // it is null, this line throws.
        mVoucherController.getMealList(EventTabActivity.mEvent.id);
    }

    /**
     * 在点击某个view之后调用
     *
     * @param view 被点击的View
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // Only the create button is handled here; it opens CreateMealActivity with an empty
        // bundle, unlike editing, which passes "meal".
        switch (view.getId()) {
            case R.id.tv_create_meal:
                // 创建新餐
                startActivityForResult(CreateMealActivity.class, bundle, CreateMealActivity.REQUEST_CODE_ADD_MEAL);
                break;
            default:
                break;
        }
    }

    /**
     * 接收activityResult
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored; only an OK result for REQUEST_CODE_ADD_MEAL
        // reloads the list.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CreateMealActivity.REQUEST_CODE_ADD_MEAL) {
            // 重新获取
            getMealList();
        }
    }

    @Override
    public void onGetMealList(boolean success, ArrayList<Meal> mealList, String message) {
        // On failure the current rows stay and the message is not shown. On success the rows are
        // cleared and replaced by the new list.
        if (success) {
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(mealList);
        }
    }
}
