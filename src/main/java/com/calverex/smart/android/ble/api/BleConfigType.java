package com.calverex.smart.android.ble.api;

/** The provider and pairing kinds a Bluetooth scan reports for a device, by the names it reports. */
public enum BleConfigType {
    PROVIDER_SINGLE_BLE("SingleBleProvider"),
    PROVIDER_MESH_BLE("MeshBleProvider"),
    CONFIG_TYPE_SINGLE("config_type_single"),
    CONFIG_TYPE_WIFI("config_type_wifi"),
    CONFIG_TYPE_TOGETHER("config_type_together"),
    CONFIG_TYPE_ZIG_BEE("config_type_zigbee"),
    CONFIG_TYPE_BEACON("config_type_beacon"),
    CONFIG_TYPE_CAT1("config_type_cat1"),
    CONFIG_TYPE_WIFI_P3_PLUS_BLE_FIRST("config_type_wifi_p3_plus_ble_first"),
    CONFIG_TYPE_WIFI_P4_PLUS_BLE_FIRST("config_type_wifi_p4_plus_ble_first");

    private final String type;

    BleConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
