package com.calverex.smart.familylist.ui.bean;

/**
 * One home in the family-switch list: its id and name, whether it is the current home, and its
 * deal status (1: an invitation not yet answered).
 */
public class FamilyItem {
    private final long id;
    private final String title;
    private final int dealStatus;
    private final boolean checked;

    public FamilyItem(long id, String title, int dealStatus, boolean checked) {
        this.id = id;
        this.title = title;
        this.dealStatus = dealStatus;
        this.checked = checked;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public boolean isChecked() {
        return checked;
    }
}
