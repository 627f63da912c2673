/*
 * Shows storage options in a RecyclerView, where each row has a name and a check mark that is
 * visible only when the row's bit value equals the adapter's current value. The caller supplies
 * the list and starting value, can register a click listener, and calls updateCurrentValue to move
 * the check mark. A row click passes that row's bean and position to the listener, then reports
 * the click to the Sensors Data tracker.
 */
package com.calverex.smart.ipc.station.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.StorageSupportBean;

import java.util.List;

public class CameraNvrStorageSupportAdapter extends RecyclerView.Adapter<CameraNvrStorageSupportAdapter.ViewHolder> {

    private String TAG = "CameraNvrStorageSupportAdapter";
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView devName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            devName = itemView.findViewById(R.id.tv_dev_name);
            imageView = itemView.findViewById(R.id.iv_checked_sd);
        }

        public void bindViewHolder(StorageSupportBean storageSupportBean, int position) {
            devName.setText(storageSupportBean.getDevName());
            L.d(TAG, "bindViewHolder bitValue=" + storageSupportBean.getBitValue() + " currentValue=" + currentValue);
            // This is an exact equality test, not a bit mask: with currentValue 2, a row whose bit
            // value is 2 shows the check and a row with 4 hides it.
            if (storageSupportBean.getBitValue() == currentValue) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }

            // The listener is read at click time, so one set after binding still applies, but the
            // position is the one captured at this bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(storageSupportBean, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    private List<StorageSupportBean> supportBeans;

    /**
     * This is read during every bind, so changing it without a refresh leaves stale check marks.
     */
    private int currentValue;

    private LayoutInflater mInflater;

    private ItemClickListener listener;

    public CameraNvrStorageSupportAdapter(Context context, List<StorageSupportBean> supportBeanList, int currentValue) {
        // The list reference is kept, not copied, so outside changes to it need a notify call to
        // show.
        this.supportBeans = supportBeanList;
        this.currentValue = currentValue;
        mInflater = LayoutInflater.from(context);
    }

    public void updateCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        // Any row may gain or lose the check, so the whole list is refreshed.
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindViewHolder(supportBeans.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.camera_nvr_storage_support_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing in onBindViewHolder.
        return supportBeans == null ? 0 : supportBeans.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener{
        void onClick(StorageSupportBean bean, int position);
    }
}
