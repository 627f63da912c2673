/*
 * Posts member and family-setting notifications on the SDK event bus. Each method packs a Bundle
 * whose "action" key names the event, wraps it in a GeneralEventModel and posts it. Receivers tell
 * events apart by the "action" string and read the other keys by name.
 */
package com.calverex.smart.family.base.utils;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.panel.base.event.GeneralEventModel;

import kotlin.Pair;

public class MemberEventUtils {
    /**
     * The key names differ from the parameter names. uid goes under "memberId", icon goes under
     * "headPic" and inviteCode goes under "account", so receivers must read those keys.
     */
    public static void sendAddMemberEvent(long homeId, String nickName, int role, long uid, String icon,String inviteCode) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "addMember");
        bundle.putLong("homeId", homeId);
        bundle.putLong("memberId", uid);
        bundle.putString("nickName", nickName);
        bundle.putInt("role", role);
        bundle.putString("headPic", icon);
        bundle.putString("account", inviteCode);
        GeneralEventModel generalEventModel = new GeneralEventModel(bundle);
        ThingSmartSdk.getEventBus().post(generalEventModel);
    }

    /**
     * Carries only a success flag and the member id. It shares its key layout with
     * sendResetMemberNameEvent and differs from it only in the action value.
     */
    public static void sendResetMemberRoleEvent(boolean success, long uid) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "resetMemberRole");
        bundle.putBoolean("success", success);
        bundle.putLong("memberId", uid);
        GeneralEventModel generalEventModel = new GeneralEventModel(bundle);
        ThingSmartSdk.getEventBus().post(generalEventModel);
    }

    public static void sendResetMemberNameEvent(boolean success, long uid) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "resetMemberName");
        bundle.putBoolean("success", success);
        bundle.putLong("memberId", uid);
        GeneralEventModel generalEventModel = new GeneralEventModel(bundle);
        ThingSmartSdk.getEventBus().post(generalEventModel);
    }

    public static void sendFamilySettingBackEvent() {
        // Uses bundleOf with one pair, so this Bundle holds only the "action" key and no other
        // data.
        Bundle bundle = BundleKt.bundleOf(new Pair<>("action", "familySettingBack"));
        GeneralEventModel generalEventModel = new GeneralEventModel(bundle);
        ThingSmartSdk.getEventBus().post(generalEventModel);
    }
}
