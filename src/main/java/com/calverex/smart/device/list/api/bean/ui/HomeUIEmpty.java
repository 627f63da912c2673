/*
 * A placeholder home-list item that carries a relation id and an admin flag. Identity comes from
 * the relation id, content equality from the admin flag alone, and no partial-change payload is
 * ever produced.
 */
package com.calverex.smart.device.list.api.bean.ui;

import android.text.TextUtils;

import com.calverex.smart.device.list.api.bean.Diff;

public class HomeUIEmpty implements IHomeUIItem, Diff {
    private String relationId;
    private boolean admin;

    public HomeUIEmpty(String relationId, boolean isAdmin) {
        this.relationId = relationId;
        this.admin = isAdmin;
    }

    public boolean isAdmin() {
        return admin;
    }

    @Override
    public boolean hasSameContent(Object other) {
        return other instanceof HomeUIEmpty && ((HomeUIEmpty) other).admin == admin;
    }

    @Override
    public boolean isSameObject(Object other) {
        if (other instanceof HomeUIEmpty) {
            // TextUtils.equals counts two null relation ids as the same item.
            return TextUtils.equals(this.relationId, ((HomeUIEmpty) other).relationId);
        }
        return false;
    }

    @Override
    public Object diff(Object other) {
        // Always null, so this item never reports a field-level change.
        return null;
    }

}
