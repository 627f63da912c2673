// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): makes list rows' holders of one class.
package com.qiyukf;

import com.qiyukf.uikit.common.adapter.BaseViewHolder;

public class ViewHolderProvider implements ItemClickListener2 {
    private final Class<? extends BaseViewHolder> type;

    public ViewHolderProvider(Class<? extends BaseViewHolder> type) {
        this.type = type;
    }

    @Override
    public BaseViewHolder newHolder() {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no view holder " + type.getName(), e);
        }
    }
}
