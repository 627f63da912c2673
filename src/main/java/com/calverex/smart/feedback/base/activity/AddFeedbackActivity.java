/*
 * Lets the user type a feedback message and a contact entry, and hands sending to
 * AddFeedbackPresenter when the send view is tapped. A text watcher on the message field redraws a
 * count such as "12/200" against the presenter's input limit, and shows it in red once the limit
 * is passed. The presenter receives this activity for both constructor arguments, and the typed
 * text is exposed through getFeedbackContact and getFeedbackMessage. Tapping the content layout
 * hides the keyboard, and onDestroy forwards to the presenter if one was created.
 */
package com.calverex.smart.feedback.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.feedback.R;
import com.calverex.smart.feedback.base.model.IAddFeedbackView;
import com.calverex.smart.feedback.base.presenter.AddFeedbackPresenter;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.utils.ActivityUtils;

import app.text.LogUtils;

public class AddFeedbackActivity extends BaseActivity implements IAddFeedbackView, View.OnClickListener {

    private static final String TAG = "FeedbackActivity";

    private AddFeedbackPresenter mAddFeedbackPresenter;

    public EditText mPhoneNumEt;

    public EditText mMessageET;

    private TextView mTvInputTip;

    private LinearLayout mLinearLayout;

    /**
     * A null token, as from a view not attached to a window, skips the call. HIDE_NOT_ALWAYS
     * leaves open a keyboard that was shown with the forced flag.
     */
    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initMenu() {
        setTitle(getString(R.string.feedback_edit_title));
        setDisplayHomeAsUpEnabled();
        getToolBar().setNavigationContentDescription(R.string.auto_test_enterfeedback_back);
    }

    private void initView() {
        mTvInputTip = findViewById(R.id.tv_input_tip);
        mMessageET = findViewById(R.id.message);
        mLinearLayout = findViewById(R.id.ll_content);
        mMessageET.clearFocus();
        mPhoneNumEt = findViewById(R.id.et_phone);
        findViewById(R.id.tv_send).setOnClickListener(this);
        // Only afterTextChanged rewrites the tip, so the count appears only after the first edit
        // to the message field.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The limit is read from the presenter on every edit rather than cached here.
                int limitInput = mAddFeedbackPresenter.getInputLimit();
                // A null Editable and an empty one both count as 0.
                int inputLength = (s == null || s.length() == 0) ? 0 : s.length();
                // Example with a limit of 200: 205 characters give "205/200" wrapped in a red font
                // tag and rendered through Html.fromHtml. Exactly 200 characters fall to the plain
                // branch as "200/200", since only lengths strictly above the limit turn red.
                if (inputLength > limitInput) {
                    String tipText = LogUtils.newBuilderFromString("<font color=\"#ff0000\">")
                            .append(String.format("%s/%s", String.valueOf(inputLength), String.valueOf(limitInput)))
                            .append("</font>")
                            .toString();
                    mTvInputTip.setText(Html.fromHtml(tipText));
                } else {
                    String tipText = String.format("%s/%s", String.valueOf(inputLength), String.valueOf(limitInput));
                    mTvInputTip.setText(tipText);
                }
            }
        };

        mMessageET.addTextChangedListener(textWatcher);

        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hideSoftInput(mLinearLayout.getWindowToken());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the send view starts a send, but the tracking call below runs for every click
        // routed here.
        if (v.getId() == R.id.tv_send) {
            L.d(TAG, "sendFeedback");
            mAddFeedbackPresenter.sendFeedbackMessage();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because its findViewById calls would otherwise
        // return null.
        setContentView(R.layout.personal_activity_help_and_feedback);
        initToolbar();
        initMenu();
        initView();

        // The presenter is built after initView, so the views behind the getters already exist
        // when it receives this activity.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that arrives without initPresenter having run.
        if (mAddFeedbackPresenter != null) {
            mAddFeedbackPresenter.onDestroy();
        }
    }

    private void initPresenter() {
        mAddFeedbackPresenter = new AddFeedbackPresenter(this, this);
    }

    @Override
    public String getFeedbackContact() {
        // Returns the phone field's text at the moment of the call, so edits made after a send are
        // not part of that send.
        return mPhoneNumEt.getEditableText().toString();
    }

    @Override
    public String getFeedbackMessage() {
        return mMessageET.getEditableText().toString();
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onBackPressed() {
        // Back is routed through ActivityUtils.back with this activity and 4, and
        // super.onBackPressed is not called.
        ActivityUtils.back(this, 4);
    }
}
