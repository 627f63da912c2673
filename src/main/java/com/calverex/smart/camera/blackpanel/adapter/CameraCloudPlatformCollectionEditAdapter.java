/*
 * Lists saved collection points as rows, each with a snapshot, a name, and edit and delete
 * buttons. The adapter reads the list passed to its constructor directly. Each bind loads the
 * picture with a decryption key when the point's encryption object holds one, and plainly
 * otherwise. Delete and edit taps go to the OnItemClickListener set through
 * setOnItemClickListener.
 */
package com.calverex.smart.camera.blackpanel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class CameraCloudPlatformCollectionEditAdapter extends RecyclerView.Adapter<CameraCloudPlatformCollectionEditAdapter.PointViewHolder> {
    private List<CollectionPointBean> points;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    @SuppressLint("NotifyDataSetChanged")
    public CameraCloudPlatformCollectionEditAdapter(Context activity, List<CollectionPointBean> datas) {
        mContext = activity;
        // A null input becomes an empty list. Otherwise the caller's own list is held, so changes
        // made to it appear here once the adapter is notified.
        points = datas == null ? new ArrayList<>() : datas;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull PointViewHolder holder, final int position) {
        final CollectionPointBean cloudPlatformPointsBean = points.get(position);
        // A null entry returns before any view or click handler is set, so the holder keeps its
        // content from the previous bind.
        if (cloudPlatformPointsBean == null) {
            return;
        }

        // The encryption value is cast to a fastjson JSONObject, and when it is null the picture
        // is loaded without a key.
        JSONObject jsonObject= (JSONObject)cloudPlatformPointsBean.getEncryption();
        if (jsonObject!= null){
            // A missing "key" entry gives null, and any other value is turned into its string
            // form.
            String key = jsonObject.get("key")!=null?jsonObject.get("key").toString():null;
            if (key == null){
                try {
                    // Keyless loads are wrapped so that an exception from setImageURI is printed
                    // instead of ending the bind.
                    holder.collectionImg.setImageURI(cloudPlatformPointsBean.getPic());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                // The key's bytes are handed to DecryptImageView together with the picture
                // address.
                holder.collectionImg.setImageURI(cloudPlatformPointsBean.getPic(), key.getBytes());
            }
        }else {
            try {
                holder.collectionImg.setImageURI(cloudPlatformPointsBean.getPic());
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        holder.collectionTxt.setText(cloudPlatformPointsBean.getName());
        holder.collectionDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only the bean is passed here. The listener is not null-checked, so it must be
                // set before any row can be tapped.
                onItemClickListener.deleteClick(cloudPlatformPointsBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.collectionEditImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // position is the value captured when this row was bound.
                onItemClickListener.editClick(cloudPlatformPointsBean,position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public PointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it, leaving the attaching to RecyclerView.
        return new PointViewHolder(LayoutInflater.from(mContext).inflate(R.layout.camera_fragment_collection_edit_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class PointViewHolder extends RecyclerView.ViewHolder {
        public ImageView collectionEditImg;
        public ImageView collectionDeleteImg;
        public DecryptImageView collectionImg;
        public TextView collectionTxt;

        public PointViewHolder(View itemView) {
            super(itemView);
            collectionImg = itemView.findViewById(R.id.iv_collection_snapshot);
            collectionDeleteImg = itemView.findViewById(R.id.iv_collection_delete);
            collectionEditImg = itemView.findViewById(R.id.iv_collection_edit);
            collectionTxt = itemView.findViewById(R.id.tv_collection_name);

        }
    }

    public interface OnItemClickListener {
        void deleteClick(CollectionPointBean bean);
        void editClick(CollectionPointBean bean, int position);
    }
}
