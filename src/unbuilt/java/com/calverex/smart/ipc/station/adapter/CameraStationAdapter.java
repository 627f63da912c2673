/*
 * Shows the sub-devices of a camera station or NVR as RecyclerView cards. Each card shows the
 * online state, name, cover snapshot, optional channel number, battery state and action buttons.
 * updateData turns DeviceBeans into StationSubDeviceBeans that hold a snapshot path and the
 * current dp values, and updateDeviceCover supplies remote covers and rebinds every row.
 * onBindViewHolder hands each row to ViewHolder.update, which picks between a locally decrypted
 * snapshot and a remote cover. The flags set by the setters (share, nvrDevice, offline,
 * isNvrConnectEnd) are read during binding and clicks, and a non-NVR list with fewer than four
 * devices gets a trailing add tile.
 */
package com.calverex.smart.ipc.station.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.asynclib.Async;
import com.calverex.smart.asynclib.rx.functions.Call;
import com.calverex.smart.asynclib.rx.observers.Finish;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.camera.base.utils.Constants;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.utils.IPCCameraUtils;
import com.calverex.smart.camera.utils.ImageEncryptionUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.station.bean.StationSubDeviceBean;
import com.calverex.smart.ipc.station.bean.SubDeviceCoverBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.util.Utils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class CameraStationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids. getItemViewType returns FOOTER_VIEW_ITEM only for the extra last position of
     * a non-NVR list with fewer than four sub-devices.
     */
    private static final int NORMAL_VIEW_ITEM = 10000;
    private static final int FOOTER_VIEW_ITEM = 10001;
    /**
     * Battery thresholds on the raw value in displayElectricView: 1 to 35 uses camera_electric_2,
     * 36 to 65 uses camera_electric_1, and 66 and up uses camera_electric_3.
     */
    private static final int BATTERY_PERCENT_MEDIUM = 66;
    private static final int BATTERY_PERCENT_LOW = 36;

    private Context mContext;

    private LayoutInflater mInflater;

    private List<StationSubDeviceBean> deviceBeanList;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Remote covers from updateDeviceCover, matched to cards by devId in updateSnapshot. Stays
     * null until the first call.
     */
    private ArrayList<SubDeviceCoverBean> subDeviceCover;

    /**
     * share hides the add tile, and nvrDevice removes that tile and shows channel labels. offline
     * forces every card to show as disconnected and dims the tile. isNvrConnectEnd gates every
     * card click.
     */
    private boolean share;
    private boolean nvrDevice;
    private boolean offline;
    private boolean isNvrConnectEnd;

    public CameraStationAdapter(Context context) {
        mContext = context;
        deviceBeanList = new ArrayList<>();
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 获取dp当前值
     * @param devId
     * @param dpCode
     * @return int
     */
    private int getDpCurrentValue(String devId,String dpCode) {
        // A missing dp value becomes -1. displayElectricView hides the battery views only when
        // both value and mode are -1.
        Integer value = DpStaticHelper.getCurrentValue(devId, dpCode, Integer.class);
        return value == null ? -1 : value;
    }

    //根据设备判断是否存在端云
    private boolean isSupportCloudStorage(DeviceBean deviceBean) {
        if (deviceBean == null)
            return false;

        // The parent is looked up from the home data by the sub-device's parent id. No parent
        // means no cloud button.
        DeviceBean parentBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(deviceBean.getParentDevId());
        if (parentBean == null) {
            return false;
        }

        // For nvr or dvr parents the 0x2000 bit is read from the parent's attribute, otherwise
        // from the sub-device's own. For example, an nvr parent with the bit set shows the button
        // even if the sub-device lacks it.
        String panelCategory = parentBean.getProductBean().getCategory();
        if (panelCategory.equals("nvr") || panelCategory.equals("dvr")) {
            if ((parentBean.getAttribute() & 0x2000L) != 0) {
                return true;
            }
        } else {
            if ((deviceBean.getAttribute() & 0x2000L) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Card holder. Views are looked up once here, and update rebinds them for each recycled
     * position using adapter state.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView              deviceNameTxt;
        private DecryptImageView      mSnapshot;
        private LinearLayout          deviceOffline;
        private ImageView             deviceStateIv, devicePowerIv;
        private TextView              deviceStateTxt, devicePowerTxt;
        private ImageView             devicePlayIv;
        private TextView              channelName;
        private TextView              devicePlayback;
        private TextView              deviceCloud;
        private TextView              deviceSetting;
        private TextView              deviceAlert;

        public ViewHolder(View itemView) {
            super(itemView);
            deviceStateIv = (ImageView) itemView.findViewById(R.id.device_state_Iv);
            deviceStateTxt = (TextView) itemView.findViewById(R.id.device_state_Txt);
            devicePowerIv = (ImageView) itemView.findViewById(R.id.device_power_Iv);
            devicePowerTxt = (TextView) itemView.findViewById(R.id.device_power_Txt);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.devicePlayer_Rl);
            deviceNameTxt = (TextView) itemView.findViewById(R.id.device_name_Txt);
            mSnapshot = ((DecryptImageView) itemView.findViewById(R.id.device_snapshot_sdv));
            deviceOffline = itemView.findViewById(R.id.device_offline);
            channelName = itemView.findViewById(R.id.channel_name);
            devicePlayIv = (ImageView) itemView.findViewById(R.id.iv_device_play);
            deviceAlert = itemView.findViewById(R.id.device_alert);
            devicePlayback = itemView.findViewById(R.id.device_playback);
            deviceCloud = itemView.findViewById(R.id.device_cloud);
            deviceSetting = itemView.findViewById(R.id.device_setting);

            // The player area is screen width minus 16dp, with a 16:9 height. For example, a width
            // of 1000 px gives 1000*9/16 = 562 after integer division.
            int width = Utils.getScreenWidth(mContext) - DensityUtil.dip2px(16);
            relativeLayout.getLayoutParams().width = width;
            relativeLayout.getLayoutParams().height = width * 9 / 16;
        }

        public void update(final StationSubDeviceBean stationSubDeviceBean, final int pos) {
            // A null bean or missing DeviceBean leaves the recycled holder showing whatever it
            // last displayed.
            if (stationSubDeviceBean == null || stationSubDeviceBean.getDeviceBean() == null) {
                return;
            }
            final DeviceBean cameraMessageBean = stationSubDeviceBean.getDeviceBean();

            // The adapter-wide offline flag overrides the device's own online state.
            boolean isDeviceOnline = offline ? false : cameraMessageBean.getIsOnline();
            deviceStateIv.setImageResource(isDeviceOnline ? R.drawable.camera_station_sub_device_connected : R.drawable.camera_station_sub_device_disconnected);
            deviceStateTxt.setText(isDeviceOnline ? R.string.ipc_bases_connected : R.string.ipc_bases_disconnected);

            //显示设备名称
            deviceNameTxt.setText(cameraMessageBean.getName());

            deviceCloud.setVisibility(isSupportCloudStorage(stationSubDeviceBean.getDeviceBean()) ? View.VISIBLE : View.GONE);

            // Every action button and the card itself follow one pattern. Until
            // setNvrConnectEnd(true), a click only asks the listener to show its loading view. The
            // flag is read at click time, so no rebind is needed when it changes.
            deviceAlert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isNvrConnectEnd) {
                        if (mOnItemClickListener!=null){
                            mOnItemClickListener.onShowLoadingView();
                        }
                        return;
                    }
                    UrlRouterUtils.gotoCameraMessageCenter(mContext, cameraMessageBean.getDevId(), null);
                }
            });;

            devicePlayback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isNvrConnectEnd) {
                        if (mOnItemClickListener!=null){
                            mOnItemClickListener.onShowLoadingView();
                        }
                        return;
                    }
                    UrlRouterUtils.gotoCameraPlaybackActivity(mContext, cameraMessageBean.getDevId(),true);
                }
            });

            deviceCloud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isNvrConnectEnd) {
                        if (mOnItemClickListener!=null){
                            mOnItemClickListener.onShowLoadingView();
                        }
                        return;
                    }
                    UrlRouterUtils.gotoCameraCloudStorageActivity(mContext, cameraMessageBean.getDevId(),-1 , true);
                }
            });

            deviceSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isNvrConnectEnd) {
                        if (mOnItemClickListener!=null){
                            mOnItemClickListener.onShowLoadingView();
                        }
                        return;
                    }
                    // Settings are forwarded only when a listener exists and the devId is
                    // non-empty.
                    if (mOnItemClickListener!=null && !TextUtils.isEmpty(cameraMessageBean.getDevId())){
                        mOnItemClickListener.onClickSubDeviceSetting(cameraMessageBean.getDevId());
                    }
                }
            });

            // The card is tagged with its DeviceBean.
            itemView.setTag(cameraMessageBean);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isNvrConnectEnd) {
                        if (mOnItemClickListener!=null){
                            mOnItemClickListener.onShowLoadingView();
                        }
                        return;
                    }
                    // pos is captured at bind time, so it is the position as of the last bind.
                    mOnItemClickListener.onClick(cameraMessageBean,pos);
                }
            });

            //显示设备封面
            updateSnapshot(cameraMessageBean.getDevId(), stationSubDeviceBean, mSnapshot);
            // The channel label comes from the last three characters of nodeId parsed as an int.
            // For example, "ab012" gives "012" and then 12, and a shorter id is parsed whole. Any
            // failure, such as non-digits, hides the label.
            if (isNvrDevice()) {
                try {
                    channelName.setVisibility(View.VISIBLE);
                    String nodeId = cameraMessageBean.getNodeId();
                    String tmpStr = nodeId.length() >= 3 ? nodeId.substring(nodeId.length() - 3) : nodeId;
                    int val = Integer.parseInt(tmpStr);
                    channelName.setText(mContext.getString(R.string.ipc_nvr_channel) + val);
                } catch (Exception e) {
                    channelName.setVisibility(View.GONE);
                }
            } else {
                channelName.setVisibility(View.GONE);
            }

            // The play icon and the offline overlay are mutually exclusive on the same online
            // flag.
            devicePlayIv.setVisibility(isDeviceOnline ? View.VISIBLE : View.GONE);
            deviceOffline.setVisibility(isDeviceOnline ? View.GONE : View.VISIBLE);

            //显示电量
            displayElectricView(stationSubDeviceBean.getElectricValue(), stationSubDeviceBean.getElectricMode(),stationSubDeviceBean.getElectricReportCap(), devicePowerIv, devicePowerTxt);
        }
    }

    /**
     * Hides both views only when value and mode are both -1. A value of -1 with mode 0 still shows
     * the views.
     */
    public void displayElectricView(int electirc,int wirelessPowermode,int electricReportCap, ImageView iv, TextView txt) {
        if (electirc == -1 && wirelessPowermode == -1) {
            iv.setVisibility(View.GONE);
            txt.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            txt.setVisibility(View.VISIBLE);
        }
        String electricStr;
        int resId;
        // With report capability 1 the raw value is shown, otherwise it is passed through
        // Constants.displayElectircValue. Icon choice below always uses the raw value.
        int finalElectric = electricReportCap == 1? electirc:Constants.displayElectircValue(electirc);
        // Mode 1 always uses the camera_electric_0 icon, and its text is empty only when the raw
        // value is 0.
        if (wirelessPowermode == 1) {
            //直供电
            resId = R.drawable.camera_electric_0;
            electricStr = (electirc == 0)? "" : finalElectric + "%";
        } else {
            //电池供电
            electricStr = finalElectric + "%";
            // For example, raw 0 gives camera_electric_0, 35 gives camera_electric_2, 36 and 50
            // give camera_electric_1, and 66 or 100 give camera_electric_3.
            if (electirc == 0) {
                resId = R.drawable.camera_electric_0;
            } else if (electirc > 0 && electirc < BATTERY_PERCENT_LOW) {
                resId = R.drawable.camera_electric_2;
            } else if (electirc >= BATTERY_PERCENT_LOW && electirc < BATTERY_PERCENT_MEDIUM) {
                resId = R.drawable.camera_electric_1;
            } else {
                resId = R.drawable.camera_electric_3;
            }
        }
        iv.setImageResource(resId);
        txt.setText(electricStr);
    }

    /**
     * Add-tile holder. It is hidden for shared devices, and disabled at 40% alpha while the
     * adapter is offline.
     */
    public class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(View itemView) {
            super(itemView);
        }

        public void update() {
            itemView.setVisibility(share ? View.GONE : View.VISIBLE);
            itemView.setEnabled(!isOffline());
            itemView.setAlpha(isOffline() ? 0.4f : 1);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onAddClick();
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW_ITEM) {
            return new AddViewHolder(mInflater.inflate(R.layout.camera_activity_station_add_item, parent, false));
        } else {
            return new ViewHolder(mInflater.inflate(R.layout.camera_activity_station_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Card positions index deviceBeanList directly. The footer goes through AddViewHolder and
        // never reads the list.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).update(deviceBeanList.get(position),position);
        } else if (holder instanceof AddViewHolder) {
            ((AddViewHolder) holder).update();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a non-NVR list with 2 devices has count 3. Position 2 is past index 1 and
        // is the last item, so it becomes the footer. With 4 or more devices, or in NVR mode,
        // every position is a card.
        if (!nvrDevice && deviceBeanList.size() < 4) {
            if (position > deviceBeanList.size() - 1 && position == getItemCount() - 1) {
                return FOOTER_VIEW_ITEM;
            } else {
                return NORMAL_VIEW_ITEM;
            }
        }
        return NORMAL_VIEW_ITEM;
    }

    /**
     * 刷新封面
     *
     * @param devId
     * @param stationSubDeviceBean
     * @param iv
     */
    private void updateSnapshot(final String devId, final StationSubDeviceBean stationSubDeviceBean, final DecryptImageView iv) {
        // This is the encrypted snapshot path set by updateData.
        String finalSnapshotUrl = stationSubDeviceBean.getSnapshot();

        boolean getFromLocal = true;
        int coverIndex = 0;

        // Local is the default. If a remote cover matches devId, the remote one is used when the
        // local file is missing or the cover time is newer than the file's mtime in seconds. For
        // example, cover time 1700 against a file modified at 1650000 ms (1650 s) gives remote.
        if (subDeviceCover != null && subDeviceCover.size() > 0) {
            for (int i = 0; i < subDeviceCover.size(); i++) {
                if (devId.equals(subDeviceCover.get(i).getDevId())) {
                    coverIndex = i;
                    long newTime = subDeviceCover.get(i).getTime();
                    File shotFile = new File(finalSnapshotUrl);
                    if (!shotFile.exists()) {
                        getFromLocal = false;
                        break;
                    }

                    long oldTime = shotFile.lastModified() / 1000;
                    getFromLocal = newTime <= oldTime;
                    break;
                }
            }
        }

        // Clearing the tag stops a pending decrypt for an earlier bean from painting this recycled
        // view. It is set again to the current bean just before a new decrypt starts.
        iv.setTag(null);
        if (!getFromLocal) {
            // coverIndex points at the matching cover, because getFromLocal can only be false
            // after a match.
            showRemoteImg(subDeviceCover.get(coverIndex).getPicUrl(), subDeviceCover.get(coverIndex).getEncryption().getKey(), iv);
            return;
        }

        File fileSnapshot = new File(finalSnapshotUrl);
        if (fileSnapshot.exists() && fileSnapshot.isFile()) {
            iv.setTag(stationSubDeviceBean);
            //需要在子线程中解密本地封面文件
            Async.action(new Call<Bitmap>() {
                @Override
                public Bitmap call() {
                    if (stationSubDeviceBean.getCoverSoftRef() == null || stationSubDeviceBean.getCoverSoftRef().get() == null) {
                        Bitmap bitmap = ImageEncryptionUtil.decryptImage(finalSnapshotUrl, ImageEncryptionUtil.getK(devId));
                        stationSubDeviceBean.setCoverSoftRef(new SoftReference<>(bitmap));
                    }
                    return stationSubDeviceBean.getCoverSoftRef().get();
                }
            }).actionOn(ThreadEnv.computation()).nextOn(ThreadEnv.ui()).finish(new Finish<Bitmap>() {
                @Override
                public void finish(Bitmap bitmap) {
                    // This identity check drops results for views that were rebound to another
                    // bean while decrypting.
                    if (iv.getTag() == stationSubDeviceBean) {
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        iv.setImageBitmap(bitmap);
                    }
                }
            });
        } else {
            // If no encrypted file exists, the plain thing_camera.jpg in the same snapshot
            // directory is loaded through a file URI.
            String silenceSnapshotPath = IPCCameraUtils.silenceSnapshotPath(devId) + "thing_camera.jpg";
            Uri uri = Uri.parse("file://" + silenceSnapshotPath);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageURI(uri);
        }
    }

    /**
     * An empty key loads the URL through a plain Fresco controller. Otherwise DecryptImageView's
     * overload receives the key as bytes in the platform default charset.
     */
    private void showRemoteImg(String url, String password, DecryptImageView iv) {
        iv.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        if (TextUtils.isEmpty(password)) {
            Uri uri = Uri.parse(url);
            iv.setController(Fresco.newDraweeControllerBuilder().setUri(uri).build());
        } else {
            iv.setImageURI(url, password.getBytes());
        }
    }

    @Override
    public int getItemCount() {
        // NVR lists never add the footer, and other lists add one slot while they have fewer than
        // four devices.
        if (nvrDevice) {
            return deviceBeanList.size();
        } else {
            return (deviceBeanList.size() < 4 ? deviceBeanList.size() + 1 : deviceBeanList.size());
        }
    }

    /**
     * The list is rebuilt only for non-null data, but the share flag is always updated. No notify
     * happens here, so the caller must trigger a rebind, for example through updateDeviceCover.
     * New beans are created, so cached cover bitmaps are discarded.
     */
    public void updateData(List<DeviceBean> datas, boolean isShareDevice) {
        this.share = isShareDevice;
        if (datas != null) {
            deviceBeanList.clear();
            for (DeviceBean deviceBean : datas) {
                StationSubDeviceBean stationSubDeviceBean = new StationSubDeviceBean();
                String silenceSnapshotPath = IPCCameraUtils.silenceSnapshotPath(deviceBean.getDevId()) + "encrypt_thing_camera.jpg";
                stationSubDeviceBean.setSnapshot(silenceSnapshotPath);
                stationSubDeviceBean.setDeviceBean(deviceBean);
                int electricValue = getDpCurrentValue(deviceBean.getDevId(),"wireless_electricity");
                int electricMode = getDpCurrentValue(deviceBean.getDevId(),"wireless_powermode");
                int electricReportCap = getDpCurrentValue(deviceBean.getDevId(),"battery_report_cap");
                stationSubDeviceBean.setElectricMode(electricMode);
                stationSubDeviceBean.setElectricValue(electricValue);
                stationSubDeviceBean.setElectricReportCap(electricReportCap);
                deviceBeanList.add(stationSubDeviceBean);
            }
        }
    }

    /**
     * The list is kept by reference rather than copied, and every row is rebound.
     */
    public void updateDeviceCover(ArrayList<SubDeviceCoverBean> subDeviceCover) {
        this.subDeviceCover = subDeviceCover;
        notifyDataSetChanged();
    }

    /**
     * This and the two methods below match by nodeId, not devId, and change only the first match.
     * None of them notifies, so changes show on the next bind.
     */
    public void updateElectricMode(String uuid, int mode) {
        if (deviceBeanList != null && deviceBeanList.size() > 0) {
            for (int i = 0; i < deviceBeanList.size(); i++) {
                if (uuid.equals(deviceBeanList.get(i).getDeviceBean().getNodeId())) {
                    deviceBeanList.get(i).setElectricMode(mode);
                    break;
                }
            }
        }
    }

    public void updateElectricValue(String uuid, int value) {
        if (deviceBeanList != null && deviceBeanList.size() > 0) {
            for (int i = 0; i < deviceBeanList.size(); i++) {
                if (uuid.equals(deviceBeanList.get(i).getDeviceBean().getNodeId())) {
                    deviceBeanList.get(i).setElectricValue(value);
                    break;
                }
            }
        }
    }

    public void updateElectricReportCap(String uuid, int value) {
        if (deviceBeanList != null && deviceBeanList.size() > 0) {
            for (int i = 0; i < deviceBeanList.size(); i++) {
                if (uuid.equals(deviceBeanList.get(i).getDeviceBean().getNodeId())) {
                    deviceBeanList.get(i).setElectricReportCap(value);
                    break;
                }
            }
        }
    }

    public boolean isNvrDevice() {
        return nvrDevice;
    }

    public boolean isOffline() {
        return offline;
    }

    /**
     * Unlike nvrDevice and offline, which take effect on the next bind or count, this flag is read
     * when a click happens.
     */
    public void setNvrConnectEnd(boolean nvrConnectEnd) {
        isNvrConnectEnd = nvrConnectEnd;
    }

    public void setNvrDevice(boolean nvrDevice) {
        this.nvrDevice = nvrDevice;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * Callbacks for the add tile, card taps, the loading view shown before the NVR connection
     * ends, and sub-device settings.
     */
    public interface OnItemClickListener{
        public void onAddClick();

        void onClick(DeviceBean deviceBean, int i);

        void onShowLoadingView();

        void onClickSubDeviceSetting(@NonNull String subDevId);
    }

    /**
     * Holds a single listener, and a later call replaces the earlier one.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
