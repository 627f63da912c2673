package com.calverex.smart.camera.uiview.adapter.delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.uiview.adapter.item.DisplayableItemWrapper;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.ipc.panel.api.IThingCameraSettingItemViewDelegate;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * Puts an outer module's view delegate among the settings list's delegates: it draws the
 * DisplayableItemWrapper rows that name the delegate's class.
 */
public class DelegateWrapper extends AdapterDelegate<List<IDisplayableItem>> {
    private final IThingCameraSettingItemViewDelegate mDelegate;

    public DelegateWrapper(IThingCameraSettingItemViewDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        IDisplayableItem item = items.get(position);
        return item instanceof DisplayableItemWrapper
                && mDelegate.getClass().getName().equals(((DisplayableItemWrapper) item).getDelegateClassName());
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return mDelegate.onCreateViewHolder(parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position,
                                    @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        mDelegate.onBindViewHolder(holder, ((DisplayableItemWrapper) items.get(position)).getTag());
    }
}
