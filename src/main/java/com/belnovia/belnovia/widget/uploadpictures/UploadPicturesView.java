package com.belnovia.belnovia.widget.uploadpictures;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.MultiClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片控件：标题加图片网格，已选图片可删除，未满 maxNum 张时末尾显示添加格
 */
public class UploadPicturesView extends LinearLayout {

    /**
     * 点击添加格时回调，由页面决定如何选图
     */
    public interface OnClickAddListener {
        void onClickAdd();
    }

    /**
     * 网格列数
     */
    private static final int SPAN_COUNT = 4;

    public TextView titleView;
    public RecyclerView pictureList;
    public int maxNum = 9;
    public List<UploadPicturesBean> pictures = new ArrayList<>();
    public OnClickAddListener onClickAddListener;
    public final PicturesAdapter adapter = new PicturesAdapter();

    public UploadPicturesView(Context context) {
        this(context, null);
    }

    public UploadPicturesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.app_upload_pictures_view, this, true);
        titleView = findViewById(R.id.tv_upload_pictures_title);
        pictureList = findViewById(R.id.rv_upload_pictures_list);
        pictureList.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        pictureList.setAdapter(adapter);
    }

    /**
     * 设置已选图片，替换当前列表
     */
    public void setSelectList(List<UploadPicturesBean> selectList) {
        refreshPictures(selectList == null ? new ArrayList<>() : selectList);
    }

    public void setImageList(List<UploadPicturesBean> images) {
        setSelectList(images);
    }

    /**
     * A copy, so the caller may add to it and hand it back through setImageList.
     */
    public List<UploadPicturesBean> getCurrentImageList() {
        return new ArrayList<>(pictures);
    }

    /**
     * 以给定列表重绘网格；超过 maxNum 的部分不显示
     */
    public void refreshPictures(List<UploadPicturesBean> list) {
        if (list != pictures) {
            pictures = new ArrayList<>(list);
        }
        while (pictures.size() > maxNum) {
            pictures.remove(pictures.size() - 1);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 图片格与添加格：添加格只在图片数未到 maxNum 时出现在末尾
     */
    public class PicturesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_PICTURE = 0;
        private static final int TYPE_ADD = 1;

        @Override
        public int getItemCount() {
            return pictures.size() < maxNum ? pictures.size() + 1 : pictures.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position < pictures.size() ? TYPE_PICTURE : TYPE_ADD;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_PICTURE ? R.layout.app_upload_pictures_view_item
                    : R.layout.app_upload_pictures_view_item_add;
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_ADD) {
                // Kind 13 of the listener hands the tap to onClickAddListener.
                holder.itemView.setOnClickListener(new MultiActionClickListener(UploadPicturesView.this, 13));
                return;
            }
            ImageView imageView = holder.itemView.findViewById(R.id.iv_upload_pictures_item_image);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.target = imageView;
            builder.url = pictures.get(position).getImageUrl();
            builder.build().load();
            // Selector 2 of the listener removes this picture and redraws the grid.
            holder.itemView.findViewById(R.id.iv_upload_pictures_item_delete)
                    .setOnClickListener(new MultiClickListener(UploadPicturesView.this, position, 2));
        }
    }
}
