/*
 * Adapter for the side letter index: each item is a plain String shown in tv_site_letter, and the
 * row container is registered for child clicks so the activity's OnItemChildClickListener receives
 * the tap.
 */
package com.belnovia.belnovia.business.site.siteselect.ui;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;

/**
 * <br> ClassName:   FirstLetterAdapter
 * <br> Description: 站点首字母适配器
 */
public class FirstLetterAdapter extends BaseQuickAdapter {

    public FirstLetterAdapter() {
        super(R.layout.app_layout_first_letter, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        // 绑定数据
        baseViewHolder.setText(R.id.tv_site_letter, (String) item);
        baseViewHolder.addOnClickListener(R.id.ll_site_letter);
    }
}
