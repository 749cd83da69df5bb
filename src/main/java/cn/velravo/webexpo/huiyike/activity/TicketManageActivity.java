/*
 * Shows the current event's ticket types in a list and opens the ticket editor either blank, to
 * create one, or with a tapped ticket, to edit it. The list is loaded through a TicketController,
 * whose callback lands in onGetTicketListing and replaces the adapter contents. Any OK result from
 * the editor reloads the list, so created and edited tickets appear without a manual refresh. The
 * controller's promo and ticket-detail callbacks are accepted but do nothing here.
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
import cn.velravo.webexpo.butler.activity.CreateTicketActivity;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Promos;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Admission;

public class TicketManageActivity extends WebExpoActivity implements ITicketCallback {
    @BindView(R.id.rv_ticket_manage)
    RecyclerView rvTicketManage;
    @BindView(R.id.tv_create_ticket)
    TextView tvCreateTicket;

    private BaseRecyclerViewAdapter<Admission.Ticket> mAdapter;

    private EventItem mEvent;
    private TicketController mTicketController;

    /* lifecycle */

    public TicketManageActivity() {
        // The controller is built at construction time with this activity passed in twice, so it
        // exists before initViews calls getTicketList.
        mTicketController = new TicketController(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_ticket_manage);
    }

    /* initializers */

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setLeftText("活动管理");
        mTopView.setLeftEnabled(true);
        setTitle("管理活动票种");

        // The adapter starts empty and is filled only by onGetTicketListing.
        mAdapter = new BaseRecyclerViewAdapter<Admission.Ticket>(this, new ArrayList<>()) {

            @Override
            public void bindView(RecyclerViewHolder viewHolder, int position) {
                final Admission.Ticket item = getItem(position);
                TextView ticketName = viewHolder.get(R.id.tv_ticket_name);
                TextView ticketStatus = viewHolder.get(R.id.tv_ticket_status);
                TextView ticketPrice = viewHolder.get(R.id.tv_ticket_price);
                TextView ticketSummary = viewHolder.get(R.id.tv_summary);
                ticketName.setText(item.name);
                // A status of exactly 1 gets the green "active" label; every other value,
                // including 0 or negative, gets the red "inactive" label.
                if (item.status == 1) {
                    ticketStatus.setText("已生效");
                    ticketStatus.setBackgroundResource(R.drawable.green_rectangle);
                } else {
                    ticketStatus.setText("已失效");
                    ticketStatus.setBackgroundResource(R.drawable.red_theme_color_rectangle);
                }
                // price is stored in cents
                ticketPrice.setText("¥ " + String.format("%.2f", item.price / 100f));
                ticketSummary.setText(item.summary);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_event_detail_ticket,
                        parent, false);
            }

        };
        // Editing passes the tapped ticket as JSON under "ticket". It reuses REQUEST_CODE_ADD_TICKET so
        // that create and edit both trigger the same reload.
        mAdapter.setOnInViewClickListener(R.id.ll_ticket_detail_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemView, Integer position, Object model) {
                Bundle bundle = new Bundle();
                // The tapped ticket is serialized whole with Gson, so the editor receives every
                // field the Ticket model has.
                bundle.putString("ticket", new Gson().toJson(model));
                startActivityForResult(CreateTicketActivity.class, bundle, CreateTicketActivity.REQUEST_CODE_ADD_TICKET);
            }
        });
        rvTicketManage.setLayoutManager(new LinearLayoutManager(this));
        rvTicketManage.setAdapter(mAdapter);

        // The first load starts only once the adapter is attached, so the callback always has a
        // list to fill.
        getTicketList();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /* methods */

    public void getTicketList() {
        // The event id comes from EventTabActivity's static mEvent, not from this activity's own
        // mEvent field. The second argument is passed as -1L.
        mTicketController.getTicketList(EventTabActivity.mEvent.id, -1L);
    }

    /* events */

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        if (v.getId() == R.id.tv_create_ticket) {
            startActivityForResult(CreateTicketActivity.class, bundle, CreateTicketActivity.REQUEST_CODE_ADD_TICKET);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed editor results are ignored, so the list is reloaded only after a
        // successful save.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CreateTicketActivity.REQUEST_CODE_ADD_TICKET:
                getTicketList();
                break;
        }
    }

    /* callbacks */

    @Override
    public void onGetPromosList(boolean success, ArrayList<Promos> promosArray, String error) {
    }

    @Override
    public void onGetPromosDetail(boolean success, Promos promos, String message, String redirect) {
    }

    @Override
    public void onGetModifyPromos(boolean success, Promos promosInfo, String error) {
    }

    @Override
    public void onGetTicketListing(boolean success, ArrayList<Admission.Ticket> ticketArray, String error) {
        // On failure the current list stays as it was and the error text is not shown. On success,
        // clearing first makes the result a full replacement rather than a merge.
        if (success) {
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(ticketArray);
        }
    }

    @Override
    public void onGetTicketDetail(boolean success, Admission.Ticket ticketInfo, String error) {
    }

}
