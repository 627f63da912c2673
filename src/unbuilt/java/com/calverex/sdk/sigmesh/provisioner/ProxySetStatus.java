/*
 * Decodes a vendor model status message, op code 0xCD, into a command type, a sub command and, for
 * sub command zero, an on/off flag. The constructor hands the message to the base class,
 * parseStatusParameters reads the parameter bytes after the base parse, and getters expose the
 * decoded values.
 */
package com.calverex.sdk.sigmesh.provisioner;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.calverex.sdk.bluetooth.BluetoothLog;
import com.calverex.sdk.bluetooth.HexUtil;
import com.calverex.sdk.sigmesh.bean.AccessMessage;

public class ProxySetStatus extends VendorModelMessageStatus {

    private final static String TAG = "ThingVendorModelStatus_ProxySetStatus";
    private final static int OP_CODE = 0XCD;
    private int commandType;
    private boolean onOffStatus;
    private int reason;
    private int dpId;
    private int subCmd;

    @Override
    public void parseStatusParameters() {
        BluetoothLog.debug(TAG,"parseStatusParameters proxy:"+ HexUtil.toHexString(mParameters));
        // Any exception, such as a parameter array shorter than needed, is logged and swallowed,
        // so fields assigned before the failure keep their new values and the rest keep earlier
        // ones.
        try {
            super.parseStatusParameters();
            // byte 0: command type, byte 1: sub command, byte 2: on/off state when sub command is 0
            commandType = mParameters[0] & 0xFF;
            subCmd = (mParameters[1] & 0xFF);
            // For any other sub command onOffStatus is left unchanged.
            if(subCmd == 0x00){
                // Only byte value 1 means on, so 0x02 yields false.
                onOffStatus = (mParameters[2] & 0xFF) == 1;
                BluetoothLog.debug(TAG,"state:"+onOffStatus);
            }
} catch (Exception e) {
            e.printStackTrace();
            BluetoothLog.error(TAG,"parse ProxySetStatus vendor data exception !!");
        }

    }
    @Override
    public int getOpCode() {
        return OP_CODE;
    }

    public int getCommandType() {
        return commandType;
    }

    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }

    public int getDpId() {
        return dpId;
    }
    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public boolean isOnOffStatus() {
        return onOffStatus;
    }

    public ProxySetStatus(@NonNull AccessMessage message, int o) {
        super(message,o);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the wrapped message is written; decoded fields are not stored in the parcel.
        dest.writeValue(mMessage);
    }


}
