package com.calverex.stencil.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.calverex.smart.android.mvp.presenter.BasePresenter;

import java.util.List;

/** The list adapter of one room page: takes the room's devices and works out what changed. */
public interface IDevListAdapter<T> {
    void setData(List<T> data);

    /** The changes from the old list to the new one, or null to refresh everything. */
    DiffUtil.DiffResult calcDiffResult(List<T> oldData, List<T> newData);

    /** The page's presenter, for adapters whose rows act through it. */
    void setPresenter(BasePresenter presenter);
}
