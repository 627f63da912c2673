/*
 * Settings for taking one snapshot image: the file name, the directory field, the mode, the rotate
 * mode and whether to save to the album, each with a plain getter and setter.
 */
package com.calverex.smart.android.camera.sdk.bean;

public class IPCSnapshotConfig {

    /**
     * The default name is the current epoch milliseconds, then a random whole number from 0 to 99,
     * then .jpg. For example, millis 1234 and random 7 give 12347.jpg. It is fixed once the object
     * is created.
     */
    private String fileName = String.valueOf(System.currentTimeMillis()) + (int)(Math.random() * 100.0) + ".jpg";
    private String dictionary;
    private int mode;
    private int rotateMode;
    private boolean saveToAlbum = true;

    public String getDictionary() {
        return dictionary;
    }

    public String getFileName() {
        return fileName;
    }

    public int getMode() {
        return mode;
    }

    public int getRotateMode() {
        return rotateMode;
    }

    public boolean isSaveToAlbum() {
        return saveToAlbum;
    }

    public void setDictionary(String dictionary) {
        this.dictionary = dictionary;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRotateMode(int rotateMode) {
        this.rotateMode = rotateMode;
    }

    public void setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }
}
