package com.calverex.smart.message.weiget.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.stencil.adapter.MenuList3Adapter;

/**
 * The dividers of a MenuList3Adapter list, drawn as MenuItemDecoration draws them from each row's
 * BorderBean.
 */
public class MenuItem3Decoration extends MenuItemDecoration {

    public MenuItem3Decoration(RecyclerView recyclerView,
                               LinearLayoutManager layoutManager,
                               MenuList3Adapter adapter) {
        super(recyclerView, layoutManager, adapter);
    }
}
