// Stand-in for the albums that cameras with a storage card keep on it (a car camera's photos and
// videos), reached over the P2P link (no camera can be reached from this build). Once connected,
// a camera answers its album's index, sends the files (or their thumbnails) asked for into the
// phone's folder, and deletes files from the card.
package com.calverex.smart.android.camera.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.FileDownLoadProgressCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.FileDownloadFinishCallBack;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CameraAlbums {
    /** Error number a camera answers for a file its album does not hold. */
    public static final int ERR_NO_FILE = -30062;

    private static final Map<String, List<AlbumFile>> ALBUMS = new ConcurrentHashMap<>();

    private CameraAlbums() {
    }

    private static final class AlbumFile {
        final String filename;
        final long createTime;
        final long duration;
        final int type;
        final byte[] content;

        AlbumFile(String filename, long createTime, long duration, int type, byte[] content) {
            this.filename = filename;
            this.createTime = createTime;
            this.duration = duration;
            this.type = type;
            this.content = content;
        }

        /** The name the camera gives the file's thumbnail: a video's is a picture of the same name. */
        String thumbnailName() {
            if (filename.endsWith(".mp4")) {
                return filename.replace(".mp4", ".jpg");
            }
            return type == 3 ? filename + ".jpg" : filename;
        }
    }

    private static String key(String devId, String albumName) {
        return devId + "/" + albumName;
    }

    /**
     * The camera devId took a file into its album (type 1 photo, 2 video, 3 panorama; times in
     * seconds, a video's duration above 0). The card goes into the camera if it had none.
     */
    public static void put(String devId, String albumName, String filename, long createTime, long duration,
                           int type, byte[] content) {
        CameraSdCards.insertCard(devId);
        ALBUMS.computeIfAbsent(key(devId, albumName), k -> new CopyOnWriteArrayList<>())
                .add(new AlbumFile(filename, createTime, duration, type, content));
    }

    /** The names of the files the album holds, in the order taken. */
    public static List<String> files(String devId, String albumName) {
        List<String> names = new ArrayList<>();
        List<AlbumFile> album = ALBUMS.get(key(devId, albumName));
        if (album != null) {
            for (AlbumFile file : album) {
                names.add(file.filename);
            }
        }
        return names;
    }

    public static void clear() {
        ALBUMS.clear();
    }

    private static AlbumFile find(String devId, String albumName, String filename) {
        List<AlbumFile> album = ALBUMS.get(key(devId, albumName));
        if (album != null) {
            for (AlbumFile file : album) {
                if (file.filename.equals(filename)) {
                    return file;
                }
            }
        }
        return null;
    }

    private static List<String> names(String filesJson) {
        List<String> names = new ArrayList<>();
        JSONObject json = JSON.parseObject(filesJson);
        JSONArray files = json == null ? null : json.getJSONArray("files");
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                names.add(files.getString(i));
            }
        }
        return names;
    }

    /** The album's index, as the camera answers it: {count, items:[{filename, createTime, ...}]}. */
    static String index(String devId, String albumName) {
        JSONArray items = new JSONArray();
        List<AlbumFile> album = ALBUMS.get(key(devId, albumName));
        if (album != null) {
            int idx = 0;
            for (AlbumFile file : album) {
                JSONObject item = new JSONObject();
                item.put("channel", 0);
                item.put("createTime", file.createTime);
                item.put("dir", 0);
                item.put("duration", file.duration);
                item.put("filename", file.filename);
                item.put("idx", idx++);
                item.put("type", file.type);
                items.add(item);
            }
        }
        JSONObject index = new JSONObject();
        index.put("count", items.size());
        index.put("items", items);
        return index.toJSONString();
    }

    /**
     * Sends the files asked for into the folder path (their thumbnails, under the thumbnail's name,
     * when thumbnail is set); each file's end is told to finish, a file the album lacks with
     * ERR_NO_FILE.
     */
    static void download(String devId, String albumName, String path, String filesJson, boolean thumbnail,
                         OperationDelegateCallBack callBack, FileDownLoadProgressCallBack progressCallBack,
                         FileDownloadFinishCallBack finishCallBack) {
        if (callBack != null) {
            callBack.onSuccess(-1, -1, "");
        }
        List<String> names = names(filesJson);
        for (int i = 0; i < names.size(); i++) {
            AlbumFile file = find(devId, albumName, names.get(i));
            if (file == null) {
                if (finishCallBack != null) {
                    finishCallBack.onFinished(-1, -1, names.get(i), i, ERR_NO_FILE, null);
                }
                continue;
            }
            String name = thumbnail ? file.thumbnailName() : file.filename;
            int err = 0;
            File target = new File(path, name);
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(target)) {
                out.write(file.content);
            } catch (IOException e) {
                err = ERR_NO_FILE;
            }
            if (progressCallBack != null && err == 0) {
                progressCallBack.onProgress(-1, -1, 100, name, null);
            }
            if (finishCallBack != null) {
                finishCallBack.onFinished(-1, -1, name, i, err, null);
            }
        }
    }

    /** Deletes the files asked for from the album: the request is taken, then finished. */
    static void delete(String devId, String albumName, String filesJson, OperationDelegateCallBack callBack,
                       OperationDelegateCallBack finish) {
        List<AlbumFile> album = ALBUMS.get(key(devId, albumName));
        List<String> names = names(filesJson);
        if (callBack != null) {
            callBack.onSuccess(-1, -1, "");
        }
        if (album != null) {
            for (AlbumFile file : album) {
                if (names.contains(file.filename)) {
                    album.remove(file);
                }
            }
        }
        if (finish != null) {
            finish.onSuccess(-1, -1, "");
        }
    }
}
