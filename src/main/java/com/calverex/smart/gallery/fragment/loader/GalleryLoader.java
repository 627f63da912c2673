package com.calverex.smart.gallery.fragment.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.calverex.smart.gallery.bean.GalleryBean;
import com.calverex.smart.gallery.fragment.adapter.GalleryAdapter;

import java.util.ArrayList;
import java.util.List;

/** Loads the pictures and videos of one album (all albums when bucketId is empty), newest first, into the grid. */
public class GalleryLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    private final Context context;
    private final GalleryAdapter adapter;
    private final MediaQuery query;

    public GalleryLoader(Context context, String bucketId, List<String> imageTypes, GalleryAdapter adapter,
                         int videoMaxLength, Boolean showImage, Boolean showVideo) {
        this.context = context;
        this.adapter = adapter;
        this.query = new MediaQuery(bucketId, imageTypes, videoMaxLength,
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
        List<GalleryBean> items = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                items.add(toBean(cursor));
            } while (cursor.moveToNext());
        }
        adapter.setData(items);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        adapter.setData(null);
    }

    static GalleryBean toBean(Cursor cursor) {
        GalleryBean bean = new GalleryBean();
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
        int type = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE));
        bean.setId(String.valueOf(id));
        bean.setMediaType(type);
        bean.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)));
        if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            bean.setVideoUri(uri);
            bean.setImgUri(uri);
            bean.setDuration(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION)));
        } else {
            bean.setImgUri(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
            bean.setOrientation(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.ORIENTATION)));
        }
        return bean;
    }
}
