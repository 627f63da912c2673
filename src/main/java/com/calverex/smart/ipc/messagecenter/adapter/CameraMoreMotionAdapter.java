package com.calverex.smart.ipc.messagecenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The camera message centre's list: each message with its title, time (in the camera's time zone),
 * content and picture. In delete selection each row shows whether it is marked; a tap on a row goes
 * to the listener, which decides what it means in the current mode.
 */
public class CameraMoreMotionAdapter extends RecyclerView.Adapter<CameraMoreMotionAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(CameraMessageBean data);

        void onCheckVideoClick(CameraMessageBean data);

        void onMediaClick(CameraMessageBean data);
    }

    private final Context mContext;
    private final String mDevId;
    private final OnItemClickListener mListener;
    private final boolean disableClickSeeMore;
    private final List<CameraMessageBean> mData = new ArrayList<>();
    private List<AITagBean> aiTagAllList = new ArrayList<>();
    private List<AITagBean> selectTagList = new ArrayList<>();
    private boolean selectToDelete;
    private boolean showOsd;
    private int screenWidth;
    private int screenHeight;
    private float whRatio = 16f / 9;
    private CameraFlipMode flipType = CameraFlipMode.CLOSE;

    public CameraMoreMotionAdapter(Context context, String devId, OnItemClickListener listener, boolean disableClickSeeMore) {
        this.mContext = context;
        this.mDevId = devId;
        this.mListener = listener;
        this.disableClickSeeMore = disableClickSeeMore;
    }

    public void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    public void setShowOsd(boolean showOsd) {
        this.showOsd = showOsd;
    }

    public void setWhRatio(float whRatio) {
        this.whRatio = whRatio;
    }

    public void setFlipType(CameraFlipMode flipType) {
        this.flipType = flipType;
    }

    public void setAiTagAllList(List<AITagBean> aiTagAllList) {
        this.aiTagAllList = aiTagAllList;
        notifyDataSetChanged();
    }

    public void setSelectTagList(List<AITagBean> selectTagList) {
        this.selectTagList = selectTagList;
        notifyDataSetChanged();
    }

    public void setSelectToDelete(boolean selectToDelete) {
        this.selectToDelete = selectToDelete;
    }

    public void updateData(List<CameraMessageBean> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Takes the message with this id off the list (a viewer deleted it). */
    public void deleteItemById(String id) {
        if (id == null) {
            return;
        }
        Iterator<CameraMessageBean> iterator = mData.iterator();
        while (iterator.hasNext()) {
            if (id.equals(iterator.next().getId())) {
                iterator.remove();
                notifyDataSetChanged();
                return;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.camera_item_more_motion, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CameraMessageBean bean = mData.get(position);
        holder.title.setText(bean.getMsgTitle());
        holder.content.setText(bean.getMsgContent());
        holder.content.setVisibility(TextUtils.isEmpty(bean.getMsgContent()) ? View.GONE : View.VISIBLE);
        String pattern = CameraTimeUtil.is24hoursModel() ? "HH:mm:ss" : "hh:mm:ss a";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(CameraTimeUtil.getTimeZone(mDevId));
        holder.time.setText(format.format(bean.getTime() * 1000));

        holder.select.setVisibility(selectToDelete ? View.VISIBLE : View.GONE);
        holder.select.setSelected(bean.isDelete());

        if (TextUtils.isEmpty(bean.getAttachPics())) {
            holder.media.setVisibility(View.GONE);
        } else {
            holder.media.setVisibility(View.VISIBLE);
            if (screenWidth > 0) {
                ViewGroup.LayoutParams params = holder.media.getLayoutParams();
                params.width = screenWidth / 3;
                params.height = (int) (params.width / whRatio);
                holder.media.setLayoutParams(params);
            }
            holder.media.setImageURI(bean.getAttachPics());
        }
        holder.seeMore.setVisibility(disableClickSeeMore ? View.GONE : View.VISIBLE);

        holder.itemView.setOnClickListener(v -> mListener.onClick(bean));
        holder.media.setOnClickListener(v -> {
            if (selectToDelete) {
                mListener.onClick(bean);
            } else {
                mListener.onMediaClick(bean);
            }
        });
        holder.seeMore.setOnClickListener(v -> {
            if (selectToDelete) {
                mListener.onClick(bean);
            } else {
                mListener.onCheckVideoClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView time;
        private final TextView content;
        private final SimpleDraweeView media;
        private final ImageView select;
        private final TextView seeMore;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_motion_title);
            time = itemView.findViewById(R.id.tv_motion_time);
            content = itemView.findViewById(R.id.tv_motion_content);
            media = itemView.findViewById(R.id.iv_motion_media);
            select = itemView.findViewById(R.id.iv_motion_select);
            seeMore = itemView.findViewById(R.id.tv_motion_see_more);
        }
    }
}
