/*
 * Stand-in for the smart-home cloud (the server that holds homes, rooms, devices and scenes and
 * commands devices). Not the real cloud: a small HTTP server on this machine's loopback address
 * that answers the SDK's API calls (form fields a, v, postData as Business sends them) from the
 * data it is given. Devices are plain records: a data point sent to one is stored as its new value.
 * Point the app at it with ThingSmartNetWork.setApiUrl(standIn.getUrl()) or the thing.cloud.url
 * system property. Homes can also be made, changed and joined by invitation code, with their members
 * (renamed, given roles, removed; pending invitations sent again or cancelled).
 */
package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SmartCloudStandIn {
    /** Answers one API call: post data in, result out; throw CloudError for a failed call. */
    public interface Handler {
        Object handle(JSONObject postData);
    }

    public static class CloudError extends RuntimeException {
        final String code;

        public CloudError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer mServer;
    private final Map<String, Handler> mHandlers = new ConcurrentHashMap<>();
    /** homes: id -> {homeId, name, rooms[], deviceList[], groupList[]} */
    private final Map<Long, JSONObject> mHomes = new ConcurrentHashMap<>();
    /** scenes: home id -> [scene] */
    private final Map<Long, JSONArray> mScenes = new ConcurrentHashMap<>();
    /** logs uploaded: {name, content} */
    private final JSONArray mLogs = new JSONArray();
    /** accounts: uid -> {uid, username, nickName, passwd, sid, homeId}; one signed in at a time */
    private final Map<String, JSONObject> mUsers = new ConcurrentHashMap<>();
    private volatile JSONObject mCurrentUser;
    /** domains: bizCode -> {key -> url} */
    private final JSONObject mDomains = new JSONObject();
    private final JSONObject mCommonConfig = new JSONObject();
    /** The user's push settings: all pushes on or off, each kind on or off, minutes before an alarm repeats. */
    private final JSONObject mPush = JSON.parseObject("{\"open\":true,\"types\":{},\"nonRepeat\":{},\"tokens\":[]}");
    private final JSONObject mMessageNew = JSON.parseObject("{\"alarm\":false,\"family\":false,\"notification\":false}");
    /** files uploaded: cloud key -> content */
    private final Map<String, byte[]> mFiles = new ConcurrentHashMap<>();
    private final Map<String, Integer> mCalls = new ConcurrentHashMap<>();
    /** members: home id -> [member] */
    private final Map<Long, JSONArray> mMembers = new ConcurrentHashMap<>();
    /** invitation codes: code -> home id */
    private final Map<String, Long> mInviteCodes = new ConcurrentHashMap<>();
    private final JSONArray mRecommendRooms = new JSONArray();
    public final MessageCloud messageCentre = new MessageCloud(this);
    public final CameraMessageCloud cameraMessages = new CameraMessageCloud(this);
    public final MessageDndCloud messageDnd = new MessageDndCloud(this);
    public final LineNotifyCloud lineNotify = new LineNotifyCloud(this);
    public final GatewayMigrationCloud gatewayMigrations = new GatewayMigrationCloud(this);
    public final ThirdPartyServicesCloud thirdPartyServices = new ThirdPartyServicesCloud(this);
    public final PairingGuideCloud pairingGuides = new PairingGuideCloud(this);
    public final DeviceEvaluationCloud deviceEvaluations = new DeviceEvaluationCloud(this);
    public final MultiControlCloud multiControl = new MultiControlCloud(this);
    public final DeviceNetworkCloud deviceNetworks = new DeviceNetworkCloud(this);
    public final MatterActivationCloud matterActivation = new MatterActivationCloud(this);
    final FaceLibraryCloud faceLibrary = new FaceLibraryCloud(this);
    public final DeviceUploadCloud deviceUploads = new DeviceUploadCloud(this);
    public final AlarmRemindCloud alarmRemind = new AlarmRemindCloud(this);
    public final DoorbellVoiceCloud doorbellVoices = new DoorbellVoiceCloud(this);
    public final DeviceIconCloud deviceIcons = new DeviceIconCloud(this);
    public final ActivatorPagesCloud activatorPages = new ActivatorPagesCloud(this);

    public SmartCloudStandIn() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        on("thing.m.location.list", data -> {
            JSONArray homes = new JSONArray();
            for (JSONObject home : mHomes.values()) {
                JSONObject brief = new JSONObject(new HashMap<>(home));
                brief.remove("deviceList");
                brief.remove("groupList");
                homes.add(brief);
            }
            return homes;
        });
        on("thing.m.location.get", data -> home(data.getLongValue("gid")));
        on("thing.m.room.list", data -> home(data.getLongValue("gid")).getJSONArray("rooms"));
        on("thing.m.device.get", data -> device(data.getString("devId")));
        on("thing.m.device.dp.publish", data -> {
            JSONObject device = device(data.getString("devId"));
            if (!device.getBooleanValue("isOnline")) throw new CloudError("DEVICE_OFFLINE", "device is offline");
            JSONObject dps = device.getJSONObject("dps");
            if (dps == null) device.put("dps", dps = new JSONObject());
            dps.putAll(data.getJSONObject("dps"));
            return dps;
        });
        on("thing.m.device.update", data -> {
            if (data.containsKey("name")) {
                device(data.getString("devId")).put("name", data.getString("name"));
            }
            if (data.containsKey("icon")) {
                device(data.getString("devId")).put("icon", data.getString("icon"));
            }
            return true;
        });
        on("thing.m.device.unbind", data -> {
            String devId = data.getString("devId");
            device(devId);
            for (JSONObject home : mHomes.values()) {
                JSONArray devices = home.getJSONArray("deviceList");
                if (devices != null) devices.removeIf(d -> devId.equals(((JSONObject) d).getString("devId")));
            }
            return true;
        });
        // A device's MQTT message, handed to the device. A camera answers its Wi-Fi messages; a device answers the reboot requests: an
        // immediate reboot is counted, a query lists its reboot timers, added ones are kept; the answer goes back as the
        // device's protocol 23 message.
        on("thing.m.device.mqtt.publish", data -> {
            JSONObject device = device(data.getString("devId"));
            JSONObject message = JSON.parseObject(data.getString("message"));
            if (data.getIntValue("protocol") == CameraWifiStandIn.PROTOCOL) {
                // An online camera answers its Wi-Fi switch messages (CameraWifiStandIn).
                if (!device.getBooleanValue("isOnline")) throw new CloudError("DEVICE_OFFLINE", "device is offline");
                JSONObject reply = CameraWifiStandIn.answer(device, CameraWifiStandIn.PROTOCOL, message);
                JSONObject answer = new JSONObject();
                if (reply.isEmpty()) return answer;
                answer.put("protocol", CameraWifiStandIn.PROTOCOL);
                answer.put("data", reply);
                return answer;
            }
            if (data.getIntValue("protocol") == RouteGatewayStandIn.PROTOCOL) {
                // A router answers its panel's queries (RouteGatewayStandIn).
                if (!device.getBooleanValue("isOnline")) throw new CloudError("DEVICE_OFFLINE", "device is offline");
                JSONObject answer = RouteGatewayStandIn.answer(device, message);
                if (answer == null) throw new CloudError("UNSUPPORTED", "the router does not answer " + message.getString("reqType"));
                return answer;
            }
            JSONObject request = message.getJSONObject("data");
            if (!"dev_reboot".equals(message.getString("reqType")) || request == null) {
                throw new CloudError("UNSUPPORTED", "the device does not answer " + message.getString("reqType"));
            }
            JSONObject reply = new JSONObject();
            reply.put("rebootType", request.getString("rebootType"));
            reply.put("rId", request.getString("rId"));
            reply.put("retCode", 0);
            if ("immediate".equals(request.getString("rebootType"))) {
                device.put("reboots", device.getIntValue("reboots") + 1);
            } else if ("query".equals(request.getString("rebootType"))) {
                JSONArray timers = device.getJSONArray("rebootTimers");
                reply.put("timers", timers == null ? new JSONArray() : timers);
            } else if ("add".equals(request.getString("rebootType"))) {
                // The timers are kept with an id each; the answer names the ids.
                JSONArray timers = device.getJSONArray("rebootTimers");
                if (timers == null) device.put("rebootTimers", timers = new JSONArray());
                JSONArray ids = new JSONArray();
                for (Object added : request.getJSONArray("timers")) {
                    JSONObject timer = new JSONObject((JSONObject) added);
                    timer.remove("mode");
                    timer.put("tid", String.valueOf(timers.size() + 1));
                    timers.add(timer);
                    ids.add(timer.getString("tid"));
                }
                reply.put("timers", ids);
            } else {
                throw new CloudError("UNSUPPORTED", "the device does not answer reboot " + request.getString("rebootType"));
            }
            JSONObject body = new JSONObject();
            body.put("reqType", "dev_reboot");
            body.put("data", reply);
            JSONObject data23 = new JSONObject();
            data23.put("data", body);
            JSONObject answer = new JSONObject();
            answer.put("protocol", 23);
            answer.put("data", data23);
            return answer;
        });
        on("thing.m.device.reset", data -> {
            JSONObject device = device(data.getString("devId"));
            device.remove("dps");
            return mHandlers.get("thing.m.device.unbind").handle(data);
        });
        on("thing.m.linkage.rule.query", data -> {
            JSONArray scenes = mScenes.get(data.getLongValue("gid"));
            return scenes == null ? new JSONArray() : scenes;
        });
        sceneApis();
        offlineReminderApis();
        homeManagement();
        groupApis();
        pushApis();
        SceneCatalogCloud.register(this);
        SyncControlCloud.register(this);
        DoubleControlCloud.register(this);
        RoomManagementCloud.register(this);
        FamilyPermissionCloud.register(this);
        FamilyRoleCloud.register(this);
        FirmwareCloud.register(this);
        CameraServiceCloud.register(this);
        DeviceActivationCloud.register(this);
        ActivatorCategoryCloud.register(this);
        DeviceShareCloud.register(this);
        ProductInfoCloud.register(this);
        PanelInfoCloud.register(this);
        StatEventCloud.register(this);
        DeviceFittingsCloud.register(this);
        DeviceDetailCellsCloud.register(this);
        SensorHistoryCloud.register(this);
        ShareMembersCloud.register(this);
        timerApis();
        on("thing.m.room.dev.add", data -> {
            JSONObject device = device(data.getString("devId"));
            long roomId = data.getLongValue("roomId");
            if (!roomOfDeviceHome(device, roomId)) throw new CloudError("ROOM_NOT_EXIST", "no room " + roomId);
            device.put("roomId", roomId);
            return true;
        });
        on("thing.m.room.dev.remove", data -> {
            JSONObject device = device(data.getString("devId"));
            if (device.getLongValue("roomId") != data.getLongValue("roomId")) {
                throw new CloudError("DEVICE_NOT_IN_ROOM", "device is not in room " + data.getLongValue("roomId"));
            }
            device.put("roomId", 0);
            return true;
        });
        // A batch: each entry {a, v, postData} is answered as its own call would be, with the
        // result as JSON text ({api, success, result, errorCode, errorMsg}).
        on("thing.m.api.batch.invoke", data -> {
            JSONArray apis = data.getJSONArray("apis");
            JSONArray answers = new JSONArray();
            if (apis == null) return answers;
            for (int i = 0; i < apis.size(); i++) {
                JSONObject api = apis.getJSONObject(i);
                Object post = api.get("postData");
                JSONObject envelope = call(api.getString("a"), post == null ? null : JSON.toJSONString(post));
                JSONObject answer = new JSONObject();
                answer.put("api", api.getString("a"));
                answer.put("success", envelope.getBooleanValue("success"));
                answer.put("result", envelope.containsKey("result") ? JSON.toJSONString(envelope.get("result")) : null);
                answer.put("errorCode", envelope.getString("errorCode"));
                answer.put("errorMsg", envelope.getString("errorMsg"));
                answers.add(answer);
            }
            return answers;
        });
        on("thing.m.room.group.add", data -> {
            long groupId = data.getLongValue("groupId");
            long roomId = data.getLongValue("roomId");
            for (JSONObject home : mHomes.values()) {
                JSONArray groups = home.getJSONArray("groupList");
                JSONArray rooms = home.getJSONArray("rooms");
                if (groups == null || rooms == null) continue;
                for (int i = 0; i < groups.size(); i++) {
                    JSONObject group = groups.getJSONObject(i);
                    if (group.getLongValue("id") != groupId) continue;
                    for (int j = 0; j < rooms.size(); j++) {
                        if (rooms.getJSONObject(j).getLongValue("roomId") == roomId) {
                            group.put("roomId", roomId);
                            return true;
                        }
                    }
                    throw new CloudError("ROOM_NOT_EXIST", "no room " + roomId);
                }
            }
            throw new CloudError("GROUP_NOT_EXIST", "no group " + groupId);
        });
        on("thing.m.app.log.upload", data -> {
            mLogs.addAll(data.getJSONArray("logs"));
            return true;
        });
        on("thing.m.app.file.upload", data -> {
            String key = "/" + data.getString("bizType") + "/" + data.getString("fileName");
            mFiles.put(key, java.util.Base64.getDecoder().decode(data.getString("content")));
            JSONObject result = new JSONObject();
            result.put("cloudKey", key);
            return result;
        });
        userApis();
        feedbackApis();
        mServer.createContext("/", this::answer);
        deviceUploads.attach(mServer);
        activatorPages.attach(mServer);
        mServer.start();
    }

    /**
     * A device's offline reminder (the cloud tells the owner when it goes offline): whether the
     * device can have one (its record's offlineReminderSupported), whether it is on, switching it.
     */
    private void offlineReminderApis() {
        on("thing.m.linkage.dynamic.configuration", data -> {
            JSONObject answer = new JSONObject();
            answer.put("cyneRio", device(data.getString("entityId")).getBooleanValue("offlineReminderSupported"));
            return answer;
        });
        on("thing.m.linkage.quick.function.list", data -> {
            JSONObject status = new JSONObject();
            status.put("dpId", 0);
            status.put("enabled", device(data.getString("devId")).getBooleanValue("offlineReminder"));
            JSONArray list = new JSONArray();
            list.add(status);
            return list;
        });
        on("thing.m.linkage.quick.function.switch", data -> {
            JSONObject device = device(data.getString("devId"));
            if (!device.getBooleanValue("offlineReminderSupported")) {
                throw new CloudError("FUNCTION_NOT_SUPPORT", "the device has no offline reminder");
            }
            device.put("offlineReminder", data.getBooleanValue("enable"));
            return true;
        });
    }

    /** Making, changing and joining homes, their members and the rooms offered to a new home. */
    private void homeManagement() {
        on("thing.m.location.add", data -> {
            long homeId = 1;
            for (long id : mHomes.keySet()) homeId = Math.max(homeId, id + 1);
            JSONObject home = new JSONObject();
            home.put("homeId", homeId);
            home.put("role", 2);
            home.put("familyStatus", 2);
            home.put("rooms", new JSONArray());
            home.put("deviceList", new JSONArray());
            home.put("groupList", new JSONArray());
            mHomes.put(homeId, home);
            return updateHome(home, data);
        });
        on("thing.m.location.update", data -> updateHome(home(data.getLongValue("gid")), data));
        on("thing.m.location.member.list", data -> {
            home(data.getLongValue("gid"));
            JSONArray members = mMembers.get(data.getLongValue("gid"));
            return members == null ? new JSONArray() : members;
        });
        // A member added by a manager: named, with an account and a role (custom roles by id).
        on("thing.m.location.member.add", data -> {
            long homeId = data.getLongValue("gid");
            home(homeId);
            JSONArray members = mMembers.computeIfAbsent(homeId, id -> new JSONArray());
            long memberId = 1;
            for (JSONArray list : mMembers.values()) {
                for (int i = 0; i < list.size(); i++) memberId = Math.max(memberId, list.getJSONObject(i).getLongValue("memberId") + 1);
            }
            JSONObject member = new JSONObject();
            member.put("memberId", memberId);
            member.put("homeId", homeId);
            member.put("memberName", data.getString("name"));
            member.put("account", data.getString("account"));
            member.put("countryCode", data.getString("countryCode"));
            member.put("role", data.getIntValue("role"));
            if (data.containsKey("customRoleId")) member.put("customRoleId", data.getLongValue("customRoleId"));
            member.put("memberStatus", 2);
            members.add(member);
            return member;
        });
        // A member's own page: their devices, a new name, role (custom roles by id) or avatar, removal.
        on("thing.m.location.member.device.list", data -> {
            JSONArray devices = memberBy("memberId", data.getLongValue("memberId")).getJSONArray("deviceList");
            JSONObject answer = new JSONObject();
            answer.put("deviceList", devices == null ? new JSONArray() : devices);
            return answer;
        });
        on("thing.m.location.member.update", data -> {
            JSONObject member = member(data.getLongValue("gid"), data.getLongValue("memberId"));
            if (data.containsKey("name")) {
                if (data.getString("name") == null || data.getString("name").trim().isEmpty()) {
                    throw new CloudError("MEMBER_NAME_EMPTY", "member name is empty");
                }
                member.put("memberName", data.getString("name"));
            }
            if (data.containsKey("role")) {
                member.put("role", data.getIntValue("role"));
                member.remove("customRoleId");
                if (data.containsKey("customRoleId")) member.put("customRoleId", data.getLongValue("customRoleId"));
            }
            if (data.containsKey("headPic")) member.put("headUrl", data.getString("headPic"));
            return true;
        });
        // Removed by a manager (with the home) or leaving (the member's id alone).
        on("thing.m.location.member.remove", data -> {
            long memberId = data.getLongValue("memberId");
            JSONObject member = data.containsKey("gid") ? member(data.getLongValue("gid"), memberId) : memberBy("memberId", memberId);
            for (JSONArray list : mMembers.values()) list.remove(member);
            return true;
        });
        // A pending invitation (a member row with its invitationId, memberId 0, memberStatus 1) sent again
        // with a new code, valid for three days, or cancelled: the row and its code go.
        on("thing.m.location.member.invitation.reinvite", data -> {
            JSONObject member = memberBy("invitationId", data.getLongValue("invitationId"));
            long homeId = 0;
            for (Map.Entry<Long, JSONArray> members : mMembers.entrySet()) {
                if (members.getValue().contains(member)) homeId = members.getKey();
            }
            if (member.getString("invitationCode") != null) mInviteCodes.remove(member.getString("invitationCode"));
            String code;
            do {
                code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
            } while (mInviteCodes.containsKey(code));
            mInviteCodes.put(code, homeId);
            member.put("invitationCode", code);
            member.put("memberStatus", 1);
            member.put("validTime", System.currentTimeMillis() + 3L * 24 * 60 * 60 * 1000);
            JSONObject message = new JSONObject();
            message.put("invitationCode", code);
            message.put("invitationMsgContent", "Join the home \"" + home(homeId).getString("name")
                    + "\" with the invitation code " + code);
            return message;
        });
        on("thing.m.location.member.invitation.cancel", data -> {
            JSONObject member = memberBy("invitationId", data.getLongValue("invitationId"));
            if (member.getString("invitationCode") != null) mInviteCodes.remove(member.getString("invitationCode"));
            for (JSONArray list : mMembers.values()) list.remove(member);
            return true;
        });
        on("thing.m.location.owner.transfer", data -> {
            JSONObject home = home(data.getLongValue("gid"));
            JSONObject member = member(data.getLongValue("gid"), data.getLongValue("memberId"));
            member.put("role", 2);
            home.put("role", 1);
            return true;
        });
        on("thing.m.location.join.by.code", data -> {
            Long homeId = mInviteCodes.get(String.valueOf(data.getString("code")));
            if (homeId == null) throw new CloudError("INVITATION_CODE_INVALID", "invitation code is not valid");
            home(homeId).put("familyStatus", 2);
            return homeId;
        });
        on("thing.m.location.invitation.process", data -> {
            long homeId = data.getLongValue("gid");
            JSONObject home = home(homeId);
            if (data.getBooleanValue("action")) {
                home.put("familyStatus", 2);
            } else {
                mHomes.remove(homeId);
            }
            return true;
        });
        on("thing.m.room.recommend.list", data -> mRecommendRooms);
        // Deleting a home (its owner) or leaving it: either way it is gone from this user's homes.
        on("thing.m.location.dismiss", data -> mHomes.remove(home(data.getLongValue("gid")).getLongValue("homeId")) != null);
        on("thing.m.location.member.leave", data -> mHomes.remove(home(data.getLongValue("gid")).getLongValue("homeId")) != null);
        on("thing.m.room.add", data -> {
            JSONObject home = home(data.getLongValue("gid"));
            JSONObject rooms = new JSONObject();
            for (String key : new String[] {"name", "geoName", "lon", "lat"}) rooms.put(key, home.get(key));
            rooms.put("rooms", java.util.Collections.singletonList(data.getString("name")));
            updateHome(home, rooms);
            JSONArray all = home.getJSONArray("rooms");
            if (data.containsKey("roomTagIds")) RoomManagementCloud.putUnderTags(home, all.getJSONObject(all.size() - 1), data.getJSONArray("roomTagIds"));
            return all.getJSONObject(all.size() - 1);
        });
    }

    /** Takes name, place and room names from a make/change call; a room name not there yet becomes a room. */
    private JSONObject updateHome(JSONObject home, JSONObject data) {
        if (data.getString("name") == null || data.getString("name").trim().isEmpty()) {
            throw new CloudError("HOME_NAME_EMPTY", "home name is empty");
        }
        home.put("name", data.getString("name"));
        home.put("geoName", data.getString("geoName"));
        home.put("city", data.getString("geoName") == null ? null : data.getString("geoName").substring(data.getString("geoName").lastIndexOf(',') + 1).trim()); // the place's town: an address's last part
        home.put("lon", data.getDoubleValue("lon"));
        home.put("lat", data.getDoubleValue("lat"));
        JSONArray rooms = home.getJSONArray("rooms");
        if (rooms == null) home.put("rooms", rooms = new JSONArray());
        JSONArray names = data.getJSONArray("rooms");
        if (names != null) {
            for (int i = 0; i < names.size(); i++) {
                String name = names.getString(i);
                boolean known = false;
                long roomId = home.getLongValue("homeId") * 100;
                for (int j = 0; j < rooms.size(); j++) {
                    known |= name.equals(rooms.getJSONObject(j).getString("name"));
                    roomId = Math.max(roomId, rooms.getJSONObject(j).getLongValue("roomId"));
                }
                if (known) continue;
                JSONObject room = new JSONObject();
                room.put("roomId", roomId + 1);
                room.put("name", name);
                rooms.add(room);
            }
        }
        return home;
    }

    private JSONObject member(long homeId, long memberId) {
        JSONArray members = mMembers.get(homeId);
        for (int i = 0; members != null && i < members.size(); i++) {
            if (members.getJSONObject(i).getLongValue("memberId") == memberId) return members.getJSONObject(i);
        }
        throw new CloudError("MEMBER_NOT_EXIST", "no member " + memberId);
    }

    /** Any home's member whose key (memberId, invitationId) holds this value. */
    private JSONObject memberBy(String key, long value) {
        for (JSONArray members : mMembers.values()) {
            for (int i = 0; i < members.size(); i++) {
                if (members.getJSONObject(i).getLongValue(key) == value) return members.getJSONObject(i);
            }
        }
        throw new CloudError("MEMBER_NOT_EXIST", "no member with " + key + " " + value);
    }

    /** Gives a home a member (JSON object with memberId, memberName, account, uid, role). */
    public SmartCloudStandIn putMember(long homeId, String memberJson) {
        mMembers.computeIfAbsent(homeId, id -> new JSONArray()).add(JSON.parseObject(memberJson));
        return this;
    }

    /** Makes an invitation code that lets a user join the home. */
    public SmartCloudStandIn putInvitationCode(String code, long homeId) {
        mInviteCodes.put(code, homeId);
        return this;
    }

    /** Gives the cloud the room names it offers to a new home. */
    public SmartCloudStandIn putRecommendRooms(String... names) {
        for (String name : names) mRecommendRooms.add(name);
        return this;
    }

    /** The home as the cloud holds it now, or null. */
    public JSONObject findHome(long homeId) {
        return mHomes.get(homeId);
    }

    /** The home's members as the cloud holds them now (empty when it has none). */
    public JSONArray members(long homeId) {
        JSONArray members = mMembers.get(homeId);
        return members == null ? new JSONArray() : members;
    }

    /** The minutes in which a repeated alarm of that push type is not pushed again, as set (0 when never set). */
    public int findNonRepeat(String pushType) {
        return mPush.getJSONObject("nonRepeat").getIntValue(pushType);
    }

    /** Whether pushes of that type are on, as set (on when never set). */
    public boolean findPushOpen(String pushType) {
        Boolean open = mPush.getJSONObject("types").getBoolean(pushType);
        return open == null || open;
    }

    /** The homes the cloud holds now. */
    public java.util.Collection<JSONObject> homes() {
        return mHomes.values();
    }

    /** Scene calls: save (new scenes get an id), detail, remove, order, switch, run and limits. */
    private void sceneApis() {
        on("thing.m.linkage.rule.save", data -> {
            JSONObject scene = JSON.parseObject(data.getString("ruleExpr"));
            long homeId = data.getLongValue("gid");
            JSONArray scenes = mScenes.computeIfAbsent(homeId, id -> new JSONArray());
            if (scene.getString("name") == null || scene.getString("name").trim().isEmpty()) {
                throw new CloudError("SCENE_NAME_EMPTY", "scene name is empty");
            }
            scene.put("ownerId", String.valueOf(homeId));
            if (scene.getString("id") == null) {
                scene.put("id", "rule" + homeId + "_" + (mSceneIds++));
                scenes.add(0, scene);
            } else {
                scenes.set(scenes.indexOf(scene(scene.getString("id"))), scene);
            }
            return scene;
        });
        on("thing.m.linkage.rule.detail.find", data -> scene(data.getString("ruleId")));
        on("thing.m.linkage.rule.remove", data -> {
            JSONObject scene = scene(data.getString("ruleId"));
            mScenes.values().forEach(scenes -> scenes.remove(scene));
            return true;
        });
        on("thing.m.linkage.rule.removeBatch", data -> {
            for (String id : data.getString("ruleIds").split(",")) {
                JSONObject scene = scene(id);
                mScenes.values().forEach(scenes -> scenes.remove(scene));
            }
            return true;
        });
        on("thing.m.linkage.rule.sort", data -> {
            JSONArray sorted = new JSONArray();
            for (String id : data.getString("ruleIds").split(",")) sorted.add(scene(id));
            JSONArray scenes = mScenes.get(data.getLongValue("gid"));
            scenes.removeAll(sorted);
            sorted.addAll(scenes);
            mScenes.put(data.getLongValue("gid"), sorted);
            return true;
        });
        on("thing.m.linkage.rule.room.modify", data -> {
            String[] ids = data.getString("ruleIds").split(",");
            String[] rooms = data.getString("roomIds").split(",");
            for (int i = 0; i < ids.length; i++) scene(ids[i]).put("roomIds", JSON.parseArray("[\"" + rooms[i] + "\"]"));
            return true;
        });
        on("thing.m.linkage.rule.enable", data -> {
            JSONObject scene = scene(data.getString("ruleId"));
            scene.put("enabled", true);
            scene.put("disableTime", data.getIntValue("time"));
            return true;
        });
        on("thing.m.linkage.rule.disable", data -> {
            scene(data.getString("ruleId")).put("enabled", false);
            return true;
        });
        on("thing.m.linkage.rule.trigger", data -> {
            JSONObject scene = scene(data.getString("ruleId"));
            JSONArray actions = scene.getJSONArray("actions");
            for (int i = 0; actions != null && i < actions.size(); i++) {
                JSONObject action = actions.getJSONObject(i);
                JSONObject device = "dpIssue".equals(action.getString("actionExecutor")) ? findDevice(action.getString("entityId")) : null;
                if (device == null) continue;
                // An offline device's action fails in this run (logged below); the others still run.
                if (!device.getBooleanValue("isOnline")) continue;
                JSONObject dps = device.getJSONObject("dps");
                if (dps == null) device.put("dps", dps = new JSONObject());
                dps.putAll(action.getJSONObject("executorProperty"));
            }
            logRun(scene);
            return true;
        });
        on("thing.m.linkage.rule.limit", data -> JSON.parseObject("{\"sceneLimit\":100,\"automationLimit\":100}"));
        on("thing.m.linkage.recommend.handle", data -> {
            if ("save".equals(data.getString("action")) && data.getString("ruleExpr") != null) {
                JSONObject scene = JSON.parseObject(data.getString("ruleExpr"));
                long homeId = data.getLongValue("gid");
                scene.put("id", "rule" + homeId + "_" + (mSceneIds++));
                scene.put("ownerId", String.valueOf(homeId));
                mScenes.computeIfAbsent(homeId, id -> new JSONArray()).add(0, scene);
            }
            return true;
        });
        sceneLogApis();
    }

    /** scene runs logged: home id -> [run], newest first */
    private final Map<Long, JSONArray> mSceneLogs = new ConcurrentHashMap<>();
    /** homes whose log got a run since it was last read */
    private final Map<Long, Boolean> mNewSceneLogs = new ConcurrentHashMap<>();
    private int mEventIds = 1;

    /** A run of a scene, with one detail per action (an offline device's action failed), at the head of its home's log. */
    private void logRun(JSONObject scene) {
        long homeId = 0;
        for (Map.Entry<Long, JSONArray> home : mScenes.entrySet()) {
            if (home.getValue().contains(scene)) homeId = home.getKey();
        }
        long now = System.currentTimeMillis();
        JSONObject run = new JSONObject();
        run.put("eventId", "event" + (mEventIds++));
        run.put("sceneId", scene.getString("id"));
        run.put("sceneName", scene.getString("name"));
        run.put("executeMessage", scene.getString("name"));
        run.put("execTime", now);
        run.put("executeResult", 1);
        JSONArray details = new JSONArray();
        JSONArray actions = scene.getJSONArray("actions");
        for (int i = 0; actions != null && i < actions.size(); i++) {
            JSONObject action = actions.getJSONObject(i);
            JSONObject detail = new JSONObject();
            detail.put("actionId", action.getString("id"));
            detail.put("actionEntityId", action.getString("entityId"));
            detail.put("actionExecutor", action.getString("actionExecutor"));
            detail.put("executeTime", String.valueOf(now));
            detail.put("status", 1);
            JSONObject device = "dpIssue".equals(action.getString("actionExecutor")) ? findDevice(action.getString("entityId")) : null;
            if (device != null) detail.put("actionEntityName", device.getString("name"));
            if (device != null && !device.getBooleanValue("isOnline")) {
                // The failed action: its error, and the one step that failed (the command not delivered to the device).
                detail.put("status", 0);
                detail.put("errorCode", "DEVICE_OFFLINE");
                detail.put("errorMsg", "device is offline");
                JSONObject step = new JSONObject();
                step.put("detailId", action.getString("id"));
                step.put("detailName", device.getString("name") + ": " + action.getJSONObject("executorProperty"));
                step.put("status", 0);
                step.put("code", "DEVICE_OFFLINE");
                step.put("msg", "device is offline");
                detail.put("detail", JSON.parseArray("[" + step.toJSONString() + "]"));
                run.put("executeResult", 0);
                run.put("execResultMsg", "device is offline");
            }
            details.add(detail);
        }
        run.put("details", details);
        mSceneLogs.computeIfAbsent(homeId, id -> new JSONArray()).add(0, run);
        mNewSceneLogs.put(homeId, true);
    }

    /** Scene log calls: runs of a home in a time window (paged by the last record's time, per device), a run's details, and whether a run came since the last read. */
    private void sceneLogApis() {
        on("thing.m.linkage.log.list", data -> {
            long homeId = data.getLongValue("gid");
            mNewSceneLogs.put(homeId, false);
            JSONArray runs = mSceneLogs.getOrDefault(homeId, new JSONArray());
            // A first page asks with no last record (or time 0): it starts at the newest run.
            long before = data.getLongValue("lastRecordTime") > 0 ? data.getLongValue("lastRecordTime") : Long.MAX_VALUE;
            String devId = data.getString("devId");
            JSONArray page = new JSONArray();
            int total = 0;
            for (int i = 0; i < runs.size(); i++) {
                JSONObject run = runs.getJSONObject(i);
                long time = run.getLongValue("execTime");
                if (time < data.getLongValue("startTime") || time > data.getLongValue("endTime")) continue;
                if (devId != null && !run.getJSONArray("details").toJSONString().contains("\"" + devId + "\"")) continue;
                total++;
                if (time < before && page.size() < data.getIntValue("size")) {
                    // A copy: the new JSONObject(run) shared the run's map, so leaving out the details dropped them from the log.
                    JSONObject item = (JSONObject) run.clone();
                    item.remove("details");
                    page.add(item);
                }
            }
            JSONObject result = new JSONObject();
            result.put("datas", page);
            result.put("totalCount", total);
            return result;
        });
        on("thing.m.linkage.log.detail", data -> {
            for (JSONArray runs : mSceneLogs.values()) {
                for (int i = 0; i < runs.size(); i++) {
                    if (runs.getJSONObject(i).getString("eventId").equals(data.getString("eventId"))) {
                        return runs.getJSONObject(i).getJSONArray("details");
                    }
                }
            }
            return new JSONArray();
        });
        on("thing.m.linkage.log.new", data -> mNewSceneLogs.getOrDefault(data.getLongValue("gid"), false));
        // A scene action drives a device function: the home's devices whose record lists functions
        // ({dpId, code, functionName, type, values, dpValueNames}), and a device's functions.
        on("thing.m.linkage.action.device.list", data -> {
            JSONArray deviceIds = new JSONArray();
            JSONArray devices = home(data.getLongValue("gid")).getJSONArray("deviceList");
            if (devices != null) {
                for (int i = 0; i < devices.size(); i++) {
                    if (devices.getJSONObject(i).getJSONArray("functions") != null) deviceIds.add(devices.getJSONObject(i).getString("devId"));
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("deviceIds", deviceIds);
            answer.put("groupIds", new JSONArray());
            return answer;
        });
        on("thing.m.linkage.action.function.list", data -> {
            JSONArray functions = device(data.getString("devId")).getJSONArray("functions");
            return functions == null ? new JSONArray() : functions;
        });
    }

    private int mSceneIds = 1;

    private JSONObject scene(String sceneId) {
        for (JSONArray scenes : mScenes.values()) {
            for (int i = 0; i < scenes.size(); i++) {
                if (scenes.getJSONObject(i).getString("id").equals(sceneId)) return scenes.getJSONObject(i);
            }
        }
        throw new CloudError("SCENE_NOT_EXIST", "no scene " + sceneId);
    }

    /** Base URL of this stand-in (loopback address, port picked by the system). */
    public String getUrl() {
        return "http://" + mServer.getAddress().getAddress().getHostAddress() + ":" + mServer.getAddress().getPort();
    }

    /** Adds or replaces the answer to an API. */
    public SmartCloudStandIn on(String apiName, Handler handler) {
        mHandlers.put(apiName, handler);
        return this;
    }

    /** Gives the cloud a home (JSON object with homeId, name, rooms, deviceList, groupList). */
    public SmartCloudStandIn putHome(String homeJson) {
        JSONObject home = JSON.parseObject(homeJson);
        mHomes.put(home.getLongValue("homeId"), home);
        return this;
    }

    public SmartCloudStandIn putScenes(long homeId, String scenesJson) {
        mScenes.put(homeId, JSON.parseArray(scenesJson));
        return this;
    }

    /** The home's scenes as the cloud holds them now (empty when none). */
    public JSONArray findScenes(long homeId) {
        JSONArray scenes = mScenes.get(homeId);
        return scenes == null ? new JSONArray() : scenes;
    }

    /** The device record as the cloud holds it now, or null. */
    public JSONObject findDevice(String devId) {
        for (JSONObject home : mHomes.values()) {
            JSONArray devices = home.getJSONArray("deviceList");
            if (devices == null) continue;
            for (int i = 0; i < devices.size(); i++) {
                if (devId != null && devId.equals(devices.getJSONObject(i).getString("devId"))) return devices.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * The product of that id as the cloud's device records carry it (their productBean, with the
     * device's productId and productVer), or null when no device has it.
     */
    public JSONObject findProduct(String productId) {
        for (JSONObject home : mHomes.values()) {
            JSONArray devices = home.getJSONArray("deviceList");
            if (devices == null) continue;
            for (int i = 0; i < devices.size(); i++) {
                JSONObject device = devices.getJSONObject(i);
                if (productId == null || !productId.equals(device.getString("productId"))) continue;
                JSONObject product = device.getJSONObject("productBean");
                product = product == null ? new JSONObject() : product;
                product.put("productId", productId);
                product.putIfAbsent("productVer", device.getString("productVer"));
                return product;
            }
        }
        return null;
    }

    /** The logs uploaded so far, each {name, content}. */
    public JSONArray getUploadedLogs() {
        return mLogs;
    }

    /**
     * Accounts signed in by the app's own user id (registered on first sign-in, with a first home
     * when asked), the signed-in user's profile, and the domains, common links and unread flags
     * the cloud names for them.
     */
    private void userApis() {
        on("thing.m.user.uid.password.login.reg", data -> {
            String uid = data.getString("uid");
            JSONObject user = mUsers.get(uid);
            if (user == null) {
                user = new JSONObject();
                user.put("uid", uid);
                user.put("username", uid);
                user.put("phoneCode", data.getString("countryCode"));
                user.put("passwd", data.getString("passwd"));
                user.put("domain", new JSONObject().fluentPut("mobileApiUrl", getUrl()));
                long homeId = 0;
                if (data.getBooleanValue("createHome")) {
                    JSONObject home = (JSONObject) mHandlers.get("thing.m.location.add").handle(JSON.parseObject("{\"name\":\"My Home\"}"));
                    homeId = home.getLongValue("homeId");
                }
                user.put("homeId", homeId);
                mUsers.put(uid, user);
            } else if (!String.valueOf(user.getString("passwd")).equals(data.getString("passwd"))) {
                throw new CloudError("USER_PASSWD_WRONG", "wrong password for " + uid);
            }
            user.put("sid", java.util.UUID.randomUUID().toString());
            mCurrentUser = user;
            return profile(user);
        });
        on("thing.m.user.info.get", data -> profile(currentUser()));
        on("thing.m.user.nick.name.update", data -> {
            currentUser().put("nickName", data.getString("nickName"));
            return true;
        });
        on("thing.m.app.domain.all", data -> mDomains);
        on("thing.m.app.common.config", data -> mCommonConfig);
        on("thing.m.msg.remind.new", data -> mMessageNew);
    }

    JSONObject currentUser() {
        JSONObject user = mCurrentUser;
        if (user == null) throw new CloudError("USER_SESSION_INVALID", "nobody is signed in");
        return user;
    }

    private static JSONObject profile(JSONObject user) {
        JSONObject profile = new JSONObject(user);
        profile.remove("passwd");
        return profile;
    }

    /** Names a domain of a business, as queryAllBizDomains answers it. */
    public SmartCloudStandIn putDomain(String bizCode, String key, String url) {
        JSONObject biz = mDomains.getJSONObject(bizCode);
        if (biz == null) {
            biz = new JSONObject();
            mDomains.put(bizCode, biz);
        }
        biz.put(key, url);
        return this;
    }

    /** Sets the unread flags (alarm, family, notification) of the message centre. */
    public SmartCloudStandIn putMessageNew(boolean alarm, boolean family, boolean notification) {
        mMessageNew.put("alarm", alarm);
        mMessageNew.put("family", family);
        mMessageNew.put("notification", notification);
        return this;
    }

    /** The account registered under the app's user id, or null. */
    public JSONObject findUser(String uid) {
        return mUsers.get(uid);
    }

    /** The content of an uploaded file by its cloud key, or null. */
    public byte[] getUploadedFile(String cloudKey) {
        return mFiles.get(cloudKey);
    }

    /** How many times an API was called. */
    public int callCount(String apiName) {
        Integer count = mCalls.get(apiName);
        return count == null ? 0 : count;
    }

    /** A device's timers as the cloud holds them now, of every task. */
    public JSONArray timersOf(String devId) {
        JSONArray timers = new JSONArray();
        JSONArray tasks = mTimers.get("0:" + devId);
        if (tasks != null) {
            for (Object task : tasks) timers.addAll(((JSONObject) task).getJSONArray("timerList"));
        }
        return timers;
    }

    public void close() throws IOException {
        mServer.stop(0);
    }

    private JSONObject home(long homeId) {
        JSONObject home = mHomes.get(homeId);
        if (home == null) throw new CloudError("HOME_NOT_EXIST", "no home " + homeId);
        return home;
    }

    boolean roomOfDeviceHome(JSONObject device, long roomId) {
        for (JSONObject home : mHomes.values()) {
            JSONArray devices = home.getJSONArray("deviceList");
            JSONArray rooms = home.getJSONArray("rooms");
            if (devices == null || rooms == null || !devices.contains(device)) continue;
            for (int i = 0; i < rooms.size(); i++) {
                if (rooms.getJSONObject(i).getLongValue("roomId") == roomId) return true;
            }
        }
        return false;
    }

    /** Device groups of the homes: data points sent to all members (those online take them), removal. */
    private void groupApis() {
        on("thing.m.group.dp.publish", data -> {
            JSONObject group = group(data.getLongValue("groupId"));
            JSONObject sent = data.getJSONObject("dps");
            JSONObject dps = group.getJSONObject("dps");
            if (dps == null) group.put("dps", dps = new JSONObject());
            if (sent != null) dps.putAll(sent);
            JSONArray devIds = group.getJSONArray("devIds");
            for (int i = 0; devIds != null && sent != null && i < devIds.size(); i++) {
                JSONObject device = findDevice(devIds.getString(i));
                if (device == null || !device.getBooleanValue("isOnline")) continue;
                JSONObject deviceDps = device.getJSONObject("dps");
                if (deviceDps == null) device.put("dps", deviceDps = new JSONObject());
                deviceDps.putAll(sent);
            }
            return dps;
        });
        /* The device pages' common settings; this cloud has no guide pages to link. */
        on("thing.m.client.conf.get", data -> {
            JSONObject config = new JSONObject();
            config.put("ipcSwitch", false);
            config.put("ipcThreshold", 0);
            config.put("authGuideCategory", "");
            config.put("authGuideUrl", "");
            config.put("deviceGroupGuideUrl", "");
            config.put("panelCommonConfig", "");
            return config;
        });
        on("thing.m.group.add", data -> {
            JSONObject home = home(data.getLongValue("homeId"));
            long groupId = 1;
            for (JSONObject h : mHomes.values()) {
                JSONArray groups = h.getJSONArray("groupList");
                for (int i = 0; groups != null && i < groups.size(); i++) {
                    groupId = Math.max(groupId, groups.getJSONObject(i).getLongValue("id") + 1);
                }
            }
            JSONObject group = new JSONObject();
            group.put("id", groupId);
            group.put("name", data.getString("name"));
            group.put("productId", data.getString("productId"));
            group.put("category", data.getString("category"));
            group.put("groupType", data.getIntValue("groupType"));
            group.put("devIds", new JSONArray());
            JSONArray groups = home.getJSONArray("groupList");
            if (groups == null) home.put("groupList", groups = new JSONArray());
            groups.add(group);
            return groupId;
        });
        on("thing.m.group.dev.add", data -> {
            JSONObject group = group(data.getLongValue("groupId"));
            String devId = data.getString("devId");
            device(devId);
            JSONArray devIds = group.getJSONArray("devIds");
            if (devIds == null) group.put("devIds", devIds = new JSONArray());
            if (!devIds.contains(devId)) devIds.add(devId);
            return true;
        });
        on("thing.m.group.dev.remove", data -> {
            JSONObject group = group(data.getLongValue("groupId"));
            JSONArray devIds = group.getJSONArray("devIds");
            if (devIds != null) devIds.remove(data.getString("devId"));
            return true;
        });
        /* The lowest free local group address (0x8001 up, as 4 hex digits) among the mesh's groups. */
        on("thing.m.device.ble.mesh.local.id.alloc", data -> {
            String meshId = data.getString("meshId");
            java.util.Set<String> used = new java.util.HashSet<>();
            for (JSONObject h : mHomes.values()) {
                JSONArray groups = h.getJSONArray("groupList");
                for (int i = 0; groups != null && i < groups.size(); i++) {
                    JSONObject g = groups.getJSONObject(i);
                    if (meshId != null && meshId.equals(g.getString("meshId")) && g.getString("localId") != null) {
                        used.add(g.getString("localId").toLowerCase());
                    }
                }
            }
            for (int id = 0x8001; id <= 0xFEFF; id++) {
                String localId = String.format("%04x", id);
                if (!used.contains(localId)) return localId;
            }
            throw new CloudError("NO_AVAILABLE_LOCAL_ID", "no free group address in mesh " + meshId);
        });
        on("thing.m.group.name.update", data -> {
            group(data.getLongValue("groupId")).put("name", data.getString("name"));
            return true;
        });
        on("thing.m.room.group.remove", data -> {
            JSONObject group = group(data.getLongValue("groupId"));
            group.remove("roomId");
            return true;
        });
        on("thing.m.group.dismiss", data -> {
            long groupId = data.getLongValue("groupId");
            group(groupId);
            for (JSONObject home : mHomes.values()) {
                JSONArray groups = home.getJSONArray("groupList");
                if (groups != null) groups.removeIf(g -> ((JSONObject) g).getLongValue("id") == groupId);
            }
            return true;
        });
    }

    /** Push settings: the phone's token, pushes on or off at all and per kind (a kind never set is on). */
    private void pushApis() {
        on("thing.m.push.device.register", data -> {
            JSONObject token = new JSONObject();
            token.put("deviceToken", data.getString("deviceToken"));
            token.put("provider", data.getString("provider"));
            mPush.getJSONArray("tokens").add(token);
            return true;
        });
        on("thing.m.push.status.get", data -> {
            JSONObject status = new JSONObject();
            status.put("isPushEnable", mPush.getBooleanValue("open") ? "1" : "0");
            return status;
        });
        on("thing.m.push.status.set", data -> {
            mPush.put("open", data.getBooleanValue("open"));
            return true;
        });
        on("thing.m.push.type.status.get", data -> {
            Boolean open = mPush.getJSONObject("types").getBoolean(data.getString("type"));
            return open == null || open;
        });
        on("thing.m.push.type.status.set", data -> {
            mPush.getJSONObject("types").put(data.getString("type"), data.getBooleanValue("open"));
            return true;
        });
        /* The phone call and SMS reminders the cloud offers (none unless a test has it offer them). */
        on("thing.m.push.third.integration.types", data -> alarmRemind.offered());
        on("thing.m.push.type.nonrepeat.get", data -> {
            JSONObject remind = new JSONObject();
            remind.put("noRepeatRemindDuration", mPush.getJSONObject("nonRepeat").getIntValue(data.getString("type")));
            return remind;
        });
        on("thing.m.push.type.nonrepeat.set", data -> {
            mPush.getJSONObject("nonRepeat").put(data.getString("type"), data.getIntValue("minutes"));
            return true;
        });
    }

    /** timers: "bizType:bizId" (0 device, 1 group) -> [task {category, timerList [timer]}] */
    private final Map<String, JSONArray> mTimers = new ConcurrentHashMap<>();
    private long mNextTimerId = 1;

    /**
     * Timers of devices and groups, kept per task (category): list, add, change, switch on or off,
     * delete; time zones of the user and devices. A timer's time and data points come from its
     * first action ({"time": "HH:mm", "dps": {...}}).
     */
    private void timerApis() {
        on("thing.m.timer.all.list", data -> timerTasks(data));
        on("thing.m.timer.add", data -> {
            JSONObject timer = new JSONObject();
            synchronized (mTimers) {
                timer.put("timerId", String.valueOf(mNextTimerId++));
            }
            fillTimer(timer, data);
            timerTask(data, data.getString("category")).getJSONArray("timerList").add(timer);
            JSONObject added = new JSONObject();
            added.put("timerId", timer.getString("timerId"));
            return added;
        });
        on("thing.m.timer.update", data -> {
            fillTimer(timer(data, data.getString("timerId")), data);
            return true;
        });
        on("thing.m.timer.status.update", data -> {
            String status = data.getString("status");
            for (String id : data.getString("ids").split(",")) {
                if (id.isEmpty()) continue;
                if ("DELETE".equals(status)) {
                    for (Object task : timerTasks(data)) {
                        ((JSONObject) task).getJSONArray("timerList").removeIf(t -> id.equals(((JSONObject) t).getString("timerId")));
                    }
                } else {
                    timer(data, id).put("status", "OPEN".equals(status) ? 1 : 0);
                }
            }
            return true;
        });
        on("thing.m.timer.category.status.update", data -> {
            JSONObject task = timerTask(data, data.getString("category"));
            String status = data.getString("status");
            JSONArray timers = task.getJSONArray("timerList");
            if ("DELETE".equals(status)) {
                timers.clear();
            } else {
                for (int i = 0; i < timers.size(); i++) timers.getJSONObject(i).put("status", "OPEN".equals(status) ? 1 : 0);
            }
            return true;
        });
        /* Devices and groups here can all tell the app when a timer runs. */
        on("thing.m.timer.notice.support", data -> true);
        on("thing.m.timer.utc.list", data -> {
            JSONArray timers = new JSONArray();
            JSONObject biz = new JSONObject();
            biz.put("bizId", data.getString("devId"));
            biz.put("bizType", 0);
            for (String id : data.getString("timerIds").split(",")) {
                if (!id.isEmpty()) timers.add(timer(biz, id));
            }
            JSONObject result = new JSONObject();
            result.put("timers", timers);
            return result;
        });
        on("thing.m.device.timezone.update", data -> {
            device(data.getString("devId")).put("timezoneId", data.getString("timeZoneId"));
            return true;
        });
        on("thing.m.user.timezone.update", data -> {
            mUserTimezone = data.getString("timezoneId");
            return true;
        });
    }

    private volatile String mUserTimezone;

    private JSONArray timerTasks(JSONObject data) {
        return mTimers.computeIfAbsent(data.getIntValue("bizType") + ":" + data.getString("bizId"), k -> new JSONArray());
    }

    private JSONObject timerTask(JSONObject data, String category) {
        String name = category == null ? "" : category;
        JSONArray tasks = timerTasks(data);
        for (int i = 0; i < tasks.size(); i++) {
            if (name.equals(tasks.getJSONObject(i).getString("category"))) return tasks.getJSONObject(i);
        }
        JSONObject task = new JSONObject();
        task.put("category", name);
        task.put("timerList", new JSONArray());
        tasks.add(task);
        return task;
    }

    private JSONObject timer(JSONObject data, String timerId) {
        for (Object task : timerTasks(data)) {
            JSONArray timers = ((JSONObject) task).getJSONArray("timerList");
            for (int i = 0; i < timers.size(); i++) {
                if (timers.getJSONObject(i).getString("timerId").equals(timerId)) return timers.getJSONObject(i);
            }
        }
        throw new CloudError("TIMER_NOT_EXIST", "no timer " + timerId);
    }

    private static void fillTimer(JSONObject timer, JSONObject data) {
        timer.put("loops", data.getString("loops"));
        timer.put("remark", data.getString("aliasName"));
        timer.put("status", data.getIntValue("status"));
        timer.put("isAppPush", data.getBooleanValue("isAppPush"));
        Object actions = data.get("actions");
        JSONObject action = actions instanceof JSONArray && !((JSONArray) actions).isEmpty()
                ? ((JSONArray) actions).getJSONObject(0)
                : actions instanceof JSONObject ? (JSONObject) actions : null;
        if (action != null) {
            timer.put("time", action.getString("time"));
            timer.put("date", action.getString("date"));
            JSONObject dps = action.getJSONObject("dps");
            timer.put("value", dps == null ? "{}" : dps.toJSONString());
        }
    }

    private JSONObject group(long groupId) {
        for (JSONObject home : mHomes.values()) {
            JSONArray groups = home.getJSONArray("groupList");
            for (int i = 0; groups != null && i < groups.size(); i++) {
                if (groups.getJSONObject(i).getLongValue("id") == groupId) return groups.getJSONObject(i);
            }
        }
        throw new CloudError("GROUP_NOT_EXIST", "no group " + groupId);
    }

    private JSONObject device(String devId) {
        JSONObject device = findDevice(devId);
        if (device == null) throw new CloudError("DEVICE_NOT_EXIST", "no device " + devId);
        return device;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = parseForm(body);
        JSONObject envelope = call(form.get("a"), form.get("postData"));
        byte[] out = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject call(String apiName, String postData) {
        JSONObject envelope = new JSONObject();
        envelope.put("t", System.currentTimeMillis());
        if (apiName != null) mCalls.merge(apiName, 1, Integer::sum);
        Handler handler = apiName == null ? null : mHandlers.get(apiName);
        if (handler == null) {
            envelope.put("success", false);
            envelope.put("errorCode", "API_NOT_FOUND");
            envelope.put("errorMsg", "no such API: " + apiName);
            return envelope;
        }
        try {
            JSONObject data = postData == null || postData.isEmpty() ? new JSONObject() : JSON.parseObject(postData);
            envelope.put("result", handler.handle(data));
            envelope.put("success", true);
        } catch (CloudError e) {
            envelope.put("success", false);
            envelope.put("errorCode", e.code);
            envelope.put("errorMsg", e.getMessage());
        } catch (RuntimeException e) {
            envelope.put("success", false);
            envelope.put("errorCode", "PARAM_ILLEGAL");
            envelope.put("errorMsg", String.valueOf(e.getMessage()));
        }
        return envelope;
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    /** feedback threads: [{hdId, hdType, title, messages: [{id, content, type (0 user, 1 reply), ctime}]}] */
    private final JSONArray mFeedback = new JSONArray();
    /** the kinds of feedback offered: [{hdId, hdType, title}] */
    private final JSONArray mFeedbackTypes = new JSONArray();

    /** Help and feedback: the user's threads, a thread's messages, the kinds offered, a new message. */
    private void feedbackApis() {
        on("thing.m.feedback.talk.list", data -> {
            JSONArray talks = new JSONArray();
            for (int i = 0; i < mFeedback.size(); i++) {
                JSONObject thread = mFeedback.getJSONObject(i);
                JSONArray messages = thread.getJSONArray("messages");
                JSONObject talk = new JSONObject();
                talk.put("hdId", thread.getString("hdId"));
                talk.put("hdType", thread.getIntValue("hdType"));
                talk.put("title", thread.getString("title"));
                JSONObject last = messages.isEmpty() ? new JSONObject() : messages.getJSONObject(messages.size() - 1);
                talk.put("content", last.getString("content"));
                talk.put("ctime", last.getLongValue("ctime"));
                talks.add(talk);
            }
            return talks;
        });
        on("thing.m.feedback.list", data -> {
            JSONObject thread = findFeedbackThread(data.getString("hdId"));
            return thread == null ? new JSONArray() : thread.getJSONArray("messages");
        });
        on("thing.m.feedback.type.list", data -> mFeedbackTypes);
        on("thing.m.feedback.add", data -> {
            String message = data.getString("message");
            if (message == null || message.trim().isEmpty()) throw new CloudError("FEEDBACK_EMPTY", "feedback is empty");
            JSONObject thread = findFeedbackThread(data.getString("hdId"));
            if (thread == null) {
                thread = new JSONObject();
                thread.put("hdId", data.getString("hdId"));
                thread.put("hdType", data.getIntValue("hdType"));
                for (int i = 0; i < mFeedbackTypes.size(); i++) {
                    if (String.valueOf(data.getString("hdId")).equals(mFeedbackTypes.getJSONObject(i).getString("hdId"))) {
                        thread.put("title", mFeedbackTypes.getJSONObject(i).getString("title"));
                    }
                }
                thread.put("messages", new JSONArray());
                mFeedback.add(thread);
            }
            JSONArray messages = thread.getJSONArray("messages");
            JSONObject entry = new JSONObject();
            entry.put("id", messages.size() + 1);
            entry.put("content", message);
            entry.put("contact", data.getString("contact"));
            entry.put("type", 0);
            entry.put("ctime", System.currentTimeMillis());
            messages.add(entry);
            return true;
        });
        on("thing.council.feedback.unread.count", data -> 0);
        on("thing.m.feedback.ticket.enable", data -> false);
        on("thing.m.feedback.ticket.get", data -> "");
    }

    /** Offers a kind of feedback (JSON object with hdId, hdType, title). */
    public SmartCloudStandIn putFeedbackType(String typeJson) {
        mFeedbackTypes.add(JSON.parseObject(typeJson));
        return this;
    }

    /** Gives the user a feedback thread (JSON object with hdId, hdType, title, messages). */
    public SmartCloudStandIn putFeedbackThread(String threadJson) {
        mFeedback.add(JSON.parseObject(threadJson));
        return this;
    }

    /** The thread about this hdId, or null. */
    public JSONObject findFeedbackThread(String hdId) {
        for (int i = 0; i < mFeedback.size(); i++) {
            if (String.valueOf(hdId).equals(mFeedback.getJSONObject(i).getString("hdId"))) return mFeedback.getJSONObject(i);
        }
        return null;
    }
}
