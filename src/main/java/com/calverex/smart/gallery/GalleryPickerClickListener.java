/*
 * Routes clicks from the picker's two buttons to GalleryPickerAct's static entry points, choosing
 * the handler by a type fixed at construction.
 */
package com.calverex.smart.gallery;

import android.view.View;

public final class GalleryPickerClickListener implements View.OnClickListener {
    public final int clickType;
    public final GalleryPickerAct activity;

    public GalleryPickerClickListener(GalleryPickerAct activity,int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 opens the album list; every other value, including 1, confirms the picks.
        switch(clickType){
            case 0:
                GalleryPickerAct.onMoreAlbumClick(this.activity, view);
                break;
            default:
                GalleryPickerAct.onConfirmClick(this.activity, view);
                break;
        }
    }
}
