/*
 * Finds which of four known map apps are installed, builds a bottom-sheet dialog listing them, and
 * starts navigation through a per-app operator. The constructor does all the work: it filters the
 * static package list in place, pairs each remaining package with a display name by index, and
 * wires one click listener per map. showMapChooser then shows the prepared dialog, or falls back
 * when none was built; openNavigation creates the operator for a chosen class and hands it the
 * manager's activity and route.
 */
package com.belnovia.belnovia.business.map.other;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldetec.hanwei.common.widgets.superbutton.LinearLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.ui.OnClickDelegate;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.map.other.bean.StartAndEndInfo;
import com.belnovia.belnovia.business.map.other.utils.OtherMapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 第三方地图管家，负责弹出地图选择框、以及导航调用
 */
public class OtherMapManager {

    /**
     * Shared across all instances; the constructor removes uninstalled packages from it, so its
     * contents depend on the device and on earlier constructions.
     */
    public static ArrayList mapPackages;

    static {

        mapPackages = new ArrayList();
        mapPackages.add("com.baidu.BaiduMap");
        mapPackages.add("com.autonavi.minimap");
        mapPackages.add("com.google.android.apps.maps");
        mapPackages.add("com.tencent.map");
    }

    public Activity activity;
    public BottomSheetDialog mapChooserDialog;
    public StartAndEndInfo startAndEndInfo;
    public ArrayList installedMapNames;
    /**
     * Cleared in the constructor when no listed map is installed; mapChooserDialog stays null in
     * that case.
     */
    public boolean mapAvailable = true;

    public OtherMapManager(Activity activity, StartAndEndInfo startAndEndInfo) {
        this.activity = activity;
        this.startAndEndInfo = startAndEndInfo;

        installedMapNames = new ArrayList();

        //  1.遍历mapPackages，找出已安装的地图
        Iterator iterator = mapPackages.iterator();
        while (iterator.hasNext()) {
            String mapPackageName = (String) iterator.next();

            // Reset for each package and set only by an exact match against some installed package
            // name.
            boolean installed = false;

            //获取到手机里面所有已安装的应用包信息
            List<PackageInfo> packageInfoList = activity.getPackageManager().getInstalledPackages(0);
            for (int j = 0; j < packageInfoList.size(); j++) {

                String pn = packageInfoList.get(j).packageName;
                if (pn.equals(mapPackageName)) {
                    // 遍历整个手机中已安装的应用，只要包名能对应上就证明已安装
                    installed = true;
                    break;
                }
            }

            //  剔除未安装的地图
            if (installed) {
                // Empty only for a package missing from the switch; such names are later skipped
                // when building dialog rows.
                String mapName = "";
                if (!TextUtils.isEmpty(mapPackageName)) {
                    switch (mapPackageName) {

                        case "com.baidu.BaiduMap":
                            mapName = "百度地图";
                            break;

                        case "com.autonavi.minimap":
                            mapName = "高德地图";
                            break;

                        case "com.tencent.map":
                            mapName = "腾讯地图";
                            break;

                        case "com.google.android.apps.maps":
                            mapName = "Google Map地图";
                            break;

                    }
                }
                installedMapNames.add(mapName);

            } else {

                // Removing through the iterator keeps the traversal valid and leaves mapPackages
                // parallel to installedMapNames.
                iterator.remove();
            }

        }

        //  2.判断已安装地图是否为0
        if (installedMapNames.size() == 0) {

            mapAvailable = false;

        } else {

            //   2.1有可用地图，准备构造器选择框
            HashMap<String, View.OnClickListener> items = new HashMap<>();

            for (int k = 0; k < installedMapNames.size(); k++) {

                String mapName = (String) installedMapNames.get(k);

                // Index k works because uninstalled entries were removed above: with only the Amap
                // and Google apps present, mapPackages becomes [com.autonavi.minimap,
                // com.google.android.apps.maps] and k = 1 pairs the Google name with the Google
                // package.
                String mapPackageName = (String) mapPackages.get(k);
                final Class operatorClass = OtherMapUtil.getOperatorClass(mapPackageName);
                View.OnClickListener listener = new MultiActionClickListener(this, operatorClass, 2);

                // A HashMap keyed by display name, so rows later appear in its unspecified
                // iteration order, not the mapPackages order.
                items.put(mapName, listener);

            }

            BottomSheetDialog dialog = new BottomSheetDialog(activity);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_sheet_text, null);
            ViewGroup itemContainer = (LinearLayoutShape) contentView.findViewById(R.id.ll_bottom_sheet);
            ((SuperButton) contentView.findViewById(R.id.tv_bottom_cancel)).setOnClickListener(new OnClickDelegate(dialog, 29));
            for (Map.Entry<String, View.OnClickListener> entry : items.entrySet()) {
                String itemName = entry.getKey();
                View.OnClickListener itemListener = entry.getValue();
                if (!TextUtils.isEmpty(itemName)) {
                    View itemView = LayoutInflater.from(activity).inflate(R.layout.dialog_bottom_sheet_item_text, null);
                    TextView itemText = (TextView) itemView.findViewById(R.id.tv_bottom_sheet_item);
                    itemText.setText(itemName);
                    // The row gets a second listener wrapping the per-map listener together with
                    // the dialog.
                    itemText.setOnClickListener(new MultiActionClickListener(itemListener, dialog, 3));
                    itemContainer.addView(itemView);
                }
            }
            dialog.setContentView(contentView);
            // A failed cast or missing parent is only logged; the dialog is still stored and
            // usable with its default background.
            try {
                // 去掉底部弹框默认背景
                ((ViewGroup) contentView.getParent()).setBackgroundResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mapChooserDialog = dialog;

        }

    }



    public final void showMapChooser() {

        // With mapAvailable true the dialog built in the constructor is shown; otherwise the
        // installed count decides between direct navigation with the first remaining package's
        // operator and a toast.
        if (mapAvailable) {

            mapChooserDialog.show();

        } else {

            if (installedMapNames.size() == 1) {

                MapOperatorFactory.createOperator(OtherMapUtil.getOperatorClass((String) mapPackages.get(0))).navigate(activity, startAndEndInfo);

            } else {

                Toast.makeText(activity, "您尚未安装任何地图应用", Toast.LENGTH_SHORT).show();
            }
        }

    }

    public static void openNavigation(OtherMapManager manager, Class operatorClass) {
        // Fails with NullPointerException before any operator is created when manager is null.
        Objects.requireNonNull(manager);
        MapOperatorFactory.createOperator(operatorClass).navigate(manager.activity, manager.startAndEndInfo);
    }
}
