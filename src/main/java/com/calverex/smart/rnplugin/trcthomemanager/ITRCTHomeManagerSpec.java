package com.calverex.smart.rnplugin.trcthomemanager;

import com.facebook.react.bridge.ReadableMap;

/** The home manager module's spec: JS subscribes to member and family-setting events, sent under the handlers' names. */
public interface ITRCTHomeManagerSpec {
    void subscribeHomeManagerData();

    void unsubscribeHomeManagerData();

    void addMemberHandler(ReadableMap readableMap);

    void associateMemberHandler(ReadableMap readableMap);

    void removeMemberHandler(ReadableMap readableMap);

    void resetMemberNameHandler(ReadableMap readableMap);

    void resetMemberRoleHandler(ReadableMap readableMap);

    void familySettingBackHandler(ReadableMap readableMap);
}
