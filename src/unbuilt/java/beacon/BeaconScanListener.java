/*
 * Beacon scan callback that forwards each found device, together with the held object, to one of
 * two BeaconFenceManager classes. The two share a simple name but come from different packages,
 * and mode chooses between them.
 */
package beacon;

import com.calverex.smart.bluet.api.BeaconScanFilterReceiveListener;
import com.calverex.smart.bluet.api.ScanDeviceResult;
import com.calverex.smart.plugin.tunibluetoothmanager.beacon.BeaconFenceManager;

public final class BeaconScanListener implements BeaconScanFilterReceiveListener {
    public final int mode;
    public final Object companionObject;

    public BeaconScanListener(Object target, int mode) {
        this.mode = mode;
        this.companionObject = target;
    }

    @Override
    public final void onThingDeviceFound(ScanDeviceResult scanDeviceResult) {
        switch (this.mode) {
            case 0:
                // Mode 0 needs companionObject to be the bluetooth-manager class. Any other mode
                // casts it to the rnplugin class, and a mismatch throws ClassCastException.
                BeaconFenceManager.a((BeaconFenceManager) this.companionObject, scanDeviceResult);
                break;
            default:
                com.calverex.smart.rnplugin.trctpublicblebeaconmanager.manager.BeaconFenceManager.b((com.calverex.smart.rnplugin.trctpublicblebeaconmanager.manager.BeaconFenceManager) this.companionObject, scanDeviceResult);
                break;
        }
    }
}
