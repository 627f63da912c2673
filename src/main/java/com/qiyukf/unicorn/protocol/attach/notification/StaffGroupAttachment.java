/*
 * Holds a notification (command id 90) with a message, a staff icon, a JSON string of selectable
 * category entries and an optional shop JSON string. afterParse relies on the @JsonKey fields
 * already being filled. It expands the entries and shop strings into a CategoryEntry list and a
 * ShopInfoImpl, and decides clickable. getContent and getCopyText render the message, and for
 * copying also the entry labels, as text. toJsonObject adds the clickable and isShown flags only
 * when isOut is false. The selected entry, clickable and isShown can all be changed through
 * setters.
 */
package com.qiyukf.unicorn.protocol.attach.notification;

import app.bluetooth.receiver.TextJoiner;

import android.content.Context;
import android.text.TextUtils;

import com.qiyukf.CategoryEntry;
import com.qiyukf.JsonHelper;
import com.qiyukf.JsonKey;
import com.qiyukf.ShopInfoImpl;
import com.qiyukf.uikit.session.emoji.MoonUtil;
import com.qiyukf.unicorn.protocol.attach.CopyableAttachment;
import com.qiyukf.unicorn.protocol.attach.YsfAttachmentBase;
import com.qiyukf.unicorn.protocol.attach.constant.CmdId;

import app.text.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@CmdId(90)
public class StaffGroupAttachment extends YsfAttachmentBase implements CopyableAttachment {

    @JsonKey("iconurl")
    private String staffIcon;

    @JsonKey("message")
    private String message;

    /**
     * Raw JSON array text that afterParse expands into categoryList. The list stays null when this
     * is empty or parseArray yields null.
     */
    @JsonKey("entries")
    private String entries;

    @JsonKey("shop")
    private String shopString;

    @JsonKey("selectedEntryId")
    private long selectedEntryId;

    @JsonKey("spkf")
    private String spkf;

    @JsonKey("isShown")
    private boolean isShown;

    private boolean clickable;

    /**
     * Built by afterParse, and null until then or when entries is empty.
     */
    private List<CategoryEntry> categoryList;

    private ShopInfoImpl shopInfo;

    @Override
    public String getContent() {
        // Builds the summary from an opening bracket, the message and a closing bracket.
        StringBuilder builder = LogUtils.newBuilderFromString("[");
        return TextJoiner.join(builder, message, "]");
    }

    @Override
    public JSONObject toJsonObject(boolean isOut) {
        JSONObject data = super.toJsonObject(isOut);
        // The two view-state flags are added only when isOut is false. A JSONException on either
        // put is swallowed, so the other flag and the base data are still returned.
        if (!isOut) {
            try {
                data.put("clickable", clickable);
            } catch (JSONException e) {
                // Do Nothing
            }

            try {
                data.put("isShown", isShown);
            } catch (JSONException e) {
                // Do Nothing
            }
        }
        return data;
    }

    @Override
    public String getCopyText(Context context) {
        StringBuilder replace = new StringBuilder();
        // A null or empty message is skipped, so the copied text can then begin with a line break
        // before the first label.
        if (!TextUtils.isEmpty(message)) {
            replace.append(message);
        }
        if (categoryList != null) {
            for (CategoryEntry categoryEntry : categoryList) {
                // Each entry label goes on its own line after the message, separated by CRLF. For
                // example, message "Pick" with labels A and B gives "Pick\r\nA\r\nB" before tag
                // replacement.
                replace.append("\r\n");
                replace.append(categoryEntry.label);
            }
        }
        return MoonUtil.replaceATags(context, replace.toString(), null).toString();
    }

    @Override
    public void afterParse(JSONObject data) {
        JSONArray mCateArray = null;
        if (!TextUtils.isEmpty(this.entries)) {
            mCateArray = JsonHelper.parseArray(this.entries);
        }
        if (mCateArray != null) {
            // Capacity matches the array length. Positions where getObjectAt yields null are
            // skipped, so the list can end up shorter.
            categoryList = new ArrayList<>(mCateArray.length());
            for (int i = 0; i < mCateArray.length(); i++) {
                CategoryEntry categoryEntry = new CategoryEntry();
                JSONObject categoryObject = JsonHelper.getObjectAt(mCateArray, i);
                if (categoryObject != null) {
                    categoryEntry.type = JsonHelper.getInt(categoryObject, "type");
                    long id = JsonHelper.getLong(categoryObject, "id");
                    categoryEntry.id = id;
                    // Only entries of type 1 are also initialised from their id through
                    // initWithId; the id itself is stored for every entry.
                    if (categoryEntry.type == 1) {
                        categoryEntry.initWithId(id);
                    }
                    categoryEntry.label = JsonHelper.getString(categoryObject, "label");
                    categoryEntry.entryId = JsonHelper.getLong(categoryObject, "entryid");
                    categoryEntry.children = JsonHelper.getString(categoryObject, "children");
                    categoryList.add(categoryEntry);
                }
            }
        }

        // shopInfo stays null when the shop string is empty.
        if (!TextUtils.isEmpty(shopString)) {
            shopInfo = new ShopInfoImpl();
            shopInfo.parseJson(shopString);
        }

        // A missing key defaults to true. A value written earlier by toJsonObject is restored as
        // it was.
        if (data.has("clickable")) {
            clickable = JsonHelper.getBoolean(data, "clickable");
        }else {
            clickable = true;
        }
    }

    public boolean isOpenVideo() {
        // True only when spkf is exactly "1"; null, empty or any other value gives false.
        return !TextUtils.isEmpty(getSpkf()) && getSpkf().equals("1");
    }

    public String getStaffIcon() {
        return staffIcon;
    }

    public String getMessage() {
        return message;
    }

    public List<CategoryEntry> getCategoryList() {
        return categoryList;
    }

    public long getSelectedEntryId() {
        return selectedEntryId;
    }

    public void setSelectedEntryId(long selectedEntryId) {
        this.selectedEntryId = selectedEntryId;
    }

    public ShopInfoImpl getShopInfo() {
        return shopInfo;
    }

    public String getSpkf() {
        return spkf;
    }

    public boolean isClickable() {
        return this.clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }


    public boolean isShown() {
        return isShown;
    }

    public void setShown(boolean shown) {
        isShown = shown;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSpkf(String spkf) {
        this.spkf = spkf;
    }
}
