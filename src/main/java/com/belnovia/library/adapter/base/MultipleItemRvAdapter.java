package com.belnovia.library.adapter.base;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.library.adapter.base.util.ProviderDelegate;

import java.util.List;

/**
 * An adapter whose rows come from item providers, one per view type. A subclass maps each item to
 * a type in {@link #getItemType}, registers its providers in {@link #registerItemProviders}, and
 * calls {@link #finishInitialize} from its constructor once the fields the providers need are set.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    public final ProviderDelegate providerDelegate = new ProviderDelegate();

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    public abstract int getItemType(T t);

    public abstract void registerItemProviders();

    /** Registers the providers; call it at the end of the subclass constructor. */
    public void finishInitialize() {
        registerItemProviders();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = providerDelegate.providers.get(viewType);
        if (provider == null) {
            throw new IllegalStateException("No item provider for view type " + viewType);
        }
        provider.context = parent.getContext();
        provider.data = mData;
        return createBaseViewHolder(parent, provider.getLayoutId());
    }

    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider provider = providerDelegate.providers.get(helper.getItemViewType());
        provider.convert(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
    }
}
