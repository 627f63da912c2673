/*
 * Builds the view for a tab item. A registered AbsTabStyleService may supply a complete item UI,
 * which is returned at once. Otherwise the service's style name, or a style set earlier through
 * setIconTabStyle, decides between an icon-only view and a mixed view.
 */
package com.calverex.smart.api.tab;

import android.content.Context;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.logger.LogUtil;
import com.calverex.smart.api.tab.bar.AbsTabStyleService;
import com.calverex.smart.api.tab.bar.ITabItemUi;
import com.calverex.smart.appshell.config.TabConfig;
import com.calverex.smart.tab.widget.IconTabItemView;
import com.calverex.smart.tab.widget.MixedTabItemView;

public class DefaultTabItemProvider implements ITabItemProvider {

    private String tabStyle;

    @Override
    public void skipConfig(TabConfig info) {
    }

    @Override
    public ITabItemUi makeItem(Context mContext) {
        AbsTabStyleService tabService = null;
        // The lookup uses the interface's class name; when no service is registered the result is
        // null and only the stored style is used.
        tabService = (AbsTabStyleService) MicroContext.findServiceByInterface(AbsTabStyleService.class.getName());
        if (tabService != null) {
            //view has the highest priority
            ITabItemUi ui = tabService.getTabItemUi(mContext);
            if (ui != null) {
                LogUtil.d("TabConfig", "get custom tabItemUi: " + ui);
                return ui;
            } else {
                // This overwrites any value from setIconTabStyle and stays in the field for later
                // makeItem calls.
                tabStyle = tabService.getTabStyle();
                LogUtil.d("TabConfig", "get custom style: " + tabStyle);
            }
        }
        // Calling equals on the literal tolerates a null tabStyle; null or any value other than
        // icon_style falls through to MixedTabItemView.
        if ("icon_style".equals(tabStyle)) {
            return new IconTabItemView(mContext);
        } else {
            return new MixedTabItemView(mContext);
        }
    }

    @Override
    public void setIconTabStyle(String tabStyle) {
        this.tabStyle = tabStyle;
    }
}
