/*
 * Turns a list of integer platform type codes into ShareIcon entries, appended to the public icons
 * list in input order. Each code picks a title string, drawable, label string and color through a
 * switch on a fresh Builder, which the ShareIcon constructor then copies.
 */
package com.syverio.sharelib.icon;

import android.content.Context;

import com.syverio.sharelib.R;

import java.util.ArrayList;
import java.util.List;

public class ShareViewIcons {
    /**
     * Only appended to, never cleared here: a second buildIcons call adds to the first call's
     * icons, and duplicate codes give duplicate icons.
     */
    public ArrayList<ShareIcon> icons = new ArrayList<>();
    public final Context context;

    public ShareViewIcons(Context context) {
        this.context = context;
    }

    /**
     * A null list throws at size(), and an empty list adds nothing.
     */
    public final void buildIcons(List<Integer> list) {
        if (list.size() != 0) {
            for (Integer num : list) {
                ArrayList<ShareIcon> iconList = this.icons;
                // Unboxing throws NullPointerException on a null element.
                int intValue = num;
                ShareIcon.Builder builder = new ShareIcon.Builder();
                builder.type = intValue;
                // Builder.visible defaults to false, so this line is what makes each built icon
                // visible.
                builder.visible = true;
                // A code with no case, such as 266, skips every assignment, and its icon is still
                // added with a null title and label, iconRes 0 and color 0.
                switch (intValue) {
                    case 257:
                        builder.title = this.context.getString(R.string.ic_weixin);
                        builder.iconRes = R.drawable.share_lib_bottom_icon_wechat;
                        builder.label = this.context.getString(R.string.share_platform_wechat);
                        // Colors are packed ARGB ints written as signed decimals, negative because
                        // the alpha byte's top bit is set.
                        builder.color = -9190257;
                        break;
                    case 258:
                        builder.title = this.context.getString(R.string.ic_weixin_circle);
                        builder.iconRes = R.drawable.share_lib_bottom_icon_wechat_circle;
                        builder.label = this.context.getString(R.string.share_platform_wechat_circle);
                        // Cases 258 and 262 share this color, just as 259 and 260 share theirs.
                        builder.color = -432044;
                        break;
                    case 259:
                        builder.title = this.context.getString(R.string.ic_qq);
                        // Cases 259 to 263 reuse the WeChat drawable of case 257, so only title,
                        // label and color set them apart.
                        builder.iconRes = R.drawable.share_lib_bottom_icon_wechat;
                        builder.label = this.context.getString(R.string.share_platform_qq);
                        builder.color = -678365;
                        break;
                    case 260:
                        builder.title = this.context.getString(R.string.ic_qzone);
                        builder.iconRes = R.drawable.share_lib_bottom_icon_wechat;
                        builder.label = this.context.getString(R.string.share_platform_qzone);
                        builder.color = -678365;
                        break;
                    case 261:
                        builder.title = this.context.getString(R.string.ic_weibo);
                        builder.iconRes = R.drawable.share_lib_bottom_icon_wechat;
                        builder.label = this.context.getString(R.string.share_platform_weibo);
                        builder.color = -9725719;
                        break;
                    case 262:
                        // From here on, every case uses the ic_share_messagr string as its title.
                        builder.title = this.context.getString(R.string.ic_share_messagr);
                        builder.iconRes = R.drawable.share_lib_bottom_icon_wechat;
                        builder.label = this.context.getString(R.string.share_platform_msg);
                        builder.color = -432044;
                        break;
                    case 263:
                        builder.title = this.context.getString(R.string.ic_share_messagr);
                        builder.iconRes = R.drawable.share_lib_bottom_icon_wechat;
                        builder.label = this.context.getString(R.string.share_platform_copy);
                        builder.color = -9190257;
                        break;
                    case 264:
                        builder.title = this.context.getString(R.string.ic_share_messagr);
                        // Cases 264 to 274 each get their own drawable but all share the color of
                        // case 257.
                        builder.iconRes = R.drawable.share_lib_bottom_icon_poster;
                        builder.label = this.context.getString(R.string.share_platform_poster);
                        builder.color = -9190257;
                        break;
                    case 265:
                        builder.title = this.context.getString(R.string.ic_share_messagr);
                        builder.iconRes = R.drawable.share_lib_bottom_icon_save_local;
                        builder.label = this.context.getString(R.string.share_platform_save_local);
                        builder.color = -9190257;
                        break;
                    case 272:
                        builder.title = this.context.getString(R.string.ic_share_messagr);
                        builder.iconRes = R.drawable.share_lib_bottom_icon_join_store;
                        builder.label = this.context.getString(R.string.share_platform_join_store);
                        builder.color = -9190257;
                        break;
                    case 273:
                        builder.title = this.context.getString(R.string.ic_share_messagr);
                        builder.iconRes = R.drawable.share_lib_bottom_icon_materail_down;
                        builder.label = this.context.getString(R.string.share_platform_material_down);
                        builder.color = -9190257;
                        break;
                    case 274:
                        builder.title = this.context.getString(R.string.ic_share_messagr);
                        builder.iconRes = R.drawable.share_lib_bottom_icon_qrcode;
                        builder.label = this.context.getString(R.string.share_platform_qr_code);
                        builder.color = -9190257;
                        break;
                }
                Context iconContext = this.context;
                iconList.add(new ShareIcon(iconContext, builder));
            }
        }
    }
}
