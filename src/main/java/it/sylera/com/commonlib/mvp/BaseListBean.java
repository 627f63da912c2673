/*
 * Holds one page of a paged list result: the current page number, the total record count, the
 * items on this page and the total page count, all public fields with plain getters and setters.
 */
package it.sylera.com.commonlib.mvp;

import java.util.List;

public class BaseListBean<T> {
    public int         currPage;
    public int         dataCount;//总记录数
    /**
     * Items on the current page only; null until set.
     */
    public List<T>     dataList;
    public int         totalPages;

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

}
