/*
 * Holds the search screen's views under a LinearLayout root: title and clear icons, a search
 * EditText and a search TextView, a history container with a TagFlowLayout, a RecyclerView and a
 * SmartRefreshLayout. Only the constructor fills it, storing each view in a final field. There is
 * no lookup helper, so callers find the views and pass them in matching order.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivitySmartSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final IconFontTextView clearHistory;
    @NonNull
    public final IconFontTextView commonTitleBarNormalLeftIcon;
    /**
     * historyContainer is a RelativeLayout held apart from historyList, so the two can be reached
     * separately.
     */
    @NonNull
    public final RelativeLayout historyContainer;
    /**
     * historyList is typed TagFlowLayout, while list is the only RecyclerView field.
     */
    @NonNull
    public final TagFlowLayout historyList;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView search;
    @NonNull
    public final IconFontTextView searchClear;
    /**
     * searchEt is the only EditText here; search is typed TextView.
     */
    @NonNull
    public final EditText searchEt;
    @NonNull
    public final SmartRefreshLayout srl;


    /**
     * clearHistory, commonTitleBarNormalLeftIcon and searchClear are all IconFontTextView, and the TextView search
     * slot would also accept the EditText searchEt, so argument order alone keeps these fields
     * on the right views.
     */
    public ActivitySmartSearchBinding(@NonNull LinearLayout rootLayout,
                                       @NonNull IconFontTextView clearHistory, @NonNull IconFontTextView commonTitleBarNormalLeftIcon,
                                       @NonNull RelativeLayout historyContainer, @NonNull TagFlowLayout historyList,
                                       @NonNull RecyclerView list, @NonNull TextView search,
                                       @NonNull IconFontTextView searchClear, @NonNull EditText searchEt,
                                       @NonNull SmartRefreshLayout srl) {
        // The assignments mirror the parameter list exactly, so the argument order is the field
        // mapping.
        this.rootLayout = rootLayout;
        this.clearHistory = clearHistory;
        this.commonTitleBarNormalLeftIcon = commonTitleBarNormalLeftIcon;
        this.historyContainer = historyContainer;
        this.historyList = historyList;
        this.list = list;
        this.search = search;
        this.searchClear = searchClear;
        this.searchEt = searchEt;
        this.srl = srl;
    }

    /**
     * Root is the LinearLayout; historyContainer is a separate field.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }


}
