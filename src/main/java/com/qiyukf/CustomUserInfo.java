/*
 * Supplies the account, display name and avatar for a chat participant, picking the avatar from
 * the UI customization options in UnicornConfigManager. The account held by AccountHolder gets the
 * right-hand avatar. Everyone else gets a web-supplied or configured left avatar, with literal
 * default strings as the last resort.
 */
package com.qiyukf;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.uinfo.model.UserInfo;
import com.qiyukf.unicorn.UnicornConfigManager;

public class CustomUserInfo implements UserInfo {
    private String account;
    private String name;
    private String avatar;

    public CustomUserInfo(String account, String name, String avatar) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
    }

    /**
     * True only when the options carry a customization whose leftAvatar is non-empty; the null
     * check comes first so reading the field cannot throw.
     */
    private boolean hasCustomLeftAvatar() {
        return UnicornConfigManager.getOptions().uiCustomization != null && !TextUtils.isEmpty(UnicornConfigManager.getOptions().uiCustomization.leftAvatar);
    }

    @Override
    public String getAvatar() {
        String str = null;
        // The current user's own messages use the right-hand avatar
        if (!TextUtils.isEmpty(this.account) && this.account.equals(AccountHolder.getAccount())) {
            if (UnicornConfigManager.getOptions().uiCustomization != null && !TextUtils.isEmpty(UnicornConfigManager.getOptions().uiCustomization.rightAvatar)) {
                str = UnicornConfigManager.getOptions().uiCustomization.rightAvatar;
            }
            // An empty or missing rightAvatar falls back to the default string, so this branch
            // never returns an empty value.
            if (TextUtils.isEmpty(str)) {
                str = "selfDefault";
            }
            return str;
        } else if (UnicornConfigManager.getOptions().uiCustomization != null && UnicornConfigManager.getOptions().uiCustomization.priorityWebAvatar) {
            if (TextUtils.isEmpty(this.avatar)) {
                if (hasCustomLeftAvatar()) {
                    this.avatar = UnicornConfigManager.getOptions().uiCustomization.leftAvatar;
                } else {
                    this.avatar = "staffDefault";
                }
            }
            return this.avatar;
        } else {
            // Without that flag the configured left avatar replaces even a non-empty stored
            // avatar: avatar "a.png" with leftAvatar "b.png" returns "b.png".
            if (hasCustomLeftAvatar()) {
                this.avatar = UnicornConfigManager.getOptions().uiCustomization.leftAvatar;
            }
            if (TextUtils.isEmpty(this.avatar)) {
                this.avatar = "staffDefault";
            }
            return this.avatar;
        }
    }

    @Override
    public String getAccount() {
        return this.account;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
