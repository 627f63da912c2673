// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a work sheet form: its fields and, for
//   category fields, the category tree to choose from.
package com.qiyukf.unicorn.protocol.attach.bot.notification;

import com.qiyukf.Item;
import com.qiyukf.JsonBeanParser;
import com.qiyukf.JsonHelper;
import com.qiyukf.JsonKey;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class WorkSheetTemplate extends YsfAttachmentBase {
    /** Category trees by field id: {"<field id>": [{"id":..,"name":..,"children":[...]}, ...]}. */
    @JsonKey("categoryItems")
    private String categoryItems;

    public List<CategoryItemBean> getCategoryItemsByFieldId(String fieldId) {
        JSONObject all = JsonHelper.parse(categoryItems);
        return all == null ? new ArrayList<>() : CategoryItemBean.listOf(JsonHelper.getJSONArray(all, fieldId));
    }

    public static class FormsBean implements Item {
        @JsonKey("id")
        private String id;
        @JsonKey("label")
        private String label;
        @JsonKey("type")
        private int type;
        @JsonKey("details")
        private String details;
        @JsonKey("prefill")
        private String prefill;
        private String selectValue;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        /** 1 a single choice, 2 several choices. */
        public int getType() {
            return type;
        }

        /** The choices, a JSON array of {"text": ...}. */
        public String getDetails() {
            return details;
        }

        public String getPrefill() {
            return prefill;
        }

        public String getSelectValue() {
            return selectValue;
        }
    }

    public static class CategoryItemBean implements Item {
        @JsonKey("id")
        private long id;
        @JsonKey("name")
        private String name;
        private List<CategoryItemBean> children;

        static List<CategoryItemBean> listOf(JSONArray array) {
            List<CategoryItemBean> items = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject json = JsonHelper.getObjectAt(array, i);
                if (json != null) {
                    CategoryItemBean item = new CategoryItemBean();
                    JsonBeanParser.fill(item, json);
                    JSONArray sub = JsonHelper.getJSONArray(json, "children");
                    item.children = sub == null ? null : listOf(sub);
                    items.add(item);
                }
            }
            return items;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CategoryItemBean> getChildren() {
            return children;
        }

        public boolean hasChildren() {
            return children != null && !children.isEmpty();
        }
    }
}
