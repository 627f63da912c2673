/*
 * Describes one scanned scale and what it supports, built from raw advertisement bytes.
 * buildDevice parses the bytes, wraps them with the BluetoothDevice and RSSI in a ScanResult,
 * rejects devices the filters do not accept, and passes the rest to getBleDevice. getBleDevice
 * fills this same instance from the mode id, the broadcast type, the manufacturer bytes and the
 * Bluetooth name, then returns it. setModeAndMac fills identity from a known mode id instead. The
 * Parcel constructor and writeToParcel carry every field in one shared order.
 */
package com.qn.device.out;

import app.data.ScaleScanFilter;
import app.data.ScaleModelRegistry;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.utils.ConvertUtils;
import com.dravanex.scale.utils.ScaleBleUtils;

public class QNBleDevice implements Parcelable {
    private String mac;
    /**
     * name and modeId keep these placeholders until getBleDevice or setModeAndMac overwrites them.
     */
    private String name = "Scale";
    private String modeId = "0000";
    private String bluetoothName;
    private int rssi;
    private boolean screenOn;
    private boolean supportWifi;
    private boolean legacyProtocol;

    private boolean supportBodyFat;
    /**
     * 100 is the starting value and is also what the 124 and fallback branches of getBleDevice
     * assign.
     */
    private int deviceType = 100;
    private int maxUserNum;
    private int registeredUserNum;
    private boolean supportEightElectrodes;
    private int typeCode;
    private boolean supportNewProtocol;
    private boolean supportBow;

    /**
     * 根据广播数据生成device
     */
    public QNBleDevice buildDevice(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
        // Advertisement bytes that do not parse give a null record, and buildDevice then returns
        // null instead of throwing.
        ScanRecord record = ScanRecord.b(scanRecord);
        if (record == null) {
            QNLogUtils.c("QNBleDevice", "buildDevice--scanRecord为null");
            return null;
        }
        QNLogUtils.c("QNBleDevice", "buildDevice--广播数据：" + QNLogUtils.a(scanRecord));
        ScanResult scanResult = new ScanResult(bluetoothDevice, record, rssi);

        // A device is accepted only when one of the three scale-type checks passes and
        // isSupportedScale also passes; the result is this instance filled in place, not a new
        // object.
        if ((ScaleBleUtils.f(scanResult) || ScaleScanFilter.isHealthScale(scanResult) || ScaleScanFilter.isBodyFatScale(scanResult))
                && ScaleScanFilter.isSupportedScale(scanResult)) {
            return getBleDevice(scanResult);
        }
        QNLogUtils.c("QNBleDevice", "buildDevice--scanRecord不是SDK匹配的设备");
        return null;
    }

    /**
     * Writes only the fields the chosen branches assign, so any field left untouched keeps the
     * value this instance already had; returns this.
     */
    public QNBleDevice getBleDevice(ScanResult scanResult) {
        mac = scanResult.b();
        // Health scales get the fixed mode id "0334"; every other scale takes its id from
        // ScaleBleUtils.d.
        if (ScaleScanFilter.isHealthScale(scanResult)) {
            modeId = "0334";
        } else {
            modeId = ScaleBleUtils.d(scanResult);
        }
        // name and typeCode come from this modeId and are not recomputed when the QN-HS block
        // below replaces modeId.
        name = ScaleModelRegistry.findModel(modeId).model;
        String btName = scanResult.b.getName();
        if (btName == null) {
            btName = scanResult.c.g;
        }
        bluetoothName = btName;
        this.rssi = scanResult.d;
        // screenOn starts true and is cleared only when the first manufacturer entry has more than
        // three bytes and byte 3 equals 1; e.g. {0x00,0x00,0x00,0x01} gives false, while missing
        // or short data gives true.
        boolean isScreenOn = true;
        SparseArray<byte[]> manufactureData = scanResult.c.d;
        if (manufactureData != null && manufactureData.size() > 0) {
            byte[] data = manufactureData.valueAt(0);
            if (data != null && data.length > 3) {
                if (data[3] == 1) {
                    isScreenOn = false;
                }
            }
        }
        screenOn = isScreenOn;
        typeCode = ScaleModelRegistry.findModel(modeId).method;
        // The broadcast type picks deviceType and capabilities. 120 and 121 both give type 120,
        // and 121 adds body fat. 123 gives 130, and 124 gives 100 with the legacy protocol. 131
        // gives 140 with Wi-Fi, body fat and the user counts and bit fields read below. Any other
        // value gives 100 with body fat.
        int broadCastType = ScaleBleUtils.b(scanResult);
        if (broadCastType == 120) {
            deviceType = 120;
            supportWifi = false;
            supportBodyFat = false;
        } else if (broadCastType == 121) {
            deviceType = 120;
            supportWifi = false;
            supportBodyFat = true;
        } else if (broadCastType == 123) {
            deviceType = 130;
            supportWifi = false;
            supportBodyFat = false;
        } else if (broadCastType == 124) {
            deviceType = 100;
            legacyProtocol = true;
            supportWifi = false;
            supportBodyFat = true;
        } else if (broadCastType == 131) {
            deviceType = 140;
            supportWifi = true;
            supportBodyFat = true;
            // A zero result means 8 users; any other value is kept as is.
            maxUserNum = ScaleBleUtils.e(scanResult) == 0 ? 8 : ScaleBleUtils.e(scanResult);
            int registered = 0;
            if (ScaleBleUtils.b(scanResult) == 131) {
                byte[] manuData = scanResult.c.d.valueAt(0);
                if (manuData != null && manuData.length > 3) {
                    QNLogUtils.c("ScaleBleUtils", "wsp广播为：" + ConvertUtils.bytesToHex(manuData) + ",已注册数为：" + manuData[3]);
                    // Byte 3 is a signed Java byte, so 0xFF yields -1. It is also the byte the
                    // screenOn check reads, so a count of 1 leaves screenOn false.
                    registered = manuData[3];
                }
            }
            registeredUserNum = registered;
            boolean supportBow = false;
            if (ScaleBleUtils.b(scanResult) == 131) {
                byte[] manuData = scanResult.c.d.valueAt(0);
                if (manuData != null && manuData.length > 8) {
                    // Tests bit 3 of byte 8. Sign extension from >> does not reach bit 3, so e.g.
                    // 0x88, which has bit 3 set, still gives true.
                    int bowSupport = (manuData[8] >> 3) & 0b1;
                    supportBow = bowSupport == 1;
                    QNLogUtils.c("ScaleBleUtils", "wsp广播为：" + ConvertUtils.bytesToHex(manuData) + ",是否支持bow协议：" + supportBow);
                }
            }
            this.supportBow = supportBow;
            boolean support = false;
            if (ScaleBleUtils.b(scanResult) == 131) {
                byte[] manuData = scanResult.c.d.valueAt(0);
                QNLogUtils.c("ScaleBleUtils", "wsp广播为：" + ConvertUtils.bytesToHex(manuData));
                if (manuData == null || manuData.length <= 8) {
                    QNLogUtils.c("ScaleBleUtils", "wsp秤广播异常，无法获取是否支持八电极");
                } else {
                    // Tests bit 4 of the same byte; e.g. 0x18 sets both bit 3 and bit 4, enabling
                    // bow and eight electrodes. Data of eight bytes or fewer leaves it false and
                    // is only logged.
                    int level = (manuData[8] >> 4) & 0b1;
                    support = level == 1;
                }
            }
            this.supportEightElectrodes = support;
        } else {
            deviceType = 100;
            // Fallback: Wi-Fi only for type 130, and supportNewProtocol mirrors the health-scale
            // check.
            supportWifi = broadCastType == 130;
            supportBodyFat = true;
            supportNewProtocol = ScaleScanFilter.isHealthScale(scanResult);
        }
        // The exact Bluetooth name "QN-HS" overrides the type-based result: deviceType 160, Wi-Fi
        // on, body fat off. modeId is rebuilt from the first two manufacturer bytes as uppercase
        // hex, e.g. 0x1A,0x2B gives "1A2B". Entries shorter than twelve bytes leave modeId as
        // "0000".
        if (!TextUtils.isEmpty(bluetoothName) && bluetoothName.equals("QN-HS")) {
            deviceType = 160;

            String qnBleCode = "0000";
            SparseArray<byte[]> mfrData = scanResult.c.d;
            if (mfrData != null && mfrData.size() > 0) {
                byte[] data = mfrData.valueAt(0);
                if (data != null && data.length > 11) {
                    // %02X on a Byte formats it unsigned, so 0xFF prints "FF" rather than a
                    // negative value.
                    qnBleCode = String.format("%02X%02X", data[0], data[1]);
                }
            }
            modeId = qnBleCode;
            supportWifi = true;
            supportBodyFat = false;
        }
        return this;
    }

    /**
     * Sets identity from a known mode id without scan data: bluetoothName becomes the registry
     * model name, and rssi, deviceType and all capability flags keep their current values. Returns
     * this.
     */
    public QNBleDevice setModeAndMac(String modeId, String mac) {
        this.mac = mac;
        this.modeId = modeId;
        name = ScaleModelRegistry.findModel(modeId).model;
        bluetoothName = ScaleModelRegistry.findModel(this.modeId).model;
        typeCode = ScaleModelRegistry.findModel(this.modeId).method;
        return this;
    }

    public QNBleDevice() {
    }

    /**
     * Field order must mirror writeToParcel exactly, with deviceType last on both sides; booleans
     * come back as true for any non-zero byte.
     */
    public QNBleDevice(Parcel in) {
        mac = in.readString();
        name = in.readString();
        modeId = in.readString();
        bluetoothName = in.readString();
        rssi = in.readInt();
        screenOn = in.readByte() != 0;
        supportWifi = in.readByte() != 0;
        legacyProtocol = in.readByte() != 0;
        supportBodyFat = in.readByte() != 0;
        maxUserNum = in.readInt();
        registeredUserNum = in.readInt();
        supportEightElectrodes = in.readByte() != 0;
        typeCode = in.readInt();
        supportNewProtocol = in.readByte() != 0;
        supportBow = in.readByte() != 0;
        deviceType = in.readInt();
    }


    public String getBluetoothName() {
        return bluetoothName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getMac() {
        return mac;
    }

    public int getMaxUserNum() {
        return maxUserNum;
    }

    public String getModeId() {
        return modeId;
    }

    public String getName() {
        return name;
    }

    public int getRegisteredUserNum() {
        return registeredUserNum;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public boolean isSupportEightElectrodes() {
        return supportEightElectrodes;
    }

    public boolean isSupportWifi() {
        return supportWifi;
    }

    public void setMaxUserNum(int maxUserNum) {
        this.maxUserNum = maxUserNum;
    }

    public void setRegisteredUserNum(int registeredUserNum) {
        this.registeredUserNum = registeredUserNum;
    }

    public void setSupportEightElectrodes(boolean supportEightElectrodes) {
        this.supportEightElectrodes = supportEightElectrodes;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public boolean isLegacyProtocol() {
        return legacyProtocol;
    }

    public boolean isSupportBodyFat() {
        return supportBodyFat;
    }

    public boolean isSupportNewProtocol() {
        return supportNewProtocol;
    }

    public boolean isSupportBow() {
        return supportBow;
    }

    public static final Creator<QNBleDevice> CREATOR = new Creator<QNBleDevice>() {
        @Override
        public QNBleDevice createFromParcel(Parcel in) {
            return new QNBleDevice(in);
        }

        @Override
        public QNBleDevice[] newArray(int size) {
            return new QNBleDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(name);
        dest.writeString(modeId);
        dest.writeString(bluetoothName);
        dest.writeInt(rssi);
        dest.writeByte(screenOn ? (byte) 1 : (byte) 0);
        dest.writeByte(supportWifi ? (byte) 1 : (byte) 0);
        dest.writeByte(legacyProtocol ? (byte) 1 : (byte) 0);
        dest.writeByte(supportBodyFat ? (byte) 1 : (byte) 0);
        dest.writeInt(maxUserNum);
        dest.writeInt(registeredUserNum);
        dest.writeByte(supportEightElectrodes ? (byte) 1 : (byte) 0);
        dest.writeInt(typeCode);
        dest.writeByte(supportNewProtocol ? (byte) 1 : (byte) 0);
        dest.writeByte(supportBow ? (byte) 1 : (byte) 0);
        dest.writeInt(deviceType);
    }
}
