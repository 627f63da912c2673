/*
 * Describes one bot quick-entry button read from JSON: an action code, a highlight flag, a label,
 * an id, a url and a template id. It acts as a QuickEntry by exposing the label as its name and
 * the int highlight flag as a boolean. For action 3 the url field holds a JSON object rather than
 * a link. getTemplateIds and isOpenUrge read template ids and a reminder flag from that object.
 */
package com.qiyukf.unicorn.protocol.attach.quickentry;

import android.text.TextUtils;

import com.qiyukf.Item;
import com.qiyukf.JsonHelper;
import com.qiyukf.JsonKey;
import com.qiyukf.QuickEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BotAction implements Item, QuickEntry {
    @JsonKey("action")
    private int action;
    @JsonKey("highLight")
    private int highLight;
    @JsonKey("label")
    private String label;
    @JsonKey("id")
    private long id;
    @JsonKey("url")
    private String url;
    @JsonKey("templateId")
    private long templateId;

    public int getAction() {
        return action;
    }

    public int getHighLight() {
        return highLight;
    }

    public String getLabel() {
        return label;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setHighLight(int highLight) {
        this.highLight = highLight;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<Long> getTemplateIds(){
        List<Long> ids = new ArrayList<>();
        // Only action 3 with a non-empty url is parsed; every other case returns an empty list.
        // For example, url {"ids":[5,7]} gives [5, 7].
        if (this.action == 3 && !TextUtils.isEmpty(url)) {
            JSONObject jsonObject = JsonHelper.parseObject(url);
            JSONArray array = JsonHelper.getJSONArray(jsonObject, "ids");
            for (int i = 0; i < array.length(); i++) {
                ids.add(JsonHelper.getLongAt(array, i));
            }
        }
        return ids;
    }

    public boolean isOpenUrge() {
        if (this.action == 3 && !TextUtils.isEmpty(url)) {
            JSONObject jsonObject = JsonHelper.parseObject(url);
            // Only a reminder value of exactly 1 turns urging on; a missing key or any other value
            // gives false.
            int isOpenUrge = JsonHelper.getInt(jsonObject, "reminder");
            return isOpenUrge == 1;
        }
        return false;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public String getIconUrl() {
        // Bot actions supply no icon.
        return null;
    }

    @Override
    public boolean isHighLight() {
        // highLight is stored as an int, and only 1 counts as highlighted.
        return highLight == 1;
    }
}
