/*
 * Observer that casts each emitted value to Event and forwards it, with the activity, to one of
 * two static dispatchers on PanelSmartDeviceSwitchActivity2, chosen by the eventType fixed at
 * construction.
 */
package com.calverex.smart.control.activity;

import androidx.lifecycle.Observer;

import com.calverex.smart.control.utils.Event;

public final class PanelSwitchEventObserver
    implements Observer
{

    public final int eventType;
    public final PanelSmartDeviceSwitchActivity2 activity;

    public PanelSwitchEventObserver(PanelSmartDeviceSwitchActivity2 switchActivity, int i)
    {
        eventType = i;
        activity = switchActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only 0 goes to dispatchFirstEvent; any other value, negatives included, goes to
        // dispatchSecondEvent. A value that is not an Event throws ClassCastException.
        switch (eventType) {
            case 0:
                PanelSmartDeviceSwitchActivity2.dispatchFirstEvent(activity, (Event)obj);
                return;

            default:
                PanelSmartDeviceSwitchActivity2.dispatchSecondEvent(activity, (Event)obj);
                return;
        }
    }
}
