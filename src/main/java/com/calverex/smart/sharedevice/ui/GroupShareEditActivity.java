/*
 * Shows the users a group is shared with, adds a share from a button and removes one by swiping.
 * Data is fetched from GroupShareEditPresenter on every onResume, so the list reloads each time
 * the screen comes back to the front. The presenter answers through updateShareList, which swaps
 * between the list and an empty view. When home management is supported, the intro text gets a
 * clickable tail that routes to the family settings page. Swipe-delete passes the whole bean, not
 * a position, to the presenter.
 */
package com.calverex.smart.sharedevice.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil;
import com.calverex.smart.device.share.bean.SharedUserInfoExtBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.GroupShareEditAdapter;
import com.calverex.smart.sharedevice.presenter.GroupShareEditPresenter;
import com.calverex.smart.sharedevice.view.IGroupShareEditView;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItem;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener;
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;
import com.calverex.smart.utils.ResourceUtils;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.base.activity.InternalActivity;
import com.calverex.stencil.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * group share edit
 */
public class GroupShareEditActivity extends BaseActivity implements View.OnClickListener, IGroupShareEditView {

    private static final String TAG = "GroupShareEditActivity";

    /**
     * Created in initPresenter. The swipe listener, button click and lifecycle forwarding all rely
     * on it.
     */
    public GroupShareEditPresenter mPresenter;

    public static final int INTENT_ACTION_ADD_USER_SHARE = 1004;

    private Drawable mDivider;
    private View mAddShare;
    private TextView mTextView;
    private View mViewTip;
    private View mBackgroundTip;
    private SwipeMenuRecyclerView mRecyclerView;


    private GroupShareEditAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedevice_activity_group_share_edit);
        initToolbar();
        initTitle();
        initView();
        initPresenter();
        initAdapter();
        initOnClick();
    }


    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        mPresenter.getData();
    }

    @Override
    public void updateShareList(List<SharedUserInfoExtBean> shareUserList) {
        // The adapter takes the list before the visibility check. A null or empty list shows the
        // empty background in place of the recycler and tip.
        mAdapter.setData(shareUserList);

        if (shareUserList == null || shareUserList.isEmpty()) {
            showEmptyView();
        } else {
            showListView();
        }
    }

    private void initOnClick() {

    }

    @Override
    public String getPageName() {
        return TAG;
    }

    public void initPresenter() {
        mPresenter = new GroupShareEditPresenter(this, this);
    }

    private void initAdapter() {
        // The adapter starts with an empty list until the first updateShareList.
        mAdapter = new GroupShareEditAdapter(this, new ArrayList<>());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mDivider = ResourceUtils.getDrawable(this, R.drawable.sharedevice_recycler_divider);

        // Reserves a gap under every row equal to the divider drawable's intrinsic height. This
        // decoration only sets offsets. mDivider is read on each layout pass, so it must be loaded
        // before the first layout.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            }
        });

        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initView() {
        mAddShare = findViewById(R.id.btn_add_share);
        mRecyclerView = findViewById(R.id.recycler_dev_share_users);
        mViewTip = findViewById(R.id.tv_share_list_tip);
        RecyclerViewUtils.initRecycler(mRecyclerView);

        mBackgroundTip = findViewById(R.id.tv_dev_user_empty_tip);

        mAddShare.setOnClickListener(this);

        mTextView = findViewById(R.id.device_share_des_content);

        // The family-setting label is appended to the existing text, trimmed, and given one
        // trailing space. The span runs from the old text's length to one before the end. For
        // example, "Share via " (10) plus "Family" gives "Share via Family " (17), and the span
        // covers 10 to 16, so the final space stays outside the link.
        if (FamilyConfigUtil.isSupportHomeManager()) {
            String text = mTextView.getText().toString() + getString(R.string.family_setting);
            text = text.trim() + " ";
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new MyClickText(), mTextView.getText().toString().length(), spannableString.length() - 1
                    , Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // A ClickableSpan only receives clicks when the TextView uses LinkMovementMethod.
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());

            // ignore the highlight background when clicking on text
            mTextView.setHighlightColor(Color.TRANSPARENT);
            mTextView.setText(spannableString);
            mTextView.setVisibility(View.VISIBLE);
        } else {
            // isSupportHomeManager return false
            // shared text hidden
            mTextView.setVisibility(View.GONE);
        }
    }

    /**
     * An inner class, so its click can call the activity's gotoFamilySettingActivity. Its private
     * constructor is still reachable from the enclosing activity.
     */
    public class MyClickText extends ClickableSpan {

        private MyClickText() {
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            gotoFamilySettingActivity();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link in the theme's M4 color without an underline, on top of the default
            // link styling.
            super.updateDrawState(ds);
            ds.setColor(ThingTheme.INSTANCE.getM4());
            ds.setUnderlineText(false);
        }
    }

    // jump to family setting page
    private void gotoFamilySettingActivity() {
        // Navigation goes through the router by the "family_setting" key rather than by an
        // explicit Intent.
        UrlBuilder urlBuilder = new UrlBuilder(this, "family_setting");
        UrlRouter.execute(urlBuilder);
    }

    /**
     * In the empty state the tip is hidden together with the list. showListView restores both.
     */
    private void showEmptyView() {
        InternalActivity.setViewGone(mRecyclerView);
        InternalActivity.setViewGone(mViewTip);
        InternalActivity.setViewVisible(mBackgroundTip);
    }

    private void showListView() {
        InternalActivity.setViewVisible(mViewTip);
        InternalActivity.setViewGone(mBackgroundTip);
        InternalActivity.setViewVisible(mRecyclerView);
    }

    private void initTitle() {
        setDisplayHomeAsUpEnabled();
        setTitle(R.string.thing_share_add_device);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // finish comes first so that the pending transition applies to this activity's exit.
        finish();
        overridePendingTransition(R.anim.slide_none_medium_time, R.anim.slide_top_to_bottom);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == mAddShare.getId()) {
            mPresenter.addShare();
        }
        // Tracking runs for every click passed to this listener.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only the right-side menu receives an item: one delete button whose width comes from a
     * dimension resource and which fills the row's height.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.thing_mg_68);

            SwipeMenuItem deleteItem = new SwipeMenuItem(GroupShareEditActivity.this)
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
            menuBridge.closeMenu();
            final int direction = menuBridge.getDirection();
            final int adapterPosition = menuBridge.getAdapterPosition();
            final int position = menuBridge.getPosition();

            // -1: right menu, 1: left menu
            if (direction == -1) {
                SharedUserInfoExtBean sharedUserInfoExtBean = (SharedUserInfoExtBean) mAdapter.getData().get(adapterPosition);
                mPresenter.onDeleteItem(sharedUserInfoExtBean);
            } else if (direction == 1) {
                ToastUtil.shortToast(getApplicationContext(), "list " + adapterPosition + "; left " + position);
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        mPresenter.onDestroy();
    }
}
