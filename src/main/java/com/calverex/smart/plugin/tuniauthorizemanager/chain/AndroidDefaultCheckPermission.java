package com.calverex.smart.plugin.tuniauthorizemanager.chain;

import java.util.ArrayList;
import java.util.List;

/**
 * The first link of the version chain: below Android 6 no permission is asked at run time, so its
 * list is empty; each later version's link adds its permissions to a fresh copy.
 */
public class AndroidDefaultCheckPermission extends AbsPermissionChain {

    public AndroidDefaultCheckPermission(int version) {
        super(version);
    }

    @Override
    public List<String> getSystemVersionPermissions() {
        return new ArrayList<>();
    }
}
