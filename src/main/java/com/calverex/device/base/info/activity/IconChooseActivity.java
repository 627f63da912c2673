/*
 * Shows a grid of selectable icons grouped under category titles and passes the chosen icon to a
 * presenter built from the launching intent. initView sets up a 5-column grid whose span sizes
 * come from the adapter, so title rows fill the whole width and icons take one cell each. The
 * adapter is created before the presenter loads the list, because the list is delivered through
 * updateIconListView into that adapter. Icon taps go from the adapter's listener through
 * handleItemClick to the presenter.
 */
package com.calverex.device.base.info.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.device.base.info.R;
import com.calverex.device.base.info.adapter.IconChooseAdapter;
import com.calverex.device.base.info.bean.ChooseIconGridData;
import com.calverex.device.base.info.presenter.IconChoosePresenter;
import com.calverex.device.base.info.view.IIconChooseView;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.ArrayList;

public class IconChooseActivity extends BaseActivity implements IIconChooseView {

    private RecyclerView recyclerView;
    private IconChooseAdapter adapter;
    public static final String DATA_INTENT = "data_intent";
    public static final String DEVICE_ID_INTENT = "device_id_intent";
    private String selectedUrl;

    @SuppressLint("Registered")
    private IconChoosePresenter presenter;

    private void initView() {
        recyclerView = findViewById(R.id.rv_recycler_icon);
        adapter = new IconChooseAdapter(this);
        // The adapter's listener passes the tapped icon's value string straight to the presenter
        // through handleItemClick.
        adapter.setListener(this::handleItemClick);
        // The span count of 5 must match the span size IconChooseAdapter returns for title rows,
        // so that a title fills a whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5,
                RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initToolbar() {
        // The base toolbar is set up first, and then the title and the up arrow are applied to it.
        super.initToolbar();
        this.setTitle(R.string.thing_device_select_icon);
        this.setDisplayHomeAsUpEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.panel_activity_choose_icon);
        this.initToolbar();
        this.initView();
        this.initPresenter();
        this.initData();
    }

    private void initData() {
        presenter.getIconList();
    }

    private void initPresenter() {
        // The intent is handed on to the presenter, which is where the DATA_INTENT and
        // DEVICE_ID_INTENT extras would be read.
        presenter = new IconChoosePresenter(this, this, this.getIntent());
    }

    private void handleItemClick(String value) {
        presenter.onItemClick(value);
    }

    /** An icon of the grid was tapped (the adapter's item click listener). */
    public static void onIconClick(IconChooseActivity activity, String value) {
        activity.handleItemClick(value);
    }

    @Override
    public String getPageName() {
        // Unlike ConfigPositionActivity, the page name is the fully qualified class name.
        return IconChooseActivity.class.getName();
    }

    @Override
    public void updateIconListView(ArrayList<ChooseIconGridData> gridDataList) {
        // The adapter replaces its rows and refreshes itself, so no notify call is needed here.
        adapter.setData(gridDataList);
    }
}
