/*
 * Permission node that adds audio recording, camera, coarse and fine location, and external
 * storage writing to the default list; the inherited list must accept add, because each subclass
 * appends to it.
 */
package com.calverex.smart.plugin.tuniauthorizemanager.chain;

import android.Manifest;

import java.util.List;

public class Android6AboveCheckPermission extends AndroidDefaultCheckPermission {

    @Override
    public List<String> getSystemVersionPermissions() {
        List<String> list = super.getSystemVersionPermissions();
        list.add(Manifest.permission.RECORD_AUDIO);
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return list;
    }


    public Android6AboveCheckPermission(int version) {
        super(version);
    }
}
