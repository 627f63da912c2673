/*
 * Lists the user's feedback entries and offers a button that starts a new one through
 * FeedbackPresenter. The list is requested in onResume rather than in onCreate, so it is fetched
 * again each time the screen returns to the foreground. The presenter answers through updateData,
 * which toggles an empty-state tip and a divider and then replaces the adapter's content. Row taps
 * and the add button only pass their events on to the presenter.
 */
package com.calverex.smart.feedback.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.feedback.R;
import com.calverex.smart.feedback.base.adapter.FeedbackTalkAdapter;
import com.calverex.smart.feedback.base.bean.FeedbackTalkBean;
import com.calverex.smart.feedback.base.model.IFeedbackView;
import com.calverex.smart.feedback.base.presenter.FeedbackPresenter;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.base.activity.InternalActivity;

import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity implements IFeedbackView {

    private static final String TAG = "FeedbackActivity";

    private FeedbackPresenter mFeedbackPresenter;
    public ListView mListView;
    public View mTip;

    private FeedbackTalkAdapter mFeedbackTalkAdapter;
    private void initAdapter() {
        mFeedbackTalkAdapter = new FeedbackTalkAdapter(this, new ArrayList<FeedbackTalkBean>());
        mListView.setAdapter(mFeedbackTalkAdapter);
    }

    private void initMenu() {
        setTitle(getString(R.string.feedback_title));
        setDisplayHomeAsUpEnabled();
        getToolBar().setNavigationContentDescription(com.calverex.smart.feedback.R.string.auto_test_feedback_back);
    }

    private void initView() {
        mListView = findViewById(R.id.lv_feedback_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is passed unchanged, because this activity adds no header views
                // to the list.
                mFeedbackPresenter.onItemClick(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        mTip = findViewById(R.id.list_background_tip);

        findViewById(R.id.btn_add_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The presenter, not this activity, opens the type chooser.
                mFeedbackPresenter.gotoChooseFeedbackType();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_feedback);
        initToolbar();
        initMenu();
        initView();
        // The presenter and the adapter both exist by the end of onCreate, before onResume makes
        // the first request, so updateData finds the adapter when the first answer arrives.
        initPresenter();
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFeedbackPresenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void updateData(ArrayList<FeedbackTalkBean> feedbackTalkBeens) {
        // With zero items the tip is shown and line1 is hidden, and one or more items reverse
        // both. The visibility switch runs before the adapter update, so the views already match
        // the new content when the list redraws.
        if (feedbackTalkBeens.size() == 0) {
            mTip.setVisibility(View.VISIBLE);
            InternalActivity.setViewGone(findViewById(R.id.line1));
        } else {
            InternalActivity.setViewVisible(findViewById(R.id.line1));
            mTip.setVisibility(View.GONE);
        }

        // The new list replaces the old one rather than being appended to it, so each reload shows
        // only what the presenter last returned.
        mFeedbackTalkAdapter.setData(feedbackTalkBeens);
        mFeedbackTalkAdapter.notifyDataSetChanged();
    }

    private void initPresenter() {
        mFeedbackPresenter = new FeedbackPresenter(this, this);
    }

    private void loadData() {
        mFeedbackPresenter.getFeedback();
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
