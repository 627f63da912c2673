package com.calverex.smart.gallery.fragment.loader;

import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** The media-store selection the gallery loaders share: which pictures and videos are listed. */
final class MediaQuery {
    static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.ORIENTATION,
            MediaStore.MediaColumns.DURATION,
    };

    final String selection;
    final String[] args;

    /**
     * Pictures of the given types (JPEG and PNG when none are given) when showImage, videos no
     * longer than videoMaxLength ms when showVideo; pictures alone when neither is asked.
     */
    MediaQuery(String bucketId, List<String> imageTypes, int videoMaxLength, boolean showImage, boolean showVideo) {
        if (!showImage && !showVideo) {
            showImage = true;
        }
        List<String> a = new ArrayList<>();
        StringBuilder media = new StringBuilder();
        if (showImage) {
            List<String> types = imageTypes == null || imageTypes.isEmpty() ? defaultTypes() : imageTypes;
            media.append("(").append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=? AND ")
                    .append(MediaStore.Files.FileColumns.MIME_TYPE).append(" IN (");
            a.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
            for (int i = 0; i < types.size(); i++) {
                media.append(i == 0 ? "?" : ",?");
                a.add(types.get(i));
            }
            media.append("))");
        }
        if (showVideo) {
            if (media.length() > 0) {
                media.append(" OR ");
            }
            media.append("(").append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=? AND ")
                    .append(MediaStore.MediaColumns.DURATION).append("<=?)");
            a.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
            a.add(String.valueOf(videoMaxLength));
        }
        String where = "(" + media + ")";
        if (bucketId != null && !bucketId.isEmpty()) {
            where += " AND " + MediaStore.MediaColumns.BUCKET_ID + "=?";
            a.add(bucketId);
        }
        selection = where;
        args = a.toArray(new String[0]);
    }

    private static List<String> defaultTypes() {
        List<String> types = new ArrayList<>();
        types.add("image/jpeg");
        types.add("image/png");
        return types;
    }
}
