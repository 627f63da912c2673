/*
 * Routes a click on a RecyclerView item back to the adapter that built this listener, together
 * with that item's data. The int passed at construction picks the target: 0 sends an AI tag to the
 * flow-layout adapter, and any other value sends an MJPEG item to the camera MJPEG adapter.
 */
package com.calverex.smart.ipc.messagecenter.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.MJPEGInfoItemBean;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final int viewType;
    public final RecyclerView.Adapter adapter;
    public final Object data;

    public AdapterItemClickListener(RecyclerView.Adapter adapter, Object data, int viewType) {
        this.viewType = viewType;
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // The casts rely on the creator pairing viewType with matching adapter and data types. A
        // mismatch throws ClassCastException when the item is clicked, not when the listener is
        // built.
        switch (this.viewType) {
            case 0:
                ((AiTagsFlowLayoutAdapter) this.adapter).dispatchItemClick((AITagBean) this.data, view);
                return;
            default:
                CameraMJEPGItemAdapter.onItemClick((CameraMJEPGItemAdapter) this.adapter, (MJPEGInfoItemBean) this.data, view);
                return;
        }
    }
}
