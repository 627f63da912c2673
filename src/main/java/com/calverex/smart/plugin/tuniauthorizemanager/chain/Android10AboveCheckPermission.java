/*
 * Permission node that adds background location to its superclass's list, so that inherited list
 * must accept add.
 */
package com.calverex.smart.plugin.tuniauthorizemanager.chain;

import android.Manifest;

import java.util.List;

public class Android10AboveCheckPermission extends Android6AboveCheckPermission {

    @Override
    public List<String> getSystemVersionPermissions() {
        List<String> list = super.getSystemVersionPermissions();
        list.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        return list;
    }


    public Android10AboveCheckPermission(int version) {
        super(version);
    }
}
