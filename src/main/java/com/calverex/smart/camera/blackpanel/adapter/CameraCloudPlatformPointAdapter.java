/*
 * Shows collection points as tappable rows with a name and a snapshot, reading straight from the
 * list given to its constructor. Each bind sets the row's click handler first, then the name, then
 * the picture. The picture is decrypted with the key from the point's encryption object when one
 * is present. Taps go to an optional OnItemClickListener, and null entries are cleared rather than
 * filled.
 */
package com.calverex.smart.camera.blackpanel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.drawee.view.DecryptImageView;
import com.calverex.smart.android.camera.sdk.bean.CollectionPointBean;
import com.calverex.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CameraCloudPlatformPointAdapter extends RecyclerView.Adapter<CameraCloudPlatformPointAdapter.PointViewHolder> {
    private List<CollectionPointBean> points;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    @SuppressLint("NotifyDataSetChanged")
    public CameraCloudPlatformPointAdapter(Context activity, List<CollectionPointBean> datas) {
        mContext = activity;
        // A null input becomes an empty list. Otherwise the caller's list is held by reference, so
        // its changes show here after the adapter is notified.
        points = datas == null ? new ArrayList<>() : datas;
    }

    @Override
    public void onBindViewHolder(@NonNull PointViewHolder holder, final int position) {
        final CollectionPointBean cloudPlatformPointsBean = points.get(position);
        // A null entry clears the recycled row's content and click handler, then returns early.
        if (cloudPlatformPointsBean == null) {
            holder.itemView.setOnClickListener(null);
            holder.collectionTxt.setText(null);
            holder.collectionImg.setImageDrawable(null);
            return;
        }
        // A new handler replaces the one from the row's previous bind, so a recycled row reports
        // the bean it is bound to now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The null check allows rows to be tapped before setOnItemClickListener runs, and
                // the tap is still tracked either way.
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(cloudPlatformPointsBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.collectionTxt.setText(cloudPlatformPointsBean.getName());
        JSONObject jsonObject= (JSONObject)cloudPlatformPointsBean.getEncryption();

        // A null object or a null "key" loads the plain picture inside a try/catch, and otherwise
        // the key's bytes are used to decrypt it.
        if (jsonObject!= null){
            String key = jsonObject.get("key")!=null?jsonObject.get("key").toString():null;
            if (key == null){
                try {
                    holder.collectionImg.setImageURI(cloudPlatformPointsBean.getPic());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                holder.collectionImg.setImageURI(cloudPlatformPointsBean.getPic(), key.getBytes());
            }
        }else {
            try {
                holder.collectionImg.setImageURI(cloudPlatformPointsBean.getPic());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public PointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PointViewHolder(LayoutInflater.from(mContext).inflate(R.layout.camera_fragment_cloud_platform_collection_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class PointViewHolder extends RecyclerView.ViewHolder {
        public DecryptImageView collectionImg;
        public TextView collectionTxt;

        public PointViewHolder(View itemView) {
            super(itemView);
            // The ids come from the cloud platform collection item layout inflated in
            // onCreateViewHolder.
            collectionImg = itemView.findViewById(R.id.collection_iv);
            collectionTxt = itemView.findViewById(R.id.collection_tv);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(CollectionPointBean bean);
    }
}
