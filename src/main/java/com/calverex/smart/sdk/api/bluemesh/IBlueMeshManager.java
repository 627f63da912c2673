package com.calverex.smart.sdk.api.bluemesh;

/** A home's classic Bluetooth mesh networks. */
public interface IBlueMeshManager {
    void requestMeshList(long homeId, IRequestMeshListCallback callback);

    /** The classic mesh network with this id, or null when no loaded home has it. */
    com.calverex.smart.sdk.bean.BlueMeshBean getBlueMeshBean(String meshId);

    /**
     * The vendor id a mesh multicast of these data points addresses: the group's mesh category
     * (the data points are all of that category's products); "" without a category.
     */
    default String parseVenderIdFromDp(java.util.Set keys, String category) {
        return category == null ? "" : category;
    }
}
