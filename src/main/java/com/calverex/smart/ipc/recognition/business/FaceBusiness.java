package com.calverex.smart.ipc.recognition.business;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean;

import java.util.ArrayList;
import java.util.List;

/** The camera cloud's face recognition calls: a person's records, renaming and deleting. */
public class FaceBusiness extends Business {
    private static final String API_FACE_RECORD_LIST = "thing.m.ipc.face.record.list";
    private static final String API_FACE_RENAME = "thing.m.ipc.face.rename";
    private static final String API_FACE_DELETE = "thing.m.ipc.face.delete";
    private static final String API_FACE_RECORD_DELETE = "thing.m.ipc.face.record.delete";

    /** A page of the records of face faceId on device devId, newest first. */
    public void getFaceRecords(String devId, long faceId, int offset, int limit, ResultListener<ArrayList<FaceRecordAllBean>> listener) {
        ThingApiParams params = new ThingApiParams(API_FACE_RECORD_LIST, "1.0");
        params.putPostData("devId", devId);
        params.putPostData("faceId", faceId);
        params.putPostData("offset", offset);
        params.putPostData("limit", limit);
        asyncArrayList(params, FaceRecordAllBean.class, listener);
    }

    public void renameFace(String devId, long faceId, String name, ResultListener<Boolean> listener) {
        ThingApiParams params = new ThingApiParams(API_FACE_RENAME, "1.0");
        params.putPostData("devId", devId);
        params.putPostData("faceId", faceId);
        params.putPostData("name", name);
        asyncRequestBoolean(params, listener);
    }

    public void deleteFace(String devId, long faceId, ResultListener<Boolean> listener) {
        ThingApiParams params = new ThingApiParams(API_FACE_DELETE, "1.0");
        params.putPostData("devId", devId);
        params.putPostData("faceId", faceId);
        asyncRequestBoolean(params, listener);
    }

    /** Deletes the given records (their ids as a JSON array). */
    public void deleteRecords(String devId, List<String> recordIds, ResultListener<Boolean> listener) {
        ThingApiParams params = new ThingApiParams(API_FACE_RECORD_DELETE, "1.0");
        params.putPostData("devId", devId);
        params.putPostData("ids", JSON.toJSONString(recordIds));
        asyncRequestBoolean(params, listener);
    }
}
