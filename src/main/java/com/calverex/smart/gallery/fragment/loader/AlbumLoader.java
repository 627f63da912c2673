package com.calverex.smart.gallery.fragment.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.calverex.smart.gallery.bean.AlbumBean;
import com.calverex.smart.gallery.bean.GalleryBean;
import com.calverex.smart.gallery.fragment.adapter.AlbumListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Loads the phone's albums that hold pictures or videos the picker lists, each with its newest item as cover. */
public class AlbumLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    private final Context context;
    private final AlbumListAdapter adapter;
    private final MediaQuery query;

    public AlbumLoader(Context context, AlbumListAdapter adapter, List<String> imageTypes, int videoMaxLength,
                       Boolean showImage, Boolean showVideo) {
        this.context = context;
        this.adapter = adapter;
        this.query = new MediaQuery(null, imageTypes, videoMaxLength,
                Boolean.TRUE.equals(showImage), Boolean.TRUE.equals(showVideo));
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(context, MediaStore.Files.getContentUri("external"), MediaQuery.PROJECTION,
                query.selection, query.args, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        Map<String, AlbumBean> albums = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID));
                if (bucketId == null) {
                    continue;
                }
                Integer count = counts.get(bucketId);
                counts.put(bucketId, count == null ? 1 : count + 1);
                if (!albums.containsKey(bucketId)) {
                    GalleryBean cover = GalleryLoader.toBean(cursor);
                    AlbumBean album = new AlbumBean();
                    album.setBucketId(bucketId);
                    album.setBucketDisplayName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)));
                    album.setMediaType(cover.getMediaType());
                    album.setImgUri(cover.getImgUri());
                    album.setVideoUri(cover.getVideoUri());
                    album.setOrientation(cover.getOrientation());
                    albums.put(bucketId, album);
                }
            } while (cursor.moveToNext());
        }
        List<AlbumBean> list = new ArrayList<>();
        for (Map.Entry<String, AlbumBean> entry : albums.entrySet()) {
            entry.getValue().setCount(String.valueOf(counts.get(entry.getKey())));
            list.add(entry.getValue());
        }
        adapter.setData(list);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        adapter.setData(null);
    }
}
