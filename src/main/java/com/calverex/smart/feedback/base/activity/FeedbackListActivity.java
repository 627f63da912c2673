/*
 * Shows a list of feedback messages between two transparent spacer rows, with a button that asks
 * FeedbackListPresenter to open an edit screen. Messages are loaded once, from onCreate. Results
 * returned from other activities reach the presenter only when they report RESULT_OK. Each
 * updateData call replaces the adapter's content and scrolls to the newest message.
 */
package com.calverex.smart.feedback.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.feedback.R;
import com.calverex.smart.feedback.base.adapter.FeedbackAdapter;
import com.calverex.smart.feedback.base.bean.FeedbackMsgBean;
import com.calverex.smart.feedback.base.model.IFeedbackListView;
import com.calverex.smart.feedback.base.presenter.FeedbackListPresenter;
import com.calverex.smart.utils.DensityUtil;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.ArrayList;

public class FeedbackListActivity extends BaseActivity implements IFeedbackListView {

    public static final String TAG = "FeedbackListActivity";

    private FeedbackListPresenter mFeedbackListPresenter;


    public ListView mListView;
    private FeedbackAdapter mFeedbackAdapter;

    /**
     * Builds a spacer row: a MATCH_PARENT-wide ImageView of the given height in pixels that shows
     * R.drawable.transpant_bg. It is sized with AbsListView.LayoutParams because it becomes a
     * ListView header or footer.
     */
    private ImageView heightView(int hight) {
        ImageView headView = new ImageView(this);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, hight);
        headView.setLayoutParams(lp);
        headView.setImageResource(R.drawable.transpant_bg);
        return headView;
    }

    private void initAdapter() {
        mFeedbackAdapter = new FeedbackAdapter(this, new ArrayList<FeedbackMsgBean>());
        mListView.setAdapter(mFeedbackAdapter);
    }

    private void initMenu() {
        setTitle(getString(R.string.feedback_title));
        setDisplayHomeAsUpEnabled();

    }

    private void initView() {
        mListView = findViewById(R.id.feedback_qa_list);
        findViewById(R.id.feedback_qa_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mFeedbackListPresenter.gotoEditFeedback();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The spacers are added here, before initAdapter calls setAdapter, because older Android
        // versions require header and footer views to be added first.
        addHeadFootView();
    }

    public void addHeadFootView() {
        // The value DensityUtil.dip2px returns for 10.0F is the height of both spacers.
        int hightFoot = DensityUtil.dip2px(this, 10.0F);
        // Passing false for isSelectable keeps the spacers from being clicked or selected. Each
        // spacer also adds one to getHeaderViewsCount, which updateData relies on.
        mListView.addHeaderView(heightView(hightFoot), null, false);
        mListView.addFooterView(heightView(hightFoot), null, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other non-OK result is dropped, and its Intent is never read.
        if (Activity.RESULT_OK == resultCode) {
            mFeedbackListPresenter.dealWithResultData(data, requestCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_feedback_list);
        initToolbar();
        initMenu();
        initView();
        initPresenter();
        initAdapter();
        // Loading happens only here, so returning to this screen does not refetch the list on its
        // own.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFeedbackListPresenter.onDestroy();
    }

    @Override
    public void updateData(ArrayList<FeedbackMsgBean> feedbackMsgBeens) {
        mFeedbackAdapter.setData(feedbackMsgBeens);
        mFeedbackAdapter.notifyDataSetChanged();
        int feedbackMsgBeansSize = feedbackMsgBeens.size();
        // A non-empty list moves the selection to the last message, offset by the header views.
        // An empty list leaves the scroll position as it was.
        if (feedbackMsgBeansSize > 0) {
            // With 5 messages and the one header from addHeadFootView, this selects row 5 - 1 + 1
            // = 5. That row is the last message, because row 0 is the spacer.
            mListView.setSelection(feedbackMsgBeansSize - 1 + mListView.getHeaderViewsCount());
        }
    }

    private void initPresenter() {
        mFeedbackListPresenter = new FeedbackListPresenter(this, this);
    }

    private void loadData() {
        mFeedbackListPresenter.loadData();
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
