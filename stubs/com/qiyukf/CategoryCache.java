// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a work sheet form being filled: its
//   context and template; a click on it is handed to its listener.
package com.qiyukf;

import android.content.Context;
import android.view.View;

import com.qiyukf.unicorn.protocol.attach.bot.notification.WorkSheetTemplate;

public class CategoryCache {
    private final Context context;
    private final WorkSheetTemplate template;
    private final View.OnClickListener onClick;

    public CategoryCache(Context context, WorkSheetTemplate template, View.OnClickListener onClick) {
        this.context = context;
        this.template = template;
        this.onClick = onClick;
    }

    public static Context getContext(CategoryCache cache) {
        return cache.context;
    }

    public static WorkSheetTemplate getTemplate(CategoryCache cache) {
        return cache.template;
    }

    public static void handleClick(CategoryCache cache) {
        if (cache.onClick != null) {
            cache.onClick.onClick(null);
        }
    }
}
