/*
 * Keeps the bookkeeping for the download cache directory, where a file's last-modified time holds
 * when it expires rather than when it was written. saveFileInfo pushes that time into the future
 * after a download. clearTimeOutFile deletes files whose time has passed, unless their key is in
 * the in-progress list supplied through setDownList. Lookup, deletion, status and expiry all treat
 * a file as a match when its name starts with the key Utils.getFileKey derives from a URL, so one
 * key covers the file whatever suffix it has.
 */
package com.calverex.smart.file.download.manager;

import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.file.download.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilesCacheDataManager extends FilesBaseManager {

    /**
     * Discern keys of running downloads. Normally this is the very list the download manager
     * mutates, replaced wholesale by setDownList.
     */
    private List<String> downUrlList;
    private final File cacheFile;

    public FilesCacheDataManager(File file){
        downUrlList = new ArrayList<>();
        this.cacheFile =file;
    }

    public void setDownList(List<String> downList) {
        this.downUrlList = downList;
    }

    /**
     * Returns true when the name starts with the key of any in-progress entry; for example, an
     * entry whose key is "abc" protects "abc.mp4".
     */
    private boolean isDownloading(String name) {
        if (name == null || downUrlList == null) {
            return false;
        }
        for (String url : downUrlList) {
            String key = url == null ? null : Utils.getFileKey(url);
            if (key != null && name.startsWith(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     *清除已过期的文件
     */
    @Override
    public void clearTimeOutFile() {
        L.d("file_download", "clearTimeOutFile");
        if (cacheFile == null) {
            L.d("file_download", "clearTimeOutFile fileList is null");
            return;
        }
        File[] files = cacheFile.listFiles();
        if (files == null || files.length<=0) {
            return;
        }
        for (File file : files) {
            if(null==file) {
                continue;
            }
            // A file still being written has a recent past modification time, so without the
            // in-progress check it would be deleted mid-download.
            if (file.exists() && !isDownloading(file.getName())) {
                long systemTime = System.currentTimeMillis();
                long lastModified = file.lastModified();
                // A past time means expired because saveFileInfo stores the expiry here.
                // File.lastModified returns 0 when the time cannot be read, so such files are
                // kept.
                if (systemTime > lastModified && lastModified > 0) {
                    boolean result = file.delete();
                    if (result) {
                        L.d("file_download", "clear file is success");
                    }
                }
            }
        }
    }

    /**
     * 删除所有文件
     */
    @Override
    public void delAllFiles() {
        L.e("file_download", "delAllFiles");
        Utils.deleteDir(this.cacheFile);
    }

    /**
     * 删除某一个文件
     * @param url 文件原地址
     */
    @Override
    public void delFile(String url) {
        L.d("file_download", "delFile url:"+url);
        if (cacheFile == null) {
            return;
        }
        File[] files = cacheFile.listFiles();
        if (files == null || files.length<=0) {
            return;
        }
        // Every file starting with the key is deleted, so one call removes all suffix variants
        // cached for the URL.
        String key = Utils.getFileKey(url);
        if (key == null) {
            return;
        }
        for (File file : files) {
            if(null==file) {
                continue;
            }
            if (TextUtils.isEmpty(file.getName())) {
                continue;
            }
            if (file.getName().startsWith(key)) {
                boolean result = file.delete();
                if (result) {
                    L.d("file_download", url + " is delete");
                }
            }
        }
    }

    /**
     * 判断文件是否存在
     * @param url 文件原始地址
     * @return 文件地址
     */
    @Override
    public String fileExist(String url) {
        if (url == null) {
            return null;
        }
        // listFiles returns null when the directory is missing or unreadable, and that case is
        // treated as not cached.
        File[] files = cacheFile.listFiles();
        if (files == null) {
            L.d("file_download", "fileExist: " + url + ", files is null");
            return null;
        }
        String key = Utils.getFileKey(url);
        if (key == null) {
            return null;
        }
        for (File file : files) {
            if (file == null) {
                continue;
            }
            if (TextUtils.isEmpty(file.getName())) {
                continue;
            }
            // Returns the first prefix match. listFiles guarantees no order, so with several
            // matches it is unspecified which path comes back.
            if (file.getName().startsWith(key)) {
                L.d("file_download", "fileExist: " + url + ", Path: " + file.getPath() + ", lastModified: "
                        + file.lastModified());
                return file.getPath();
            }
        }
        L.d("file_download", "fileExist: " + url + ", files is null");
        return null;
    }

    /**
     * 查询文件是否存在
     * @param url 文件原始地址
     * @return -1文件不存在,0 文件已存在 1文件正在下载
     */
    @Override
    public int filesStatus(String url) {
        // The in-progress check compares whole strings, not keys, so it needs the exact discern
        // key that was added. Because it runs before the directory scan, a partly written file
        // reports 1 rather than 0.
        if (url == null) {
            return -1;
        }
        // If the file is being downloaded, return 1
        for (String str:this.downUrlList){
            if(TextUtils.equals(str,url)){
                L.d("file_download", "filesStatus: " + url + ", status: " + 1);
                return 1;
            }
        }
        if(this.cacheFile ==null) {
            return -1;
        }
        File[] files = this.cacheFile.listFiles();
        if (files == null || files.length<=0) {
            L.d("file_download", "filesStatus: " + url + ", status: " + -1);
            return -1;
        }
        String key = Utils.getFileKey(url);
        if (key == null) {
            return -1;
        }
        for (File file : files) {
            if(null==file) {
                continue;
            }
            if (TextUtils.isEmpty(file.getName())) {
                continue;
            }
            if (file.getName().startsWith(key)) {
                L.d("file_download", "filesStatus: " + url + ", status: " + 0);
                return 0;
            }
        }
        return -1;
    }

    /**
     * 文件下载完成以后更新文件访问时间
     * @param url       文件原始访问地址
     * @param clearTime 清理时间
     */
    @Override
    public void saveFileInfo(String url, long clearTime) {
        L.e("file_download", "saveFileInfo url:" + url + ", cacheTimeOut:" + clearTime);
        String key = Utils.getFileKey(url);
        if (key == null) {
            return;
        }
        if (cacheFile == null) {
            return;
        }
        File[] files = cacheFile.listFiles();
        if (files == null || files.length<=0) {
            return;
        }
        for (File file : files) {
            if(null==file) {
                continue;
            }
            if (!file.exists()) {
                continue;
            }
            if (TextUtils.isEmpty(file.getName())) {
                continue;
            }
            // Every file sharing the key prefix gets the same expiry.
            if (file.getName().startsWith(key)) {
                // A non-positive clearTime means one year: 365*24*60*60 = 31,536,000 fits in an
                // int, and *1000L makes 31,536,000,000 ms added to now.
                if (clearTime <= 0L) {
                    boolean result = file.setLastModified(System.currentTimeMillis() + 365*24*60*60*1000L);
                    if (result) {
                        L.d("file_download", "file name: " + file.getName() + ", cacheTimeOut : " +clearTime);
                    }
                } else {
                    // For example, the default 90 days adds 7,776,000,000 ms to now. If a huge
                    // clearTime overflows the sum to a negative value, the positive check skips
                    // writing that stamp.
                    long cacheTimeOut = System.currentTimeMillis()+clearTime;
                    if (cacheTimeOut > 0L) {
                        boolean result = file.setLastModified(cacheTimeOut);
                        if (result) {
                            L.d("file_download", "file name: " + file.getName() + ", clearTime : " + cacheTimeOut);
                        }
                    }
                }
            }

        }
    }
}
