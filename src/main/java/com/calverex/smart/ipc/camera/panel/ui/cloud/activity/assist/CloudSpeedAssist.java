/*
 * Offers three playback speeds, 1 X, 2 X and 4 X, in two forms. One is an inline column of
 * TextViews, built once in the constructor inside ll_cloud_view_speed_container and slid in and
 * out with animations. The other is a CloudPlaybackSpeedDialog built on first use. Both lead to
 * onSheetItemClick, which turns the label text into an ACTION_PLAY_SPEED_* value for the shared
 * click listener. The dialog preselects the label that matches the presenter's last multiple. The
 * isAnimation flag is shared by the show and hide slides, so a new slide request does nothing
 * while one is running.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudActivity;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.dialog.CloudPlaybackSpeedDialog;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;

import java.util.ArrayList;
import java.util.List;

public class CloudSpeedAssist implements CloudPlaybackSpeedDialog.OnSheetItemClickListener {

    private CameraCloudActivity mCameraCloudActivity;
    private CloudViewVisibilityAssist.ViewClickListener   viewClickListener;
    private ICameraCloudPresenter    mICameraCloudPresenter;

    /**
     * These labels feed both the inline buttons and the dialog, and onSheetItemClick and
     * showSpeedDlg match the same strings. A changed label must therefore be changed in all three
     * places, or it falls back to 1X.
     */
    private List<String>            mSpeedData;
    private CloudPlaybackSpeedDialog mPlaybackSpeedDialog;
    private LinearLayout mSpeedChooseView;

    /**
     * Holds the inline TextViews in the same order as mSpeedData; the click handler searches it by
     * identity to find the tapped view.
     */
    private final List<TextView> mItems = new ArrayList<>();

    public CloudSpeedAssist(CameraCloudActivity activity, ICameraCloudPresenter presenter,
                            @NonNull CloudViewVisibilityAssist.ViewClickListener listener) {
        mCameraCloudActivity = activity;
        viewClickListener = listener;
        mICameraCloudPresenter = presenter;
        mSpeedChooseView = mCameraCloudActivity.findViewById(R.id.ll_cloud_view_speed_container);
        mSpeedData = new ArrayList<>();
        mSpeedData.add("1 X");
        mSpeedData.add("2 X");
        mSpeedData.add("4 X");
        init();

    }

    /**
     * Set from the start to the end of a slide animation; while it is true, playAni starts nothing
     * new.
     */
    private boolean isAnimation = false;

    private void createView(LinearLayout layout, String s, boolean isHeight) {
        TextView textView = new TextView(mCameraCloudActivity);
        textView.setText(s);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Uses a 4dp margin on every side and 15dp by 5dp padding, all from dimen resources. The
        // text size is passed as raw pixels because getDimension has already converted the sp
        // value.
        layoutParams.setMargins(
                (int) mCameraCloudActivity.getResources().getDimension(R.dimen.thing_dp_4),
                (int) mCameraCloudActivity.getResources().getDimension(R.dimen.thing_dp_4),
                (int) mCameraCloudActivity.getResources().getDimension(R.dimen.thing_dp_4),
                (int) mCameraCloudActivity.getResources().getDimension(R.dimen.thing_dp_4));
        textView.setLayoutParams(layoutParams);
        textView.setPadding(
                (int) mCameraCloudActivity.getResources().getDimension(R.dimen.thing_dp_15),
                (int) mCameraCloudActivity.getResources().getDimension(R.dimen.thing_dp_5),
                (int) mCameraCloudActivity.getResources().getDimension(R.dimen.thing_dp_15),
                (int) mCameraCloudActivity.getResources().getDimension(R.dimen.thing_dp_5));
        textView.setTextColor(Color.parseColor("#E5FFFFFF"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mCameraCloudActivity.getResources().getDimension(R.dimen.thing_sp_16));
        textView.setGravity(Gravity.CENTER);
        RXClickUtils.clickView(textView, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View v) {
                // The label defaults to 1 X if the tapped view is not in mItems; otherwise the
                // loop takes the text of the view that is the same object as v.
                String speedValue = "1 X";
                for (TextView tv : mItems) {
                    if (tv == v) {
                        speedValue = tv.getText().toString();
                    }
                }
                onSheetItemClick(speedValue);
                // After a choice the column slides out, the same as a dialog pick followed by
                // closing.
                hideSpeedView();
            }
        });
        layout.addView(textView);
        mItems.add(textView);
    }

    private void init() {
        for (String speed : mSpeedData) {
            createView(mSpeedChooseView, speed,  false);
        }
    }

    private void playAni(View id, int aniId, int visibility) {

        // A new Animation is loaded on each call. The target visibility is applied only in
        // onAnimationEnd, so the view keeps its old visibility while it slides.
        final Animation playAni = AnimationUtils.loadAnimation(mCameraCloudActivity, aniId);
        playAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                id.setVisibility(visibility);
                isAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

        });
        // When a slide is already running, or the view is null, nothing happens and the visibility
        // is not changed, so that show or hide request is lost.
        if(!isAnimation && id != null)id.startAnimation(playAni);
    }

    public void dismissSpeedDlg() {
        if(mPlaybackSpeedDialog != null) mPlaybackSpeedDialog.dismiss();
    }

    public void hideSpeedView() {
        // Visibility changes only at the end of a slide, so during a slide-in from GONE this check
        // fails and the hide is skipped.
        if(!isShowSpeedView()) return;
        playAni(mSpeedChooseView, R.anim.camera_push_right_out, View.GONE);
    }

    public boolean isShowSpeedDlg() {
        if(mPlaybackSpeedDialog != null) return mPlaybackSpeedDialog.isShow();
        return false;
    }

    /**
     * Closes both the inline column and the dialog.
     */
    public void onPlayEnd() {
        hideSpeedView();
        dismissSpeedDlg();
    }

    @Override
    public void onSheetItemClick(String item) {
        // Any label other than the three known ones is sent as 1X.
        CloudViewVisibilityAssist.ViewClickAction action = CloudViewVisibilityAssist.ViewClickAction.ACTION_PLAY_SPEED_1X;
        if (item.equalsIgnoreCase("1 X")) {
            action = CloudViewVisibilityAssist.ViewClickAction.ACTION_PLAY_SPEED_1X;
        } else if (item.equalsIgnoreCase("2 X")) {
            action = CloudViewVisibilityAssist.ViewClickAction.ACTION_PLAY_SPEED_2X;
        } else if (item.equalsIgnoreCase("4 X")) {
            action = CloudViewVisibilityAssist.ViewClickAction.ACTION_PLAY_SPEED_4X;
        }
        viewClickListener.onViewClick(action);
    }

    public void showSpeedDlg() {
        // The dialog is built once and reused, with this class as its item listener, so dialog
        // picks go through onSheetItemClick like inline taps.
        if (mPlaybackSpeedDialog == null){
            mPlaybackSpeedDialog = new CloudPlaybackSpeedDialog(mCameraCloudActivity).setData(mSpeedData).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setItemClickListener(this);
        }

        // Maps the presenter's last multiple to a label: 1 gives 1 X, 3 gives 2 X, 7 gives 4 X,
        // and any other value keeps 1 X.
        String chooseMultiple = "1 X";
        if (1 == mICameraCloudPresenter.getLastMultiple()) {
            chooseMultiple = "1 X";
        } else if (3 == mICameraCloudPresenter.getLastMultiple()) {
            chooseMultiple  = "2 X";
        } else if (7 == mICameraCloudPresenter.getLastMultiple()) {
            chooseMultiple  = "4 X";
        }
        mPlaybackSpeedDialog.setLastMultiple(chooseMultiple);
        mPlaybackSpeedDialog.show();
    }

    public boolean isShowSpeedView() {
        // This reflects the visibility set at the end of the last slide, not one still in
        // progress.
        return mSpeedChooseView.getVisibility() == View.VISIBLE;
    }

    public void showSpeedView() {
            // There is no visibility check, so calling this while the column is already visible
            // replays the slide-in, unless a slide is running.
            playAni(mSpeedChooseView, R.anim.camera_push_right_in, View.VISIBLE);
    }
}
