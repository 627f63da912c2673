/*
 * Adapts a Kotlin Function1 to an RxJava Consumer. Each item passed to accept goes, together with
 * the stored function, to one of twelve static helpers across the album adapter, model, tools,
 * download and share classes. The helper is picked by the index given at construction. The
 * function and the item are passed on untouched; what happens to them depends on the helper
 * chosen.
 */
package com.calverex.smart.ipc.localphotovideo.adapter;

import com.calverex.smart.ipc.localphotovideo.model.AbsLocalAlbumModel$deleteFilesRecursive$2;
import com.calverex.smart.ipc.localphotovideo.model.LocalAlbumContentModel;
import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools;
import com.calverex.smart.ipc.messagecenter.utils.DownloadUtil;
import com.calverex.smart.ipc.messagecenter.utils.ShareUtil;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class LocalAlbumActionConsumer implements Consumer {
    public final int index;
    /**
     * Handed to the selected helper together with each item; this class never calls it directly.
     */
    public final Function1 function;

    public LocalAlbumActionConsumer(Function1 function1, int i) {
        this.index = i;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Indexes 0 to 10 each map to one helper. Any other value, negative ones included, reaches
        // ShareUtil.invokeSubscriber.
        switch (this.index) {
            case 0:
                LocalAlbumAdapter.invokeCallback(this.function, obj);
                return;
            case 1:
                AbsLocalAlbumModel$deleteFilesRecursive$2.invokeSuccessCallback(this.function, obj);
                return;
            case 2:
                LocalAlbumContentModel.acceptVideoShown(this.function, obj);
                return;
            case 3:
                LocalAlbumContentModel.acceptVideoResult(this.function, obj);
                return;
            case 4:
                LocalAlbumContentModel.acceptOriginImgValue(this.function, obj);
                return;
            case 5:
                LocalAlbumContentModel.acceptOriginImgEvent(this.function, obj);
                return;
            case 6:
                LocalAlbumContentModel.acceptPhotoShown(this.function, obj);
                return;
            case 7:
                DeviceLocalAlbumTools.invokeCallback(this.function, obj);
                return;
            case 8:
                DownloadUtil.acceptResult(this.function, obj);
                return;
            case 9:
                DownloadUtil.acceptError(this.function, obj);
                return;
            case 10:
                ShareUtil.invokeConsumer(this.function, obj);
                return;
            default:
                ShareUtil.invokeSubscriber(this.function, obj);
                return;
        }
    }
}
