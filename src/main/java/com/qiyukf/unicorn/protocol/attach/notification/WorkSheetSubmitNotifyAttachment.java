/*
 * Carries a notification (command id 11045) with an id, a type, display content, a session id and
 * an ext string. After base post-processing, afterParse reads ext as a JSON array. It fills one
 * WorkSheetItem per element through JsonBeanParser and appends each to workSheetItemList. Each
 * item's value is exposed as a JSONArray for upload-file items, or as a string for every other
 * item.
 */
package com.qiyukf.unicorn.protocol.attach.notification;

import android.text.TextUtils;

import com.qiyukf.Item;
import com.qiyukf.JsonBeanParser;
import com.qiyukf.JsonHelper;
import com.qiyukf.JsonKey;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提交工单后下发
 */
@CmdId(11045)
public class WorkSheetSubmitNotifyAttachment extends YsfAttachmentBase {

    @JsonKey("id")
    private long id;

    @JsonKey("type")
    private String type;

    @JsonKey("content")
    private String content;

    @JsonKey("ext")
    private String ext;

    @JsonKey("sessionid")
    private int sessionid;

    /**
     * Starts empty rather than null, so callers can iterate it even when ext is absent. afterParse
     * appends to it rather than replacing it.
     */
    private List<WorkSheetItem> workSheetItemList = new ArrayList<>();

    public static class WorkSheetItem implements Item {
        @JsonKey("key")
        private String key;

        @JsonKey("label")
        private String label;

        @JsonKey("type")
        private int type;

        /**
         * Holds whatever JSON type the value arrived as. The getters below cast it or turn it into
         * a string, depending on isUploadFile.
         */
        @JsonKey("value")
        private Object value;

        public String getKey() {
            return key;
        }

        public String getLabel() {
            return label;
        }

        public int getType() {
            return type;
        }

        public Object getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        public boolean isUploadFile() {
            // An item counts as an upload either by the key "uploadFile" or by type 7; either
            // marker alone is enough.
            return "uploadFile".equals(key) || type == 7;
        }

        public JSONArray getJsonArrayValue() {
            // Upload items need a JSONArray value, because the cast throws ClassCastException for
            // any other non-null type. Non-upload items give null.
            return isUploadFile() ? (JSONArray) value : null;
        }

        public String getStringValue() {
            if (!isUploadFile()) {
                // Non-string values are turned into text with String.valueOf, so a number 3
                // becomes "3" and a null value becomes "null". Upload items give null.
                return value instanceof String ? (String) value : String.valueOf(value);
            } else {
                return null;
            }
        }
    }

    @Override
    public void afterParse(JSONObject data) {
        // Base-class post-processing runs before the items are built.
        super.afterParse(data);
        // Nothing is added when ext is empty or does not parse as an array.
        if (!TextUtils.isEmpty(ext) && JsonHelper.parseArray(ext) != null) {
            JSONArray jsonArray = JsonHelper.parseArray(ext);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    WorkSheetItem workSheetItem = new WorkSheetItem();
                    // Each array element is filled into a new item through its @JsonKey fields.
                    // Items are appended in array order.
                    JsonBeanParser.fill(workSheetItem, JsonHelper.getObjectAt(jsonArray, i));
                    workSheetItemList.add(workSheetItem);
                }
            }
        }
    }

    @Override
    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }


    public String getExt() {
        return ext;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getSessionid() {
        return sessionid;
    }

    public void setSessionid(int sessionid) {
        this.sessionid = sessionid;
    }

    public List<WorkSheetItem> getWorkSheetItemList() {
        return workSheetItemList;
    }

    public void setWorkSheetItemList(List<WorkSheetItem> workSheetItemList) {
        this.workSheetItemList = workSheetItemList;
    }
}
