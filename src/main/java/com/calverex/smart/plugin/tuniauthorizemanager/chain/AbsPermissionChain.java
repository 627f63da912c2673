/*
 * Checks runtime permissions through a linked chain of nodes, each with a minimum SDK version and
 * a permission list. check uses the receiving node if its version is at most the device SDK, or
 * else the first later node that qualifies, and tests the permissions only against that node's
 * list.
 */
package com.calverex.smart.plugin.tuniauthorizemanager.chain;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

public abstract class AbsPermissionChain {

    private final int version;
    private AbsPermissionChain nextChain;

    public AbsPermissionChain(int version) {
        this.version = version;
    }

    public abstract List<String> getSystemVersionPermissions();

    public void setNextChain(AbsPermissionChain nextChain) {
        this.nextChain = nextChain;
    }

    private boolean checkPermissions(Context context, String[] permissions) {
        boolean hasPermissions = true;
        // Permissions absent from this node's list are skipped, so an empty array, or one holding
        // only unlisted names, yields true; the first listed permission that is not granted
        // returns false.
        for (String permission : permissions) {
            if (getSystemVersionPermissions().contains(permission)) {
                if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, permission))
                    continue;
                hasPermissions = false;
                break;
            }
        }
        return hasPermissions;
    }

    /**
     * As called from check, follows nextChain links and returns the first node whose version is at
     * most sdkVersion, or null when none is.
     */
    private AbsPermissionChain getNextVersionChain(AbsPermissionChain chain, int sdkVersion) {
        if (chain == null) {
            return null;
        }
        if (chain.version <= sdkVersion) {
            return chain;
        }

        AbsPermissionChain nextChain = chain.nextChain;
        if (nextChain != null && version <= sdkVersion) {
            return nextChain;
        } else {
            if (nextChain != null) {
                return getNextVersionChain(nextChain, sdkVersion);
            }
        }
        return null;
    }

    public boolean check(int sdkVersion, Context context, String[] permissions) {
        if (permissions == null) {
            return false;
        }

        // 当前链就是最合适的版本实现
        if (version <= sdkVersion) {
            return checkPermissions(context, permissions);
        } else {
            // 向下兼容策略
            AbsPermissionChain nextVersionChain = getNextVersionChain(nextChain, sdkVersion);
            if (nextVersionChain != null) {
                return nextVersionChain.checkPermissions(context, permissions);
            }
            // No node applies to this SDK, so the check passes.
            return true;
        }
    }
}
