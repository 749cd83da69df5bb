/*
 * Lets the user pick a place on an AMap map and hands it back to the calling screen. A one-shot
 * location fix centres the camera. Each finished camera move stores the centre as latitude and
 * longitude and, unless it follows a picked search result, reverse-geocodes it. That fills address
 * and city and runs a POI search for that address. Keyboard searches and those POI searches share
 * one result list; picking a row fixes the fields and moves the camera, and the title-bar save
 * button returns the stored values.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.Utility;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图
 */
public class MapActivity extends WebExpoActivity implements View.OnClickListener,
        AMapLocationListener, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    private AMap aMap = null;// 地图对象
    /**
     * Created by goLocation and torn down after the first fix in onLocationChanged; it is null
     * afterwards, which lets onDestroy skip it.
     */
    public AMapLocationClient mLocationClient;
    public AMapLocationClientOption mLocationOption = null;

    private AppCompatImageView ivLocation;
    private EditText etLocation;
    private RecyclerView rv;

    private View rvHeadView;

    private BaseRecyclerViewAdapter<PoiItem> mAdapter;

    private MapView mMapView;
    /**
     * Map centre from the last finished camera move or picked row; these stay 0.0 until either
     * happens, and they are what the save button returns.
     */
    private double latitude ;
    private double longitude ;
    /**
     * Formatted address from the last reverse geocode, or the picked row's title and snippet;
     * empty until one of those happens.
     */
    private String address ="";
    /**
     * City that scopes every POI search; before the first reverse geocode or pick it is empty, so
     * an early keyboard search goes out with an empty city.
     */
    private String mCity ="";
    /**
     * Id of the picked row, or of the first hit of the latest POI search; returned on save.
     */
    String poiId="";
    private AnimatorSet animatorSet;
    /**
     * Set by a keyboard search and cleared by a pick; while set, every POI result makes the list
     * visible, including results started by reverse geocoding.
     */
    private boolean isSearch = false;
    // True from a picked search result until the camera has moved to it.
    private boolean isPicked = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_map);
        mMapView = (MapView)findViewById(R.id.mapView);
        // The MapView gets onCreate with the saved state before initData calls getMap, and its
        // other lifecycle calls are forwarded further down.
        mMapView.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTopView.setRightText("保存");
        setTitle("编辑地址");
        ivLocation=(AppCompatImageView)findViewById(R.id.iv_location);
        rv=(RecyclerView)findViewById(R.id.rv);
        etLocation=(EditText)findViewById(R.id.etLocation);
        // Only the keyboard's search action is consumed; other actions return false and keep their
        // default handling. The query uses whatever mCity currently holds.
        etLocation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        doSearchQuery(v.getText().toString(),mCity);
                        // Set after the query is started; the result comes back later through
                        // onPoiSearched, which reads this flag to decide whether to show the list.
                        isSearch=true;
                        return true;
                }
                return false;
            }
        });
        // Each row shows a PoiItem's title and snippet; the list starts empty and is refilled by
        // onPoiSearched.
        mAdapter = new BaseRecyclerViewAdapter<PoiItem>(this, new ArrayList<PoiItem>()) {

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                final PoiItem entity = getItem(position);
                TextView tvTitle = holder.get(R.id.tvTitle);
                TextView tvContent = holder.get(R.id.tvContent);
                tvTitle.setText(entity.getTitle());
                tvContent.setText(entity.getSnippet());
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.item_maplocation_msg, parent, false);
            }
        };
        //获取搜索结果地址
        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parent, Integer pos, Object data) {
                // Picking a result fixes the position, address, city and poiId, then hides the
                // list. The camera move that follows ends in onCameraChangeFinish, which keeps
                // them: only a later pan reverse-geocodes the centre again.
                PoiItem entity = ((PoiItem) data);
                // Set before moveCamera so that the finish of this move sees it in
                // onCameraChangeFinish and skips the reverse geocode.
                isPicked = true;
                poiId= entity.getPoiId();
                etLocation.setText(entity.getTitle() + " " + entity.getSnippet());
                rv.setVisibility(View.GONE);
                Utility.hideSoftInput(MapActivity.this);
                isSearch=false;
                latitude = entity.getLatLonPoint().getLatitude();
                longitude = entity.getLatLonPoint().getLongitude();
                address = entity.getTitle() + " " + entity.getSnippet();
                mCity = entity.getCityName();
                LatLonPoint latLonPoint = new LatLonPoint(latitude,longitude);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLonPoint.getLatitude(), latLonPoint
                        .getLongitude()), 15));
                animTranslate();
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(mAdapter);
    }

    protected void initData() {
        // getMap is fetched once; later calls reuse the same map object.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        myLocationStyle.myLocationType(5);// 连续定位、蓝点不会移动到地图中心点，定位点依照设备方向旋转，并且蓝点会跟随设备移动。
        myLocationStyle.interval(2000);// 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.strokeColor(Color.argb(0,0,0,0)); // 设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.argb(0,0,0,0));// 设置定位蓝点精度圆圈的填充颜色的方法。
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示，非必需设置。
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);// 设置地图是否可以显示缩放按钮
        // 定位按钮、设置是否显示定位按钮
        mUiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);
        mUiSettings.setScaleControlsEnabled(true);// 设置比例尺控件是否显示
        // 设置logo位置
        mUiSettings.setLogoPosition(0);

        // goLocation asks for a single fix; onLocationChanged recentres the camera on it, and the
        // finish of that move starts the first reverse geocode.
        goLocation();
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The map centre is the picked point. Every finished pan, animation or
                // programmatic move updates the coordinates and starts a reverse geocode, except
                // the move to a picked search result, whose address and poiId stand.
                latitude = cameraPosition.target.latitude;
                longitude =  cameraPosition.target.longitude;
                animTranslate();
                // The flag is cleared by the first finish after it is set, so only that one move
                // skips the geocode.
                if (isPicked) {
                    isPicked = false;
                    return;
                }
                getGeocodeSearch(cameraPosition.target);
            }
        });
    }

    /**
     * Builds a new client on each call, registers this activity as the listener and asks for a
     * single high-accuracy fix.
     */
    private void goLocation() {
        mLocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setInterval(-1000);//定位间隔,单位毫秒
        mLocationOption.setOnceLocation(true);//设置是否只定位一次
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();//启动定位
    }

    /**
     * Pulses the centre pin: both scales go from 1.0 to 0.5 and back to 1.0 over 300 ms. The set
     * is built on first use and restarted on later calls.
     */
    public void animTranslate() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(ivLocation, "scaleX", 1.0f, 0.5f, 1.0f).setDuration(300),
                    ObjectAnimator.ofFloat(ivLocation, "scaleY", 1.0f, 0.5f, 1.0f).setDuration(300)
            );
        }
        animatorSet.start();
    }


    /**
     * poi搜索
     */
    protected void doSearchQuery(String address ,String city) {
        // Keyword query with an empty type, limited to the given city, asking for the first page
        // of 20 results. The address parameter shadows the field of the same name, so the field is
        // not changed here; the answer arrives in onPoiSearched.
        PoiSearch.Query query = new PoiSearch.Query(address, "", city);
            query.setPageSize(20);
            query.setPageNum(1);
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
    }
    private GeocodeSearch geocoderSearch;
    /**
     * 获取关键字地址
     */
    private void getGeocodeSearch(LatLng latlngPoint ) {
        // One GeocodeSearch is created lazily and reused, while the listener is set again on each
        // call.
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(this);
        }
        geocoderSearch.setOnGeocodeSearchListener(this);
        // latlngPoint是坐标点的经纬度值
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latlngPoint.latitude, latlngPoint.longitude),
                1000, GeocodeSearch.AMAP);
        // Reverse geocode around the centre with a radius of 1000 in AMap coordinates; the result
        // comes back to onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(query);


    }
    /**
     * 逆地理编码回调方法,地理编码回调方法
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only result code 1000 is handled; any other code leaves address, city and the text field
        // as they were. On success the formatted address becomes both address and the search text,
        // and the city becomes mCity. A POI search for that address in that city then refreshes
        // the list.
        if (rCode == 1000 ) {

            address=regeocodeResult.getRegeocodeAddress().getFormatAddress();
            mCity=regeocodeResult.getRegeocodeAddress().getCity();
            String country =regeocodeResult.getRegeocodeAddress().getCountry();
            String township =regeocodeResult.getRegeocodeAddress().getTownship();
            String adName =regeocodeResult.getRegeocodeAddress().getDistrict();
            String cityName =regeocodeResult.getRegeocodeAddress().getCity();
            etLocation.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
            doSearchQuery(regeocodeResult.getRegeocodeAddress().getFormatAddress(),regeocodeResult.getRegeocodeAddress().getCity());
        }
    }
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Code 1000 with a non-null result refills the list, and any other code shows the raw code
        // in a toast. The first hit's id replaces poiId, so after a pan poiId is the top POI for
        // the geocoded address. The rows are cleared before the new hits are added, and the list
        // becomes visible only while isSearch is set.
        if (rCode == 1000) {
            if (result != null ) {
                List<PoiItem> poiItems = result.getPois();
                if (!poiItems.isEmpty()) {
                    poiId=poiItems.get(0).getPoiId();
                }
                if(isSearch){
                    rv.setVisibility(View.VISIBLE);
                }

                if(mAdapter!=null) {
                    mAdapter.clear();
                }
                mAdapter.addAll(poiItems);
                rv.setAdapter(mAdapter);

            }
        }else {
            showCustomToast(rCode + "");
        }
    }

    /**
     * POI详情查询回调方法
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        // Wraps the single detail result in a list for addAllWithoutDuplicate; any other code is
        // shown raw in a toast.
        if (rCode == 1000) {
            List<PoiItem> list =new ArrayList<>();
            list.add(poiItem);
            mAdapter.addAllWithoutDuplicate(list);
            rv.setAdapter(mAdapter);
        } else {
            showCustomToast(rCode + "");
        }
    }

    /** 右按钮点击监听器
     * @param rightButton 标题栏右按钮
     */
    @Override
    public void onRightClicked(View rightButton) {
        super.onRightClicked(rightButton);
        // Returns the values last stored by a camera finish, reverse geocode, search or pick. If
        // none of these happened, latitude and longitude are 0.0 and address and poiId are empty.
        // The longitude goes under the key "longtitude" as written, so callers must read that key.
        Intent data = new Intent();
        data.putExtra("longtitude",longitude);
        data.putExtra("latitude",latitude);
        data.putExtra("address",address);

        data.putExtra("poiId",poiId);
        setResult(RESULT_OK, data);
        finish();
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        default:break;
        }
        super.onClick(v);
    }
    /*
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null or failed fix leaves the camera where it is. Either way the client is stopped,
        // destroyed and cleared, so only one fix is used and onDestroy finds nothing to release.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                setMapCenter(amapLocation);
            }
        }
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mLocationClient = null;
    }

    /**
     * 设置地图中心点
     */
    private void setMapCenter(AMapLocation aMapLocation) {
        // Animates over 300 ms to zoom 15 with no tilt or bearing; the move's finish triggers the
        // reverse geocode of the new centre.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude()), 15, 0, 0)), 300, null);
    }

    /**
     * 同步地图生命周期
     */
    @Override
    protected void onDestroy() {
        // Releases the location client only if no fix has arrived yet; the MapView is destroyed
        // after the activity's own teardown.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 同步地图生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

    }

    /**
     * 同步地图生命周期
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 同步地图生命周期
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
