/*
 * Callback that is told whether an image load succeeded or failed.
 */
package com.syverio.imageloader.callback;

public interface LoaderResultCallBack {

   /**
    * 加载成功
    */
   void onSuccess();

   /**
    * 加载失败
    */
    void onFail();
}
