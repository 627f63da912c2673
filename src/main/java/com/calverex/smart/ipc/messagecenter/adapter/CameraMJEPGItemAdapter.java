package com.calverex.smart.ipc.messagecenter.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.bean.MJPEGInfoItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The strip of pictures cut out of an MJPEG message video. A tap selects the picture (and tells
 * the listener); selectItem(null) clears the selection.
 */
public class CameraMJEPGItemAdapter extends RecyclerView.Adapter<CameraMJEPGItemAdapter.ViewHolder> {
    private final Context mContext;
    private final List<MJPEGInfoItemBean> dataList = new ArrayList<>();
    private MJPEGInfoItemBean selectedItem;
    private OnItemClickListener onItemClickListener;

    public CameraMJEPGItemAdapter(Context context) {
        this.mContext = context;
    }

    public interface OnItemClickListener {
        void onClick(MJPEGInfoItemBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<MJPEGInfoItemBean> getDataList() {
        return dataList;
    }

    public MJPEGInfoItemBean getSelectedItem() {
        return selectedItem;
    }

    public void selectItem(MJPEGInfoItemBean bean) {
        selectedItem = bean;
        notifyDataSetChanged();
    }

    public void updateList(List<MJPEGInfoItemBean> items) {
        dataList.clear();
        if (items != null) {
            dataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.camera_item_mjpeg_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MJPEGInfoItemBean bean = dataList.get(position);
        if (bean.getFilePath() != null) {
            holder.image.setImageURI(Uri.fromFile(new File(bean.getFilePath())));
        }
        holder.itemView.setSelected(bean == selectedItem);
        holder.itemView.setOnClickListener(new AdapterItemClickListener(this, bean, 1));
    }

    /** A thumbnail was tapped: it is selected and the listener told. */
    static void onItemClick(CameraMJEPGItemAdapter adapter, MJPEGInfoItemBean bean, View view) {
        adapter.selectItem(bean);
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onClick(bean);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_mjpeg_item);
        }
    }
}
