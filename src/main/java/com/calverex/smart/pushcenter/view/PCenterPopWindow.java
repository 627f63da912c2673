/*
 * Shows an in-app banner for a push message as a full-width PopupWindow over the current activity,
 * plays its alert, and dismisses it after a delay or on touch. Sound requests from every instance
 * go through one static PublishSubject with a two-second throttle, so a burst of banners causes
 * playback only once per interval. show posts the window on the activity's main looper and then
 * schedules dismissal on the same handler. Either constructor must run before show, because both
 * create that handler and bind the title and content views.
 */
package com.calverex.smart.pushcenter.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.pushcenter.R;
import com.calverex.smart.pushcenter.bean.Media;
import com.calverex.smart.pushcenter.meta.CommonMeta;
import com.calverex.smart.pushcenter.utils.media.PCenterMediaUtils;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.stencil.component.media.MediaUtils;
import com.calverex.stencil.component.media.PlayMediaEnum;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class PCenterPopWindow extends PopupWindow {

    private static final String TAG = "Push-ThingPopWindow";

    private Activity mContext;
    private View view;
    private CommonMeta commonMeta;
    private Media media = null;
    private TextView tv_title;
    private TextView tv_content;

    /**
     * Created once in the static initializer, so every window feeds the same throttled playback
     * stream.
     */
    private static PublishSubject mPublicSubject;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = null;

    static {
        mPublicSubject = PublishSubject.create();
        // Plays the alert sound at most once every two seconds
        mPublicSubject.throttleFirst(2, TimeUnit.SECONDS).subscribe(new Observer<Media>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Media media1) {
                L.i(TAG, "Observable:onNext");
                String sound = media1.getSound();
                L.i(TAG, "sound :" + sound);
                // A sound that is not an integer, including null, is logged and replaced by 1, so
                // playback still happens. For example, sound "7" plays PlayMediaEnum.to(7), while
                // "abc" plays PlayMediaEnum.to(1).
                int soundInt = -1;
                try {
                    soundInt = Integer.parseInt(sound);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    soundInt = 1;
                }
                PCenterMediaUtils.playMedia(ThingBaseSdk.getApplication(), media1.isShake(), PlayMediaEnum.to(soundInt).medialFile);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    public PCenterPopWindow(View contentView, Activity context, String title, String content, Media media) {
        // The super call passes focusable true, but setFocusable(false) below overrides it, so the
        // banner does not take input focus from the activity.
        super(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        this.view = contentView;
        this.mContext = context;
        this.media = media;
        L.i("pushdev", "mContext:" + mContext);
        // A handler on the activity's main looper; show uses it both to display the window and to
        // dismiss it later.
        mHandler = new Handler(mContext.getMainLooper());
        tv_title = (TextView) view.findViewById(R.id.tv_push_title);
        tv_content = (TextView) view.findViewById(R.id.tv_push_msg);
        tv_title.setText(title);
        tv_content.setText(content);

        // Lifting a finger closes the banner and stops any playing media. Returning true consumes
        // every touch on the content view, not only ACTION_UP.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                    MediaUtils.stopMedia(mContext);
                }
                return true;
            }
        });
        this.setFocusable(false);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        // 刷新状态
        this.update();
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Replaces the shown title and content and makes this meta the source of the sound that show
     * plays.
     */
    public void setCommonMeta(CommonMeta commonMeta) {
        this.commonMeta = commonMeta;
        tv_title.setText(commonMeta.getTitle());
        tv_content.setText(commonMeta.getContent());
    }

    public PCenterPopWindow(View contentView, Activity context, CommonMeta commonMeta) {
        super(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        this.commonMeta = commonMeta;
        this.view = contentView;
        this.mContext = context;
        mHandler = new Handler(mContext.getMainLooper());
        tv_title = (TextView) view.findViewById(R.id.tv_push_title);
        tv_content = (TextView) view.findViewById(R.id.tv_push_msg);
        RelativeLayout rlBg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        // On a dark theme, judged by whether the B6 color is dark, the background is the flat b4
        // color; otherwise it is the shadowed drawable.
        if (ThingTheme.INSTANCE.isDarkColor(ThingTheme.INSTANCE.getB6())) {
            rlBg.setBackgroundColor(context.getResources().getColor(R.color.thing_theme_color_b4));
        } else {
            rlBg.setBackgroundResource(R.drawable.push_background_with_shadow);
        }
        tv_title.setText(commonMeta.getTitle());
        tv_content.setText(commonMeta.getContent());
        this.view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                    MediaUtils.stopMedia(mContext);
                }
                return true;
            }
        });
        this.setFocusable(false);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        // 刷新状态
        this.update();
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @SuppressLint("LongLogTag")
    public void show() {
        // A meta with PlayMedia wins; the media from the first constructor is used only otherwise.
        // If another request came within the throttle interval, the subject may drop this one.
        if (this.commonMeta != null && this.commonMeta.getPlayMedia() != null) {
            if (mPublicSubject != null) {
                mPublicSubject.onNext(this.commonMeta.getPlayMedia());
            }

        } else {
            if (media != null) {
                if (mPublicSubject != null) {
                    mPublicSubject.onNext(this.media);
                }

            }
        }

        // Posting defers showAtLocation to the looper. The catch keeps a failure against a
        // finishing activity from propagating, and the finally only logs the finishing state.
        mHandler.post(new Runnable() {

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                try {
                    if (mContext != null) {
                        // The activity's content root is the anchor; NO_GRAVITY with offsets 0, 0
                        // places the banner at the window's top-left.
                        showAtLocation((View) mContext.findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
                    }

                } catch (Exception e) {
                    L.e(TAG, "leaked window ");
                } finally {
                    if (mContext != null) {
                        L.i(TAG, "isFinish=" + mContext.isFinishing());
                    }


                }
            }
        });


        String sound = "";
        if (this.commonMeta != null && this.commonMeta.getPlayMedia() != null && this.commonMeta.getPlayMedia().getSound() != null) {
            sound = this.commonMeta.getPlayMedia().getSound();
        }

        // Sounds 13 and 17 keep the window up longer
        long mDelay = 2 * 1000;
        // The delay is in milliseconds: 2000 by default and 30000 for sound 13 or 17. Without a
        // meta that has PlayMedia, sound stays empty and this test is skipped, so the media-only
        // path gets 2000.
        if (this.commonMeta != null && this.commonMeta.getPlayMedia() != null) {
            if ("13".equals(sound) || "17".equals(sound)) {
                mDelay = 30 * 1000;
            }
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The finishing check runs when the delayed task fires, not when it is posted, so
                // a banner whose activity is finishing by then is not dismissed here.
                if (mContext != null && !mContext.isFinishing()) {
                    L.i(TAG, "dismiss  long");
                    dismiss();
                }
            }
        }, mDelay);
    }
}
