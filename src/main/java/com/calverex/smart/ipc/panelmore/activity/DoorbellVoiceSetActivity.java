/*
 * Shows a device's doorbell audio clips as a list: tapping a clip's icon previews it, and tapping
 * its row selects it. onCreate checks the device id from the intent, builds the list and gives the
 * id to DoorbellVoiceSetPresenter. The presenter sends data back through updateData and the
 * playing clip through setAnimAudio. The nested adapter keeps the set of currently bound view
 * holders, so changes to the checked id or the animating clip reach visible rows without rebinding
 * the list. Playback stops in onPause and the presenter is released in onDestroy.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.audiomanager.show.bean.AudioBean;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.presenter.DoorbellVoiceSetPresenter;
import com.calverex.smart.uispecs.component.ProgressUtils;
import com.calverex.smart.utils.CommonUtil;
import com.calverex.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DoorbellVoiceSetActivity extends BaseActivity {

    private static final String TAG = "DoorbellVoiceSetActivity";
    private RecyclerView rvMain;
    private String mDevId;
    private DoorbellVoiceSetPresenter presenter;
    private DoorbellVoiceSetActivity.VoiceListAdapter mVoiceListAdapter;

    /**
     * Takes mDevId from the "extra_camera_uuid" extra and keeps an id already held when the extra
     * is absent. Returns false when neither source gives an id, or when the device store has no
     * bean for the new id. On false, onCreate stops setup, so rvMain, presenter and the adapter
     * stay null.
     */
    private boolean checkIntent() {
        Intent intent = this.getIntent();

        if(this.mDevId == null && intent == null) {
            ActivityUtils.finishCamera();
            finish();
            return false;
        }

        String deviceIdFromIntent = intent.getStringExtra("extra_camera_uuid");
        if(this.mDevId == null && deviceIdFromIntent == null) {
            ActivityUtils.finishCamera();
            return false;
        }

        if (deviceIdFromIntent != null) {
            this.mDevId = deviceIdFromIntent;
            // An id that the home data instance does not know is rejected here, before any
            // presenter is built for it.
            if(ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(this.mDevId) == null) {
                ActivityUtils.finishCamera();
                this.finish();
                return false;
            }
        }
        return true;
    }

    /**
     * Null and empty lists are handled the same way: both hide the RecyclerView.
     */
    private void checkIsNoData(List<AudioBean> listData) {
        boolean noData = listData == null || listData.size() == 0;
        if (noData) {
            rvMain.setVisibility(View.GONE);
        } else {
            rvMain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the intent that opens this page for the given device.
     */
    public static Intent gotoDoorbellVoiceSetActivityIntent(String devId, Context activity) {
        // The extra key must match the one checkIntent reads.
        return new Intent(activity, DoorbellVoiceSetActivity.class).putExtra("extra_camera_uuid", devId);
    }

    private void initTheme() {
        // Runs after super.onCreate but before setContentView, so the layout is inflated with the
        // current camera theme.
        setTheme(CameraUIThemeUtils.getCurrentThemeResId());
    }

    private void initTitleBar() {
        initToolbar();
        setTitle(getPageName());
        // initToolbar has already made the same call. Both install the default back-navigation
        // listener.
        setDisplayHomeAsUpEnabled(null);
    }

    private void initView() {
        // The presenter is created before this method runs, so its callbacks can arrive while the
        // adapter is still null. That is why updateData and setAnimAudio check for null.
        mVoiceListAdapter = new DoorbellVoiceSetActivity.VoiceListAdapter(this);
        rvMain.setLayoutManager( new LinearLayoutManager(this));

        rvMain.setAdapter(mVoiceListAdapter);

        mVoiceListAdapter.setOnItemClickListener(new DoorbellVoiceSetActivity.VoiceListAdapter.OnItemClickListener() {
            @Override
            public void onIconClick(AudioBean audioBean) {
                // Tapping the icon of the clip that is animating while the presenter reports
                // playback stops it. Any other tap downloads and plays the tapped clip. The
                // comparison uses ==, so it holds only for the same AudioBean instance the adapter
                // holds.
                if (mVoiceListAdapter.getAnimAudioBean() == audioBean && presenter.isPlaying()) {
                    presenter.stopPlay();
                } else {
                    presenter.downloadAndPlay(audioBean);
                }
            }

            @Override
            public void onItemClick(AudioBean audioBean) {
                presenter.chooseAudio(audioBean.getId());
                // The check mark follows presenter.getCheckId() rather than the clicked bean, so
                // it shows whatever id the presenter holds after chooseAudio.
                mVoiceListAdapter.setCheckId(presenter.getCheckId());
            }
        });
    }

    @Override
    public void initSystemBarColor() {
        // theme id 1 is the dark theme
        boolean isDefaultTheme = CameraUIThemeUtils.getCurrentThemeId() != 1;
        // Theme id 1 gets #161616. Every other theme gets white, with the last flag true.
        int color = isDefaultTheme ? Color.WHITE : Color.parseColor("#161616");
        CommonUtil.initSystemBarColor(this, color, true, isDefaultTheme);
    }

    @Override
    public void initToolbar() {
        // Without this lookup mToolBar stays null, and setDisplayHomeAsUpEnabled does nothing.
        this.mToolBar = (Toolbar) this.findViewById(R.id.toolbar_top_view);
        this.setDisplayHomeAsUpEnabled(null); //Set the Return button
    }

    private void initListener() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTheme();
        ActivityUtils.attachActivity(this);
        this.setContentView(R.layout.camera_activity_doorbell_set_manager);
        // On a failed check the method returns before findView. That is why onPause and onDestroy
        // check presenter for null.
        if(!this.checkIntent()) {
            return ;
        }
        findView();
        initTitleBar();
        // The full-page overlay stays until hideLoading is called. This class never calls it
        // itself.
        showLoading();
        this.presenter = new DoorbellVoiceSetPresenter(this, this, mDevId);
        initView();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachActivity in onCreate.
        ActivityUtils.detachActivity(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            // Stops any preview clip once the page leaves the foreground.
            presenter.stopPlay();
        }
    }

    /**
     * With null, each bound row resets its icon to the first frame and stops, because no row's
     * bean equals null.
     */
    public void setAnimAudio(AudioBean animAudioBean) {
        if (mVoiceListAdapter != null) {
            mVoiceListAdapter.setAnimAudioBean(animAudioBean);
        }
    }

    @Override
    public void setDisplayHomeAsUpEnabled(View.OnClickListener listener) {
        // Before initToolbar assigns mToolBar, this method does nothing.
        if (this.mToolBar != null) {
            this.mToolBar.setNavigationContentDescription(getResources().getString(R.string.auto_test_toolbar_navigation));
            //if listener is null,set default listener
            if (listener != null) {
                this.mToolBar.setNavigationOnClickListener(listener);
            } else {
                this.mToolBar.setNavigationOnClickListener(view -> onNavigationClick(view));
            }
        }
    }

    @SensorsDataInstrumented
    private void onNavigationClick(View view) {
        onBackPressed();
        // The click is passed to the SensorsData auto-track helper after back navigation has been
        // triggered.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The adapter copies listData, so later edits to the caller's list show only after another
     * updateData. checkIsNoData runs even when the adapter is still null.
     */
    public void updateData(List<AudioBean> listData, long checkId) {
        if (mVoiceListAdapter != null) {
            mVoiceListAdapter.setAudioBeanList(listData);
            mVoiceListAdapter.setCheckId(checkId);
        }
        checkIsNoData(listData);
    }

    private void findView() {
        rvMain = (RecyclerView) findViewById(R.id.rv_main);
    }

    @Override
    public String getPageName() {
        return getString(R.string.doorbell_vmsg_select);
    }

    @Override
    public void hideLoading() {
        ProgressUtils.hideLoadingViewFullPage();
    }

    @Override
    public void showLoading() {
        ProgressUtils.showLoadingViewFullPage(this);
    }

    public static class VoiceListAdapter extends RecyclerView.Adapter<VoiceListAdapter.ViewHolder> {


        private LayoutInflater inflate;
        private List<AudioBean> mAudioBeanList;
        private AudioBean animAudioBean;
        /**
         * -1 marks no row as checked, as long as no bean has id -1.
         */
        private long checkId = -1;
        private VoiceListAdapter.OnItemClickListener onItemClickListener;
        /**
         * Holds the holders that are bound now: added in onBindViewHolder, removed in
         * onViewRecycled. setAnimAudioBean and setCheckId walk it to refresh visible rows in
         * place. Being a set, it keeps one entry when a holder is rebound to another position.
         */
        private Set<VoiceListAdapter.ViewHolder> mViewHolderSet;

        public VoiceListAdapter(Context context) {
            this.inflate = LayoutInflater.from(context);
            mViewHolderSet = new HashSet<>();
        }

        public void setAnimAudioBean(AudioBean animAudioBean) {
            this.animAudioBean = animAudioBean;
            for (VoiceListAdapter.ViewHolder viewHolder : mViewHolderSet) {
                L.d(DoorbellVoiceSetActivity.TAG, "setAnimAudioBean: name: " + viewHolder.mAudioBean.getName() + " animAudioBean: " + (animAudioBean == null ? "null" : animAudioBean.getName()));
                viewHolder.updateAnimAudio();
            }
        }

        public void setAudioBeanList(List<AudioBean> audioBeanList) {
            if (audioBeanList != null) {
                // Because the list is copied, the adapter's items change only through this method.
                this.mAudioBeanList = new ArrayList<>(audioBeanList);
            } else {
                this.mAudioBeanList = null;
            }

            // Rebinding every row passes each holder through onBindViewHolder again, which
            // re-registers it in mViewHolderSet.
            notifyDataSetChanged();
        }

        public void setCheckId(long checkId) {
            this.checkId = checkId;
            for (VoiceListAdapter.ViewHolder viewHolder : mViewHolderSet) {
                viewHolder.updateCheckedStatus();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull VoiceListAdapter.ViewHolder holder, int i) {
            mViewHolderSet.add(holder);
            // setAudioBean reads animAudioBean and checkId, so a newly bound row picks up the
            // current playing and checked state.
            holder.setAudioBean(mAudioBeanList.get(i));
        }

        @NonNull
        @Override
        public VoiceListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new VoiceListAdapter.ViewHolder(inflate.inflate(R.layout.camera_doorbell_audio_set_list_item, viewGroup, false));
        }

        @Override
        public void onViewRecycled(@NonNull VoiceListAdapter.ViewHolder holder) {
            super.onViewRecycled(holder);
            // Dropping recycled holders keeps later refreshes away from rows that are off screen.
            mViewHolderSet.remove(holder);
        }

        public AudioBean getAnimAudioBean() {
            return animAudioBean;
        }

        @Override
        public int getItemCount() {
            return mAudioBeanList == null ? 0 : mAudioBeanList.size();
        }

        public void setOnItemClickListener(VoiceListAdapter.OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public interface OnItemClickListener {
            void onIconClick(AudioBean audioBean);

            void onItemClick(AudioBean audioBean);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivIcon;
            private ImageView ivChecked;
            private TextView tvTitle;
            private AudioBean mAudioBean;

            public static final int DURATION = 400;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                findView();
                initListener();
            }

            private void findView() {
                ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                ivChecked = (ImageView) itemView.findViewById(R.id.iv_checked);
            }

            private void initListener() {
                // Icon taps and row taps go to separate callbacks: the icon previews, the row
                // selects.
                RXClickUtils.clickView(ivIcon, view -> handleIconClick(view));

                RXClickUtils.clickView(itemView, view -> handleItemClick(view));

            }

            private void handleIconClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onIconClick(mAudioBean);
                }
            }

            private void handleItemClick(View view) {
                if(onItemClickListener != null) {
                    onItemClickListener.onItemClick(mAudioBean);
                }
            }

            public void setAudioBean(AudioBean audioBean) {
                mAudioBean = audioBean;
                updateAnimAudio();
                updateCheckedStatus();
                tvTitle.setText(audioBean.getName());
            }

            public void updateAnimAudio() {
                // The cast requires the iv_icon drawable in the item layout to be an
                // AnimationDrawable.
                AnimationDrawable animDrawable = (AnimationDrawable)ivIcon.getDrawable();
                L.d(DoorbellVoiceSetActivity.TAG, "setAudioBean: audioBean: " + mAudioBean.getName() + " animAudioBean: " + (animAudioBean == null ? "null" : animAudioBean.getName()));
                // Compares by identity, like the icon-click check in the activity.
                if (animAudioBean == mAudioBean) {
                    animDrawable.start();
                } else {
                    // Resetting to frame 0 before stop leaves the icon at its first frame instead
                    // of wherever the animation paused.
                    animDrawable.selectDrawable(0);
                    animDrawable.stop();
                }
            }

            public void updateCheckedStatus() {
                // A null bean counts as unchecked. With checkId 5, only rows whose bean id is 5
                // show the mark. INVISIBLE keeps the mark's space in the row.
                final boolean isChecked = mAudioBean != null && mAudioBean.getId() == checkId;

                ivChecked.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            }

        }
    }
}
