/*
 * Feeds a RecyclerView of message category labels, one per entry in classifyList. Each bind copies
 * the bean's description and selected flag onto the label, colours a selected label with a fixed
 * colour and an unselected one from the theme, and wires the item click to the optional listener
 * with the bound position. Selection lives in the beans, so the caller updates them and refreshes
 * the list.
 */
package com.calverex.smart.ipc.messagecenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.uiview.utils.ThemeUtils;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.List;

public class CameraMessageTypeAdapter extends RecyclerView.Adapter<CameraMessageTypeAdapter.ViewHolder> {
    /**
     * Held by reference; null counts as empty in getItemCount.
     */
    private List<CameraMessageClassifyBean> classifyList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public CameraMessageTypeAdapter(Context context, List<CameraMessageClassifyBean> classifyList) {
        this.mContext = context;
        this.classifyList = classifyList;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.classifyName.setText(classifyList.get(position).getDescribe());
        // The view's selected state mirrors the bean, and the text colour below is then chosen
        // from that view state.
        holder.classifyName.setSelected(classifyList.get(position).isSelected());
        if (holder.classifyName.isSelected()) {
            holder.classifyName.setTextColor(Color.parseColor("#FF4B5EEF"));
        } else {
            // Unselected labels take the colour resolved from this theme attribute, so they follow
            // the current theme.
            int textColor = R.attr.camera_message_center_tab_text_normal_color;
            holder.classifyName.setTextColor(ThemeUtils.getTypedValueByAttribute(mContext, textColor).data);
        }

        // The listener is looked up at click time, so one set after binding is still used; the
        // position passed is the one captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Only the position is reported; changing selection is left to the listener.
                    onItemClickListener.onClick(position);
                }
                // The click is reported to Sensors Data autotracking even when no listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.camera_message_center_class_item, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return classifyList == null ? 0 : classifyList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView classifyName;

        public ViewHolder(View itemView) {
            super(itemView);
            classifyName = itemView.findViewById(R.id.classify_name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of the clicked category.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
