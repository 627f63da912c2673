package com.calverex.device.base.info.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.calverex.device.base.info.bean.ChooseIconGridData;
import com.calverex.device.base.info.view.IIconChooseView;
import com.calverex.smart.device.edit.bean.ProductImageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The icon chooser: shows the product's icons the edit page handed over (extra "data_intent"),
 * and a tapped icon goes back to the edit page as its address (extra "url", result code 8).
 */
public class IconChoosePresenter {
    /** The result code the edit page waits for (its READ_FROM_CLOUD). */
    public static final int RESULT_ICON_CHOSEN = 8;

    private final Activity activity;
    private final IIconChooseView view;
    private final Intent intent;

    public IconChoosePresenter(Activity activity, IIconChooseView view, Intent intent) {
        this.activity = activity;
        this.view = view;
        this.intent = intent;
    }

    /** One icon cell per address of every picture set, in the order the product gives them. */
    public void getIconList() {
        ArrayList<ChooseIconGridData> grid = new ArrayList<>();
        Serializable extra = intent == null ? null : intent.getSerializableExtra("data_intent");
        if (extra instanceof List) {
            for (Object item : (List<?>) extra) {
                if (!(item instanceof ProductImageBean)) continue;
                List<String> urls = ((ProductImageBean) item).getUrlList();
                if (urls == null) continue;
                for (String url : urls) {
                    if (!TextUtils.isEmpty(url)) grid.add(new ChooseIconGridData(ChooseIconGridData.TYPE_ICON, url));
                }
            }
        }
        view.updateIconListView(grid);
    }

    public void onItemClick(String url) {
        Intent result = new Intent();
        result.putExtra("url", url);
        activity.setResult(RESULT_ICON_CHOSEN, result);
        activity.finish();
    }
}
