/*
 * Defers one of two lock-related steps of DoorBellDirectCameraPanelModel until invoke is called,
 * capturing the model, a parameter map and a supplier at construction. Index 0 runs
 * checkLockOrderStep and every other index runs buildLockBeanStep; both receive the same three
 * captured values.
 */
package com.calverex.smart.camera.panelimpl.doorbell.video;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class DoorBellModelCallable implements Function0 {
    public final int caseIndex;
    public final DoorBellDirectCameraPanelModel model;
    public final Map params;
    public final Function0 supplier;

    public DoorBellModelCallable(DoorBellDirectCameraPanelModel doorBellDirectCameraPanelModel, Map map, Function0 function0, int i) {
        this.caseIndex = i;
        this.model = doorBellDirectCameraPanelModel;
        // Only the map reference is stored, so changes the caller makes before invoke runs are
        // visible to the step.
        this.params = map;
        this.supplier = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return DoorBellDirectCameraPanelModel.checkLockOrderStep(this.model, this.params, this.supplier);
            default:
                return DoorBellDirectCameraPanelModel.buildLockBeanStep(this.model, this.params, this.supplier);
        }
    }
}
