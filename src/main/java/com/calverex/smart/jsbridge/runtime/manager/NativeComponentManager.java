package com.calverex.smart.jsbridge.runtime.manager;

import android.util.SparseArray;

import com.calverex.smart.jsbridge.base.component.INativeComponent;
import com.calverex.smart.jsbridge.runtime.HybridContext;

/** The native components of one hybrid page, by id; JS components act on them through doAction. */
public class NativeComponentManager {

    private final HybridContext mContext;
    private final SparseArray<INativeComponent> mComponents = new SparseArray<>();

    public NativeComponentManager(HybridContext context) {
        mContext = context;
    }

    public void registryComponent(INativeComponent component) {
        mComponents.put(component.getId(), component);
    }

    /** The component of this id, null when the page has none. */
    public INativeComponent getComponent(int componentId) {
        return mComponents.get(componentId);
    }

    /** What the component of this id answers to the action; null when the page has no such component. */
    public Object doAction(int componentId, int actionId, Object params) {
        INativeComponent component = mComponents.get(componentId);
        return component == null ? null : component.doAction(mContext, actionId, params);
    }
}
