package com.quaretor.hk.member.sdk.videoChat;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the ids of the remote users whose video is shown, in the order they came in. The call screen
 * looks a user up here to tell a new video stream from a repeated one.
 */
public class RemoteUserConfigHelper {

    private static RemoteUserConfigHelper sInstance;

    private final List<String> mRemoteUserConfigList = new ArrayList<>();

    public static synchronized RemoteUserConfigHelper getInstance() {
        if (sInstance == null) {
            sInstance = new RemoteUserConfigHelper();
        }
        return sInstance;
    }

    public List<String> getRemoteUserConfigList() {
        return mRemoteUserConfigList;
    }

    public void addRemoteUser(String userId) {
        if (!mRemoteUserConfigList.contains(userId)) {
            mRemoteUserConfigList.add(userId);
        }
    }

    public void removeRemoteUser(String userId) {
        mRemoteUserConfigList.remove(userId);
    }

    public void clear() {
        mRemoteUserConfigList.clear();
    }
}
