package com.calverex.smart.homepage.simple;

import androidx.lifecycle.Observer;

/** Forwards LiveData changes to the BLE scan logic (selector 0) or the family id logic (any other selector). */
public final class DispatchObserver implements Observer {
    public final int selector;
    public final Object target;

    public DispatchObserver(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // Selector 0 needs a SimpleBleScanLogic target fed Boolean values. Any other selector
        // needs a SimpleFamilyIdLogic target fed Long values. A mismatched pair fails with
        // ClassCastException.
        switch (this.selector) {
            case 0:
                SimpleBleScanLogic$callback$2.onChanged$lambda$0(((SimpleBleScanLogic) (this.target)), (Boolean) obj);
                return;
            default:
                SimpleFamilyIdLogic.getHomeLiveData$lambda$0(((SimpleFamilyIdLogic) (this.target)), (Long) obj);
                return;
        }
    }
}
