/*
 * One page of the content pager: it reads its category from the arguments Bundle and shows it in a
 * vertical RecyclerView driven by ClassificationContentInnerAdapter. With no arguments the whole
 * page view is hidden; with arguments but no bean, the adapter is attached with no data assigned.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.classification.model.ClassificationBean;

public class ClassificationListFragment extends BaseFragment {

    /**
     * Key shared with the pager adapter, which stores each page's ListBean under it.
     */
    public static final String CATALOG_LIST_DATA = "classification_list_data";
    public RecyclerView contentRecycler;
    public LinearLayoutManager layoutManager;
    public ClassificationContentInnerAdapter contentAdapter;
    public ClassificationBean.ListBean listBean;

    @Override
    public final int getLayoutId() {
        return R.layout.app_classification_content_list_item;
    }

    @Override
    public final void initView2(View rootView) {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // getSerializable returns null when the key is absent, which the check below handles.
            listBean = (ClassificationBean.ListBean) arguments.getSerializable(CATALOG_LIST_DATA);
            contentRecycler = rootView.findViewById(R.id.rv_app_classification_content_list_item_content);
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            contentAdapter = new ClassificationContentInnerAdapter(getActivity()); // 创建适配器
            contentRecycler.setLayoutManager(layoutManager);
            contentRecycler.setAdapter(contentAdapter);
            // 填充数据
            if (listBean != null) {
                // The bean is assigned before notifying because the adapter's item count reads it.
                contentAdapter.listBean = listBean;
                contentAdapter.notifyDataSetChanged();
            }
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

}
