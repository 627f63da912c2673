/*
 * Lists supported playback event types, each with a check mark showing whether it is selected.
 * Selection is kept in a map keyed by event id, separate from the display list. update replaces
 * the list and selects every entry. Tapping a row toggles its id in or out of the map and redraws
 * the list. getSelectedEvents returns a snapshot of the currently selected beans.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.adapter;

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
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayBackEventAdapter extends RecyclerView.Adapter<PlayBackEventAdapter.EventHolderView> {


    private List<PlayBackSupportEventBean> datas;

    /**
     * Keyed by event id, so two beans with the same id share one selection entry, and the last
     * bean put in is the one returned.
     */
    private Map<Integer, PlayBackSupportEventBean> selectedMap;

    private LayoutInflater mInflater;

    public PlayBackEventAdapter(Context context) {
        datas = new CopyOnWriteArrayList<>();
        selectedMap = new ConcurrentHashMap<>();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Puts every current event into the selection map. It does not redraw the list; update calls
     * notifyDataSetChanged after it.
     */
    public void selectAll(){
        for(PlayBackSupportEventBean data : datas){
            selectedMap.put(data.getEventId(),data);
        }
    }

    /**
     * With a null source, the list and map are not cleared, but selectAll still runs. For example,
     * if 3 items are shown and the user has deselected one, update(null) selects all 3 again.
     */
    public void update(List<PlayBackSupportEventBean> source) {
        if (source != null) {
            selectedMap.clear();
            datas.clear();
            datas.addAll(source);
        }
        selectAll();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull EventHolderView holder, int position) {
        PlayBackSupportEventBean bean = datas.get(position);
        holder.tv_type.setText(bean.getDesc());
        boolean isSelect = selectedMap.containsKey(bean.getEventId());
        if (isSelect){
            holder.iv_status.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the check mark's space, so row layout does not
            // shift when it is toggled.
            holder.iv_status.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Reads the map at click time rather than the isSelect value from bind time, so
                // repeated taps toggle correctly.
                if(selectedMap.containsKey(bean.getEventId())){
                    selectedMap.remove(bean.getEventId());
                }else{
                    selectedMap.put(bean.getEventId(),bean);
                }
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public EventHolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventHolderView(mInflater.inflate(R.layout.playback_event_type_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class EventHolderView extends RecyclerView.ViewHolder {
        public View line;
        public TextView tv_type;
        public ImageView iv_status;

        public EventHolderView(@NonNull View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            tv_type = itemView.findViewById(R.id.tv_type);
            iv_status = itemView.findViewById(R.id.iv_status);
        }
    }

    public List<PlayBackSupportEventBean> getSelectedEvents(){
        // Copies the values into a new list, so later toggles do not change it. The order follows
        // ConcurrentHashMap iteration, not the display order.
        List<PlayBackSupportEventBean> list = new ArrayList<>(selectedMap.values());
        return list;
    }

}
