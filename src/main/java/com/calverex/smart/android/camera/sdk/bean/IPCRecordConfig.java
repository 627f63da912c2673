package com.calverex.smart.android.camera.sdk.bean;

/**
 * How a finished local recording is kept: its file name and folder, and whether it is also put in
 * the phone's album.
 */
public class IPCRecordConfig {
    private String folderPath;
    private String fileName = System.currentTimeMillis() + ".mp4";
    private boolean saveToAlbum = true;

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isSaveToAlbum() {
        return saveToAlbum;
    }

    public void setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }
}
