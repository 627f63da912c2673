package com.syverio.imageloader.callback;

/**
 * Progress hook; takes no arguments, so it carries no amount.
 */
public interface OnLoaderProgressCallback  {
    /**
     * 加载进度
     */
    void onProgress();
}
