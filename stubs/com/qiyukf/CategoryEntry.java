// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): one entry of a staff group's menu: a
//   group, a staff or a sub-menu.
package com.qiyukf;

public class CategoryEntry {
    public int type;
    public long id;
    public String label;
    public long entryId;
    public String children;
    public long staffId;

    /** A staff entry (type 1) is the staff of that id. */
    public void initWithId(long id) {
        this.staffId = id;
    }
}
