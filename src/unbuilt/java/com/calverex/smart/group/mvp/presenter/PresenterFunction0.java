/*
 * Holds a target and an integer kind, and on invoke returns the result of notifyGroupSuccess on
 * that target.
 */
package com.calverex.smart.group.mvp.presenter;

import kotlin.jvm.functions.Function0;

/**
 * Forwards invoke() to the beacon or mesh presenter callback selected by kind.
 */
public final class PresenterFunction0
implements Function0 {
    public final int kind;
    public final Object target;
    public PresenterFunction0(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return BeaconGroupListPresenter$5$1.notifyGroupSuccess((BeaconGroupListPresenter$5$1) this.target);
            }
        }
        // Every kind except 0 takes the mesh path, so the target must match the kind or the cast
        // fails.
        return MeshGroupListPresenter$5$1.notifyGroupSuccess((MeshGroupListPresenter$5$1) this.target);
    }
}
