/*
 * Click listener shared by PictureWeChatPreviewGalleryAdapter and PictureAlbumDirectoryAdapter.
 * The constructor stores the adapter, an item, a position and the kind in b. onClick casts the
 * adapter and item back and forwards them, with the position and the clicked view, to the matching
 * static a handler.
 */
package com.luck.picture.lib.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMediaFolder;

public final class c_2 implements View.OnClickListener {
    public final int b;
    public final RecyclerView.Adapter d;
    public final Object e;
    public final int c;

    /**
     * Kind 0 needs a gallery ViewHolder as the item. Any other kind is treated as a directory
     * click and needs a LocalMediaFolder, or the cast in onClick throws.
     */
    public c_2(RecyclerView.Adapter adapter, Object item, int position, int kind) {
        this.b = kind;
        this.d = adapter;
        this.e = item;
        this.c = position;
    }

    @Override
    public final void onClick(View view) {
        switch (b) {
            case 0:
                PictureWeChatPreviewGalleryAdapter.a((PictureWeChatPreviewGalleryAdapter) d, (PictureWeChatPreviewGalleryAdapter.ViewHolder) e, c, view);
                return;
            default:
                PictureAlbumDirectoryAdapter.a((PictureAlbumDirectoryAdapter) d, (LocalMediaFolder) e, c, view);
                return;
        }
    }
}
