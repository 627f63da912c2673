/*
 * Base type for the shell page, and the factory that picks its concrete form. The factories build
 * an AppShellConfig either from a JSON file name or from a ready list of tab configs. They record
 * whether any tab config exists, then return a multi-tab page when the config has more than one
 * tab view and a single-tab page otherwise. The instance methods here are defaults that do nothing
 * or return null or -1, so callers get empty results from a page that does not override them.
 */
package com.calverex.smart.appshell.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.appshell.config.AppShellConfig;
import com.calverex.smart.appshell.config.TabConfig;

import java.util.List;

public abstract class AppShellPage {

    private static final String DEFAULT_FILE_NAME = "tab_config.json";

    /**
     * Static, so it is shared by every page. Each factory call sets it from the config it builds,
     * so it reflects the most recently built page.
     */
    private static boolean      existTabConfig = true;

    /**
     * Returns the config's own list directly, not a copy.
     */
    public List<TabConfig> getConfigs(){
        return config.mTabConfigs;
    }

    public AppShellConfig config;

    public final FragmentActivity    activity;
    public        int                contentId;

    public AppShellPage(FragmentActivity activity, AppShellConfig config, int contentId) {
        this.activity = activity;
        this.config = config;
        this.contentId = contentId;
    }

    /**
     * getAppshellPage
     * @param activity activity
     * @param contentId root view id
     * @return AppShellSinglePage，AppShellMultiPage
     */
    public static AppShellPage getAppshellPage(FragmentActivity activity,
                                               int contentId) {
        return getAppshellPage(activity, DEFAULT_FILE_NAME, contentId);
    }

    /**
     * getAppshellPage
     * @param fileName tab config file name, the default is tab_config.json
     */
    public static AppShellPage getAppshellPage(FragmentActivity activity,
                                               String fileName,
                                               int contentId) {

        AppShellConfig config = new AppShellConfig(activity,fileName);
        existTabConfig = !(config.mTabConfigs == null || config.mTabConfigs.size() < 1);
        // The page type is chosen by tab views, not tab configs. For example, three tab views give
        // a multi page, while one or zero give a single page.
        if (config.mTabViews.size() > 1) {
            return new AppShellMultiPage(activity,config, contentId);
        } else {
            return new AppShellSinglePage(activity,config,contentId);
        }
    }

    public static AppShellPage getAppshellPage(FragmentActivity activity,
                                               List<TabConfig> configList,
                                               int contentId) {

        AppShellConfig config = new AppShellConfig(activity,configList);
        existTabConfig = !(config.mTabConfigs == null || config.mTabConfigs.size() < 1);
        if (config.mTabViews.size() > 1) {
            return new AppShellMultiPage(activity, config,contentId);
        } else {
            return new AppShellSinglePage(activity,config,contentId);
        }
    }




    /**
     * Empty default; a page without a pager ignores the limit.
     */
    public void setOffscreenPageLimit(int options){

    }


    /**
     get Fragment array
     */
    public List<Fragment> getFragments(){
        // Null default; both page classes shown override it.
        return null;
    }

    public void setShowTabAnimation(boolean showAnimation) {
    }

    public int getCurrentItem(){
        return -1;
    }

    public void setDivider(int dividerColor,int dividerHeight){}

    public void setTabBackgroundColor(int tabBackgroundColor){}

    /**
     * Null default. The activity's back handling treats null as not being a BackPressObserver and
     * falls through to the default behaviour.
     */
    public Fragment getCurrentFragment() {
        return null;
    }

    public void onNewIntent(Intent intent){
    };

    public void onDestroy(){};

    public void onPause(){};

    public void onStop(){};

    public void onRestart(){};

    public void onResume(){};

    public boolean isExistTabConfig(){
        return existTabConfig;
    };

}
