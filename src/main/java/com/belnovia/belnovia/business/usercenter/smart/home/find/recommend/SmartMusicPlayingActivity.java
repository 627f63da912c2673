/*
 * Shows the song playing on a smart-home device and lets the user pause or resume, skip, open the
 * list, set the volume and collect the song. reloadData either binds the song passed in at launch
 * or asks the device for its control state through MusicControlStateCallback. bindSongInfo copies
 * one song bean into the views and attaches every control listener. The playing and collected
 * flags hold the screen's view of the device: they decide the play button image, the collect icon,
 * and which request toggleCollect sends.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.squre.SqureImageView;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.ResponseCallback;
import com.iflytek.home.sdk.model.CollectionBody;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartMusicPlayingBinding;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

@Route(path = "/view/smartMusicPlaying")
public class SmartMusicPlayingActivity extends AppBaseActivity {

    /**
     * Target device from the route extras. reloadData calls getDeviceId() on it directly when it
     * queries state, so it must be set by then. Every volume request also uses its id.
     */
    @Autowired(name = "smart_home_device_info")
    public UserDeviceInforBean.UserDevicesBean deviceInfo;

    /**
     * Song state passed in at launch. It is bound directly only when its player reports playing;
     * otherwise the device is queried.
     */
    @Autowired(name = "smart_music_playing_info")
    public SmartMusicSongPlayingBean songPlayingInfo;

    public SmartMusicSongPlayingBean currentSong;

    public SmartMusicListDialogFragment listDialog;

    /**
     * Starts true and is overwritten from the player on every bindSongInfo call. True shows the
     * pause image on the play button, false shows the play image.
     */
    public boolean playing = true;
    /**
     * True when the shown song is collected. bindSongInfo sets it only for sources other than
     * kuwo; for kuwo songs it keeps its previous value. toggleCollect flips it after a request,
     * and the flag also decides whether toggleCollect deletes or adds.
     */
    public boolean collected;

    @Override
    public final int getLayoutId() {
        // Same layout that createBinding inflates.
        return R.layout.activity_smart_music_playing;
    }

    @Override
    public final int getTitleResId() {
        // Returns 0 as the title resource id. The visible title is the device alias, set in
        // reloadData.
        return 0;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated with no parent and not attached. Fifteen child lookups must all succeed before
        // a binding is returned.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_smart_music_playing, null, false);
        // 逐个查找必需的子控件，缺失时记录其 id 用于报错
        int missingId = R.id.back;
        ImageView back = ViewBindings.findChildViewById(root, R.id.back);
        if (back != null) {
            missingId = R.id.collect;
            ImageView collect = ViewBindings.findChildViewById(root, R.id.collect);
            if (collect != null) {
                missingId = R.id.contrl_containenr;
                // This container, pb_container, voice_left and voice_right are only checked for
                // presence. None of them is passed to the binding.
                LinearLayout controlContainer = ViewBindings.findChildViewById(root, R.id.contrl_containenr);
                if (controlContainer != null) {
                    missingId = R.id.from_icon;
                    ImageView fromIcon = ViewBindings.findChildViewById(root, R.id.from_icon);
                    if (fromIcon != null) {
                        missingId = R.id.from_name;
                        TextView fromName = ViewBindings.findChildViewById(root, R.id.from_name);
                        if (fromName != null) {
                            missingId = R.id.icon;
                            SqureImageView icon = ViewBindings.findChildViewById(root, R.id.icon);
                            if (icon != null) {
                                missingId = R.id.list;
                                ImageView list = ViewBindings.findChildViewById(root, R.id.list);
                                if (list != null) {
                                    missingId = R.id.name;
                                    TextView name = ViewBindings.findChildViewById(root, R.id.name);
                                    if (name != null) {
                                        missingId = R.id.next;
                                        ImageView next = ViewBindings.findChildViewById(root, R.id.next);
                                        if (next != null) {
                                            missingId = R.id.pb;
                                            SeekBar pb = ViewBindings.findChildViewById(root, R.id.pb);
                                            if (pb != null) {
                                                missingId = R.id.pb_container;
                                                RelativeLayout pbContainer = ViewBindings.findChildViewById(root, R.id.pb_container);
                                                if (pbContainer != null) {
                                                    missingId = R.id.play;
                                                    ImageView play = ViewBindings.findChildViewById(root, R.id.play);
                                                    if (play != null) {
                                                        missingId = R.id.tips;
                                                        TextView tips = ViewBindings.findChildViewById(root, R.id.tips);
                                                        if (tips != null) {
                                                            missingId = R.id.voice_left;
                                                            ImageView voiceLeft = ViewBindings.findChildViewById(root, R.id.voice_left);
                                                            if (voiceLeft != null) {
                                                                missingId = R.id.voice_right;
                                                                ImageView voiceRight = ViewBindings.findChildViewById(root, R.id.voice_right);
                                                                if (voiceRight != null) {
                                                                    // The cast requires the layout's top view to be a
                                                                    // RelativeLayout; any other root type throws
                                                                    // ClassCastException here.
                                                                    return new ActivitySmartMusicPlayingBinding((RelativeLayout) root,
                                                                            back, collect, fromIcon, fromName, icon, list,
                                                                            name, next, pb, play, tips);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. missingId then holds that view's id, so the
        // message names the first absent view, e.g. "com.belnovia.belnovia:id/pb".
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void reloadData() {
        // Loading is shown before either branch runs. On the direct path, bindSongInfo hides it.
        showCommonLoading();
        // Without a device or a title bar, the title is left unchanged.
        if (deviceInfo != null&&titleBar!=null) {
            titleBar.setTitle(deviceInfo.getAlias());
        }
        // The device is queried when there is no bean, no player, or a player that is not playing.
        // For example, a launch bean whose player reports isPlaying() false still leads to the
        // query, so a paused launch state is never bound directly.
        if (songPlayingInfo == null||songPlayingInfo.getMusicPlayer()==null||!songPlayingInfo.getMusicPlayer().isPlaying()) {
            IFlyHome.INSTANCE.getMusicControlState(deviceInfo.getDeviceId(), new MusicControlStateCallback(this));
        } else {
            bindSongInfo(songPlayingInfo);
        }
        // The observer is tied to this activity's lifecycle. Each reloadData call registers a new
        // observer instance.
        LiveEventBus.get("smart_music_change_info").observe(this, new SmartMusicDataObserver(this, 0));
    }

    public final void bindSongInfo(SmartMusicSongPlayingBean data) {
        // Rebinds every view and listener from one bean. getMusicPlayer(), getMusic() and
        // getSpeaker() are each dereferenced before any null check, so all three must be non-null.
        hideCommonLoading();
        // Taken from the bean each time, replacing any value set by an earlier bind.
        playing = data.getMusicPlayer().isPlaying();
        ImageLoaderOptions.Builder coverBuilder = new ImageLoaderOptions.Builder();
        // The cover and the source icon below are loaded the same way, each with an 8px border.
        coverBuilder.url = data.getMusic().getImage();
        coverBuilder.targetView = ((ActivitySmartMusicPlayingBinding) binding).icon;
        coverBuilder.setBorderWidthPx(8);
        coverBuilder.build().load();
        Logger.d("Music Name : " + data.getMusic().getName());

        ((ActivitySmartMusicPlayingBinding) binding).name.setText(data.getMusic().getName());
        ((ActivitySmartMusicPlayingBinding) binding).tips.setText(data.getMusic().getAlbumId());

        ImageLoaderOptions.Builder sourceIconBuilder = new ImageLoaderOptions.Builder();
        sourceIconBuilder.url = data.getMusic().getSourceIcon();
        sourceIconBuilder.targetView = ((ActivitySmartMusicPlayingBinding) binding).fromIcon;
        sourceIconBuilder.setBorderWidthPx(8);
        sourceIconBuilder.build().load();

        ((ActivitySmartMusicPlayingBinding) binding).fromName.setText(data.getMusic().getSourceDescription());

        ((ActivitySmartMusicPlayingBinding) binding).pb.setMax(100);
        // The speaker volume is applied only while the bar is at 0, so a rebind keeps a position
        // the user already chose. Example: the first bind with volume 35 sets 35, and a later bind
        // reporting 50 leaves 35. The bar's range is 0–100, and SeekBar clamps values outside it.
        // On a rebind the earlier listener is still attached when this setProgress runs, so a
        // change here also sends a volume request.
        if (((ActivitySmartMusicPlayingBinding) binding).pb.getProgress() == 0) {
            ((ActivitySmartMusicPlayingBinding) binding).pb.setProgress(data.getSpeaker().getVolume());
        }
        ((ActivitySmartMusicPlayingBinding) binding).pb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked. Every progress change sends its own volume request to
                // the device, and a failed request shows a toast.
                Logger.d(progress);
                // Each request uses the device id current at the time of the change.
                IFlyHome.INSTANCE.musicControlSetVolume(deviceInfo.getDeviceId(), progress, new ResponseCallback() {
                    @Override
                    public void onResponse(@NotNull Response<String> response) {
                        Logger.d(response.body());
                    }

                    @Override
                    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                        Logger.e(t, "set volume failed");
                        showToast("服务异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // A null music hides the collect icon and leaves collected unchanged. The icon starts
        // INVISIBLE on every bind and becomes visible only for a non-kuwo source.
        SmartMusicSongPlayingBean.MusicBean music = data.getMusic();
        ((ActivitySmartMusicPlayingBinding) binding).collect.setVisibility(View.INVISIBLE);
        // 来源不是酷我时展示收藏，并根据收藏情况设置图标
        if (music != null && !TextUtils.equals("kuwo", music.getSourceType())) {
            ((ActivitySmartMusicPlayingBinding) binding).collect.setVisibility(View.VISIBLE);
            // collected is set from the bean's liked state, which replaces any earlier toggle
            // result.
            if (music.isLiked()) {
                ((ActivitySmartMusicPlayingBinding) binding).collect.setImageResource(R.drawable.ic_smart_music_song_playing_collect);
                collected = true;
            } else {
                ((ActivitySmartMusicPlayingBinding) binding).collect.setImageResource(R.drawable.ic_smart_music_song_playing_un_collect);
                collected = false;
            }
        }
        // This is the same image choice that PauseIconCallback and PlayIconCallback make after a
        // command.
        if(playing){
            ((ActivitySmartMusicPlayingBinding) binding).play.setImageResource(R.drawable.ic_smart_music_song_playing_puse);
        } else {
            ((ActivitySmartMusicPlayingBinding) binding).play.setImageResource(R.drawable.ic_smart_music_song_playing_play);
        }
        ((ActivitySmartMusicPlayingBinding) binding).collect.setOnClickListener(new MultiActionClickListener(this, data, 14));

        ((ActivitySmartMusicPlayingBinding) binding).back.setOnClickListener(new SmartMusicPlayingClickListener(this, 0));
        ((ActivitySmartMusicPlayingBinding) binding).next.setOnClickListener(new SmartMusicPlayingClickListener(this, 1));
        ((ActivitySmartMusicPlayingBinding) binding).play.setOnClickListener(new SmartMusicPlayingClickListener(this, 2));
        ((ActivitySmartMusicPlayingBinding) binding).list.setOnClickListener(new SmartMusicPlayingClickListener(this, 3));
    }

    /**
     * Deletes the song from the collection when collected is true and adds it otherwise. Both
     * branches build the same CollectionBody from data's music. Loading is shown before the
     * request and hidden on every callback path. getMusic() must be non-null here.
     */
    public static void toggleCollect(SmartMusicPlayingActivity activity, SmartMusicSongPlayingBean data){

        // The flag is read once, when the method is called. Only a callback changes it later.
        if(activity.collected){
            activity.showCommonLoading();
            //取消收藏
            CollectionBody body = new CollectionBody("single", data.getMusic().getId(),
                    data.getMusic().getSourceType(), data.getMusic().getBusiness(), data.getMusic().getTagId(), null, null);
            // Any delivered response, whatever its status, switches the icon and the flag to not
            // collected.
            IFlyHome.INSTANCE.deleteCollected(body, new ResponseCallback() {
                @Override
                public void onResponse(@NotNull Response<String> response) {
                    ((ActivitySmartMusicPlayingBinding) activity.binding).collect.setImageResource(R.drawable.ic_smart_music_song_playing_un_collect);
                    activity.collected = false;
                    activity.hideCommonLoading();
                    activity.showToast("取消收藏成功");
                }

                @Override
                public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                    activity.hideCommonLoading();
                    activity.showToast("服务异常,请稍后再试");
                }
            });
        } else {
            //添加收藏
            activity.showCommonLoading();
            CollectionBody body = new CollectionBody("single", data.getMusic().getId(),
                    data.getMusic().getSourceType(), data.getMusic().getBusiness(), data.getMusic().getTagId(), null, null);
            // On success the icon and the flag switch to "collected". On failure or an error
            // status both stay unchanged.
            IFlyHome.INSTANCE.musicCollected(body, new ResponseCallback() {
                @Override
                public void onResponse(@NotNull Response<String> response) {
                    // An error status is handled like a transport failure: loading is hidden and a
                    // toast is shown.
                    if (!response.isSuccessful()) {
                        activity.hideCommonLoading();
                        activity.showToast("服务异常,请稍后再试");
                        return;
                    }
                    ((ActivitySmartMusicPlayingBinding) activity.binding).collect.setImageResource(R.drawable.ic_smart_music_song_playing_collect);
                    activity.collected = true;
                    activity.hideCommonLoading();
                    activity.showToast("收藏成功");
                }

                @Override
                public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                    activity.hideCommonLoading();
                    activity.showToast("服务异常,请稍后再试");
                }
            });
        }

    }
}
