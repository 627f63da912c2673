/*
 * Holds a shop's account, name and avatar, filled by the constructor, from a JSON string or from a
 * map. In both sources the keys id, name and logo map to account, name and avatar.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.unicorn.api.pop.ShopInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class ShopInfoImpl implements ShopInfo {

	private String account;
    private String name;
    private String avatar;

	public ShopInfoImpl() {
	}

	public void parseJson(String jsonStr) {
		// An empty string, or JSON that JsonHelper cannot parse, leaves all three fields as they
		// were.
		if (TextUtils.isEmpty(jsonStr)) {
			return;
		}
		JSONObject json = JsonHelper.parse(jsonStr);
    	if (json == null) {
    		return;
    	}
    	account = JsonHelper.getString(json, "id");
    	name = JsonHelper.getString(json, "name");
		avatar = JsonHelper.getString(json, "logo");
	}
	
	public ShopInfoImpl(String account, String name, String avatar) {
		this.account = account;
		this.name = name;
		this.avatar = avatar;
	}

	@Override
	public String getAccount() {
		return account;
	}

	@Override
	public String getAvatar() {
		return avatar;
	}

	@Override
	public String getName() {
		return name;
	}
	
	public void fromMap(HashMap<String, Object> map) {
		// String.valueOf turns a missing key into the text "null" rather than a null reference.
		this.account = String.valueOf(map.get("id"));
		this.name = String.valueOf(map.get("name"));
		this.avatar = String.valueOf(map.get("logo"));
	}
}
