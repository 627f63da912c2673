/*
 * Exposes room management for a home as asynchronous server calls. These cover listing, adding,
 * renaming, deleting and sorting rooms, getting a storage upload signature for a room image,
 * updating a background and reading room data. Each method builds parameters from an API name and
 * version and adds its arguments as post data. It then passes them with a result bean class to the
 * inherited asyncRequest, or to asyncArrayList when a list comes back. No state is kept between
 * calls, and results reach the caller only through the listener.
 */
package com.calverex.sdk.home;

import com.alibaba.fastjson.JSON;
import com.calverex.sdk.home.bean.RoomResponseBean;
import com.calverex.sdk.home.bean.StorageSignV3;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.bean.RoomInfoBean;

import java.util.ArrayList;
import java.util.List;

public class RoomBusiness extends Business {
    /**
     * Only endpoint names are held here; each method picks its own version, e.g. the list call
     * uses 3.0 and add uses 2.0.
     */
    public static final String ROOM_LIST_API = "thing.m.room.list";
    public static final String ROOM_ADD_API = "thing.m.room.add";
    public static final String ROOM_UPDATE_API = "thing.m.room.update";
    public static final String ROOM_DISMISS_API = "thing.m.room.dismiss";
    public static final String ROOM_SORT_API = "thing.m.room.sort";
    /**
     * Unlike the others this name has no thing.m prefix; getRoomInfo is the only shown method that
     * uses it.
     */
    public static final String ROOM_DATA_LIST_API = "m.life.app.room.data.list";

    public RoomBusiness() {
    }

    /**
     * 查询房间列表
     * @param gid 家庭id
     */
    public void getRoomList(long gid, ResultListener<ArrayList<RoomResponseBean>> resultListener) {
        ThingApiParams apiParams = new ApiParams(ROOM_LIST_API, "3.0");
        apiParams.putPostData("gid", gid);
        // The list is requested by home id alone and delivered as an ArrayList of
        // RoomResponseBean.
        asyncArrayList(apiParams, RoomResponseBean.class, resultListener);
    }

    /**
     * 添加房间
     * @param roomBean 房间属性
     * @param gid 家庭id
     */
    public void addRoom(RoomBean roomBean, long gid,
                        ResultListener<RoomResponseBean> resultListener) {
        ThingApiParams apiParams = new ApiParams(ROOM_ADD_API, "2.0");
        // roomBean must not be null, since getName is called on it directly.
        apiParams.putPostData("name", roomBean.getName());
        // The background field is sent only when set, so a room without one is added with just
        // name and gid.
        if (roomBean.getBackground() != null) {
            apiParams.putPostData("background", roomBean.getBackground());
        }
        apiParams.putPostData("gid", gid);
        asyncRequest(apiParams, RoomResponseBean.class, resultListener);
    }

    /**
     * 更新房间属性
     * @param roomId 房间id
     * @param roomName 房间名称
     */
    public void updateRoomName(long roomId, String roomName, ResultListener<Boolean> resultListener) {
        // Only the name changes here; the background has its own endpoint in updateRoomBackground.
        ApiParams apiParams = new ApiParams(ROOM_UPDATE_API, "1.0");
        apiParams.putPostData("roomId", roomId);
        apiParams.putPostData("name", roomName);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * 删除房间
     * @param roomId 房间id
     */
    public void dismissRoom(long roomId, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParams = new ApiParams(ROOM_DISMISS_API, "2.0");
        apiParams.putPostData("roomId", roomId);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }


    /**
     * 房间排序
     * @param roomIds 房间id队列
     */
    public void sortRooms(List<Long> roomIds, ResultListener<ArrayList<RoomResponseBean>> resultListener) {
        ApiParams apiParams = new ApiParams(ROOM_SORT_API, "1.0");
        // fastjson turns the id list into a JSON array string, e.g. [12, 7, 30] becomes
        // "[12,7,30]"; the list order is the order sent, and an empty list gives "[]".
        apiParams.putPostData("ids", JSON.toJSON(roomIds).toString());
        asyncArrayList(apiParams, RoomResponseBean.class, resultListener);
    }

    /**
     * 获取对象存储签名，用于上传房间图片
     * @param uploadFileName 待上传文件名
     */
    public void getStorageUploadSign(String uploadFileName, ResultListener<StorageSignV3> resultListener) {
        // Apart from the file name every field is fixed (type image, method PUT, biz room), so
        // this signature request is only for room images.
        ThingApiParams apiParams = new ApiParams("thing.m.storage.upload.sign", "3.0");
        apiParams.putPostData("uploadFileName", uploadFileName);
        apiParams.putPostData("type", "image");
        apiParams.putPostData("method", "PUT");
        apiParams.putPostData("biz", "room");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, StorageSignV3.class, resultListener);
    }

    /**
     * 更新房间背景
     * @param roomId 房间id
     * @param background 背景信息
     */
    public void updateRoomBackground(long roomId, String background,
                        ResultListener<String> resultListener) {
        ApiParams apiParams = new ApiParams("thing.m.room.background.update", "1.0");
        apiParams.putPostData("roomId", roomId);
        apiParams.putPostData("background", background);
        apiParams.setSessionRequire(true);
        // This reply is parsed as a String, whereas the name update and deletion report a Boolean.
        asyncRequest(apiParams, String.class, resultListener);
    }

    /**
     * 查询房间数据
     * @param gid 家庭id
     * @param roomId 房间id
     */
    public void getRoomInfo(long gid, long roomId, ResultListener<RoomInfoBean> resultListener) {
        // Room data is keyed by both home id and room id and requires a session.
        ThingApiParams apiParams = new ApiParams(ROOM_DATA_LIST_API, "2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("roomId", roomId);
        apiParams.putPostData("gid", gid);
        asyncRequest(apiParams, RoomInfoBean.class, resultListener);
    }

}
