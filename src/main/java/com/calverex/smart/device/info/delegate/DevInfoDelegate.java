/*
 * Renders the BaseDeviceInfo rows of the device-info list and handles their clicks.
 * onBindViewHolder fills a ViewHolder and attaches two DelegateClickListener instances, which call
 * back into the private handlers through dispatchItemClick and dispatchOperationClick. A row click
 * goes to the custom or plain listener given at construction. When the matching listener is null,
 * the click falls through to a five-tap counter that opens the usability mini app for the virtual
 * id row. firstClickTime and clickCount are shared by every row this delegate binds.
 */
package com.calverex.smart.device.info.delegate;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.device.info.R;
import com.calverex.smart.device.info.api.bean.BaseDeviceInfo;
import com.calverex.smart.device.info.api.bean.IThingItem;
import com.calverex.smart.device.info.api.custom.CustomClickListener;
import com.calverex.smart.device.info.utils.CubeBizDynamicUtil;
import com.calverex.smart.device.info.view.OnOperationClickListener;
import com.calverex.smart.sdk.ThingSdk;

import java.util.List;

public class DevInfoDelegate extends AdapterDelegate<List<IThingItem>> {
    /**
     * Window in milliseconds, measured from the first tap of a series, in which all five taps must
     * land.
     */
    private final static long MAX_INTERVAL = 1500L;
    private final Context mContext;
    private final View.OnClickListener mListener;
    private final OnOperationClickListener mOperationClickListener;
    private final CustomClickListener mCustomClickListener;
    private final LayoutInflater mInflater;

    /**
     * 第一次点击的时间戳
     */
    private long firstClickTime = 0;
    /**
     * 在时间间隔内点击次数
     */
    private int clickCount = 0;

    public DevInfoDelegate(Context context, View.OnClickListener listener, CustomClickListener customClickListener, OnOperationClickListener operationClickListener) {
        super();
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mListener = listener;
        this.mCustomClickListener = customClickListener;
        this.mOperationClickListener = operationClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleView;
        private TextView mOperationView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitleView = (TextView) itemView.findViewById(R.id.tv_info);
            mOperationView = (TextView) itemView.findViewById(R.id.tv_list_operation);
        }

        /**
         * The title text is the title, the colon resource, a space and the subtitle. The operation
         * label is shown only for the targets tested below and hidden for all others, so a
         * recycled holder never keeps a stale label.
         */
        public void update(BaseDeviceInfo bean, int position) {
            if (bean == null) {
                return;
            }
            // Stores the bean on the row view, which is the only object passed to the plain
            // View.OnClickListener in handleItemClick.
            itemView.setTag(bean);
            String spanText = mTitleView.getContext().getResources().getString(R.string.thing_panel_dev_colon);
            mTitleView.setText(bean.getTitle() + spanText + " " + bean.getSubTitle());

            mOperationView.setVisibility(View.VISIBLE);
            if (TextUtils.equals(bean.target, "virtual_dev_id") || TextUtils.equals(bean.target, "iccid")) {
                mOperationView.setText(ThingSdk.getApplication().getString(R.string.thing_copy));
            } else if (TextUtils.equals(bean.target, "ip_address")) {
                mOperationView.setText(ThingSdk.getApplication().getString(R.string.device_info_show));
            } else if (TextUtils.equals(bean.target, "signal_strength_desc")) {
                mOperationView.setText(ThingSdk.getApplication().getString(R.string.device_info_signal_strength_desc_title));
            } else if (TextUtils.equals(bean.target, "zig_channel_communication") && !TextUtils.isEmpty(bean.getRawSubTitle())) {
                mOperationView.setText(bean.getRawSubTitle());
            } else {
                mOperationView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isForViewType(@NonNull List<IThingItem> items, int position) {
        L.e("DevInfoActivity", "isForViewType next invoke update" + (items.get(position) instanceof BaseDeviceInfo));
        // Accepts BaseDeviceInfo items that are not flagged isCustomUI. The cast to BaseDeviceInfo
        // in onBindViewHolder relies on this check.
        return items.get(position) instanceof BaseDeviceInfo && !items.get(position).isCustomUI;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        L.e("DevInfoActivity", "onCreateViewHolder next invoke update");
        View view = mInflater.inflate(R.layout.dev_info_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<IThingItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        L.e("DevInfoActivity", "onBindViewHolder next invoke update");
        ((ViewHolder) holder).update((BaseDeviceInfo) items.get(position), position);
        // Listeners are replaced on every bind so they carry the current position. Each click
        // handler reads items at the position captured here.
        holder.itemView.setOnClickListener(new DelegateClickListener(this, items, position, 0));
        ((ViewHolder) holder).mOperationView.setOnClickListener(new DelegateClickListener(this, items, position, 1));
    }

    public static void dispatchOperationClick(DevInfoDelegate delegate, List items, int position, View v) {
        delegate.handleOperationClick(items, position, v);
    }

    public static void dispatchItemClick(DevInfoDelegate delegate, List items, int position, View v) {
        delegate.handleItemClick(items, position, v);
    }

    @SensorsDataInstrumented
    private void handleItemClick(List items, int position, View v) {
        // Items flagged customClick go to the CustomClickListener and all others go to the plain
        // listener. If the needed listener is missing, the click goes to cubeUsabilityTriggerLogic
        // instead, so the five-tap counter only runs when that listener is null.
        if (((IThingItem) items.get(position)).customClick) {
            if (mCustomClickListener != null) {
                mCustomClickListener.onCustomClick((IThingItem) items.get(position));
            } else {
                cubeUsabilityTriggerLogic((BaseDeviceInfo) items.get(position));
            }
        } else {
            if (mListener != null) {
                mListener.onClick(v);
            } else {
                cubeUsabilityTriggerLogic((BaseDeviceInfo) items.get(position));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void handleOperationClick(List items, int position, View v) {
        // The operation listener passed to the constructor must be non-null, because it is called
        // here without a check.
        this.mOperationClickListener.onOperationClick((BaseDeviceInfo) items.get(position));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Five taps on the virtual id row within MAX_INTERVAL of the first tap open the usability mini app
    private void cubeUsabilityTriggerLogic(BaseDeviceInfo bean) {
        if (TextUtils.equals(bean.target, "virtual_dev_id")) {
            String miniAppUrl = CubeBizDynamicUtil.getUsabilityMiniAppUrl();
            // Taps are counted only when the mini app is supported and its URL is non-empty.
            // Otherwise the counter is left untouched.
            if (CubeBizDynamicUtil.supportUsabilityMiniApp() && !TextUtils.isEmpty(miniAppUrl)) {
                long currentTimeMillis = System.currentTimeMillis();
                // Example: taps at 0, 300, 700, 1000 and 1400 ms reach 5 within 1500 ms and open
                // the app. A tap at 1600 ms, after a series begun at 0, resets the count and
                // starts a new series at 1600.
                if (currentTimeMillis - firstClickTime > MAX_INTERVAL) {
                    clickCount = 0;
                }
                clickCount++;
                if (clickCount == 1) {
                    firstClickTime = currentTimeMillis;
                }
                if (clickCount == 5) {
                    // The counter restarts after launching, so a sixth quick tap begins a new
                    // series instead of launching again.
                    clickCount = 0;
                    final String VIRTUAL_DEV_ID = "devId";
                    UrlRouter.execute(UrlRouter.makeBuilder(mContext, "miniApp")
                            .putString("url", Uri.parse(miniAppUrl).buildUpon().appendQueryParameter(VIRTUAL_DEV_ID, bean.getSubTitle()).toString()));
                }
            }
        }
    }
}
