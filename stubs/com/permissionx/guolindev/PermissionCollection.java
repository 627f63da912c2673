// Stands in for PermissionX's PermissionCollection, the entry class of its versions up to 1.3
// (the served 1.7.1 calls it PermissionMediator): it hands the request on to PermissionMediator.
package com.permissionx.guolindev;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.List;

public class PermissionCollection {

    private final PermissionMediator mediator;

    public PermissionCollection(FragmentActivity activity) {
        mediator = new PermissionMediator(activity);
    }

    public PermissionCollection(Fragment fragment) {
        mediator = new PermissionMediator(fragment);
    }

    public PermissionBuilder permissions(String... permissions) {
        return mediator.permissions(permissions);
    }

    public PermissionBuilder permissions(List<String> permissions) {
        return mediator.permissions(permissions);
    }
}
