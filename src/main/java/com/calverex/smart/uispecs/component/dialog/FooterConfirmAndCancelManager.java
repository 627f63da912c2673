/*
 * Two-button dialog footer whose cancel and confirm text views are made visible only for non-empty
 * labels. Each click passes the content manager's data to the listener, or an empty string when
 * none is attached, and dismisses the dialog if the listener returns true. With the empty-check
 * option, handleData dims and disables confirm while an attached input content is empty, and a
 * text-change listener keeps it in step. The style setters act on views found in initView, so they
 * work only after construction.
 */
package com.calverex.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.uispecs.R;
import com.calverex.smart.uispecs.component.util.ViewUtil;

public class FooterConfirmAndCancelManager extends IFooterManager {
    private TextView mTvCancle;
    private TextView mTvConfirm;
    /**
     * Read only in handleData, so the five-argument constructor can set it after initView has
     * already run.
     */
    private boolean isNotEmpty = false;
    private String cancle;
    private String confirm;

    public FooterConfirmAndCancelManager(Context activity, String cancle, String confirm, BooleanConfirmAndCancelListener listener) {
        super(activity, R.layout.uipsecs_layout_family_dialog_footer_confirm_and_cancel, listener);
        this.cancle = cancle;
        this.confirm = confirm;
        initView();
    }

    private void initView() {
        mTvCancle = (TextView) mContentView.findViewById(R.id.tv_cancel);
        mTvConfirm = (TextView) mContentView.findViewById(R.id.tv_confirm);
        // An empty or null label leaves the view's visibility as the layout defines it.
        if (!TextUtils.isEmpty(cancle)) {
            mTvCancle.setVisibility(View.VISIBLE);
            mTvCancle.setText(cancle);
        }

        if (!TextUtils.isEmpty(confirm)) {
            mTvConfirm.setVisibility(View.VISIBLE);
            mTvConfirm.setText(confirm);
        }
        ViewUtil.preventRepeatedClick(mTvCancle, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mListener != null &&
                        mListener.onCancel(mContentManager == null ? "" : mContentManager.getData())) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                        // Clearing the reference prevents a second dismissal, although further
                        // clicks still call the listener.
                        mDialog = null;
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ViewUtil.preventRepeatedClick(mTvConfirm, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (mListener != null &&
                        mListener.onConfirm(mContentManager == null ? "" : mContentManager.getData())) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @Override
    public void handleData(IContentManager textContent) {
        super.handleData(textContent);
        if (isNotEmpty) {
            if (mContentManager instanceof ContentInputManager) {
                // Sets the starting state from the current text: an empty field gives alpha 0.2
                // and a non-clickable confirm, and any text restores alpha 1 and clickability.
                if (TextUtils.isEmpty(String.valueOf(((ContentInputManager) mContentManager).getData()))) {
                    mTvConfirm.setAlpha(0.2f);
                    mTvConfirm.setClickable(false);
                } else {
                    mTvConfirm.setAlpha(1);
                    mTvConfirm.setClickable(true);
                }
                ((ContentInputManager) mContentManager).setListener(new ContentInputManager.TextChangeListener() {
                    @Override
                    public void onTextChange(String text) {
                        if (TextUtils.isEmpty(text)) {
                            mTvConfirm.setAlpha(0.2f);
                            mTvConfirm.setClickable(false);
                        } else {
                            mTvConfirm.setAlpha(1);
                            mTvConfirm.setClickable(true);
                        }
                    }
                });
            }
        }
    }

    /**
     * Takes color ints rather than resource ids, and the first argument goes to confirm.
     */
    public void setConfirmAndCancelColor(final int confirmColor, final int cancelColor) {
        mTvCancle.setTextColor(cancelColor);
        mTvConfirm.setTextColor(confirmColor);
    }

    /**
     * Uses the default typeface in either style, so any custom typeface on the cancel text is
     * replaced.
     */
    public void setCancelBold(boolean canclBold) {
        if (canclBold) {
            mTvCancle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mTvCancle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public void setConfirmBold(boolean confirmBold) {
        if (confirmBold) {
            mTvConfirm.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mTvConfirm.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public FooterConfirmAndCancelManager(Context activity, String cancle, String confirm, boolean isNotEmpty, BooleanConfirmAndCancelListener listener) {
        this(activity, cancle, confirm, listener);
        this.isNotEmpty = isNotEmpty;
    }
}
