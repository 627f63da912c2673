// Stand-in for the iFlyHome speaker cloud, the iFlytek smart-speaker service behind the IFlyHome SDK (can't be
// had). It knows the speakers made known to it (addSpeaker) and a music library: the find page's sections with
// their song lists, the lists' songs and the collection tags. A partner (the shop's server) asks it for a sign-in
// token for one of its users and a speaker (issueToken); the speaker is then bound to that user's account, and
// the SDK's calls with that token act for the account: its speakers (listed, renamed, unbound), its collected
// songs by tag, its content accounts; each speaker plays a song of a list or of its records, pauses, resumes,
// skips along the list, takes a volume, and keeps a record of each song played.
package com.iflytek.home.sdk;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.home.sdk.model.CollectionBody;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class SpeakerCloud {

    public static final SpeakerCloud INSTANCE = new SpeakerCloud();

    /** How many song lists a section shows on the find page; a section with more has more. */
    static final int SECTION_PREVIEW = 3;
    static final int RECORD_PAGE = 20;

    /** device id -> the speaker: {deviceId, name, alias, status, owner, song, list, playing, volume}. */
    public final Map<String, JSONObject> speakers = new LinkedHashMap<>();
    /** section id -> {section_id, name, lists: [song list ids]}. */
    public final Map<String, JSONObject> sections = new LinkedHashMap<>();
    /** song list id -> {id, name, image, from, description, category_name, songs: [song ids]}. */
    public final Map<String, JSONObject> songLists = new LinkedHashMap<>();
    /** song id -> {id, name, artist, album_id, image, source_type, business, tag_id, available, can_like}. */
    public final Map<String, JSONObject> songs = new LinkedHashMap<>();
    /** collection tag id -> its name. */
    public final Map<Integer, String> collectionTags = new LinkedHashMap<>();
    /** token -> the partner user it was issued for. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** partner user -> the account: {collections: [{media_id, tag_id, like_type}], accounts: [content accounts]}. */
    public final Map<String, JSONObject> accounts = new LinkedHashMap<>();
    /** device id -> its play records, newest first: {id, music_id, count}. */
    public final Map<String, List<JSONObject>> records = new LinkedHashMap<>();
    private long nextRecordId = 1;

    /** A refusal of the speaker cloud: an HTTP status and its error body. */
    public static final class Refused extends RuntimeException {
        public final int status;
        public final String body;

        Refused(int status, String code, String message) {
            super(message);
            this.status = status;
            JSONObject error = new JSONObject(new LinkedHashMap<>());
            error.put("code", code);
            error.put("message", message);
            this.body = error.toJSONString();
        }
    }

    public synchronized JSONObject addSpeaker(String deviceId, String name) {
        JSONObject speaker = new JSONObject(new LinkedHashMap<>());
        speaker.put("deviceId", deviceId);
        speaker.put("name", name);
        speaker.put("alias", name);
        speaker.put("status", "online");
        speaker.put("playing", false);
        speaker.put("volume", 40);
        speakers.put(deviceId, speaker);
        return speaker;
    }

    public synchronized JSONObject addSong(String id, String name, String artist, int tagId) {
        JSONObject song = new JSONObject(new LinkedHashMap<>());
        song.put("id", id);
        song.put("name", name);
        song.put("artist", artist);
        song.put("album_id", artist);
        song.put("image", "");
        song.put("source_type", "kugou");
        song.put("business", "music");
        song.put("tag_id", tagId);
        song.put("available", true);
        song.put("can_like", true);
        songs.put(id, song);
        return song;
    }

    /** A song list in a section of the find page, holding the songs of these ids. */
    public synchronized JSONObject addSongList(String sectionId, String sectionName, String id, String name,
                                               String category, String... songIds) {
        JSONObject section = sections.computeIfAbsent(sectionId, key -> {
            JSONObject made = new JSONObject(new LinkedHashMap<>());
            made.put("section_id", key);
            made.put("name", sectionName);
            made.put("lists", new JSONArray());
            return made;
        });
        section.getJSONArray("lists").add(id);
        JSONObject list = new JSONObject(new LinkedHashMap<>());
        list.put("id", id);
        list.put("name", name);
        list.put("image", "");
        list.put("from", sectionName);
        list.put("description", name);
        list.put("category_name", category);
        list.put("songs", new JSONArray(new ArrayList<>(List.of(songIds))));
        songLists.put(id, list);
        return list;
    }

    public synchronized JSONObject account(String user) {
        return accounts.computeIfAbsent(user, key -> {
            JSONObject made = new JSONObject(new LinkedHashMap<>());
            made.put("collections", new JSONArray());
            made.put("accounts", new JSONArray());
            return made;
        });
    }

    /** A token for the partner's user to act on this speaker with; null when the cloud doesn't know the speaker. */
    public synchronized String issueToken(String user, String deviceId) {
        JSONObject speaker = speakers.get(deviceId);
        if (speaker == null) {
            return null;
        }
        speaker.put("owner", user);
        account(user);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** The user a token was issued for, or null. */
    public synchronized String userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    // --- the account's speakers ---

    public synchronized String userInfo(String user) {
        JSONObject info = new JSONObject();
        info.put("user_id", user);
        return info.toJSONString();
    }

    public synchronized String userDevices(String user) {
        JSONArray list = new JSONArray();
        for (JSONObject speaker : speakers.values()) {
            if (user.equals(speaker.getString("owner"))) {
                JSONObject item = new JSONObject(new LinkedHashMap<>());
                item.put("device_id", speaker.get("deviceId"));
                for (String key : new String[]{"name", "alias", "status"}) {
                    item.put(key, speaker.get(key));
                }
                list.add(item);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("user_devices", list);
        return answer.toJSONString();
    }

    private JSONObject speakerOf(String user, String deviceId) {
        JSONObject speaker = speakers.get(deviceId);
        if (speaker == null || !user.equals(speaker.getString("owner"))) {
            throw new Refused(404, "1004", "设备不存在");
        }
        return speaker;
    }

    public synchronized String deleteDevice(String user, String deviceId) {
        speakerOf(user, deviceId).remove("owner");
        return "{}";
    }

    public synchronized String updateAlias(String user, String deviceId, String alias) {
        if (alias == null || alias.trim().isEmpty()) {
            throw new Refused(400, "1001", "设备名称不能为空");
        }
        speakerOf(user, deviceId).put("alias", alias);
        return "{}";
    }

    public synchronized String webAccounts(String user) {
        JSONObject answer = new JSONObject();
        answer.put("accounts", account(user).getJSONArray("accounts"));
        return answer.toJSONString();
    }

    // --- the library ---

    private JSONObject songItem(String user, String songId) {
        JSONObject song = songs.get(songId);
        if (song == null) {
            throw new Refused(404, "1002", "歌曲不存在");
        }
        JSONObject item = new JSONObject(new LinkedHashMap<>(song));
        item.put("liked", user != null && collected(user, songId) != null);
        return item;
    }

    private JSONObject listItem(JSONObject list) {
        JSONObject item = new JSONObject(new LinkedHashMap<>(list));
        item.remove("songs");
        return item;
    }

    public synchronized String musicGroups() {
        JSONArray groups = new JSONArray();
        for (JSONObject section : sections.values()) {
            JSONArray ids = section.getJSONArray("lists");
            JSONArray items = new JSONArray();
            for (int i = 0; i < ids.size() && i < SECTION_PREVIEW; i++) {
                items.add(listItem(songLists.get(ids.getString(i))));
            }
            JSONObject group = new JSONObject(new LinkedHashMap<>());
            group.put("name", section.getString("name"));
            group.put("section_id", section.getString("section_id"));
            group.put("has_more", ids.size() > SECTION_PREVIEW);
            group.put("items", items);
            groups.add(group);
        }
        JSONObject answer = new JSONObject();
        answer.put("groups", groups);
        return answer.toJSONString();
    }

    public synchronized String groupSection(String sectionId) {
        JSONObject section = sections.get(sectionId);
        if (section == null) {
            throw new Refused(404, "1002", "分区不存在");
        }
        JSONArray items = new JSONArray();
        for (Object id : section.getJSONArray("lists")) {
            items.add(listItem(songLists.get((String) id)));
        }
        JSONObject answer = new JSONObject();
        answer.put("items", items);
        return answer.toJSONString();
    }

    private JSONObject songList(String listId) {
        JSONObject list = songLists.get(listId);
        if (list == null) {
            throw new Refused(404, "1002", "歌单不存在");
        }
        return list;
    }

    public synchronized String songs(String user, String listId, int page, int pageSize) {
        JSONObject list = songList(listId);
        JSONArray ids = list.getJSONArray("songs");
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < ids.size() && i < page * pageSize; i++) {
            items.add(songItem(user, ids.getString(i)));
        }
        JSONObject answer = new JSONObject(new LinkedHashMap<>());
        answer.put("image", list.getString("image"));
        answer.put("name", list.getString("name"));
        answer.put("from", list.getString("from"));
        answer.put("from_type", "playlist");
        answer.put("items", items);
        return answer.toJSONString();
    }

    public synchronized String playList(String user, String listId) {
        JSONArray ids = songList(listId).getJSONArray("songs");
        JSONArray playlist = new JSONArray();
        for (Object id : ids) {
            playlist.add(songItem(user, (String) id));
        }
        JSONObject answer = new JSONObject();
        answer.put("total", playlist.size());
        answer.put("playlist", playlist);
        return answer.toJSONString();
    }

    /** Songs whose name or artist holds the keyword. */
    public synchronized String search(String user, String keyword, int page, int pageSize) {
        List<String> found = new ArrayList<>();
        for (JSONObject song : songs.values()) {
            if (keyword != null && (song.getString("name").contains(keyword) || song.getString("artist").contains(keyword))) {
                found.add(song.getString("id"));
            }
        }
        JSONArray results = new JSONArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < found.size() && i < page * pageSize; i++) {
            results.add(songItem(user, found.get(i)));
        }
        JSONObject answer = new JSONObject(new LinkedHashMap<>());
        answer.put("limit", pageSize);
        answer.put("page", page);
        answer.put("results", results);
        answer.put("total", found.size());
        return answer.toJSONString();
    }

    // --- collections ---

    private JSONObject collected(String user, String songId) {
        for (Object entry : account(user).getJSONArray("collections")) {
            if (songId.equals(((JSONObject) entry).getString("media_id"))) {
                return (JSONObject) entry;
            }
        }
        return null;
    }

    public synchronized String collectionTags() {
        JSONArray tags = new JSONArray();
        collectionTags.forEach((id, name) -> {
            JSONObject tag = new JSONObject(new LinkedHashMap<>());
            tag.put("id", id);
            tag.put("name", name);
            tags.add(tag);
        });
        JSONObject answer = new JSONObject();
        answer.put("tags", tags);
        return answer.toJSONString();
    }

    public synchronized String songCollection(String user, int tagId) {
        JSONArray single = new JSONArray();
        for (Object entry : account(user).getJSONArray("collections")) {
            JSONObject like = (JSONObject) entry;
            if (like.getIntValue("tag_id") == tagId) {
                JSONObject item = songItem(user, like.getString("media_id"));
                item.put("like_type", 1);
                item.put("music_img", item.remove("image"));
                single.add(item);
            }
        }
        JSONObject answer = new JSONObject(new LinkedHashMap<>());
        answer.put("single", part("单曲", single));
        answer.put("album", part("专辑", new JSONArray()));
        JSONObject sync = new JSONObject();
        sync.put("status", false);
        answer.put("kugou_sync_status", sync);
        return answer.toJSONString();
    }

    private static JSONObject part(String name, JSONArray collections) {
        JSONObject part = new JSONObject(new LinkedHashMap<>());
        part.put("name", name);
        part.put("total", collections.size());
        part.put("collections", collections);
        return part;
    }

    public synchronized String collect(String user, CollectionBody body) {
        songItem(user, body.getMediaId());
        if (collected(user, body.getMediaId()) == null) {
            JSONObject like = new JSONObject(new LinkedHashMap<>());
            like.put("media_id", body.getMediaId());
            like.put("tag_id", body.getTagId() != null ? body.getTagId() : songs.get(body.getMediaId()).getIntValue("tag_id"));
            like.put("like_type", body.getLikeType());
            account(user).getJSONArray("collections").add(like);
        }
        return "{}";
    }

    public synchronized String uncollect(String user, CollectionBody body) {
        JSONObject like = collected(user, body.getMediaId());
        if (like == null) {
            throw new Refused(404, "1002", "未收藏");
        }
        account(user).getJSONArray("collections").remove(like);
        return "{}";
    }

    // --- playing ---

    /** What the speaker plays: the song, whether it plays, its volume. */
    public synchronized String musicState(String user, String deviceId) {
        JSONObject speaker = speakerOf(user, deviceId);
        JSONObject answer = new JSONObject(new LinkedHashMap<>());
        String songId = speaker.getString("song");
        if (songId != null) {
            JSONObject music = songItem(user, songId);
            music.put("source", music.getString("source_type"));
            music.put("source_description", music.getString("source_type"));
            music.put("source_icon", "");
            answer.put("music", music);
        }
        JSONObject player = new JSONObject();
        player.put("playing", speaker.getBooleanValue("playing"));
        answer.put("music_player", player);
        JSONObject volume = new JSONObject(new LinkedHashMap<>());
        volume.put("mute", false);
        volume.put("volume", speaker.getIntValue("volume"));
        answer.put("speaker", volume);
        return answer.toJSONString();
    }

    private String start(String user, JSONObject speaker, String songId, String listId) {
        songItem(user, songId);
        speaker.put("song", songId);
        speaker.put("list", listId);
        speaker.put("playing", true);
        List<JSONObject> played = records.computeIfAbsent(speaker.getString("deviceId"), key -> new ArrayList<>());
        JSONObject record = null;
        for (JSONObject entry : played) {
            if (songId.equals(entry.getString("music_id"))) {
                record = entry;
            }
        }
        if (record == null) {
            record = new JSONObject(new LinkedHashMap<>());
            record.put("id", nextRecordId++);
            record.put("music_id", songId);
        }
        played.remove(record);
        record.put("count", record.getIntValue("count") + 1);
        played.add(0, record);
        return musicState(user, speaker.getString("deviceId"));
    }

    public synchronized String play(String user, String deviceId, String songId) {
        return start(user, speakerOf(user, deviceId), songId, null);
    }

    /** Plays a song of a song list (the list's first without one) and goes on along the list. */
    public synchronized String playGroup(String user, String deviceId, String songId, String listId) {
        JSONArray ids = songList(listId).getJSONArray("songs");
        if (ids.isEmpty()) {
            throw new Refused(404, "1002", "歌单没有歌曲");
        }
        return start(user, speakerOf(user, deviceId), songId != null ? songId : ids.getString(0), listId);
    }

    public synchronized String setPlaying(String user, String deviceId, boolean playing) {
        JSONObject speaker = speakerOf(user, deviceId);
        if (speaker.getString("song") == null) {
            throw new Refused(400, "1002", "没有在播放的歌曲");
        }
        speaker.put("playing", playing);
        return musicState(user, deviceId);
    }

    /** The next (step 1) or previous (step -1) song of the list the speaker plays along, or of its records. */
    public synchronized String skip(String user, String deviceId, int step) {
        JSONObject speaker = speakerOf(user, deviceId);
        List<String> queue = new ArrayList<>();
        if (speaker.getString("list") != null) {
            for (Object id : songList(speaker.getString("list")).getJSONArray("songs")) {
                queue.add((String) id);
            }
        } else {
            for (JSONObject record : records.getOrDefault(deviceId, List.of())) {
                queue.add(record.getString("music_id"));
            }
        }
        int at = queue.indexOf(speaker.getString("song"));
        if (at < 0) {
            throw new Refused(400, "1002", "没有在播放的歌曲");
        }
        return start(user, speaker, queue.get(Math.floorMod(at + step, queue.size())), speaker.getString("list"));
    }

    public synchronized String volume(String user, String deviceId, int volume) {
        speakerOf(user, deviceId).put("volume", Math.max(0, Math.min(100, volume)));
        return musicState(user, deviceId);
    }

    // --- play records ---

    public synchronized String playbackRecords(String user, String deviceId, int page) {
        speakerOf(user, deviceId);
        List<JSONObject> played = records.getOrDefault(deviceId, List.of());
        JSONArray result = new JSONArray();
        for (int i = (page - 1) * RECORD_PAGE; i >= 0 && i < played.size() && i < page * RECORD_PAGE; i++) {
            JSONObject record = played.get(i);
            JSONObject song = songs.get(record.getString("music_id"));
            JSONObject item = new JSONObject(new LinkedHashMap<>());
            item.put("id", record.getLongValue("id"));
            item.put("music_id", song.getString("id"));
            item.put("music_name", song.getString("name"));
            item.put("music_artist", song.getString("artist"));
            item.put("album_id", song.getString("album_id"));
            item.put("image_url", song.getString("image"));
            item.put("business", song.getString("business"));
            item.put("source_type", song.getString("source_type"));
            item.put("count", record.getIntValue("count"));
            result.add(item);
        }
        JSONObject answer = new JSONObject();
        answer.put("result", result);
        answer.put("total", played.size());
        return answer.toJSONString();
    }

    /** Plays a recorded song, or (no song) the newest record, going on along the records. */
    public synchronized String playRecord(String user, String deviceId, String songId) {
        JSONObject speaker = speakerOf(user, deviceId);
        if (songId == null || songId.isEmpty()) {
            List<JSONObject> played = records.getOrDefault(deviceId, List.of());
            if (played.isEmpty()) {
                throw new Refused(400, "1002", "没有播放记录");
            }
            songId = played.get(0).getString("music_id");
        }
        return start(user, speaker, songId, null);
    }

    public synchronized String deleteRecords(String user, List<Integer> ids) {
        for (Map.Entry<String, List<JSONObject>> entry : records.entrySet()) {
            JSONObject speaker = speakers.get(entry.getKey());
            if (speaker != null && user.equals(speaker.getString("owner"))) {
                entry.getValue().removeIf(record -> ids.contains((int) record.getLongValue("id")));
            }
        }
        return "{}";
    }
}
