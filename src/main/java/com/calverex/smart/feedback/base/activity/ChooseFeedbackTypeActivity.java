/*
 * Shows a list of feedback types and forwards the position of a tapped row to
 * ChooseFeedbackTypePresenter. The presenter is asked for the types once during onCreate. It
 * delivers them through updateData, which swaps them into a FeedbackTypeAdapter that starts out
 * empty. onDestroy passes through to the presenter.
 */
package com.calverex.smart.feedback.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.feedback.R;
import com.calverex.smart.feedback.base.adapter.FeedbackTypeAdapter;
import com.calverex.smart.feedback.base.bean.FeedbackTypeViewBean;
import com.calverex.smart.feedback.base.model.IChooseFeedbackTypeView;
import com.calverex.smart.feedback.base.presenter.ChooseFeedbackTypePresenter;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.ArrayList;

public class ChooseFeedbackTypeActivity extends BaseActivity implements IChooseFeedbackTypeView {

    private static final String TAG = "ChooseFeedbackTypeActivity";

    private ChooseFeedbackTypePresenter mChooseFeedbackTypePresenter;

    public ListView mListView;

    private FeedbackTypeAdapter mFeedbackTypeAdapter;

    private void initAdapter() {
        // The adapter starts with an empty list, so the ListView has an adapter before any types
        // arrive, and updateData fills it later.
        mFeedbackTypeAdapter = new FeedbackTypeAdapter(this, new ArrayList<FeedbackTypeViewBean>());
        mListView.setAdapter(mFeedbackTypeAdapter);
    }

    private void initMenu() {
        setTitle(getString(R.string.feedback_type));
        setDisplayHomeAsUpEnabled();
    }

    private void initPresenter() {
        mChooseFeedbackTypePresenter = new ChooseFeedbackTypePresenter(this, this);
        mChooseFeedbackTypePresenter.getFeedbackType();
    }

    private void initView() {
        // mListView must be found here, before initAdapter attaches the adapter to it.
        mListView = findViewById(R.id.lv_feedback_type);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the raw row position is passed, and the presenter maps it to a type.
                mChooseFeedbackTypePresenter.onClick(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_choose_feedback_type);
        initToolbar();
        initMenu();
        initView();
        // This is the only request for feedback types made in this activity.
        initPresenter();
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mChooseFeedbackTypePresenter.onDestroy();
    }

    @Override
    public void updateData(ArrayList<FeedbackTypeViewBean> feedbackTypeViewBeens) {
        // setData replaces the adapter's content, and notifyDataSetChanged then makes the ListView
        // redraw its rows from that content.
        mFeedbackTypeAdapter.setData(feedbackTypeViewBeens);
        mFeedbackTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
