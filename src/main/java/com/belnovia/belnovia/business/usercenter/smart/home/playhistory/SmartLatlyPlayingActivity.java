/*
 * Shows a speaker's playback history. loadRecords fetches the records for the injected device and
 * either shows the empty layout or builds the list through showPlaybackList. Tapping the header or
 * a row calls playMusic, which asks the device to play and then marks rows as playing from the
 * reply. The "point" child opens a delete dialog whose confirm runs deleteMusic, which dismisses
 * the dialog and, on success, reloads the list. device is shared by every request and must be
 * injected first; adapter is created in showPlaybackList and read back in playMusic.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.playhistory;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.iflytek.home.sdk.IFlyHome;
import com.iflytek.home.sdk.callback.ResponseCallback;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivitySmartHomeLatlyPlayingBinding;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 智能家居- 音响音乐 最近播放页面
 */

@Route(path = "/view/smartHomeLatlyPlaying")
public class SmartLatlyPlayingActivity extends AppBaseActivity<ActivitySmartHomeLatlyPlayingBinding> {
    public static final int DEFAULT_CODE = 0;


    //外部传入 音箱的的信息
    @Autowired(name = "smart_home_device_info")
    public UserDeviceInforBean.UserDevicesBean device;


    /**
     * Replaced on each successful load, so playMusic always updates the list currently shown.
     */
    public SmartLatlyPlayingAdapter adapter;


    @Override
    public final ActivitySmartHomeLatlyPlayingBinding createBinding() {
        // Inflated without a parent, because the view becomes the activity's root through the
        // binding.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_smart_home_latly_playing, null, false);
        // 依次检查必需的子视图，缺失时报告其 ID
        int missingId = R.id.empty;
        // missingId is set just before each lookup, so the exception names the first view that is
        // absent. For example, a layout without R.id.music fails naming that resource, and the
        // later views are never looked up.
        RelativeLayout empty = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.empty);
        if (empty != null) {
            missingId = R.id.emty_icon;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.emty_icon) != null) {
                missingId = R.id.music;
                if ((TextView) ViewBindings.findChildViewById(view, R.id.music) != null) {
                    missingId = R.id.music_list;
                    RecyclerView musicList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.music_list);
                    if (musicList != null) {
                        missingId = R.id.title;
                        if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.title) != null) {
                            // Only empty and musicList are kept in the binding; the icon, text and
                            // title views only have to exist. The root must be a RelativeLayout
                            // for this cast.
                            return new ActivitySmartHomeLatlyPlayingBinding((RelativeLayout) view, empty, musicList);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_smart_home_latly_playing;
    }

    @Override
    public final void reloadData() {
        // Full reload: a fresh request that, on success, rebuilds the layout manager and the
        // adapter.
        loadRecords();
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_smart_home_latly_playing;
    }


    public final void loadRecords() {
        // Both callbacks hide this loading indicator before touching any view.
        showCommonLoading();
        // device is dereferenced directly, so it must already be set by the injector.
        IFlyHome.INSTANCE.loadPlaybackRecord(device.getDeviceId(), 1,
                new ResponseCallback() {
                    @Override
                    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                        hideCommonLoading();
                        //错误显示空页面
                        binding.empty.setVisibility(View.VISIBLE);
                        binding.musicList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(@NotNull Response<String> response) {
                        hideCommonLoading();
                        try {
                            Logger.d(response.body());
                            // The status is not checked first. An error reply has a null body,
                            // which Gson turns into null, so the empty page shows; malformed JSON
                            // throws and reaches the catch, with the same result.
                            LatlyPlayingBean latlyPlayingBean = new Gson().fromJson(response.body(), LatlyPlayingBean.class);
                            // A null bean, a null list and a list with zero items are all treated
                            // as empty.
                            if (latlyPlayingBean == null
                                    || latlyPlayingBean.getResult() == null
                                    || latlyPlayingBean.getResult().size() <= 0) {
                                //为空显示空页面
                                binding.empty.setVisibility(View.VISIBLE);
                                binding.musicList.setVisibility(View.GONE);
                            } else {
                                showPlaybackList(latlyPlayingBean.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            //错误显示空页面
                            binding.empty.setVisibility(View.VISIBLE);
                            binding.musicList.setVisibility(View.GONE);
                        }
                    }
                });
    }

    public final void showPlaybackList(List<LatlyPlayingBean.ResultBean> result) {
        // The reverse of the empty-page branches: the list is shown and the placeholder hidden.
        binding.empty.setVisibility(View.GONE);
        binding.musicList.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are created on every load, and the old adapter is
        // dropped.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.musicList.setLayoutManager(linearLayoutManager);
        adapter = new SmartLatlyPlayingAdapter(result);
        binding.musicList.setAdapter(adapter);
        // Inflated without a parent and added as a header, so it sits above the rows and acts as
        // the play-all control.
        View header = LayoutInflater.from(this).inflate(R.layout.app_item_smart_latly_playing_header,null);
        adapter.addHeaderView(header);
        //播放所有
        header.setOnClickListener(v -> playMusic(null));
        adapter.onItemChildClickListener = (quickAdapter, v, position) -> {
            // The tapped record is looked up by position in result, the list the adapter was built
            // from.
            LatlyPlayingBean.ResultBean musicInfo = result.get(position);
            // root and point are the two child views that the adapter registers for clicks.
            if (v.getId() == R.id.root) {
                //播放单个
                playMusic(musicInfo);
            } else if (v.getId() == R.id.point) {
                SmartLatlyPlayingDeleteMusicDialogFragment fragment = new SmartLatlyPlayingDeleteMusicDialogFragment();
                // Both fields are set before show, because the dialog reads them when its view is
                // created.
                fragment.musicName = musicInfo.getMusicName();
                //执行删除
                fragment.deleteListener = () -> deleteMusic(musicInfo, fragment);
                fragment.show(getSupportFragmentManager(), "delete_music");
            }
        };

    }

    /**
     * 播放音乐
     */
    public final void playMusic(LatlyPlayingBean.ResultBean record) {
        // A null record means play all: an empty music id and a fixed default source type are
        // sent.
        String musicId = "";
        String sourceType = "kugou";
        if (record != null){
            musicId = record.getMusicId();
            sourceType = record.getSourceType();
        }
        IFlyHome.INSTANCE.playRecord(device.getDeviceId(),
                1,
                musicId,
                sourceType,
                new ResponseCallback() {
                    @Override
                    public void onResponse(@NotNull Response<String> response) {
                        Logger.d(response.body());
                        try {
                            LatlyPlayingControlBean playingControlBean = new Gson().fromJson(response.body(),LatlyPlayingControlBean.class);
                            // Uses the adapter built in showPlaybackList, which is also where
                            // every path into playMusic is wired.
                            List<LatlyPlayingBean.ResultBean> resultBeans = adapter.getData();
                            for (int i = 0; i < resultBeans.size(); i++) {
                                // With a record, rows are matched by the requested id; with play
                                // all, by the id in the reply. For example, with rows A, B and C,
                                // tapping B sets B to true and A and C to false.
                                if(record != null){
                                    if(resultBeans.get(i).getMusicId().equals(record.getMusicId())){
                                        resultBeans.get(i).setPlaying(true);
                                    }else {
                                        resultBeans.get(i).setPlaying(false);
                                    }
                                }else {
                                    // A null getMusic() or a row with a null music id throws here.
                                    // The catch then skips notifyDataSetChanged, so rows already
                                    // changed are not redrawn now.
                                    if(resultBeans.get(i).getMusicId().equals(playingControlBean.getMusic().getId())){
                                        resultBeans.get(i).setPlaying(true);
                                    }else {
                                        resultBeans.get(i).setPlaying(false);
                                    }
                                }
                            }
                            // One full refresh, because any row's icon may have changed.
                            adapter.notifyDataSetChanged();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                        // A failure is only logged, and the icons keep their previous state.
                        Logger.d(t.getMessage());
                    }
                });
    }


    /**
     * 删除音乐
     */
    public final void deleteMusic(LatlyPlayingBean.ResultBean record, SmartLatlyPlayingDeleteMusicDialogFragment fragment) {
        // deleteRecord takes a list; here it always holds a single id.
        ArrayList<Integer> ids = new ArrayList<>();
        // intValue keeps the low 32 bits, so 42L is sent as 42, but an id beyond the int range
        // wraps.
        ids.add(new Long(record.getId()).intValue());
        IFlyHome.INSTANCE.deleteRecord(ids,
                new ResponseCallback() {
                    @Override
                    public void onResponse(@NotNull Response<String> response) {
                        // The dialog closes first, then the whole list reloads; deleting the last
                        // record leads to the empty page.
                        fragment.dismiss();
                        loadRecords();
                        Logger.d(response.body());
                    }

                    @Override
                    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                        // A failure also closes the dialog, but there is no reload, so the record
                        // stays in the list.
                        fragment.dismiss();
                        Logger.d(t.getMessage());
                    }
                });
    }

}
