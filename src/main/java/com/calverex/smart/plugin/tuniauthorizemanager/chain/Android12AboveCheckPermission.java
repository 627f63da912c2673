/*
 * Permission node that adds the Bluetooth scan, connect and advertise permissions to everything
 * its superclasses list, including background location.
 */
package com.calverex.smart.plugin.tuniauthorizemanager.chain;

import android.Manifest;

import java.util.List;

public class Android12AboveCheckPermission extends Android10AboveCheckPermission {

    @Override
    public List<String> getSystemVersionPermissions() {
        List<String> list = super.getSystemVersionPermissions();
        list.add(Manifest.permission.BLUETOOTH_SCAN);
        list.add(Manifest.permission.BLUETOOTH_CONNECT);
        list.add(Manifest.permission.BLUETOOTH_ADVERTISE);
        return list;
    }


    public Android12AboveCheckPermission(int version) {
        super(version);
    }
}
