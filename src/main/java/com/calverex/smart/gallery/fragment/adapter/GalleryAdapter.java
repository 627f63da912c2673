package com.calverex.smart.gallery.fragment.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.gallery.bean.GalleryBean;
import com.calverex.smart.gallery.fragment.manager.GalleryPickManager;
import com.calverex.smart.gallery.fragment.manager.VideoPickManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The gallery grid: square thumbnails, spanCount to a row. Tapping a picture shows it large, its
 * corner mark picks it (numbered in pick order); tapping a video picks it at once, its length shown.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private final int spanCount;
    private final List<GalleryBean> items = new ArrayList<>();

    public GalleryAdapter(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public void setData(List<GalleryBean> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;
        final TextView mark;

        ViewHolder(FrameLayout root, SimpleDraweeView image, TextView mark) {
            super(root);
            this.image = image;
            this.mark = mark;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = parent.getResources().getDisplayMetrics().widthPixels / spanCount;
        FrameLayout root = new FrameLayout(parent.getContext());
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        SimpleDraweeView image = new SimpleDraweeView(parent.getContext());
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView mark = new TextView(parent.getContext());
        mark.setTextColor(Color.WHITE);
        mark.setBackgroundColor(0x80000000);
        mark.setPadding(8, 4, 8, 4);
        root.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new ViewHolder(root, image, mark);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GalleryBean bean = items.get(position);
        int size = holder.itemView.getResources().getDisplayMetrics().widthPixels / spanCount;
        if (bean.getImgUri() != null) {
            holder.image.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(holder.image.getController())
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(bean.getImgUri())
                            .setResizeOptions(new ResizeOptions(size, size)).build())
                    .build());
        }
        GalleryPickManager picks = GalleryPickManager.getInstance();
        if (bean.isVideo()) {
            int seconds = bean.getDuration() / 1000;
            holder.mark.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
            holder.mark.setOnClickListener(null);
            holder.itemView.setOnClickListener(v -> VideoPickManager.getInstance().pick(bean));
        } else {
            holder.mark.setText(picks.isPicked(bean) ? String.valueOf(indexOf(bean)) : "○");
            holder.mark.setOnClickListener(v -> {
                if (picks.togglePick(bean)) {
                    notifyDataSetChanged();
                }
            });
            holder.itemView.setOnClickListener(v -> picks.showItem(bean));
        }
    }

    private int indexOf(GalleryBean bean) {
        int i = 1;
        for (GalleryBean picked : GalleryPickManager.getInstance().getPickSet().values()) {
            if (picked == bean || (picked.getImgUri() != null && picked.getImgUri().equals(bean.getImgUri()))) {
                return i;
            }
            i++;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
