package com.calverex.smart.family.main.model;

import java.util.List;

/**
 * Makes a home or fills in its details; results come back as handler messages.
 */
public interface IAddFamilyModel {
    void createFamily(String name, double lon, double lat, String geoName, List<String> rooms);

    void getRoomList();

    void updateFamily(long homeId, String homeName, double lon, double lat, String address, List<String> roomNameList, boolean hasRsp);

    void onDestroy();
}
