package com.syverio.imageloader.callback;

/**
 * Progress hook; gets the percentage (0-10000) and whether the load is complete.
 */
public interface OnLoaderProgressCallback  {
    /**
     * 加载进度
     */
    void onProgress(int percentage, boolean isComplete);
}
