/*
 * Registry of item providers, keyed by each provider's view type in a SparseArray.
 */
package com.belnovia.library.adapter.base.util;

import android.util.SparseArray;

import com.belnovia.library.adapter.base.provider.BaseItemProvider;

/**
 * description :ItemProvider对象管理器
 */
@SuppressWarnings("rawtypes")
public class ProviderDelegate {

    public SparseArray<BaseItemProvider> providers = new SparseArray<>();

    public final void registerProvider(BaseItemProvider provider) {
        int viewType = provider.getItemViewType();
        // The first provider for a view type wins. A later one with the same type is silently
        // ignored, not swapped in.
        if (providers.get(viewType) == null) {
            providers.put(viewType, provider);
        }
    }

}
