/*
 * Drives a camera's pan-tilt panel as the view half of CameraCloudPlatformPresenter, with four
 * bottom tabs that switch among a cloud-storage motion strip, a direction and enlarge/shrink focus
 * control, a grid of saved points, and cruise settings. Lifecycle order matters: onCreateView
 * inflates and binds every view, then onActivityCreated builds the presenter from the "deviceId"
 * argument and only after that wires listeners that call into it. User input is forwarded to the
 * presenter, which answers through the ICameraCloudPlatformView callbacks that set visibility,
 * switches, texts and lists. The callbacks write pointList, currentCruiseMode, cruiseState and
 * isNetworkError, and the click handlers read them to decide whether adding or editing points, or
 * picking a cruise mode, is allowed.
 */
package com.calverex.smart.camera.blackpanel.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.base.callback.RecordDialogConfirmCallback;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.blackpanel.activity.CameraPanelActivity;
import com.calverex.smart.camera.blackpanel.adapter.CameraCloudMotionAdapter;
import com.calverex.smart.camera.blackpanel.adapter.CameraCloudPlatformPointAdapter;
import com.calverex.smart.camera.blackpanel.bean.CameraCloudPlatformError;
import com.calverex.smart.camera.blackpanel.bean.CameraCruiseTimeBean;
import com.calverex.smart.camera.blackpanel.presenter.CameraCloudPlatformPresenter;
import com.calverex.smart.camera.blackpanel.view.ICameraCloudPlatformView;
import com.calverex.smart.camera.devicecontrol.mode.CameraFocus;
import com.calverex.smart.camera.devicecontrol.mode.MemoryCruiseMode;
import com.calverex.smart.camera.devicecontrol.mode.MemoryCruiseModeStatus;
import com.calverex.smart.camera.devicecontrol.mode.MemoryTimeCruiseMode;
import com.calverex.smart.camera.devicecontrol.mode.PTZDirection;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraDialogUtil;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.uiview.utils.GallerySnapHelper;
import com.calverex.smart.camera.uiview.view.NewUIPTZControlView;
import com.calverex.smart.camera.uiview.view.PullRefreshRecyclerView;
import com.calverex.smart.camera.utils.AnimatorUtil;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.base.utils.LargeScreenUtil;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.uispecs.component.SwitchButton;
import com.calverex.smart.utils.ProgressUtil;
import com.calverex.smart.utils.WidgetUtils;
import com.calverex.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the RXClickUtils callback: the purchase, view-storage, point-edit and point-add
 * views are registered with this object, so their clicks all arrive in rxOnClick and are told
 * apart by view id.
 */
public class CameraCloudPlatformFragment extends Fragment implements ICameraCloudPlatformView, RXClickUtils.IRxCallback {

    private LinearLayout fragmentBottom;
    private TextView cloudPlatformStorage;
    private TextView cloudPlatformPoint;
    private TextView cloudPlatformCollection;
    private TextView cloudPlatformCruise;

    //云存储 controller
    private LinearLayout cameraCloudStorageEmpty;
    private LinearLayout cameraCloudStorageNull;
    private RelativeLayout cameraCloudStorageContent;
    private PullRefreshRecyclerView cameraCloudMotion;
    private TextView cameraCloudOverWarning;
    private Button purchaseBtn;
    private Button viewStorageBtn;
    private TextView viewStorageNoData;
    /**
     * Set only by updateCloudMotionLayout: true just for the failure state, where the view-storage
     * button then re-queries the cloud service instead of opening the storage page.
     */
    private boolean isNetworkError;

    private NewUIPTZControlView ptzControlView;
    private LinearLayout controlLl;
    private ImageView controlEnlargeIv;
    private ImageView controlShrinkIv;
    private CameraCloudPlatformPresenter cameraCloudPlatformPresenter;
    private String deviceId;
    private int flipType;
    private ViewGroup cloudPlatformRootRl;

    private CameraCloudMotionAdapter mCameraMessageAdapter;
    /**
     * Created in initData and handed to the point adapter; notifyPointList refills this same
     * object in place, and its size gates memory cruise (at least 2 points) and adding points
     * (refused once it holds more than 5).
     */
    private List<CollectionPointBean> pointList;
    /**
     * Kept so onPause can dismiss the edit dialog if it is still showing.
     */
    private CameraCloudPlatformCollectionEditFragment collectionEditFragment;
    private CameraCloudPlatformPointAdapter cameraCloudPlatformPointAdapter;

    //用来控制底部Tab与相对应的View
    private List<TextView> fragmentBottomTab = new ArrayList<>();
    /**
     * Filled by the init*View methods in the order initView calls them: storage, control,
     * collection, cruise. Index i here is shown when bottom tab i is selected, so the "point" tab
     * (index 1) reveals the control view, not the collection view; reordering the init calls
     * changes that mapping.
     */
    private List<RelativeLayout> fragmentViewsTab = new ArrayList<>();
    //预置点界面
    private TextView preinstallEmptyTxt;
    private RelativeLayout preinstallRl;
    private ImageView preinstallEdit;
    private RecyclerView preinstallRv;
    /**
     * Latest cruise status string pushed by updateCruiseState; while it equals the memory or full
     * cruise status value, adding and editing points are refused.
     */
    private String cruiseState = "0";

    //巡航界面
    private RelativeLayout movingTrackRl;
    private SwitchButton movingTrackSB;
    private RelativeLayout cruiseRl;
    private SwitchButton cruiseSB;
    private LinearLayout cruiseLl;
    private LinearLayout cruisePanoramaLl;
    private TextView cruiseModelSetTxt;
    private LinearLayout cruiseTimeLl;
    private TextView cruiseTimeSetTxt;
    /**
     * Set by setCruiseMode and stays null until the presenter first reports a mode, so the
     * memory-cruise checks compare against null until then.
     */
    private MemoryCruiseMode currentCruiseMode;
    private ImageView cloudPlatformPointAddIv;

    /**
     * Selects bottom tab position and shows only the content view at the same index, hiding all
     * others; a position outside 0..3 deselects every tab and hides every content view.
     */
    private void changeSelectTab(int position) {
        for (int i = 0; i < fragmentBottomTab.size(); i++) {
            fragmentBottomTab.get(i).setSelected(position == i);
        }
        for (int i = 0; i < fragmentViewsTab.size(); i++) {
            fragmentViewsTab.get(i).setVisibility(position == i ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 控制转动事件监听,带转动
     */
    private final NewUIPTZControlView.OnPTZTouchLisenter onPTZTouchListener = new NewUIPTZControlView.OnPTZTouchLisenter() {
        // Each direction callback only starts movement through the presenter; nothing stops it
        // until onTouchEventUp.
        @Override
        public void onUp() {
            cameraCloudPlatformPresenter.setPointDirection(PTZDirection.UP);
        }

        @Override
        public void onRight() {
            cameraCloudPlatformPresenter.setPointDirection(PTZDirection.RIGHT);
        }

        @Override
        public void onDown() {
            cameraCloudPlatformPresenter.setPointDirection(PTZDirection.DOWN);
        }

        @Override
        public void onLeft() {
            cameraCloudPlatformPresenter.setPointDirection(PTZDirection.LEFT);
        }

        // Called when the finger leaves the PTZ view, ending whatever direction was last started.
        @Override
        public void onTouchEventUp() {
            cameraCloudPlatformPresenter.stopPTZ();
        }
    };

    /**
     * One instance per focus button, holding the CameraFocus it sends, so the enlarge and shrink
     * buttons share the press-and-hold logic.
     */
    public class AbsOnTouchListener implements View.OnTouchListener {
        private CameraFocus focusState;

        public AbsOnTouchListener(CameraFocus focusState) {
            this.focusState = focusState;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Focus runs for as long as the finger is down: it starts on ACTION_DOWN and stops on
            // ACTION_UP or ACTION_CANCEL, so a gesture taken over by a parent still stops it.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cameraCloudPlatformPresenter.setFocus(focusState);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    cameraCloudPlatformPresenter.stopFocus();
                    break;
            }
            // Returning true for ACTION_DOWN is what lets the view receive the later UP or CANCEL
            // of the same gesture; returning false would start focus and never stop it.
            return true;
        }

    }

    /**
     * Stores the device id under "deviceId", the key initRecycleMotion and initData read back;
     * initData reads the arguments without a null check, so the fragment must be created through
     * this factory.
     */
    public static CameraCloudPlatformFragment getInstance(String devid) {
        CameraCloudPlatformFragment cameraCloudPlatformFragment = new CameraCloudPlatformFragment();
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", devid);
        cameraCloudPlatformFragment.setArguments(bundle);
        return cameraCloudPlatformFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.camera_fragment_cloud_platform, container, false);
        // Consumes every touch that reaches the root view, so taps on empty areas of the panel do
        // not fall through to views behind it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run before initListener: initListener calls setOnItemClickListener
        // directly on cameraCloudPlatformPointAdapter, which initData creates, and the listeners
        // it installs use the presenter initData builds.
        initData();
        initListener();
    }

    @Override
    public void onDestroy() {
        // The presenter exists only after onActivityCreated, so a fragment destroyed before that
        // has nothing to release.
        if(cameraCloudPlatformPresenter!=null){
            cameraCloudPlatformPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // Closes the point-edit dialog when the fragment pauses rather than leaving it open over a
        // paused panel.
        if(collectionEditFragment!=null&&collectionEditFragment.getShowsDialog()){
            collectionEditFragment.dismiss();
        }
        if(cameraCloudPlatformPresenter!=null){
            cameraCloudPlatformPresenter.onPause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if(cameraCloudPlatformPresenter!=null){
            cameraCloudPlatformPresenter.onResume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    private void initView(View view) {
        cloudPlatformRootRl = view.findViewById(R.id.cloud_platform_root);
        // The call order of these init methods fixes the index of each content view in
        // fragmentViewsTab, which changeSelectTab matches against the bottom tab order.
        initStorageView(view);
        initControlView(view);
        initCollectionView(view);
        initCruiseView(view);
        initBottomTabView(view);
        // Runs once, after the first layout pass, to shrink the PTZ control when the space above
        // the bottom bar is short.
        cloudPlatformRootRl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Available height is the root's height minus the bottom bar's; it is only
                // adjusted when below the value from DensityUtil.dip2px(180), and first raised to
                // the dip2px(120) value if even lower. For example, if those calls give 540 and
                // 360 and the space is 300, height becomes 360, the PTZ view is set to 340 by 340,
                // and the empty-points text gets a height of 360.
                int height = cloudPlatformRootRl.getHeight() - fragmentBottom.getHeight();
                if(height< DensityUtil.dip2px(180)){
                    if(height<DensityUtil.dip2px(120)){
                        height = DensityUtil.dip2px(120);
                    }
                    ViewGroup.LayoutParams layoutParams = ptzControlView.getLayoutParams();
                    layoutParams.width = height - 20;
                    layoutParams.height = height - 20;
                    RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) preinstallEmptyTxt.getLayoutParams();
                    textLayoutParams.height = height;
                    preinstallEmptyTxt.setLayoutParams(textLayoutParams);
                    preinstallEmptyTxt.requestLayout();
                    ptzControlView.setLayoutParams(layoutParams);
                    ptzControlView.requestLayout();
                }
                // Removing the listener keeps later layouts, including the ones the requestLayout
                // calls above trigger, from resizing again.
                cloudPlatformRootRl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initBottomTabView(View view) {
        fragmentBottom = (LinearLayout) view.findViewById(R.id.fragment_bottom);
        cloudPlatformStorage = (TextView) view.findViewById(R.id.cloud_platform_storage);
        cloudPlatformPoint = (TextView) view.findViewById(R.id.cloud_platform_point);
        cloudPlatformCollection = (TextView) view.findViewById(R.id.cloud_platform_collection);
        cloudPlatformCruise = (TextView) view.findViewById(R.id.cloud_platform_cruise);
        // Tab order here is storage, point, collection, cruise, giving indices 0 to 3 for
        // changeSelectTab.
        fragmentBottomTab.add(cloudPlatformStorage);
        fragmentBottomTab.add(cloudPlatformPoint);
        fragmentBottomTab.add(cloudPlatformCollection);
        fragmentBottomTab.add(cloudPlatformCruise);
        // These three tabs stay disabled until the presenter calls btnClickable(true).
        cloudPlatformPoint.setEnabled(false);
        cloudPlatformCollection.setEnabled(false);
        cloudPlatformCruise.setEnabled(false);

    }

    private void initCruiseView(View view){
        final RelativeLayout fragmentViewCruise = (RelativeLayout) view.findViewById(R.id.fragment_cloud_platform_cruise_layout);
        movingTrackRl = view.findViewById(R.id.moving_track_rl);
        movingTrackSB = view.findViewById(R.id.moving_track_switch);
        cruiseRl = view.findViewById(R.id.cruise_rl);
        cruiseSB = view.findViewById(R.id.cruise_switch);
        cruiseLl = view.findViewById(R.id.cruise_ll);
        cruisePanoramaLl = view.findViewById(R.id.cruise_panorama);
        cruiseModelSetTxt = view.findViewById(R.id.cruise_model_set);
        cruiseTimeLl = view.findViewById(R.id.cruise_time);
        cruiseTimeSetTxt = view.findViewById(R.id.cruise_time_set);
        fragmentViewsTab.add(fragmentViewCruise);
    }

    private void initCollectionView(View view) {
        final RelativeLayout fragmentViewCollection = (RelativeLayout) view.findViewById(R.id.fragment_cloud_platform_collection_layout);
        preinstallEmptyTxt = view.findViewById(R.id.preinstall_empty);
        preinstallRl = view.findViewById(R.id.preinstall_Rl);
        preinstallEdit = view.findViewById(R.id.preinstall_edit);
        preinstallRv = view.findViewById(R.id.preinstall_rv);
        fragmentViewsTab.add(fragmentViewCollection);
    }

    private void initControlView(View view) {
        final RelativeLayout fragmentViewControl = (RelativeLayout) view.findViewById(R.id.fragment_cloud_platform_control_layout);
        controlLl = view.findViewById(R.id.cloud_platform_control);
        controlEnlargeIv = (ImageView) view.findViewById(R.id.cloud_platform_control_enlarge);
        controlShrinkIv = (ImageView) view.findViewById(R.id.cloud_platform_control_shrink);
        ptzControlView = (NewUIPTZControlView) view.findViewById(R.id.ptz_control);
        cloudPlatformPointAddIv = view.findViewById(R.id.cloud_platform_add);
        // Stays disabled until initData finds the point-collection feature supported, or
        // updatePrivateModeView enables it.
        cloudPlatformPointAddIv.setEnabled(false);
        fragmentViewsTab.add(fragmentViewControl);
    }

    private void initStorageView(View view) {
        final RelativeLayout fragmentViewStorage = (RelativeLayout) view.findViewById(R.id.fragment_cloud_platform_storage_layout);
        cameraCloudStorageEmpty = (LinearLayout) view.findViewById(R.id.camera_cloud_storage_empty);
        purchaseBtn = (Button) view.findViewById(R.id.btn_purchase);
        cameraCloudStorageNull = (LinearLayout) view.findViewById(R.id.camera_cloud_storage_null);
        viewStorageNoData = (TextView) view.findViewById(R.id.storage_no_data);
        viewStorageBtn = (Button) view.findViewById(R.id.btn_view_storage);
        cameraCloudStorageContent = (RelativeLayout) view.findViewById(R.id.camera_cloud_storage_content);
        cameraCloudMotion = (PullRefreshRecyclerView) view.findViewById(R.id.camera_cloud_more_motion);
        cameraCloudOverWarning = (TextView) view.findViewById(R.id.camera_cloud_over_warning);
        initRecycleMotion();
        fragmentViewsTab.add(fragmentViewStorage);
    }

    private void initListener() {
        // Purchase and view-storage clicks go through RXClickUtils to rxOnClick rather than a
        // plain OnClickListener.
        RXClickUtils.clickView(purchaseBtn, this);
        RXClickUtils.clickView(viewStorageBtn, this);
        cameraCloudOverWarning.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                cameraCloudPlatformPresenter.gotoHybridCloudActivity();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // A tapped motion entry opens the cloud storage page at that entry's start time; null
        // entries are ignored.
        mCameraMessageAdapter.setmOnItemClickListener(new CameraCloudMotionAdapter.OnItemClickListener() {
            @Override
            public void onClick(TimeRangeBean cameraMessageBean, int position) {
                if (cameraMessageBean == null) {
                    return;
                }
                RXClickUtils.clickView(new RXClickUtils.IViewClick() {
                    @Override
                    public void onClick() {
                        // Only a CameraPanelActivity host can open the page, and only after its
                        // isRecording check confirms through the callback; any other host ignores
                        // the tap.
                        if(getActivity() instanceof CameraPanelActivity){
                            ((CameraPanelActivity)getActivity()).isRecording(new RecordDialogConfirmCallback() {
                                @Override
                                public void onConfirm() {
                                    UrlRouterUtils.gotoCameraCloudStorageActivity(getActivity(), deviceId, cameraMessageBean.getStartTime(), false);
                                }
                            });
                        }
                    }
                });
            }
        });

        cloudPlatformStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                changeSelectTab(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cloudPlatformPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                changeSelectTab(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cloudPlatformCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                changeSelectTab(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cloudPlatformCruise.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                changeSelectTab(3);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The edit and add icons are routed to rxOnClick like the storage buttons.
        RXClickUtils.clickView(preinstallEdit,this);
        controlEnlargeIv.setOnTouchListener(new AbsOnTouchListener(CameraFocus.ENLARGE));
        controlShrinkIv.setOnTouchListener(new AbsOnTouchListener(CameraFocus.SHRINK));
        ptzControlView.setOnPTZTouchLisenter(onPTZTouchListener);
        RXClickUtils.clickView(cloudPlatformPointAddIv,this);
        cameraCloudPlatformPointAdapter.setOnItemClickListener(new CameraCloudPlatformPointAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CollectionPointBean pointBean) {
                pointClick(pointBean);
            }
        });
        // Both switches forward the user's new state to the presenter; the presenter's later
        // callbacks set them back through setMovingTrack and setCameraCruise.
        movingTrackSB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cameraCloudPlatformPresenter.switchMovingTrack(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        cruiseSB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cameraCloudPlatformPresenter.switchCameraCruise(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        cruisePanoramaLl.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Memory cruise needs at least two saved points: with currentCruiseMode at
                // MEMORY_CURISE and, for example, one point, the mode dialog is not opened, a
                // toast is shown and the mode is switched to FULL_CURISE.
                if(currentCruiseMode == MemoryCruiseMode.MEMORY_CURISE && pointList.size() < 2){
                    CameraToastUtil.showToast(getActivity(),R.string.ipc_errmsg_cruise_memorypint_limit);
                    cameraCloudPlatformPresenter.setCruiseMode(MemoryCruiseMode.FULL_CURISE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                CameraCruiseModelFragment cameraCruiseModelFragment = CameraCruiseModelFragment.getInstance(deviceId,pointList.size());
                // On layouts LargeScreenUtil treats as a pad, the dialog is given the host's
                // screen width; a width of 0 means no activity was attached, so the dialog keeps
                // its default size.
                if (LargeScreenUtil.showAsPad(getContext()) && getScreenWidth() != 0) {
                    cameraCruiseModelFragment.setWidth(getScreenWidth());
                }
                cameraCruiseModelFragment.show(getChildFragmentManager(), "cruiseModelFragment");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        cruiseTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                CameraCruiseTimeFragment cameraCruiseTimeFragment = CameraCruiseTimeFragment.getInstance(deviceId);
                if (LargeScreenUtil.showAsPad(getContext()) && getScreenWidth() != 0) {
                    cameraCruiseTimeFragment.setWidth(getScreenWidth());
                }
                cameraCruiseTimeFragment.show(getChildFragmentManager(), "cruiseTimeFragment");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void initRecycleMotion() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cameraCloudMotion.setLayoutManager(linearLayoutManager);
        // initView runs before initData, so the device id is read from the arguments here as well;
        // the adapter needs it at construction.
        if (TextUtils.isEmpty(deviceId) && getArguments() != null) {
            deviceId = getArguments().getString("deviceId");
        }
        mCameraMessageAdapter = new CameraCloudMotionAdapter(getActivity(), deviceId);
        cameraCloudMotion.setAdapter(mCameraMessageAdapter);
        GallerySnapHelper helper = new GallerySnapHelper();
        helper.attachToRecyclerView(cameraCloudMotion);
        cameraCloudMotion.setOnRefreshListener(new PullRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull-to-refresh handler uses the presenter, which exists only once
                // onActivityCreated has run; updateCloudMotionLayout ends the refresh when the
                // presenter answers.
                cameraCloudPlatformPresenter.getCloudServiced();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void initData() {
        // Re-reads the same "deviceId" argument set by getInstance before building the presenter
        // with it.
        deviceId = getArguments().getString("deviceId");
        cameraCloudPlatformPresenter = new CameraCloudPlatformPresenter(getContext(), deviceId, this);
        // The bottom tab bar appears only for PTZ devices; without it the content view visibility
        // is whatever the layout declares, since changeSelectTab is not called.
        if(cameraCloudPlatformPresenter.isPTZ()){
            fragmentBottom.setVisibility(View.VISIBLE);
            cloudPlatformStorage.setSelected(true);
            // A shared device keeps only the storage and point tabs: adding points, the collection
            // tab and the cruise tab are hidden, and the initial tab is left as the layout sets
            // it.
            if(cameraCloudPlatformPresenter.isDeviceShare()){
                cloudPlatformPointAddIv.setVisibility(View.GONE);
                cloudPlatformCollection.setVisibility(View.GONE);
                cloudPlatformCruise.setVisibility(View.GONE);
            }else{
                // An online device opens on the point tab (control view, index 1), an offline one
                // on storage; the cruise state and, where collection is supported, the saved
                // points are requested right away.
                changeSelectTab(cameraCloudPlatformPresenter.isOnline()?1:0);
                cameraCloudPlatformPresenter.getCruiseState();
                if(cameraCloudPlatformPresenter.isShowCollection()){
                    cloudPlatformPointAddIv.setVisibility(View.VISIBLE);
                    cloudPlatformPointAddIv.setEnabled(true);
                    cloudPlatformCollection.setVisibility(View.VISIBLE);
                    cameraCloudPlatformPresenter.getPoints();
                }else{
                    cloudPlatformPointAddIv.setVisibility(View.GONE);
                    cloudPlatformCollection.setVisibility(View.GONE);
                }
                // The cruise tab appears if either cruise settings or moving track is supported;
                // each switch row is then shown only for its own feature.
                boolean isShowCruise = cameraCloudPlatformPresenter.isShowCruiseSet() || cameraCloudPlatformPresenter.isSupportMovingTrack();
                cloudPlatformCruise.setVisibility(isShowCruise?View.VISIBLE:View.GONE);
                movingTrackRl.setVisibility(cameraCloudPlatformPresenter.isSupportMovingTrack()?View.VISIBLE:View.GONE);
                cruiseRl.setVisibility(cameraCloudPlatformPresenter.isSupportCruise()?View.VISIBLE:View.GONE);
            }
            controlLl.setVisibility(cameraCloudPlatformPresenter.isSupportFocus()?View.VISIBLE:View.GONE);
        }else{
            fragmentBottom.setVisibility(View.GONE);
        }

        // The point list and its grid adapter, four columns wide, are created after the presenter
        // calls above, so the point adapter's listener in initListener must be set after this.
        pointList = new ArrayList<>();
        cameraCloudPlatformPointAdapter = new CameraCloudPlatformPointAdapter(getContext(), pointList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        preinstallRv.setLayoutManager(gridLayoutManager);
        preinstallRv.setAdapter(cameraCloudPlatformPointAdapter);
    }

    @Override
    public void disMissCloudTip() {
        cameraCloudOverWarning.setVisibility(View.GONE);
    }

    @Override
    public void gotoActivity(Intent intent) {
        // Starts the presenter's intent for a result with request code 0.
        ActivityUtils.startActivityForResult(getActivity(), intent, 0, 0, false);
    }

    @Override
    public void btnClickable(boolean clickable) {
        // Disabling the tabs on a non-PTZ device also forces the storage view, so no disabled
        // tab's content is left showing.
        if(!clickable &&!cameraCloudPlatformPresenter.isPTZ()){
            changeSelectTab(0);
        }
        cloudPlatformPoint.setEnabled(clickable);
        cloudPlatformCollection.setEnabled(clickable);
        cloudPlatformCruise.setEnabled(clickable);
    }

    @Override
    public void btnPurchaseClickable(boolean clickable) {
        purchaseBtn.setEnabled(clickable);
    }

    @Override
    public void setCameraCruise(boolean isOpenCruise) {
        // Reflects the device's cruise state on the switch without calling switchCameraCruise
        // again through the change listener.
        cruiseSB.setCheckedNoEvent(isOpenCruise);
        if(isOpenCruise){
            // When cruise turns on in memory mode with fewer than two saved points, the mode is
            // switched to FULL_CURISE, with a toast only while an activity is attached; the
            // settings panel is shown or hidden either way.
            if(currentCruiseMode == MemoryCruiseMode.MEMORY_CURISE && pointList.size() < 2){
                if(getActivity()!=null) {
                    CameraToastUtil.showToast(getActivity(), R.string.ipc_errmsg_cruise_memorypint_limit);
                }
                cameraCloudPlatformPresenter.setCruiseMode(MemoryCruiseMode.FULL_CURISE);
            }
            AnimatorUtil.showAndHiddenAnimation(cruiseLl, AnimatorUtil.AnimationState.STATE_SHOW,100);
        }else{
            AnimatorUtil.showAndHiddenAnimation(cruiseLl, AnimatorUtil.AnimationState.STATE_HIDDEN,100);
        }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void setCruiseCustomTime(MemoryTimeCruiseMode cruiseTimeMode, String cruiseCustomTime) {
        // ALL_DAY shows a fixed label; any other mode parses cruiseCustomTime as JSON into a start
        // and end time.
        if(cruiseTimeMode == MemoryTimeCruiseMode.ALL_DAY){
            cruiseTimeSetTxt.setText(R.string.ipc_cruise_time_mode_allday);
        }else{
            try {
                // A null result leaves the current text unchanged.
                CameraCruiseTimeBean cruiseTime = JSON.parseObject(cruiseCustomTime, CameraCruiseTimeBean.class);
                if(cruiseTime == null){
                   return;
                }
                String timeStart = cruiseTime.getTimeStart();
                String timeEnd = cruiseTime.getTimeEnd();
                try{
                    // Each time is split at its first colon into hour and minute, so "22:30" gives
                    // 22 and 30; a non-numeric part throws NumberFormatException, which also
                    // leaves the text unchanged.
                    int hourStart = Integer.parseInt(timeStart.substring(0,timeStart.indexOf(":")));
                    int minuteStart = Integer.parseInt(timeStart.substring(timeStart.indexOf(":")+1));
                    int hourEnd = Integer.parseInt(timeEnd.substring(0,timeEnd.indexOf(":")));
                    int minuteEnd = Integer.parseInt(timeEnd.substring(timeEnd.indexOf(":")+1));
                    // With no activity attached, or when CameraTimeUtil reports 24-hour mode, the
                    // raw strings are shown; otherwise both ends are converted with
                    // timeTranslateAMPM first.
                    if(getActivity()==null || CameraTimeUtil.is24hoursModel()){
                        // An end at or before the start means the window crosses midnight and gets
                        // the next-day suffix: 22:00-06:00 does (22 > 6), 08:30-08:30 does (equal
                        // minutes), 08:00-09:00 does not.
                        if(hourStart > hourEnd || (hourStart == hourEnd && minuteStart >= minuteEnd)){
                            cruiseTimeSetTxt.setText(timeStart+"-"+timeEnd+getString(R.string.scene_next_day));
                        }else {
                            cruiseTimeSetTxt.setText(timeStart + "-" + timeEnd);
                        }
                        return;
                    }else{
                        timeStart = CameraTimeUtil.timeTranslateAMPM(hourStart,minuteStart,getActivity());
                        timeEnd = CameraTimeUtil.timeTranslateAMPM(hourEnd,minuteEnd,getActivity());
                        if(hourStart > hourEnd || (hourStart == hourEnd && minuteStart >= minuteEnd)){
                            cruiseTimeSetTxt.setText(timeStart+"-"+timeEnd+getString(R.string.scene_next_day));
                        }else {
                            cruiseTimeSetTxt.setText(timeStart + "-" + timeEnd);
                        }
                        return;
                    }
                }catch (NumberFormatException e){
                    return;
                }
            } catch (JSONException e) {
                // A malformed JSON string is only logged; the displayed time stays as it was.
                L.e("JSONException--","Json parse error"+e);
            }
        }
    }

    @Override
    public void setCruiseMode(MemoryCruiseMode cruiseMode) {
        // Stored so the cruise switch and the mode row can check for memory cruise later; every
        // mode other than FULL_CURISE shows the memory label.
        currentCruiseMode = cruiseMode;
        if(cruiseMode == MemoryCruiseMode.FULL_CURISE){
            cruiseModelSetTxt.setText(R.string.ipc_cruise_mode_full);
        }else{
            cruiseModelSetTxt.setText(R.string.ipc_cruse_mode_memory);
        }
    }

    @Override
    public void setMovingTrack(boolean isOpenMovingTrack) {
        movingTrackSB.setCheckedNoEvent(isOpenMovingTrack);
    }

    @Override
    public void setFailed() {
        CameraToastUtil.showToast(AppUtils.getContext(),R.string.fail);
    }

    @Override
    public void updateCloudMotionLayout(int cloudState) {
        // Each cloud state code sets which of the three storage panels (purchase, no-data/failure,
        // motion content) and the over-warning text are visible; code 1 only reveals the content
        // panel and leaves the others as they were.
        switch (cloudState) {
            case 0:
                cameraCloudStorageContent.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.VISIBLE);
                viewStorageBtn.setText(R.string.ipc_live_page_cstorage_data);
                viewStorageNoData.setText(R.string.ipc_live_page_cstorage_no_data);
                isNetworkError = false;
                break;
            case 1:
                cameraCloudStorageContent.setVisibility(View.VISIBLE);
                break;
            // Both codes show the purchase panel alone.
            case 10001:
            case 10005:
                cameraCloudStorageEmpty.setVisibility(View.VISIBLE);
                cameraCloudStorageNull.setVisibility(View.GONE);
                cameraCloudStorageContent.setVisibility(View.GONE);
                cameraCloudOverWarning.setVisibility(View.GONE);
                break;
            case 10002:
                cameraCloudStorageEmpty.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.VISIBLE);
                cameraCloudStorageContent.setVisibility(View.GONE);
                cameraCloudOverWarning.setVisibility(View.GONE);
                viewStorageBtn.setText(R.string.ipc_live_page_cstorage_data);
                viewStorageNoData.setText(R.string.ipc_live_page_cstorage_no_data);
                isNetworkError = false;
                break;
            case 10003:
                cameraCloudStorageEmpty.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.GONE);
                cameraCloudStorageContent.setVisibility(View.VISIBLE);
                cameraCloudOverWarning.setVisibility(View.GONE);
                break;
            case 10004:
                cameraCloudStorageEmpty.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.GONE);
                cameraCloudStorageContent.setVisibility(View.VISIBLE);
                cameraCloudOverWarning.setVisibility(View.VISIBLE);
                //延迟隐藏云存储过期提示
                cameraCloudPlatformPresenter.dismissDelayedExpiredCloudTip();
                break;
            // The failure state reuses the no-data panel with failure texts and sets
            // isNetworkError, turning the view-storage button into a retry.
            case 10006:
                cameraCloudStorageEmpty.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.VISIBLE);
                cameraCloudStorageContent.setVisibility(View.GONE);
                cameraCloudOverWarning.setVisibility(View.GONE);
                viewStorageBtn.setText(R.string.ipc_live_page_cstorage_failed_btn);
                viewStorageNoData.setText(R.string.ipc_live_page_cstorage_failed_tips);
                isNetworkError = true;
                break;
            case 10007:
                cameraCloudStorageEmpty.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.VISIBLE);
                cameraCloudStorageContent.setVisibility(View.GONE);
                cameraCloudOverWarning.setVisibility(View.GONE);
                viewStorageBtn.setText(R.string.ipc_live_page_cstorage_data);
                viewStorageNoData.setText(R.string.ipc_live_page_cstorage_no_data);
                isNetworkError = false;
                break;
            // Any unlisted code hides every storage panel and clears the retry flag.
            default:
                isNetworkError = false;
                cameraCloudStorageEmpty.setVisibility(View.GONE);
                cameraCloudStorageNull.setVisibility(View.GONE);
                cameraCloudStorageContent.setVisibility(View.GONE);
                cameraCloudOverWarning.setVisibility(View.GONE);
                cameraCloudStorageContent.setVisibility(View.GONE);
                break;
        }
        // Reached for every state, so a pull refresh that led to this update is always ended.
        cameraCloudMotion.stopRefresh();
    }

    @Override
    public void updateMotionRecycleView(String errMsg, List<TimeRangeBean> data) {

        // The adapter receives the error message and list together, and the whole list is then
        // redrawn.
        mCameraMessageAdapter.updateData(errMsg, data);
        if (cameraCloudMotion!= null && cameraCloudMotion.getAdapter() != null) {
            cameraCloudMotion.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void updatePrivateModeView(boolean isPrivate) {
        // In private mode the PTZ view loses its listener so swipes send no movement, and the
        // focus and add buttons are disabled; leaving private mode restores all of them.
        ptzControlView.setOnPTZTouchLisenter(isPrivate?null:onPTZTouchListener);
        controlEnlargeIv.setEnabled(!isPrivate);
        controlShrinkIv.setEnabled(!isPrivate);
        cloudPlatformPointAddIv.setEnabled(!isPrivate);
    }

    @Override
    public void notifyPointList(List<CollectionPointBean> list) {
        // Refills in place rather than replacing the field, so the list the adapter was built with
        // and the size checks elsewhere see the new points.
        pointList.clear();
        pointList.addAll(list);
        cameraCloudPlatformPointAdapter.notifyDataSetChanged();
        // An empty list shows the empty-points text instead of the grid.
        if(pointList.size() > 0){
            preinstallEmptyTxt.setVisibility(View.GONE);
            preinstallRl.setVisibility(View.VISIBLE);
        }else{
            preinstallEmptyTxt.setVisibility(View.VISIBLE);
            preinstallRl.setVisibility(View.GONE);
        }
        // Ends the loading indicator that showPointDialog showed before sending an add or rename.
        if (ProgressUtil.isShowLoading()) {
            ProgressUtil.hideLoading();
        }
    }

    @Override
    public void showResultToast(CameraCloudPlatformError cameraCloudPlatformError) {
        // Without an activity nothing is shown, and the loading indicator is left as is.
        if (getActivity() == null){
            return;
        }
        if(cameraCloudPlatformError!=null){
            CameraCloudPlatformError.DataBean data = cameraCloudPlatformError.getData();
            // A type 1 result with error 0 reloads the points; if the presenter marks the request
            // as local and the host is CameraPanelActivity, the add animation plays once and the
            // flag is cleared so it does not repeat.
            if(cameraCloudPlatformError.getType() == 1 &&data!=null&&data.getError() == 0) {
                if(getActivity() instanceof CameraPanelActivity && cameraCloudPlatformPresenter.isLocalRequest()){
                    ((CameraPanelActivity)getActivity()).addPointAnimation();
                    cameraCloudPlatformPresenter.setLocalRequest(false);
                }
                cameraCloudPlatformPresenter.getPoints();
            }
            // For type 2, codes 10001 to 10003 each map to a toast, shown only when the
            // presenter's isShowToast allows it; codes 0 and 1 reload the points, and other codes
            // do nothing.
            if(cameraCloudPlatformError.getType() == 2 &&data!=null){
                int error = data.getError();
                if(error == 10003){
                    if(cameraCloudPlatformPresenter.isShowToast()) {
                        CameraToastUtil.showToast(getActivity(), R.string.ipc_errmsg_del_memory_point_num_limit);
                    }
                }else if(error == 10002){
                    if(cameraCloudPlatformPresenter.isShowToast()) {
                        CameraToastUtil.showToast(getActivity(), R.string.ipc_errmasg_add_memory_point_cruise);
                    }
                }else if(error == 10001){
                    if(cameraCloudPlatformPresenter.isShowToast()) {
                        CameraToastUtil.showToast(getActivity(), R.string.ipc_errmsg_add_memory_point_max);
                    }
                }else if(error == 0||error == 1){
                    cameraCloudPlatformPresenter.getPoints();
                }
            }
            // A type 4 result always reloads the points.
            if(cameraCloudPlatformError.getType() == 4){
                cameraCloudPlatformPresenter.getPoints();
            }
        }else{
            // A null result counts as failure and shows the generic fail toast, again only when
            // isShowToast allows it.
            if(cameraCloudPlatformPresenter.isShowToast()) {
                CameraToastUtil.showToast(getActivity(), R.string.fail);
            }
        }
        // Every path with an activity attached ends the loading indicator.
        if (ProgressUtil.isShowLoading()) {
            ProgressUtil.hideLoading();
        }
    }

    @Override
    public void rxOnClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_purchase) {
            cameraCloudPlatformPresenter.gotoHybridCloudActivity();

        } else if (i == R.id.btn_view_storage) {
            // After the failure state the button retries the cloud service query; otherwise it
            // opens the storage page with -1 as the start time.
            if (isNetworkError) {
                cameraCloudPlatformPresenter.getCloudServiced();
            } else {
                UrlRouterUtils.gotoCameraCloudStorageActivity(getActivity(), deviceId, -1, false);
            }

        } else if (i == R.id.preinstall_edit){
            // Editing is refused while cruiseState equals the memory or full cruise status value,
            // only on devices that report cruise state support.
            if(cameraCloudPlatformPresenter.isSupportCruiseState() && (MemoryCruiseModeStatus.STATUS_MEMORY_CURISE.getDpValue().equals(cruiseState)
            || MemoryCruiseModeStatus.STATUS_FULL_CURISE.getDpValue().equals(cruiseState))){
                CameraToastUtil.showToast(getActivity(),R.string.ipc_errmsg_del_memory_point_cruise);
                return;
            }
            // The edit dialog reloads the point list through notifyList after it changes points.
            collectionEditFragment = CameraCloudPlatformCollectionEditFragment.getInstance(deviceId);
            if (LargeScreenUtil.showAsPad(getContext()) && getScreenWidth() != 0) {
                collectionEditFragment.setWidth(getScreenWidth());
            }
            collectionEditFragment.show(getChildFragmentManager(),"collectionEditDialogFragment");
            collectionEditFragment.setCollectionModify(new ICollectionModify() {
                @Override
                public void notifyList() {
                    cameraCloudPlatformPresenter.getPoints();
                }
            });
        } else if (i == R.id.cloud_platform_add) {
            // Adding needs an attached activity and an online device; otherwise the click is
            // ignored silently.
            if (getActivity()==null||!cameraCloudPlatformPresenter.isOnline()) {
                return;
            }
            if(cameraCloudPlatformPresenter.isSupportCruiseState() && (MemoryCruiseModeStatus.STATUS_MEMORY_CURISE.getDpValue().equals(cruiseState) || MemoryCruiseModeStatus.STATUS_FULL_CURISE.getDpValue().equals(cruiseState))){
                CameraToastUtil.showToast(getActivity(),R.string.ipc_errmasg_add_memory_point_cruise);
            }else {
                // Adding is refused once more than 5 points are saved: with 6 points the limit
                // toast shows, with 5 the name dialog opens.
                if (pointList.size() > 5) {
                    CameraToastUtil.showToast(getActivity(), R.string.ipc_errmsg_add_memory_point_max);
                } else {
                    showPointDialog(getString(R.string.ipc_memory_point_name_add));
                }
            }
        }
    }

    public void showPointDialog(String title) {
        // Type 1 means add, so no point id or position is needed.
        showPointDialog(1, title, "", "", 0);
    }

    /**
     * Shows the input dialog for adding or renaming a memory point
     *
     * @param title dialog title
     * @param msg   dialog msg
     */
    public void showPointDialog(final int type, String title, String msg, final String pointId, final int position) {
        // The context is cast to Activity for the dialog, so this needs the fragment to be
        // attached to an activity.
        if(getContext() == null){
            return;
        }
        CameraDialogUtil.getInstance().getInputDialog((Activity) getContext(), title, msg, "",
                getString(R.string.thing_confirm),
                getString(R.string.thing_cancel), false, false,
                new DialogBuilder.InputDialogClick<String>() {
                    @Override
                    public boolean onClick(DialogBuilder builder, DialogBuilder.CLICK click, String obj) {
                        switch (click) {
                            case TYPE_CONFIRM:
                                // Names must be 1 to 10 characters; too long or empty shows a
                                // toast and sends nothing.
                                if(obj.length()>10){
                                    CameraToastUtil.showToast(getContext(),R.string.ipc_memory_point_name_length_limit);
                                    break;
                                }
                                if(obj.length() == 0){
                                    CameraToastUtil.showToast(getContext(),R.string.ipc_memory_point_name_is_null);
                                    break;
                                }

                                // The loading indicator stays up until notifyPointList or
                                // showResultToast hides it.
                                ProgressUtil.showLoading(getActivity(), "...");
                                // Type 1 adds a point with the entered name; any other type
                                // renames the point given by pointId and position.
                                if (type == 1) {
                                    cameraCloudPlatformPresenter.addPoint(obj);
                                } else {
                                    cameraCloudPlatformPresenter.modifyPoint(obj, pointId, position);
                                }
                                break;
                            default:
                        }
                        return true;
                    }
                }).show();
    }

    private void pointClick(CollectionPointBean pointBean){
        cameraCloudPlatformPresenter.clickPoint(pointBean);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    private int getScreenWidth() {
        // Prefers the width BaseCameraActivity reports, falls back to WidgetUtils, and returns 0
        // with no activity, which callers treat as "keep the default width".
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof BaseCameraActivity) {
                return ((BaseCameraActivity) activity).getScreenWidth();
            } else
                return WidgetUtils.getScreenWidth(activity);
        } else
            return 0;
    }

    @Override
    public void updateCruiseState(String cruiseState) {
        // Only stored here; rxOnClick reads it when the edit or add icon is tapped.
        this.cruiseState = cruiseState;
    }
}
