/*
 * Shows the list of users a device is shared with, with pull-to-refresh, load-more paging and
 * swipe-to-delete. The view only forwards user actions to DevShareEditPresenter and redraws when
 * the presenter calls back through IDevShareEditView. Paging uses two counters: loadingPage is set
 * when a page is requested, and page takes that value only when resetListView receives data.
 * onCreate must build the views, adapter and presenter in that order before the first
 * refreshData(1). refreshTip switches between the empty hint and the list, and it reads the
 * presenter, so it cannot run before initPresenter.
 */
package com.calverex.smart.sharedevice.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.DevShareEditAdapter;
import com.calverex.smart.sharedevice.presenter.DevShareEditPresenter;
import com.calverex.smart.sharedevice.view.IDevShareEditView;
import com.calverex.smart.uispecs.component.SwipeToLoadLayout;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItem;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.calverex.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.base.activity.InternalActivity;
import com.calverex.stencil.utils.RecyclerViewUtils;

import java.util.List;

@Deprecated
public class DevShareEditActivity extends BaseActivity implements View.OnClickListener, IDevShareEditView {

    private static final String TAG = "DevShareEditActivity";
    private View mAddShare;
    private DevShareEditAdapter mAdapter;
    /**
     * Created in initPresenter. Every listener below dereferences it, so none of them may fire
     * before onCreate finishes.
     */
    public DevShareEditPresenter mPresenter;
    private TextView mShareListTip;
    private LinearLayout mEmptyView;

    private SwipeToLoadLayout mSwipeLayoutContainer;
    private SwipeMenuRecyclerView mRecyclerView;
    /**
     * A tap on a row hands that row's bean to the presenter, which opens the detail page. Nothing
     * on the list changes here.
     */
    private DevShareEditAdapter.OnItemClickListener onItemClickListener = new DevShareEditAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, SharedUserInfoExtBean sharedUserInfoExtBean) {
            mPresenter.gotoShareDetailPage(sharedUserInfoExtBean);
        }
    };

    public static final int INTENT_ACTION_ADD_USER_SHARE = 1004;
    public static final int INTENT_ACTION_UPDATE_USER_SHARE = 1005;

    /**
     * The last page whose data was shown. Pull-to-refresh and reloadData reset it to 1.
     */
    private int page = 1;
    /**
     * The page last asked for; it becomes page once its data arrives.
     */
    private int loadingPage = 1;
    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The next page is asked for (1 becomes 2 on the first load-more); page advances only
            // when its data arrives.
            loadingPage = page + 1;
            mPresenter.refreshData(loadingPage);
        }
    };
    /**
     * Pull-to-refresh sets both counters back to 1 before asking for the first page. When
     * resetListView later runs, page = loadingPage keeps page at 1.
     */
    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            loadingPage = 1;
            mPresenter.refreshData(page);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters. initView must find the recycler and swipe container before initAdapter
        // configures them. initPresenter must come before refreshTip(0), which calls
        // mPresenter.getDevName(). The screen starts in the empty state until the first page
        // arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedevice_activity_dev_share_edit);
        initToolbar();
        initTitle();
        initView();
        initAdapter();
        initPresenter();
        refreshTip(0);
        mPresenter.refreshData(page);
    }

    public void initPresenter() {
        mPresenter = new DevShareEditPresenter(this, this);
    }

    private void initAdapter() {
        mAdapter = new DevShareEditAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListener(onItemClickListener);

        // Makes the swipe container's first child transparent. Both spinners are set idle before
        // the listeners are attached.
        mSwipeLayoutContainer.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.transparent));
        mSwipeLayoutContainer.setLoadingMore(false);
        mSwipeLayoutContainer.setRefreshing(false);
        mSwipeLayoutContainer.setOnLoadMoreListener(onLoadMoreListener);
        mSwipeLayoutContainer.setOnRefreshListener(onRefreshListener);


    }

    @Override
    public String getPageName() {
        return TAG;
    }

    private void initView() {
        mAddShare = findViewById(R.id.btn_add_share);
        mRecyclerView = findViewById(R.id.smrv);
        mSwipeLayoutContainer = findViewById(R.id.swipe_layout_container);
        mShareListTip = findViewById(R.id.tv_share_list_tip);
        RecyclerViewUtils.initRecycler(mRecyclerView);

        mEmptyView = findViewById(R.id.tv_dev_user_empty_tip);

        mAddShare.setOnClickListener(this);
    }

    /**
     * A count of 0 hides the list, shows the empty view and puts the device name in the tip. Any
     * other count shows the list and puts the launcher app's name in the tip.
     */
    private void refreshTip(int userCount) {
        if (userCount == 0) { // no data
            InternalActivity.setViewGone(mRecyclerView);
            InternalActivity.setViewVisible(mEmptyView);
            mShareListTip.setText(String.format(getString(R.string.thing_sharedevice_not_share_note_title), mPresenter.getDevName()));
        } else { // have data
            InternalActivity.setViewGone(mEmptyView);
            InternalActivity.setViewVisible(mRecyclerView);
            mShareListTip.setText(String.format(getString(R.string.thing_device_share_receiver_list_tip), MicroContext.getLauncherApplicationAgent().getAppName()));
        }
    }


    private void initTitle() {
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.menu_title_share);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void resetListView(List<SharedUserInfoExtBean> sharedUserInfoExtBeanList) {
        // The adapter is replaced with exactly this list, and the tip follows its size. Committing
        // page here is what moves paging forward. For example, after load-more asked for 3, page
        // becomes 3 only at this point.
        refreshTip(sharedUserInfoExtBeanList.size());
        mAdapter.setData(sharedUserInfoExtBeanList);
        page = loadingPage;

        // Whichever spinner triggered the request is stopped, so one callback serves both refresh
        // and load-more.
        if (mSwipeLayoutContainer.isLoadingMore()) {
            mSwipeLayoutContainer.setLoadingMore(false);
        }
        if (mSwipeLayoutContainer.isRefreshing()) {
            mSwipeLayoutContainer.setRefreshing(false);
        }
    }

    @Override
    public void stopRefresh() {
        if (mSwipeLayoutContainer.isLoadingMore()) {
            mSwipeLayoutContainer.setLoadingMore(false);
        }
        if (mSwipeLayoutContainer.isRefreshing()) {
            mSwipeLayoutContainer.setRefreshing(false);
        }
    }

    @Override
    public void removeItem(int position) {
        // The tip uses the presenter's count, not the adapter's, so the empty state depends on the
        // presenter's own list after removal.
        mAdapter.removeItem(position);
        // the number of data may have changed
        refreshTip(mPresenter.getShareUserCount());
    }

    @Override
    public void notifyItem(int position) {
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set after finish so that it applies to this activity closing.
        finish();
        overridePendingTransition(R.anim.slide_none_medium_time, R.anim.slide_top_to_bottom);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == mAddShare.getId()) {
            // click the button to add a share
            mPresenter.addShare();
        }
        // The tracking call runs for every click, not only for the add-share button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Builds one white-text delete item on the right side for every view type. Its width comes
     * from a dimension resource and it fills the row's height.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.thing_mg_68);

            SwipeMenuItem deleteItem = new SwipeMenuItem(DevShareEditActivity.this)
                    .setBackground(R.drawable.sharedevice_shape_delete_red)
                    .setText(R.string.thing_delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // Closes the menu first so the row slides back before the dialog appears.
            menuBridge.closeMenu();
            final int direction = menuBridge.getDirection();
            final int adapterPosition = menuBridge.getAdapterPosition();
            final int position = menuBridge.getPosition();

            // right menu
            if (direction == -1) {
                SharedUserInfoExtBean sharedUserInfoExtBean = (SharedUserInfoExtBean) mAdapter.getData().get(adapterPosition);
                // The dialog names the share by its member name, or by its username when the
                // member name is empty.
                String username = sharedUserInfoExtBean.getMemberName().isEmpty() ?
                        sharedUserInfoExtBean.getUsername()
                        : sharedUserInfoExtBean.getMemberName();

                // adapterPosition is captured as final, so confirming deletes by the position the
                // row had when the menu was tapped.
                FamilyDialogUtils.showConfirmAndCancelDialog(
                        DevShareEditActivity.this,
                        String.format(getString(R.string.thing_sharedevice_remove_share_tip), username),
                        "",
                        new FamilyDialogUtils.ConfirmAndCancelListener() {
                            @Override
                            public void onConfirmClick() {
                                // remove the share
                                mPresenter.onDeleteItem(adapterPosition);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
            }
        }
    };

    @Override
    public void finishActivity() {
        super.finishActivity();
    }

    /**
     * Same reset as pull-to-refresh but without a spinner. The presenter can call it to start
     * again from page 1.
     */
    @Override
    public void reloadData() {
        page = 1;
        loadingPage = 1;
        mPresenter.refreshData(1);
    }

    @Override
    public void showToastView(String toastStr) {
        ToastUtil.showToast(this, toastStr);
    }

    @Override
    public void showTopTipView(boolean isVisible) {
        // Looks the view up on each call and toggles it between VISIBLE and GONE.
        findViewById(R.id.top_des).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        mPresenter.onDestroy();
    }
}
