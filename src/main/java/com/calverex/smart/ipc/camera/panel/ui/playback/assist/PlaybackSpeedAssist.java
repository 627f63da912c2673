/*
 * Lets the user pick a playback speed in one of two ways: an inline panel of text buttons that
 * slides in and out, or a CloudPlaybackSpeedDialog. Both are built from the presenter's supported
 * speeds, turned into labels such as "2 X". Both routes end in onSheetItemClick, which turns the
 * label back into a Speed and reports it to the listener. The label strings are the only link
 * between the two mappings, so they must match exactly in the constructor, onSheetItemClick and
 * showSpeedDlg.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.assist;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.dialog.CloudPlaybackSpeedDialog;
import com.calverex.smart.ipc.camera.panel.ui.playback.CameraPlayBackPanelActivity;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter;

import java.util.ArrayList;
import java.util.List;

public class PlaybackSpeedAssist implements CloudPlaybackSpeedDialog.OnSheetItemClickListener {
    private CameraPlayBackPanelActivity mActivity;
    private IPlayBackPresenter mIPlaybackPresenter;
    /**
     * Labels follow the order of getSupportSpeed(). A supported speed with no matching branch gets
     * no label and no button.
     */
    private List<String> mSpeedData;
    private CloudPlaybackSpeedDialog mPlaybackSpeedDialog;
    private LinearLayout mSpeedChooseView;
    private PlaybackSpeedListener mPlaybackSpeedListener;
    /**
     * Holds the panel buttons in creation order, so a click handler can find which label was
     * tapped.
     */
    private final List<TextView> mItems = new ArrayList<>();
    /**
     * Set while a slide animation is running, so playAni can refuse to start another one.
     */
    private boolean isAnimation = false;

    public interface PlaybackSpeedListener {
        void onPlaybackSpeedChanged(PlayVideoSpeed.Speed speed);
    }

    /**
     * The speed container is looked up in the activity's view tree and filled right away, so the
     * activity's content view must already be set.
     */
    public PlaybackSpeedAssist(CameraPlayBackPanelActivity activity, IPlayBackPresenter playBackPresenter, @NonNull PlaybackSpeedListener listener) {
        mActivity = activity;
        mPlaybackSpeedListener = listener;
        mIPlaybackPresenter = playBackPresenter;
        mSpeedChooseView = activity.findViewById(R.id.ll_playback_view_speed_container);
        List<PlayVideoSpeed.Speed> speeds = mIPlaybackPresenter.getSupportSpeed();
        mSpeedData = new ArrayList<>();
        for (PlayVideoSpeed.Speed speed : speeds) {
            if (speed == PlayVideoSpeed.Speed.THING_SPEED_05TIMES) {
                mSpeedData.add("0.5 X");
            } else if (speed == PlayVideoSpeed.Speed.THING_SPEED_10TIMES) {
                mSpeedData.add("1 X");
            } else if (speed == PlayVideoSpeed.Speed.THING_SPEED_15TIMES) {
                mSpeedData.add("1.5 X");
            } else if (speed == PlayVideoSpeed.Speed.THING_SPEED_20TIMES) {
                mSpeedData.add("2 X");
            } else if (speed == PlayVideoSpeed.Speed.THING_SPEED_40TIMES) {
                mSpeedData.add("4 X");
            } else if (speed == PlayVideoSpeed.Speed.THING_SPEED_80TIMES) {
                mSpeedData.add("8 X");
            } else if (speed == PlayVideoSpeed.Speed.THING_SPEED_160TIMES) {
                mSpeedData.add("16 X");
            } else if (speed == PlayVideoSpeed.Speed.THING_SPEED_320TIMES) {
                mSpeedData.add("32 X");
            }
        }

        init();
    }

    private void createView(LinearLayout container, String text, boolean isSelected) {
        TextView view = new TextView(mActivity);
        view.setText(text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels, and the int cast truncates any fraction.
        params.setMargins((int) mActivity.getResources().getDimension(R.dimen.thing_dp_4), (int) mActivity.getResources().getDimension(R.dimen.thing_dp_4), (int) mActivity.getResources().getDimension(R.dimen.thing_dp_4), (int) mActivity.getResources().getDimension(R.dimen.thing_dp_4));
        view.setLayoutParams(params);
        view.setPadding((int) mActivity.getResources().getDimension(R.dimen.thing_dp_15),
                (int) mActivity.getResources().getDimension(R.dimen.thing_dp_5),
                (int) mActivity.getResources().getDimension(R.dimen.thing_dp_15),
                (int) mActivity.getResources().getDimension(R.dimen.thing_dp_5));
        view.setTextColor(Color.parseColor("#E5FFFFFF"));
        // The size is given in px because getDimension has already converted the sp resource to
        // pixels.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,mActivity.getResources().getDimension(R.dimen.thing_sp_16));
        view.setGravity(Gravity.CENTER);
        // Looks up the tapped view in mItems to read its label, falling back to "1 X" if it is not
        // found. The panel is then hidden after the speed is reported.
        RXClickUtils.clickView(view, new RXClickUtils.IRxCallback() {
            @Override
            public void rxOnClick(View v) {
                String text = "1 X";
                for (TextView item : mItems) {
                    if (item == v) {
                        text = item.getText().toString();
                    }
                }
                onSheetItemClick(text);
                hideSpeedView();
            }
        });

        container.addView(view);
        mItems.add(view);
    }

    private void init() {
        for (String speed : mSpeedData) {
            createView(mSpeedChooseView, speed, false);
        }
    }

    /**
     * The visibility is applied only when the animation ends. If an animation is already running,
     * or the view is null, the new animation is not started. For example, tapping show while the
     * hide animation is still running has no effect.
     */
    private void playAni(final View view, int resId, final int visibility) {
        Animation animation = AnimationUtils.loadAnimation(mActivity, resId);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(visibility);
                isAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (!isAnimation && view != null) {
            view.startAnimation(animation);
        }
    }

    public void dismissSpeedDlg(){
        if(mPlaybackSpeedDialog != null){
            mPlaybackSpeedDialog.dismiss();
        }
    }

    public void hideSpeedView(){
        // Skips the hide animation when the panel is already hidden, so the hide animation does
        // not replay on a hidden view.
        if (!isShowSpeedView()){
            return;
        }
        playAni(mSpeedChooseView, R.anim.camera_push_right_out, View.GONE);
    }

    public boolean isShowSpeedDlg(){
        if(mPlaybackSpeedDialog != null){
            return mPlaybackSpeedDialog.isShow();
        }
        return false;
    }

    /**
     * Closes both speed UIs when playback ends, whichever one is open.
     */
    public void onPlayEnd() {
        hideSpeedView();
        dismissSpeedDlg();
    }

    @Override
    public void onSheetItemClick(String s) {
        // Any label that matches no branch falls back to 1x. The comparison ignores case.
        PlayVideoSpeed.Speed speed = PlayVideoSpeed.Speed.THING_SPEED_10TIMES;
        if (s.equalsIgnoreCase("0.5 X")) {
            speed = PlayVideoSpeed.Speed.THING_SPEED_05TIMES;
        } else if (s.equalsIgnoreCase("1 X")) {
            speed = PlayVideoSpeed.Speed.THING_SPEED_10TIMES;
        } else if (s.equalsIgnoreCase("1.5 X")) {
            speed = PlayVideoSpeed.Speed.THING_SPEED_15TIMES;
        } else if (s.equalsIgnoreCase("2 X")) {
            speed = PlayVideoSpeed.Speed.THING_SPEED_20TIMES;
        } else if (s.equalsIgnoreCase("4 X")) {
            speed = PlayVideoSpeed.Speed.THING_SPEED_40TIMES;
        } else if (s.equalsIgnoreCase("8 X")) {
            speed = PlayVideoSpeed.Speed.THING_SPEED_80TIMES;
        } else if (s.equalsIgnoreCase("16 X")) {
            speed = PlayVideoSpeed.Speed.THING_SPEED_160TIMES;
        } else if (s.equalsIgnoreCase("32 X")) {
            speed = PlayVideoSpeed.Speed.THING_SPEED_320TIMES;
        }
        mPlaybackSpeedListener.onPlaybackSpeedChanged(speed);
    }

    /**
     * The dialog is built only once, so it keeps the labels that were computed in the constructor.
     */
    public void showSpeedDlg(){
        if (mPlaybackSpeedDialog == null) {
            mPlaybackSpeedDialog = new CloudPlaybackSpeedDialog(mActivity).setData(mSpeedData).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setItemClickListener(this);
        }
        String mult = "1 X";
        // Maps the presenter's integer speed code to a label: 0–3 give 0.5, 1, 1.5 and 2 X, and
        // 7–10 give 4, 8, 16 and 32 X. Any other code, such as 4, marks "1 X".
        if (0 == mIPlaybackPresenter.currentPlayBackSpeed()) {
            mult = "0.5 X";
        } else if (1 == mIPlaybackPresenter.currentPlayBackSpeed()) {
            mult = "1 X";
        } else if (2 == mIPlaybackPresenter.currentPlayBackSpeed()) {
            mult = "1.5 X";
        } else if (3 == mIPlaybackPresenter.currentPlayBackSpeed()) {
            mult = "2 X";
        } else if (7 == mIPlaybackPresenter.currentPlayBackSpeed()) {
            mult = "4 X";
        } else if (8 == mIPlaybackPresenter.currentPlayBackSpeed()) {
            mult = "8 X";
        } else if (9 == mIPlaybackPresenter.currentPlayBackSpeed()) {
            mult = "16 X";
        } else if (10 == mIPlaybackPresenter.currentPlayBackSpeed()) {
            mult = "32 X";
        }
        mPlaybackSpeedDialog.setLastMultiple(mult);
        mPlaybackSpeedDialog.show();
    }

    public boolean isShowSpeedView(){
        // Only VISIBLE counts as shown, so both INVISIBLE and GONE report false.
        return mSpeedChooseView.getVisibility() == View.VISIBLE;
    }

    public void showSpeedView(){
        playAni(mSpeedChooseView, R.anim.camera_push_right_in, View.VISIBLE);
    }

}
