package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the smart-home cloud's device sharing calls (beside SmartCloudStandIn, which
 * registers them): who shared a device with the user, as the device's record holds it
 * (shareFrom: {name, shareName, email, mobile}) for a device whose isShare is true; and the shares
 * the user makes: a device's record keeps the accounts it is shared with (sharedUsers: {id,
 * username, countryCode, memberName, shareMode, endTime}), the accounts shared with before are the
 * share contacts, a share's validity is changed and a share ends by its relation id; links that
 * share a device through another app are made and kept on its record. The people who shared
 * devices of a home with the user are listed, each with the devices they shared, and a device
 * received is given back.
 */
final class DeviceShareCloud {

    private DeviceShareCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        // Who shared a device (resType "device") or group ("device_group") with the user.
        cloud.on("thing.m.sharing.sharer.resowner.find", data -> {
            String resId = data.getString("resId");
            JSONObject res = "device_group".equals(data.getString("resType")) ? findGroup(cloud, resId) : cloud.findDevice(resId);
            if (res == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + resId);
            JSONObject from = res.getJSONObject("shareFrom");
            if (!res.getBooleanValue("isShare") || from == null) {
                throw new SmartCloudStandIn.CloudError("SHARE_NOT_EXIST", "nobody shared " + resId);
            }
            return from;
        });
        // A device can be shared when it is the user's own (not shared with the user).
        cloud.on("thing.m.share.resources.permit", data -> {
            JSONObject device = cloud.findDevice(data.getString("resId"));
            return device != null && !device.getBooleanValue("isShare");
        });
        JSONArray contacts = new JSONArray();
        long[] lastRelationId = {0};
        cloud.on("thing.m.device.share.account.add", data -> {
            String account = data.getString("userAccount");
            if (account == null || account.isEmpty()) throw new SmartCloudStandIn.CloudError("USER_NOT_EXIST", "no account given");
            long memberId = memberId(contacts, account, lastRelationId);
            share(cloud, data.getString("devIds"), new JSONObject().fluentPut("id", memberId).fluentPut("username", account)
                    .fluentPut("countryCode", data.getString("countryCode")).fluentPut("memberName", ""));
            return true;
        });
        // More devices shared with a member shared with before (by its relation id); the member's
        // devices; the name the user gives the member.
        cloud.on("thing.m.device.share.member.add", data -> {
            JSONObject member = member(contacts, data.getLongValue("memberId"));
            share(cloud, data.getString("devIds"), new JSONObject().fluentPut("id", member.getLongValue("memberId"))
                    .fluentPut("username", member.getString("username")).fluentPut("memberName", member.getString("memberName")));
            return true;
        });
        cloud.on("thing.m.device.share.member.devices", data -> {
            long memberId = member(contacts, data.getLongValue("memberId")).getLongValue("memberId");
            JSONArray devIds = new JSONArray();
            for (JSONObject home : cloud.homes()) {
                JSONArray devices = home.getJSONArray("deviceList");
                for (int i = 0; devices != null && i < devices.size(); i++) {
                    JSONArray shared = devices.getJSONObject(i).getJSONArray("sharedUsers");
                    if (shared != null && shared.stream().anyMatch(u -> ((JSONObject) u).getLongValue("id") == memberId)) {
                        devIds.add(devices.getJSONObject(i).getString("devId"));
                    }
                }
            }
            return devIds;
        });
        cloud.on("thing.m.device.share.member.rename", data -> {
            JSONObject member = member(contacts, data.getLongValue("memberId"));
            member.put("memberName", data.getString("name"));
            for (JSONObject home : cloud.homes()) {
                JSONArray devices = home.getJSONArray("deviceList");
                for (int i = 0; devices != null && i < devices.size(); i++) {
                    JSONArray shared = devices.getJSONObject(i).getJSONArray("sharedUsers");
                    for (int j = 0; shared != null && j < shared.size(); j++) {
                        if (shared.getJSONObject(j).getLongValue("id") == member.getLongValue("memberId")) shared.getJSONObject(j).put("memberName", data.getString("name"));
                    }
                }
            }
            return true;
        });
        cloud.on("thing.m.device.share.disable", data -> {
            JSONObject device = cloud.findDevice(data.getString("devId"));
            JSONArray shared = device == null ? null : device.getJSONArray("sharedUsers");
            long relationId = data.getLongValue("relationId");
            if (shared == null || !shared.removeIf(u -> ((JSONObject) u).getLongValue("id") == relationId)) {
                throw new SmartCloudStandIn.CloudError("SHARE_NOT_EXIST", "no share " + relationId);
            }
            return true;
        });
        // One page (from 1) of the accounts a device is shared with; pageSize echoes the page size asked.
        cloud.on("thing.m.sharing.resource.member.page", data -> {
            JSONObject param = JSON.parseObject(data.getString("param"));
            JSONObject device = cloud.findDevice(param.getString("resId"));
            JSONArray shared = device == null || device.getJSONArray("sharedUsers") == null ? new JSONArray() : device.getJSONArray("sharedUsers");
            int pageSize = param.getIntValue("pageSize");
            int from = (param.getIntValue("page") - 1) * pageSize;
            JSONArray page = new JSONArray();
            for (int i = Math.max(from, 0); i < shared.size() && i < from + pageSize; i++) page.add(shared.get(i));
            return new JSONObject().fluentPut("list", page).fluentPut("pageSize", pageSize);
        });
        cloud.on("thing.m.sharing.resource.member.relation.page", data -> {
            JSONObject param = JSON.parseObject(data.getString("param"));
            int pageSize = param.getIntValue("pageSize");
            int from = (param.getIntValue("page") - 1) * pageSize;
            JSONArray page = new JSONArray();
            for (int i = Math.max(from, 0); i < contacts.size() && i < from + pageSize; i++) page.add(contacts.get(i));
            return new JSONObject().fluentPut("list", page);
        });
        cloud.on("m.life.group.sharing.member.hide", data -> contacts.removeIf(c -> data.getString("hideUserId").equals(((JSONObject) c).getString("uid"))));
        // A device shared with the user, given back: it leaves the user's home (its devices or its
        // received ones).
        cloud.on("thing.m.sharing.sharer.remove.res", data -> {
            boolean removed = false;
            for (JSONObject home : cloud.homes()) {
                for (String list : new String[]{"deviceList", "sharedDeviceList"}) {
                    JSONArray devices = home.getJSONArray(list);
                    removed |= devices != null && devices.removeIf(d -> ((JSONObject) d).getBooleanValue("isShare")
                            && data.getString("resId").equals(((JSONObject) d).getString("devId")));
                }
            }
            if (!removed) throw new SmartCloudStandIn.CloudError("SHARE_NOT_EXIST", "nobody shared " + data.getString("resId"));
            return true;
        });
        // Who shared devices of a home with the user: one entry per sharer (told apart by the
        // name, e-mail and mobile of the devices' shareFrom), each with a relation id the cloud
        // keeps; and the devices one of them shared.
        java.util.Map<String, Long> sharerIds = new java.util.HashMap<>();
        cloud.on("thing.m.sharing.sharer.list", data -> {
            JSONArray sharers = new JSONArray();
            java.util.Set<Long> listed = new java.util.HashSet<>();
            for (JSONObject device : received(cloud, data.getLongValue("homeId"))) {
                JSONObject from = device.getJSONObject("shareFrom");
                long id = sharerIds.computeIfAbsent(sharerKey(from), k -> 500L + sharerIds.size());
                if (listed.add(id)) {
                    sharers.add(new JSONObject().fluentPut("memeberId", id).fluentPut("userName", from.getString("name"))
                            .fluentPut("remarkName", from.getString("shareName")).fluentPut("mobile", from.getString("mobile"))
                            .fluentPut("homeId", data.getLongValue("homeId")));
                }
            }
            return sharers;
        });
        cloud.on("thing.m.sharing.sharer.res.list", data -> {
            JSONArray devIds = new JSONArray();
            for (JSONObject device : received(cloud, data.getLongValue("homeId"))) {
                Long id = sharerIds.get(sharerKey(device.getJSONObject("shareFrom")));
                if (id != null && id == data.getLongValue("memberId")) devIds.add(device.getString("devId"));
            }
            return devIds;
        });
        // A link that shares a device with up to shareCount accounts, through the app of its channel
        // (shareSource); the device's record keeps the links made (shareLinks: {code, shareUrl,
        // shareSource, shareCount}).
        cloud.on("thing.m.sharing.resource.member.link.create", data -> {
            JSONObject param = JSON.parseObject(data.getString("param"));
            JSONObject device = cloud.findDevice(param.getString("resId"));
            if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + param.getString("resId"));
            JSONArray links = device.getJSONArray("shareLinks");
            if (links == null) device.put("shareLinks", links = new JSONArray());
            String code = "S" + (++lastRelationId[0]);
            String url = "https://device.applink.shareapp.example/share?code=" + code;
            links.add(new JSONObject().fluentPut("code", code).fluentPut("shareUrl", url)
                    .fluentPut("shareSource", param.getIntValue("shareSource")).fluentPut("shareCount", param.getIntValue("shareCount"))
                    .fluentPut("sharer", sharerName(cloud.currentUser())));
            return new JSONObject().fluentPut("shareUrl", url);
        });
        // A share's validity changed: forever (shareMode 0) or until endTime (shareMode 1).
        cloud.on("thing.m.sharing.resource.member.update", data -> {
            JSONObject param = JSON.parseObject(data.getString("param"));
            JSONObject device = cloud.findDevice(param.getString("resId"));
            JSONArray shared = device == null ? null : device.getJSONArray("sharedUsers");
            long relationId = param.getLongValue("relationId");
            for (int i = 0; shared != null && i < shared.size(); i++) {
                JSONObject user = shared.getJSONObject(i);
                if (user.getLongValue("id") == relationId) {
                    user.put("shareMode", param.getIntValue("shareMode"));
                    user.put("endTime", param.getLongValue("endTime"));
                    return true;
                }
            }
            throw new SmartCloudStandIn.CloudError("SHARE_NOT_EXIST", "no share " + relationId);
        });
        // How many more accounts a device may be shared with (20 in all).
        cloud.on("thing.m.sharing.resource.surplus.count", data -> {
            JSONObject device = cloud.findDevice(data.getString("resId"));
            JSONArray shared = device == null ? null : device.getJSONArray("sharedUsers");
            return 20L - (shared == null ? 0 : shared.size());
        });
        // A received share code: what it stands for (the link it was made as), the device and its
        // sharer, and the share accepted into a home of the receiver (the home's sharedDeviceList,
        // the device marked isShare with shareFrom the sharer); a link takes up to shareCount
        // accounts.
        // A code it holds no link for is not recognized.
        cloud.on("thing.m.qrcode.parse", data -> {
            JSONObject[] found;
            try {
                found = findLink(cloud, data.getString("code"));
            } catch (SmartCloudStandIn.CloudError e) {
                throw new SmartCloudStandIn.CloudError("QR_PROTOCOL_NOT_RECOGNIZED", e.getMessage());
            }
            return new JSONObject().fluentPut("url", found[1].getString("shareUrl"));
        });
        cloud.on("thing.m.sharing.link.attribute.get", data -> {
            JSONObject[] found = findLink(cloud, data.getString("code"));
            return new JSONObject().fluentPut("resId", found[0].getString("devId")).fluentPut("resName", found[0].getString("name"))
                    .fluentPut("resIcon", found[0].getString("iconUrl")).fluentPut("nickName", found[1].getString("sharer"))
                    .fluentPut("shareSource", found[1].getIntValue("shareSource"));
        });
        cloud.on("thing.m.sharing.member.accept", data -> {
            JSONObject param = JSON.parseObject(data.getString("param"));
            JSONObject[] found = findLink(cloud, param.getString("code"));
            JSONObject home = null;
            for (JSONObject h : cloud.homes()) if (h.getLongValue("homeId") == param.getLongValue("gid")) home = h;
            if (home == null) throw new SmartCloudStandIn.CloudError("HOME_NOT_EXIST", "no home " + param.getLongValue("gid"));
            if (found[1].getIntValue("accepted") >= found[1].getIntValue("shareCount")) {
                throw new SmartCloudStandIn.CloudError("SHARE_LINK_USED_UP", "the link was accepted " + found[1].getIntValue("accepted") + " times");
            }
            JSONArray shared = home.getJSONArray("sharedDeviceList");
            if (shared == null) home.put("sharedDeviceList", shared = new JSONArray());
            JSONObject device = new JSONObject(new java.util.LinkedHashMap<>(found[0]));
            device.remove("shareLinks");
            device.remove("sharedUsers");
            device.put("isShare", true);
            device.put("shareFrom", new JSONObject().fluentPut("name", found[1].getString("sharer")));
            shared.add(device);
            found[1].put("accepted", found[1].getIntValue("accepted") + 1);
            return true;
        });
    }

    private static String sharerName(JSONObject user) {
        String nickName = user.getString("nickName");
        return nickName == null || nickName.isEmpty() ? user.getString("username") : nickName;
    }

    /** The devices of a home shared with the user (isShare, with who shared them), its own or received ones. */
    private static java.util.List<JSONObject> received(SmartCloudStandIn cloud, long homeId) {
        java.util.List<JSONObject> received = new java.util.ArrayList<>();
        for (JSONObject home : cloud.homes()) {
            if (home.getLongValue("homeId") != homeId) continue;
            for (String list : new String[]{"deviceList", "sharedDeviceList"}) {
                JSONArray devices = home.getJSONArray(list);
                for (int i = 0; devices != null && i < devices.size(); i++) {
                    JSONObject device = devices.getJSONObject(i);
                    if (device.getBooleanValue("isShare") && device.getJSONObject("shareFrom") != null) received.add(device);
                }
            }
        }
        return received;
    }

    private static String sharerKey(JSONObject from) {
        return from.getString("name") + "/" + from.getString("email") + "/" + from.getString("mobile");
    }

    /** The device and the link whose code (or whole link) this is. */
    private static JSONObject[] findLink(SmartCloudStandIn cloud, String code) {
        for (JSONObject home : cloud.homes()) {
            JSONArray devices = home.getJSONArray("deviceList");
            for (int i = 0; devices != null && i < devices.size(); i++) {
                JSONArray links = devices.getJSONObject(i).getJSONArray("shareLinks");
                for (int j = 0; links != null && j < links.size(); j++) {
                    JSONObject link = links.getJSONObject(j);
                    if (link.getString("code").equals(code) || link.getString("shareUrl").equals(code)) {
                        return new JSONObject[]{devices.getJSONObject(i), link};
                    }
                }
            }
        }
        throw new SmartCloudStandIn.CloudError("SHARE_LINK_NOT_EXIST", "no share link " + code);
    }

    private static JSONObject findGroup(SmartCloudStandIn cloud, String groupId) {
        for (JSONObject home : cloud.homes()) {
            JSONArray groups = home.getJSONArray("groupList");
            for (int i = 0; groups != null && i < groups.size(); i++) {
                if (groups.getJSONObject(i).getString("id").equals(groupId)) return groups.getJSONObject(i);
            }
        }
        return null;
    }

    /** Each device (devIds, a JSON array) keeps a share with the member, valid for ever. */
    private static void share(SmartCloudStandIn cloud, String devIds, JSONObject member) {
        JSONArray ids = JSON.parseArray(devIds);
        for (int i = 0; i < ids.size(); i++) {
            JSONObject device = cloud.findDevice(ids.getString(i));
            if (device == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + ids.getString(i));
            JSONArray shared = device.getJSONArray("sharedUsers");
            if (shared == null) device.put("sharedUsers", shared = new JSONArray());
            shared.add(((JSONObject) member.clone()).fluentPut("shareMode", 0).fluentPut("endTime", 0));
        }
    }

    /** The relation id of an account shared with: the same for all its shares; a first share makes it a contact. */
    private static long memberId(JSONArray contacts, String account, long[] lastRelationId) {
        for (int i = 0; i < contacts.size(); i++) {
            if (account.equals(contacts.getJSONObject(i).getString("username"))) return contacts.getJSONObject(i).getLongValue("memberId");
        }
        contacts.add(new JSONObject().fluentPut("uid", "u" + account).fluentPut("username", account).fluentPut("name", account)
                .fluentPut("memberId", ++lastRelationId[0]).fluentPut("memberName", ""));
        return lastRelationId[0];
    }

    private static JSONObject member(JSONArray contacts, long memberId) {
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.getJSONObject(i).getLongValue("memberId") == memberId) return contacts.getJSONObject(i);
        }
        throw new SmartCloudStandIn.CloudError("USER_NOT_EXIST", "no member " + memberId);
    }
}
