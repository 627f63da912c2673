/*
 * One cell of a grid list, either a title row or a content row as chosen by viewType. It carries
 * the span the cell takes, an optional title, and a third-level category bean.
 */
package com.calverex.smart.activator.ui.kit.bean;

import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean;

public class GrideData {
    /**
     * 0:title type
     * 1:content type
     */
    public static final int TYPE_TITLE = 0;
    /**
     * viewType takes TYPE_TITLE (0) or TYPE_CONYENT (1).
     */
    public static final int TYPE_CONYENT = 1;

    private int viewType;
    /**
     * Number of grid columns this cell covers; an int field that is zero until setSpanCount is
     * called.
     */
    private int spanCount;

    private String title;

    private CategoryLevelThirdBean categoryLevelThirdBean;

    @Override
    public String toString() {
        // The category bean is left out of this string, so logs show only type, span and title.
        return "GrideData{" +
                "viewType=" + viewType +
                ", spanCount=" + spanCount +
                ", title='" + title + '\'' +
                '}';
    }

    public CategoryLevelThirdBean getCategoryLevelThirdBean() {
        return categoryLevelThirdBean;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public String getTitle() {
        return title;
    }

    public int getViewType() {
        return viewType;
    }

    public void setCategoryLevelThirdBean(CategoryLevelThirdBean categoryLevelThirdBean) {
        this.categoryLevelThirdBean = categoryLevelThirdBean;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
