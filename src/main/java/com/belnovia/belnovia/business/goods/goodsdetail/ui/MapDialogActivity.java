/*
 * Shows a store's location as a bottom-anchored, screen-wide dialog-style activity containing a
 * Baidu map. onCreate styles the window, reads the store's name, address and coordinates from
 * intent extras, and keeps the saved-state bundle. The map itself is initialised later, on the
 * first window focus change, where it is centered on the coordinates. A marker labelled with the
 * store name is added once the map reports it has loaded. Pause, resume, destroy and save-state
 * calls are forwarded to the MapView.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.syverio.commonutilslib.ScreenInfoUtils;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;

@Route(path = "/view/mapDialog")
public class MapDialogActivity extends Activity {
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_VALUE = 0;
    public MapView mapView;
    @Autowired(name = "key_lat")
    public String latitude;
    @Autowired(name = "key_lng")
    public String longitude;
    @Autowired(name = "key_name")
    public String name;
    @Autowired(name = "key_address")
    public String address;
    /**
     * Kept from onCreate so the deferred map initialisation can still restore from it.
     */
    public Bundle savedInstanceState;
    private boolean mapCreated;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fragment_stores_map);

        //修改Window 属性 改变显示形式
        Window dialogWindow = getWindow();
        // A transparent window background lets the layout's own shape show, instead of the default
        // activity background.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_transparent)));
        //设置位置和宽度
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        getWindowManager().getDefaultDisplay();
        // Anchors the window to the bottom at full screen width, with the style's window
        // animation.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ScreenInfoUtils.getScreenWidth(this);
        attributes.windowAnimations = R.style.DialogFragmentnBottomimation;
        dialogWindow.setAttributes(attributes);

        mapView = findViewById(R.id.map_view);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView addressTitle = findViewById(R.id.tv_address_detail);
        ImageView iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new OnClickDelegate(this, 19));
        // Reads the extras directly. This overwrites any values already placed in these fields,
        // and a missing key yields null.
        name = getIntent().getStringExtra("key_name");
        latitude = getIntent().getStringExtra("key_lat");
        longitude = getIntent().getStringExtra("key_lng");
        address = getIntent().getStringExtra("key_address");
        tvTitle.setText(name);
        addressTitle.setText(address);
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The MapView needs the activity's lifecycle calls forwarded to it for correct rendering
        // and cleanup.
        mapView.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The map is created here, on the first focus change only. Later focus changes leave the map,
     * its centering and its callback as they are.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mapCreated) {
            return;
        }
        mapCreated = true;
        // Creates the map with the bundle saved in onCreate, so restored state is applied here
        // rather than in onCreate.
        mapView.onCreate(this, savedInstanceState);
        BaiduMap baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        UiSettings mUiSettings = baiduMap.getUiSettings();
        mUiSettings.setZoomGesturesEnabled(true);
        mUiSettings.setRotateGesturesEnabled(false);
        //设置中心坐标
        LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        MapStatus mapStatus = new MapStatus.Builder().target(latLng).build();
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(update);
        // The try surrounds only registering the callback; the marker code runs later, when the
        // map loads, outside this block.
        try {
            baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    //添加标点
                    //构建Marker图标
                    MarkerOptions option = new MarkerOptions();
                    option.flat(true);
                    LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                    option.position(latLng);
                    // The marker icon is a bitmap rendered from an inflated layout showing the
                    // store name, so the label moves with the marker.
                    View view = LayoutInflater.from(MapDialogActivity.this).inflate(R.layout.app_item_map_logo, null);
                    TextView textView = view.findViewById(R.id.tv_marker_name);
                    textView.setText(name);
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
                    option.icon(bitmap);
                    option.flat(true);
                    baiduMap.addOverlay(option);//在地图上添加Marker，并显示
                }
            });
        } catch (Exception e) {
        }

    }
}
