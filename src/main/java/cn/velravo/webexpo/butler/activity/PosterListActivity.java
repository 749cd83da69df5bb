/*
 * Shows a grid of poster thumbnails fetched from PosterService and sends a tap either to poster
 * editing or to a preview. initViews reads the event, person, order, admission, exhibitor and
 * target ids from the intent, starts the fetch, and then builds the adapter that the asynchronous
 * response fills. The kind extra decides both the query and the ids passed on: kinds 1, 2 and 3
 * select productId, companyId or guestId as the object. SetPosterActivity is always opened for a
 * result, and an OK result for REQUEST_CODE_SET_POSTER reloads the list.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.PosterPreviewTestActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.service.PosterService;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.Poster;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;

import network.user.model.Admission;
import network.user.model.Person;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 海报列表
 */
public class PosterListActivity extends WebExpoActivity {
    /**
     * Bound by ButterKnife; it receives mGridViewAdapter at the end of initViews.
     */
    @BindView(R.id.poster_list_gv)
    GridView posterGV;

    // 跳转页面成功标识code
    public static final int REQUEST_CODE_SET_POSTER = 100;
    // 删除海报fragment跳转页的请求码
    public static final int ACTIVITY_REQUEST_DELETE_POSTER = 300;

    // 设置海报
    public static final int TYPE_SET_POSTER = 1;
    // 分享海报
    public static final int TYPE_SHARE_POSTER = 2;

    /**
     * Event whose posters are listed and which is forwarded as JSON to the next screen; it falls
     * back to MainTabActivity.sEvent when the intent carries none.
     */
    public EventItem mEventItem;
    private BaseListAdapter<Poster> mGridViewAdapter;
    private Order mOrder;
    protected Person mPerson;
    protected Admission mAdmission;
    public boolean isCompany;
    public Exhibitor exhibitor;
    /**
     * Created once per activity from the application-wide Retrofit instance.
     */
    private PosterService mPosterService = WebExpoApplication.retrofit.create(PosterService.class);
    public long eventId;//活动ID
    /**
     * Only TYPE_SET_POSTER opens the editor on tap; any other value, including TYPE_SHARE_POSTER,
     * opens the preview.
     */
    public int mType;
    /**
     * Holds the last list received from the server, already filtered by the company flag when the
     * event-wide query was used.
     */
    private ArrayList<Poster> mPosterArray = new ArrayList<>();
    private int mCurrentPosition;
    public long guestId, productId,companyId;
    /**
     * Chooses the query and the object id: 1 uses productId, 2 companyId and 3 guestId. It is -1
     * when the extra is absent.
     */
    public long kind;
    public long posterId;
    /**
     * getStringExtra returns null for a missing extra, so initViews can replace this empty default
     * with null.
     */
    protected String mCoupon = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_poster_list);

    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("海报列表");
        mTopView.setRightBackground(R.drawable.friend_add);
        // Gson returns null for a missing event extra, and in that case the shared
        // MainTabActivity.sEvent is used.
        mEventItem = new Gson().fromJson(getIntent().getStringExtra("event"), EventItem.class);
        if (mEventItem == null) {
            mEventItem = MainTabActivity.sEvent;
        }
        guestId = getIntent().getLongExtra("attendeeid", -1);//guestid
        eventId = getIntent().getLongExtra("eventid", MainTabActivity.sEvent.id);
        productId = getIntent().getLongExtra("product_id", -1);
        companyId = getIntent().getLongExtra("company_id", -1);
        kind = getIntent().getLongExtra("kind", -1);
        mType = getIntent().getIntExtra("type", TYPE_SET_POSTER);
        mCoupon = getIntent().getStringExtra("coupon");
        mPerson = (Person) getIntent().getSerializableExtra("person");
        if (mPerson == null) {
            mPerson = MainTabActivity.sProfile;
        }
        mOrder = new Gson().fromJson(getIntent().getStringExtra("order"), Order.class);
        // mAdmission is taken from the intent only when nothing has set it before initViews runs.
        if (mAdmission == null) {
            mAdmission = new Gson().fromJson(getIntent().getStringExtra("admission"), Admission.class);
        }
        isCompany = getIntent().getBooleanExtra("company", false);
        exhibitor = new Gson().fromJson(getIntent().getStringExtra("exhibitor"), Exhibitor.class);

        // The request is enqueued, so its callback runs after this method has assigned
        // mGridViewAdapter below.
        getPosterList();
        mGridViewAdapter = new BaseListAdapter<Poster>(this, new ArrayList<>()) {
            @Override
            public View bindView(final int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_poster, parent, false);
                }
                LinearLayout layout = ViewHolder.get(convertView, R.id.ll_poster_list_container);
                ImageView imageView = ViewHolder.get(convertView, R.id.poster_img);
                final Poster item = getItem(position);
                // Every occurrence of the /1200x900.jpg segment is removed before loading. For
                // example, a URL ending in .../p/1200x900.jpg loads .../p, while other URLs load
                // unchanged.
                if (item.bgimgurl.indexOf("/1200x900.jpg") == -1) {
                    ImageLoader.getInstance().displayImage(item.bgimgurl, imageView, ImageLoadOptions.getOptions());
                } else {
                    ImageLoader.getInstance().displayImage(item.bgimgurl.replace("/1200x900.jpg", ""), imageView, ImageLoadOptions.getOptions());
                }


                return convertView;
            }
        };
        mGridViewAdapter.setOnInViewClickListener(R.id.poster_img, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View v1, Integer position, Object values) {
                // Set mode opens SetPosterActivity for a result so that an OK return refreshes the
                // grid. Any other mode opens the preview with the caller's data and flags, without
                // waiting for a result.
                if (mType == TYPE_SET_POSTER) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("mPosterItem", new Gson().toJson(values));
                    // This sends the event the list displays.
                    bundle2.putString("event", new Gson().toJson(mEventItem));
                    bundle2.putLong("product_id", productId);
                    bundle2.putLong("kind", kind);
                    bundle2.putSerializable("person", mPerson);
                    startActivityForResult(SetPosterActivity.class, bundle2, REQUEST_CODE_SET_POSTER);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("mPosterItem", new Gson().toJson(values));
                    bundle.putString("event", new Gson().toJson(mEventItem));
                    // The admission JSON is added only when the person has an admission, but the
                    // value sent is mAdmission from the intent.
                    if (mPerson.admission != null) {
                        bundle.putString("admission", new Gson().toJson(mAdmission));
                    }
                    bundle.putSerializable("person", mPerson);
                    bundle.putBoolean("company", isCompany);
                    bundle.putBoolean("guest", getIntent().getBooleanExtra("guest", false));
                    if (exhibitor != null) {
                        bundle.putString("exhibitor", new Gson().toJson(exhibitor));
                    }
                    // The coupon is forwarded whenever it is not exactly the empty string, which
                    // includes a null coupon from a missing extra.
                    if (!"".equals(mCoupon)) {
                        bundle.putString("coupon", mCoupon);
                    }
                    startActivity(PosterPreviewTestActivity.class, bundle);
                }

            }
        });
        posterGV.setAdapter(mGridViewAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * 设置海报，需要跳转到设置海报的页面
     */
    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        Bundle bundle = new Bundle();
        // Maps kind to the object id. For example, kind 2 sends companyId, and an unrecognized
        // kind such as 5 sends -1.
        long objectId = 0;
        if (kind == 1) {
            objectId = productId;
        } else if (kind == 2) {
            objectId = companyId;
        } else if (kind == 3) {
            objectId = guestId;
        } else {
            objectId = -1;
        }

        bundle.putString("event", new Gson().toJson(mEventItem));
        // When kind is -1, neither objid nor kind is sent, so SetPosterActivity receives only the
        // event.
        if (kind != -1) {
            bundle.putLong("objid", objectId);
            bundle.putLong("kind", kind);
        }
        startActivityForResult(SetPosterActivity.class, bundle, REQUEST_CODE_SET_POSTER);
    }

    /**
     * 获取海报列表
     */
    private void getPosterList() {


        // Kinds 1 to 3 query the posters of a single object. Every other kind, including the -1
        // default, queries the event's posters and then filters them.
        if (kind == 1 || kind == 2 || kind == 3) {
            long objectId = 0;
            if (kind == 1) {
                objectId = productId;
            } else if (kind == 2) {
                objectId = companyId;
            } else if (kind == 3) {
                objectId = guestId;
            } else {
                objectId = 0;
            }
            mPosterService.getPosterList(NetworkConfig.getQueryMap(), kind, objectId)
                    .enqueue(new Callback<ListResult<Poster>>() {
                        @Override
                        public void onResponse(Call<ListResult<Poster>> call, Response<ListResult<Poster>> response) {

                            if (response.body() != null) {
                                // The response list replaces the adapter contents; a null body
                                // leaves the grid as it was.
                                mPosterArray = (ArrayList<Poster>) response.body().list;
                                mGridViewAdapter.clear();
                                mGridViewAdapter.addAll(mPosterArray);
                            }
                        }

                        @Override
                        public void onFailure(Call<ListResult<Poster>> call, Throwable t) {
                            showCustomToast("获取海报列表失败");
                        }
                    });
        } else {
            mPosterService.getEventPosterList(NetworkConfig.getQueryMap(), mEventItem.id)
                    .enqueue(new Callback<ListResult<Poster>>() {
                        @Override
                        public void onResponse(Call<ListResult<Poster>> call, Response<ListResult<Poster>> response) {

                            if (response.body() != null) {
                                mPosterArray = (ArrayList<Poster>) response.body().list;
                                Iterator<Poster> iterator = mPosterArray.iterator();

                                // Removal goes through the iterator so the list can be pruned
                                // while it is being walked.
                                while (iterator.hasNext()) {
                                    Poster item = iterator.next();
                                    // In company mode only posters with type 1000 or more are
                                    // kept; otherwise only those below 1000 are kept. For example,
                                    // a type 1002 poster survives only in company mode.
                                    if (getIntent().getBooleanExtra("company", false)) {
                                        if (item.type < 1000) {
                                            iterator.remove();
                                        }
                                    } else {
                                        if (item.type >= 1000) {
                                            iterator.remove();
                                        }
                                    }
                                }


                                mGridViewAdapter.clear();
                                mGridViewAdapter.addAll(mPosterArray);
                            }
                        }

                        @Override
                        public void onFailure(Call<ListResult<Poster>> call, Throwable t) {
                            showCustomToast("获取海报列表失败");
                        }
                    });
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 equals Activity.RESULT_OK. Only an OK return for REQUEST_CODE_SET_POSTER reloads the
        // list; every other result is ignored here.
        switch (resultCode) {
            case -1: {
                switch (requestCode) {
                    case REQUEST_CODE_SET_POSTER: {
                        getPosterList();
                    }
                    break;
                }
                break;
            }
        }
    }
}
