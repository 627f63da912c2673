/*
 * Shows one sharing relation: the other user's name and remark, and the devices shared with or by
 * them. initView reads the share type from the intent and sets the wording, and a received share
 * hides the add button. The adapter is built after the view step because it takes that share type.
 * The presenter then loads data and returns it through setSharedUserInfo and updateShareDevsList.
 * List taps, remark taps (rename) and the add button all go to the presenter. Between onCreate and
 * onDestroy the activity is registered on the ThingSdk event bus. Each shared-list update event
 * reloads everything, while onReceivedDevRemoved drops a single device locally.
 */
package com.calverex.smart.sharedevice.ui;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.ShareDevsDetailAdapter;
import com.calverex.smart.sharedevice.bean.SharedDevicesInfoBean;
import com.calverex.smart.sharedevice.presenter.ShareSentDevsPresenter;
import com.calverex.smart.sharedevice.view.ISelectShareDevsDetailsView;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.util.DrawableUtils;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.event.UpdateSharedDeviceListEvent;
import com.calverex.stencil.event.type.UpdateSharedDeviceListModel;
import com.calverex.stencil.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class UserShareDetailActivity extends BaseActivity implements ISelectShareDevsDetailsView, View.OnClickListener, UpdateSharedDeviceListEvent {

    private static final String TAG = "UserShareDetailActivity";
    public static final String INTENT_SHARE_USERNAME = "intent_share_username";
    public static final String INTENT_SHARE_RELATION_ID = "intent_share_relation_id";

    /**
     * Extra selecting the page mode. Only SHARE_TYPE_RECEIVE changes the layout; any other value,
     * including the -1 used when the extra is absent, keeps the layout's default texts and add
     * button.
     */
    public static final String INTENT_SHARE_TYPE = "intent_share_type";
    public static final int SHARE_TYPE_RECEIVE = 101;
    public static final int SHARE_TYPE_SEND = 102;

    // UI
    private TextView mShareTypeView;
    private TextView mDevShareDesView;
    private RelativeLayout mShareUserLayout;
    private TextView mSharedUserView;
    private TextView mRemarkView;
    private RecyclerView mRecyclerView;

    /**
     * Registered with this activity as click listener; onClick tells it apart by view id.
     */
    public View mAddShareDevice;

    // Adapter
    private ShareDevsDetailAdapter mAdapter;

    /**
     * The very list object handed to the adapter, so list positions and adapter positions match;
     * it stays null until the presenter delivers data.
     */
    private ArrayList<SharedDevicesInfoBean> shareDevsFacadeBeans;
    public  ShareSentDevsPresenter mPresenter;

    /**
     * Set in initView and read in initAdapter, so initView must run first.
     */
    private int shareType;

    /**
     * The adapter starts with an empty list until updateShareDevsList fills it. The item
     * decoration adds a 1-pixel bottom offset to every row, leaving a thin gap between rows.
     */
    private void initAdapter() {
        mAdapter = new ShareDevsDetailAdapter(this, new ArrayList<SharedDevicesInfoBean>(), shareType);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setReverseLayout(false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        RecyclerViewUtils.initRecycler(mRecyclerView);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 1);
            }
        });

        mAdapter.setOnItemClickListener(new ShareDevsDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards the get below for taps that arrive before any data has been delivered.
                if (shareDevsFacadeBeans == null || shareDevsFacadeBeans.isEmpty()) {
                    // do nothing if data is invalid
                    return;
                }

                mPresenter.onDeviceItemClick(shareDevsFacadeBeans.get(position));
            }
        });
    }

    private void initMenu() {
        setTitle(getString(R.string.user_share_detail));
        setDisplayHomeAsUpEnabled();
    }

    public void initView() {
        mShareUserLayout = (RelativeLayout) findViewById(R.id.layout_user_shareform);
        mSharedUserView = (TextView) findViewById(R.id.user_info);
        mRemarkView = (TextView) findViewById(R.id.user_share_remark);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_shared_device_list);
        mAddShareDevice = (View) findViewById(R.id.add_device_button);
        mAddShareDevice.setOnClickListener(this);


        // Passes the remark currently shown to the presenter's rename step.
        mRemarkView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mPresenter.rename(mRemarkView.getText().toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mShareTypeView = (TextView) findViewById(R.id.user_share_oren_title);
        mDevShareDesView = (TextView) findViewById(R.id.user_shared_devices_title);

        Drawable arrowDrawable = ContextCompat.getDrawable(this,R.drawable.arrow_more);
        DrawableUtils.tintDrawable(arrowDrawable,ThingTheme.INSTANCE.B6().getN6());

        // Stays -1 when the launching intent carries no share type.
        shareType = getIntent().getIntExtra(INTENT_SHARE_TYPE, -1);

        if (shareType == SHARE_TYPE_RECEIVE) {
            mShareTypeView.setText(getString(R.string.user_share_oren_from));
            mDevShareDesView.setText(getString(R.string.thing_add_share_tab2));
            mAddShareDevice.setVisibility(View.GONE);
        }

        // The sharer block is shown only when home management is supported; otherwise both views
        // are gone.
        if (FamilyConfigUtil.isSupportHomeManager()) {
            mShareUserLayout.setVisibility(View.VISIBLE);
            mSharedUserView.setVisibility(View.VISIBLE);
        } else {
            mSharedUserView.setVisibility(View.GONE);
            mShareUserLayout.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the add-device button uses this listener, so the id check filters out any other
        // view.
        if (v.getId() == mAddShareDevice.getId()) {
            mPresenter.gotoAddShareDeviceActivity();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Presenter creation must precede initAdapter and initData, since the item listener and
     * getData use mPresenter. Event bus registration comes last, after the first load has been
     * requested.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedevice_activity_user_share_detail);
        initToolbar();
        initMenu();
        initView();
        initPresenter();
        initAdapter();
        initData();
        ThingSdk.getEventBus().register(this);

    }

    /**
     * Unregistering balances the registration in onCreate, so events stop reaching a destroyed
     * page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        ThingSdk.getEventBus().unregister(this);
    }


    /**
     * ArrayList.remove(Object) drops the first element that equals the bean, and the list is then
     * pushed to the adapter again. With two devices, removing one keeps the section title;
     * removing the last one hides it.
     */
    @Override
    public void onReceivedDevRemoved(SharedDevicesInfoBean bean) {
        if (bean != null) {
            shareDevsFacadeBeans.remove(bean);
            mAdapter.setData(shareDevsFacadeBeans);
            mAdapter.notifyDataSetChanged();

            if (shareDevsFacadeBeans != null && shareDevsFacadeBeans.isEmpty()) {
                mDevShareDesView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void setSharedUserInfo(String userName, String remark) {
        mSharedUserView.setText(userName);
        mRemarkView.setText(remark);
    }

    /**
     * The cast requires the presenter to deliver an ArrayList; any other List type throws
     * ClassCastException. The stored list is also the adapter's data.
     */
    @Override
    public void updateShareDevsList(List<SharedDevicesInfoBean> shareDevs) {
        this.shareDevsFacadeBeans = (ArrayList<SharedDevicesInfoBean>) shareDevs;
        mAdapter.setData(shareDevsFacadeBeans);
        mAdapter.notifyDataSetChanged();
    }

    private void initData() {
        mPresenter.getData();
    }

    private void initPresenter() {
        mPresenter = new ShareSentDevsPresenter(this,this);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Any shared-list update event triggers a full reload of user info and devices through the
     * presenter.
     */
    @Override
    public void onEvent(UpdateSharedDeviceListModel event) {
        mPresenter.getData();
    }
}
