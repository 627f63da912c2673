/*
 * Plain record of a staff session's identifiers, text and flags, built from an id with every other
 * field left at its default.
 */
package com.qiyukf;

import androidx.annotation.NonNull;

import app.text.LogUtils;

public class StaffSessionInfo {
    public long id;
    public long staffId;
    public long groupId;
    public String title;
    public String description;
    public int staffType;
    public boolean enabled;
    public int sourceType;
    public String extraInfo;

    public StaffSessionInfo(long id) {
        this.id = id;
    }

    @NonNull
    @Override
    public String toString() {
        // Only id, staffType, staffId and groupId go into the string; title, description, the
        // flags and extraInfo are left out.
        StringBuilder b = LogUtils.newBuilderFromString("id:");
        b.append(id);

        b.append(", staffType:");
        b.append(staffType);

        b.append(", staffId:");
        b.append(staffId);

        b.append(", groupId:");
        b.append(groupId);
        return b.toString();
    }
}
