/*
 * Shows a Baidu map centred on the position saved in preferences, loads nearby shops from the
 * server, and presents them in two ways: as drop-animated markers on the map and as pages in a
 * ViewPager. Setup runs from initView. The SDK coordinate type is first switched to BD09LL, and
 * the previous value is kept in mCoordType and put back in onDestroy. Then the location layer is
 * configured and, if a saved latitude and longitude exist, a request with distance 500 is posted.
 * parasJson hands the parsed points to initOverlay and the recommendations to MyVpAdapter. Tapping
 * a marker opens an info window, and tapping that window opens a dialog offering navigation or the
 * shop detail screen.
 */
package com.soldavel.ysa.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.soldavel.ysa.R;
import com.soldavel.ysa.adapter.CommonVpPageAdapter;
import com.soldavel.ysa.base.BaseActivity;
import com.soldavel.ysa.bean.common.Recom;
import com.soldavel.ysa.bean.map.MapData;
import com.soldavel.ysa.bean.map.PointBean;
import com.soldavel.ysa.confige.Constant;
import com.soldavel.ysa.confige.MySharePreference;
import com.soldavel.ysa.confige.Urls;
import com.soldavel.ysa.custom.CircleImageView;
import com.soldavel.ysa.utils.BaiduMapUtils;
import com.soldavel.ysa.utils.UIUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图界面
 */
public class MapActivity extends BaseActivity {

    /**
     * Bound by ButterKnife from the layout; the map view must receive the activity's pause, resume
     * and destroy calls, which the lifecycle overrides below forward whenever it is non-null.
     */
    @BindView(R.id.bmapView)
    MapView mMapView;

    @BindView(R.id.id_map_vp)
    ViewPager mViewPager;
    //百度导航
    private AlertView alertView;

    /**
     * Shared icon for every shop marker added in initOverlay; it is recycled in onDestroy, so it
     * must not be used after the activity is destroyed.
     */
    BitmapDescriptor markIcon = BitmapDescriptorFactory.fromResource(R.mipmap.mclz_aa);
    /**
     * Set in initView and used by MyVpAdapter to inflate each page, so pages can only be built
     * after initView has run.
     */
    private LayoutInflater inflater;


    /**
     * 定位
     */

    BaiduMap mBaiduMap;        //定位的图层
    private BitmapDescriptor mCurrentMarker;
    private MyLocationData myLocationData;//定位数据

    @Override
    protected int setContentViewId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initData() {

    }

    /**
     * Order matters: the coordinate type is switched before initLocation, so it is already in
     * effect when the location data is set and the server points are turned into markers.
     */
    @Override
    protected void initView() {
        inflater = LayoutInflater.from(this);
        //百度地图导航的坐标系
        initBaiduDaoHan();
        initLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.mclz_aa);
        // FOLLOWING mode keeps the map following the location point; passing null as the custom
        // marker leaves the SDK's default icon for the user's own position.
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,
                true, null);
        mBaiduMap.setMyLocationConfiguration(myLocationConfiguration);
        String lat = MySharePreference.getCurrentLat();
        String lng = MySharePreference.getCurrentLng();
        // The saved values are strings and both must be present; each is parsed with
        // Double.parseDouble, which throws on a non-numeric string. When either is missing, no
        // request is made and only an error toast is shown.
        if (lat != null && lng != null) {
            myLocationData = new MyLocationData.Builder().accuracy(0).latitude(Double.parseDouble(lat))
                    .longitude(Double.parseDouble(lng)).build();
            // The same saved coordinates feed both the location layer and the nearby-shop request
            // below.
            mBaiduMap.setMyLocationData(myLocationData);
            mMapView.showZoomControls(false);
            //开始请求网络数据
            requestServerGetPeripheryLatLong(Double.parseDouble(lat), Double.parseDouble(lng), 500);
        } else {
            Toasty.error(this, "定位失败，定位成功后重试").show();
        }
    }

    /**
     * 请求网络获取周边范围内的数据
     */
    private void requestServerGetPeripheryLatLong(double lat, double lng, int distance) {
        // Tagged with the activity so the request can be cancelled by tag in OkGo; on success the
        // raw body goes to parasJson, and on failure only a toast is shown, leaving the map
        // without markers.
        OkGo.<String>post(Urls.URL_ZBCY)
                .tag(this)
                .params("lat", lat)
                .params("lng", lng)
                .params("distance", distance)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // 此处解析数据
                        parasJson(response.body().toString());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Toasty.error(MapActivity.this, "加载失败,请检查你的网络连接").show();
                    }
                });
    }

    /**
     * 解析数据
     */
    private void parasJson(String jsonStr) {
        // A response whose code is not the success code is silently ignored. Points and
        // recommendations are checked separately, so a response with only one of them still fills
        // that part of the screen.
        Gson gson = new Gson();
        MapData mapData = gson.fromJson(jsonStr, MapData.class);
        if (mapData.code == Constant.RESULT_SUCCESS_CODE) {
            // 请求成功
            List<PointBean> pointList = mapData.data.point;
            if (pointList != null && pointList.size() > 0) {
                initOverlay(pointList);
            }
            List<Recom> recomList = mapData.data.recom;
            if (recomList != null && recomList.size() > 0) {
                // Passes the list size as the page count, giving one page per recommendation.
                mViewPager.setAdapter(new MyVpAdapter(recomList, recomList.size()));
            }
        }
    }

    /**
     * 初始化覆盖物，标注库
     */
    public void initOverlay(final List<PointBean> list) {
        // Zooms to level 13 before the markers are added.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(13.0f);
        mBaiduMap.setMapStatus(msu);
        ArrayList<LatLng> latLngArrayList = new ArrayList<>();
        // Coordinates are copied in input order, so index i in latLngArrayList matches
        // list.get(i).
        for (PointBean pointBean :
                list) {
            double lat = pointBean.lat;
            double lng = pointBean.lng;
            LatLng latLng = new LatLng(lat, lng);
            latLngArrayList.add(latLng);
        }
        // Each marker's z-index is set to its position in the list, and the click listener reads
        // it back with getZIndex to find the matching PointBean. For example, the third point gets
        // zIndex 2, and a tap on it looks up list.get(2). Changing how the z-index is assigned
        // would break that lookup.
        for (int i = 0; i < latLngArrayList.size(); i++) {
            //准备 marker option 添加 marker
            MarkerOptions mo = new MarkerOptions().position(latLngArrayList.get(i)).icon(markIcon).zIndex(i).draggable(false);
            //添加 marker
            mo.animateType(MarkerOptions.MarkerAnimateType.drop);
            mBaiduMap.addOverlay(mo);
        }
        /**
         * 地图 marker 覆盖物点击事件监听函数
         */
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A fresh popup view is inflated on every tap and shows the tapped shop's name.
                View popView = UIUtils.inflater(R.layout.map_pop_mark);
                TextView shopNameTv = (TextView) popView.findViewById(R.id.id_pop_shopname_tv);
                TextView dhTv = (TextView) popView.findViewById(R.id.id_pop_dh_tv);
                TextView detailTv = (TextView) popView.findViewById(R.id.id_pop_detail_tv);
                int position = marker.getZIndex();
                final PointBean bean = list.get(position);
                shopNameTv.setText(bean.name);
                // The info window is anchored at the marker's position with a y offset of -70. It
                // is stored in mInfoWindow, replacing any earlier window.
                LatLng ll = marker.getPosition();
                //创建 InfoWindow ， 传入 view ，地理坐标，y 轴偏移量
                mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(popView), ll, -70, new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        // This AlertView uses "导航商家" as its cancel button and "商家详情" as its only
                        // other item. The cancel position therefore starts navigation to the shop,
                        // and any other position opens ShopDetailActivity with the shop id.
                        alertView = new AlertView("提示", bean.name, "导航商家", new String[]{"商家详情"}, null, MapActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position == AlertView.CANCELPOSITION) {
                                    // 点击导航
                                    BaiduMapUtils.navigation(MapActivity.this, bean.name, null, String.valueOf(bean.lat), String.valueOf(bean.lng));
                                } else {
                                    // 点击商家详情
                                    Intent intent = new Intent(MapActivity.this, ShopDetailActivity.class);
                                    intent.putExtra("id", bean.id);
                                    startActivity(intent);
                                }
                            }
                        }).setCancelable(true);
                        alertView.show();
                    }
                });
                mBaiduMap.showInfoWindow(mInfoWindow);
                // Returning true marks the marker click as handled by this listener.
                return true;
            }
        });
    }

    /**
     * Holds the most recently shown info window; it is assigned only in the marker click listener.
     */
    private InfoWindow mInfoWindow;


    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    /**
     * Besides destroying the map view, this frees the shared marker icon and restores the
     * coordinate type saved by initBaiduDaoHan, so the BD09LL switch does not outlive this screen.
     */
    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
        markIcon.recycle();
        SDKInitializer.setCoordType(mCoordType);
    }


    /**
     * Overriding finish makes the exit animation play on every way of leaving this screen.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.translate_none, R.anim.translate_between_to_up);
    }

    @OnClick(R.id.id_map_search)
    void click(View view) {
        // Opens the search screen with searchType 0, paired with a slide-in animation.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("searchType", 0);
        startActivity(intent);
        overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
    }

    private CoordType mCoordType;

    /**
     * 适配百度地图坐标
     */
    private void initBaiduDaoHan() {
        // The saved type is what onDestroy restores, so this must run before the switch to BD09LL
        // and before anything that sets coordinates.
        mCoordType = SDKInitializer.getCoordType();
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    /**
     * 自定义提示框
     *
     * @param context
     */
    private void daohang(final Context context, final String shopName, final String city, final String endLat, final String endLng) {
        // Dismisses the shop dialog held in alertView, so that dialog must already exist. In the
        // new dialog, "取消" is the cancel button, and only position 0 (the "好的" item) starts
        // navigation.
        alertView.dismiss();
        new AlertView("提示", "将通过百度地图导航到该商家", "取消", new String[]{"好的"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    BaiduMapUtils.navigation(context, shopName, city, endLat, endLng);
                }
            }
        }).setCancelable(true).show();
    }

    /**
     * ViewPager Adapter
     */
    class MyVpAdapter extends CommonVpPageAdapter<Recom> {


        /**
         * Pages are built on demand from the Recom list handed to the base adapter.
         */
        public MyVpAdapter(List<Recom> pageDataList, int itemCount) {
            super(pageDataList, itemCount);
        }

        @Override
        public View getPageItemView(int position, List<Recom> pageDataList) {
            final Recom bean = pageDataList.get(position);
            // A new page view is inflated on each call with no parent.
            View itemView = inflater.inflate(R.layout.map_vp_item, null);
            CircleImageView logo = itemView.findViewById(R.id.id_map_vp_logo);
            TextView shopNameTv = itemView.findViewById(R.id.id_map_vp_shop_name);
            TextView gkCountTv = itemView.findViewById(R.id.id_map_vp_gk_count);
            TextView juliTv = itemView.findViewById(R.id.id_map_vp_juli);
            TextView renquTv = itemView.findViewById(R.id.id_map_vp_renqu);

            // Glide loads the logo with centre-crop and shows a placeholder image if loading
            // fails. The view named for a count shows the address, and the distance text is set
            // empty.
            Glide.with(MapActivity.this).load(bean.logo).error(R.mipmap.two_iv).centerCrop().into(logo);
            shopNameTv.setText(bean.name);
            gkCountTv.setText(bean.address);
            juliTv.setText("");
            // Popularity is the hot value followed by a fixed suffix; for example, 120 becomes
            // "120人气值".
            renquTv.setText(bean.hot + "人气值");

            // Tapping a page opens ShopDetailActivity with that Recom's id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MapActivity.this, ShopDetailActivity.class);
                    intent.putExtra("id", bean.id);
                    startActivity(intent);
                }
            });
            return itemView;
        }

    }
}
