package com.calverex.smart.ipc.recognition.business;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.ipc.recognition.adapter.item.FaceDetectItem;
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean;
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera cloud's face recognition calls: the face library, a person's records, renaming, deleting and
 * merging persons, the new faces waiting to be added, and the state of the face recognition service.
 */
public class FaceBusiness extends Business {
    private static final String API_FACE_RECORD_LIST = "thing.m.ipc.face.record.list";
    private static final String API_FACE_RENAME = "thing.m.ipc.face.rename";
    private static final String API_FACE_DELETE = "thing.m.ipc.face.delete";
    private static final String API_FACE_RECORD_DELETE = "thing.m.ipc.face.record.delete";
    private static final String API_FACE_LIST = "thing.m.ipc.face.list";
    private static final String API_FACE_MERGE = "thing.m.ipc.face.merge";
    private static final String API_FACE_CANDIDATE_LIST = "thing.m.ipc.face.candidate.list";
    private static final String API_FACE_CANDIDATE_HANDLE = "thing.m.ipc.face.candidate.handle";
    private static final String API_SERVICE_STATUS = "thing.m.ipc.serve.status.get";
    /** The service type of the face recognition service in the camera cloud's service status call. */
    private static final String SERVICE_TYPE_AI_FACE = "ai_face";

    /** The persons of the face library of device devId. */
    public void getFaceList(String devId, ResultListener<ArrayList<FaceDetectItem>> listener) {
        ThingApiParams params = new ThingApiParams(API_FACE_LIST, "1.0");
        params.putPostData("devId", devId);
        asyncArrayList(params, FaceDetectItem.class, listener);
    }

    /** Merges the persons faceIds into targetId: their records become its records. */
    public void mergeFaces(String devId, long targetId, List<Long> faceIds, ResultListener<Boolean> listener) {
        ThingApiParams params = new ThingApiParams(API_FACE_MERGE, "1.0");
        params.putPostData("devId", devId);
        params.putPostData("targetId", targetId);
        params.putPostData("faceIds", JSON.toJSONString(faceIds));
        asyncRequestBoolean(params, listener);
    }

    /** The new faces the camera saw that are waiting to be added to the library (or refused). */
    public void getCandidates(String devId, ResultListener<ArrayList<FaceDetectItem>> listener) {
        ThingApiParams params = new ThingApiParams(API_FACE_CANDIDATE_LIST, "1.0");
        params.putPostData("devId", devId);
        asyncArrayList(params, FaceDetectItem.class, listener);
    }

    /** Adds the waiting face candidateId to the library as a new person (agree), or drops it. */
    public void handleCandidate(String devId, long candidateId, boolean agree, ResultListener<Boolean> listener) {
        ThingApiParams params = new ThingApiParams(API_FACE_CANDIDATE_HANDLE, "1.0");
        params.putPostData("devId", devId);
        params.putPostData("candidateId", candidateId);
        params.putPostData("agree", agree);
        asyncRequestBoolean(params, listener);
    }

    /** The state of the camera's face recognition service. */
    public void getServiceState(String devId, ResultListener<FaceServiceStatueBean> listener) {
        ThingApiParams params = new ThingApiParams(API_SERVICE_STATUS, "2.0", true);
        params.putPostData("devId", devId);
        params.putPostData("type", SERVICE_TYPE_AI_FACE);
        asyncRequest(params, FaceServiceStatueBean.class, listener);
    }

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
