/*
 * Adapts a Kotlin Function1 to an RxJava Function. apply hands the input and the stored function
 * to one of five static source helpers on LocalAlbumContentModel, chosen by the construction
 * index, and returns that helper's result unchanged.
 */
package com.calverex.smart.ipc.localphotovideo.model;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class LocalAlbumContentFunction implements Function {
    public final int index;
    public final Function1 function;

    public LocalAlbumContentFunction(Function1 function1, int i) {
        this.index = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // Indexes 0 to 3 select their own helper; any other value goes to applyPhotoOriginSource.
        switch (this.index) {
            case 0:
                return LocalAlbumContentModel.applyVideoSourceMapping(this.function, obj);
            case 1:
                return LocalAlbumContentModel.applyVideoSource(this.function, obj);
            case 2:
                return LocalAlbumContentModel.applyPhotoSource(this.function, obj);
            case 3:
                return LocalAlbumContentModel.applyPhotoThumbnailSource(this.function, obj);
            default:
                return LocalAlbumContentModel.applyPhotoOriginSource(this.function, obj);
        }
    }
}
