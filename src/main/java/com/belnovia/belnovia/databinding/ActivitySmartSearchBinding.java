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

/**
 * Binding for the search screen: icons, input, history tags, result list and refresh layout.
 */
public final class ActivitySmartSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final IconFontTextView backIcon;
    @NonNull
    public final IconFontTextView clearIcon;
    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final TagFlowLayout historyTags;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final IconFontTextView searchIcon;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final SmartRefreshLayout refreshLayout;


    /**
     * backIcon, clearIcon and searchIcon are all IconFontTextView, and the TextView cancelText
     * slot would also accept the EditText searchInput, so argument order alone keeps these fields
     * on the right views.
     */
    public ActivitySmartSearchBinding(@NonNull LinearLayout rootLayout,
                                       @NonNull IconFontTextView backIcon, @NonNull IconFontTextView clearIcon,
                                       @NonNull RelativeLayout searchLayout, @NonNull TagFlowLayout historyTags,
                                       @NonNull RecyclerView resultList, @NonNull TextView cancelText,
                                       @NonNull IconFontTextView searchIcon, @NonNull EditText searchInput,
                                       @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.clearIcon = clearIcon;
        this.searchLayout = searchLayout;
        this.historyTags = historyTags;
        this.resultList = resultList;
        this.cancelText = cancelText;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Root is the LinearLayout; searchLayout is a separate field.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }


}
