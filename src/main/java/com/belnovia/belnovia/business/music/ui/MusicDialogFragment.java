/*
 * Bottom dialog that shows a mini player for whatever the app-wide music service is playing.
 * onAttach takes the service from App.instance and registers a listener whose only active
 * callback, onComplete, dismisses the dialog; onDetach unregisters it. onContentViewCreated reads
 * the play state, title and artist from the service, parses the title and artist strings as JSON
 * beans to fill the text and cover image, wires the play toggle and close buttons, and animates
 * the info panel open. onContentViewCreated uses musicService without a null check, so it relies
 * on onAttach having run first. Each dismissal is forwarded to an optional OnDismissListener.
 */
package com.belnovia.belnovia.business.music.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.App;
import com.belnovia.belnovia.IMusicAidlInterface;
import com.belnovia.belnovia.IMusicAidlListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.music.model.MusicListBean;

public class MusicDialogFragment extends BaseDialogFragment {
    /**
     * Set in onAttach. onDetach checks it for null, but onContentViewCreated and the play button
     * call it directly.
     */
    public IMusicAidlInterface musicService;
    /**
     * Static and shared across instances; MusicDialogClickListener sets it to false after stopping
     * the service.
     */
    public static boolean stopped = false;
    /**
     * Local copy of the play state. It is overwritten from the service when the view is built and
     * flipped by each tap on the play button.
     */
    public boolean playing = true;

    /**
     * Binder callback from the music service; every method is empty except onComplete.
     */
    public IMusicAidlListener musicListener = new IMusicAidlListener.Stub() {
        @Override
        public void onPlay() throws RemoteException {
        }

        @Override
        public void onPause() throws RemoteException {

        }

        @Override
        public void onStop() throws RemoteException {

        }

        @Override
        public void onPrevious() throws RemoteException {

        }

        @Override
        public void onNext() throws RemoteException {

        }

        @Override
        public void onProgressChanged(int progress, int secondProgress) throws RemoteException {

        }

        @Override
        public void onComplete() throws RemoteException {
            // Binder callbacks can arrive off the main thread, so the dismissal is posted to the
            // main looper, where dialog operations must run.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MusicDialogFragment.this.dismiss();
                }
            });
        }
    };

    @Override
    public final int getLayoutId() {
        return R.layout.app_item_float_player;
    }

    @Override
    public final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public final void onContentViewCreated(View view) {
        // The bottom view only dismisses (type 0). The close view, named background here, stops
        // playback before dismissing (type 1) and is wired at the end of this method.
        view.findViewById(R.id.view_bottom).setOnClickListener(new MusicDialogClickListener(this, 0));
        View background = view.findViewById(R.id.tv_close);
        ImageView iv_record = view.findViewById(R.id.iv_record);
        TextView tv_record_content = view.findViewById(R.id.tv_record_content);
        View container = view.findViewById(R.id.cons_info);
        TextView tv_play = view.findViewById(R.id.tv_play);
        try {
            // The state is read once so the button starts in the right look: orange at 18sp while
            // playing, dark at 22sp when paused.
            playing = musicService.isPlaying();
            if (playing) {
                tv_play.setTextColor(getResources().getColor(R.color.common_color_fc7c21));
                tv_play.setText(getString(R.string.icon_font_music_play_ing));
                tv_play.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                tv_play.setText(getString(R.string.icon_font_music_play));
                tv_play.setTextColor(getResources().getColor(R.color.common_color_333333));
                tv_play.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            }
            tv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The button's look changes before the service call. If the call throws,
                        // playing keeps its old value while the look has already switched.
                        if (playing) {
                            tv_play.setText(getString(R.string.icon_font_music_play));
                            tv_play.setTextColor(getResources().getColor(R.color.common_color_333333));
                            tv_play.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                            musicService.pause();
                            playing = false;
                        } else {
                            tv_play.setTextColor(getResources().getColor(R.color.common_color_fc7c21));
                            tv_play.setText(getString(R.string.icon_font_music_play_ing));
                            tv_play.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            musicService.resume();
                            playing = true;
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
            // The service's artist string carries a SummaryBean as JSON (used for the cover), and
            // its title carries a ListBean (used for the text).
            String cover = musicService.getArtist();
            String recordData = musicService.getTitle();
            // Empty strings or a null parse result leave the views as they are in the layout.
            if (!TextUtils.isEmpty(recordData)) {
                MusicListBean.ListBean contentData = JsonUtil.parseObject(recordData, MusicListBean.ListBean.class);
                if (contentData != null) {
                    tv_record_content.setText(contentData.getTitle());
                }
            }
            if (!TextUtils.isEmpty(cover)) {
                MusicListBean.SummaryBean recordCover = JsonUtil.parseObject(cover, MusicListBean.SummaryBean.class);
                if (recordCover != null) {
                    ImageLoaderOptions.Builder loaderBuilder = new ImageLoaderOptions.Builder();
                    loaderBuilder.url = recordCover.getImgUrl();
                    loaderBuilder.targetView = iv_record;
                    ImageLoaderOptions options = new ImageLoaderOptions(loaderBuilder);
                    options.load();
                }
            }
        } catch (RemoteException e) {
            // A RemoteException anywhere above skips the rest of that block, but the animation and
            // close listener below still run.
            e.printStackTrace();
        }

        // The panel width grows from 0 to 280dp over 500 ms and slows toward the end. Example: at
        // density 3 the end value is 840 px.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, UiUtil.dp2px(requireContext(), 280.0F));
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                // The animated value is an Integer, so it is converted through its string form and
                // applied to each frame's layout width.
                layoutParams.width = Integer.valueOf(valueAnimator.getAnimatedValue().toString());
                container.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
        background.setOnClickListener(new MusicDialogClickListener(this, 1));
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // registerListener is called without a null check on the service taken from the App
        // instance.
        musicService = App.instance.musicInterface;
        try {
            musicService.registerListener(musicListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (musicService != null) {
            try {
                musicService.unregisterListener(musicListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A tap outside the dialog cancels it, which also ends in onDismiss below.
        getDialog().setCanceledOnTouchOutside(true);
    }


    /** Told when the dialog closes (the screen below refreshes its player). */
    public OnDismissListener onDismissListener;

    /**
     * Runs after the base class handles the close, whatever triggered it: a button, an outside tap
     * or track completion. The listener is optional.
     */
    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
