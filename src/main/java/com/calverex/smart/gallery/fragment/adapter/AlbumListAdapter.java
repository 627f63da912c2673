package com.calverex.smart.gallery.fragment.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.gallery.bean.AlbumBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/** The phone's albums, each with its first picture, name and count; a tap chooses the album. */
public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.ViewHolder> {
    private final List<AlbumBean> items = new ArrayList<>();
    private AlbumItemClickListener itemClickListener;

    public interface AlbumItemClickListener {
        void onItemClick(String bucketId, String bucketName);
    }

    public void setItemClickListener(AlbumItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setData(List<AlbumBean> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView cover;
        final TextView name;

        ViewHolder(LinearLayout root, SimpleDraweeView cover, TextView name) {
            super(root);
            this.cover = cover;
            this.name = name;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        int size = (int) (64 * density);
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * density);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        SimpleDraweeView cover = new SimpleDraweeView(parent.getContext());
        root.addView(cover, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(parent.getContext());
        name.setPadding(pad, 0, 0, 0);
        root.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return new ViewHolder(root, cover, name);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AlbumBean album = items.get(position);
        holder.cover.setImageURI(album.getImgUri());
        holder.name.setText(album.getBucketDisplayName() + " (" + album.getCount() + ")");
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(album.getBucketId(), album.getBucketDisplayName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
