package com.calverex.smart.uispec.list.manager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.uispec.list.adapter.ListAdapter;
import com.calverex.smart.uispec.list.bean.IUIItemBean;
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate;

import java.util.ArrayList;
import java.util.List;

/** Sets a RecyclerView up with a list adapter made of the given delegates, and hands it new rows. */
public class RecyclerViewManager {
    private ListAdapter mAdapter;

    public void init(RecyclerView recyclerView, List<? extends BaseUIDelegate> delegates, RecyclerView.LayoutManager layoutManager) {
        mAdapter = new ListAdapter();
        mAdapter.setDelegates(new ArrayList<BaseUIDelegate>(delegates));
        recyclerView.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    public void updateDataNotify(List<? extends IUIItemBean> data) {
        if (mAdapter != null) {
            mAdapter.updateDataNotify(new ArrayList<IUIItemBean>(data));
        }
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }
}
