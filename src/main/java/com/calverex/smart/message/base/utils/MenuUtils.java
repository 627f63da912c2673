package com.calverex.smart.message.base.utils;

import android.text.Html;
import android.text.TextUtils;

import com.calverex.stencil.bean.BorderBean;
import com.calverex.stencil.bean.IMenuBean;
import com.calverex.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class MenuUtils {

    private MenuUtils() {
    }

    /**
     * Same as the two-argument form with no per-row callback.
     */
    public static List<MenuBean> IMenuBeansChangeToMenuBeans(List<List<IMenuBean>> childIMenuBeanList) {
        return IMenuBeansChangeToMenuBeans(childIMenuBeanList, null);
    }

    /**
     * Runs once per row after the text, icon, switch and style fields are copied, but before
     * bigIconResId and bigIcon are set. A change to those two fields in the callback is therefore
     * overwritten.
     */
    public interface ChangeToMenuBeans {

        void change(MenuBean menuBean, IMenuBean iMenuBean);
    }

    /**
     * Builds one flat list of rows, in group order. Example with group sizes [2, 0, 3]: there are
     * five rows. Row 1 gets a middle border after group 0, and again after the empty group 1
     * because the list is already non-empty. Row 4 closes the final group, so it gets none. An
     * empty outer list returns an empty list.
     */
    public static List<MenuBean> IMenuBeansChangeToMenuBeans(List<List<IMenuBean>> childIMenuBeanList, ChangeToMenuBeans iChangeToMenuBeans) {
        ArrayList<MenuBean> menuBeans = new ArrayList<>();
        int groupSize = childIMenuBeanList.size();
        for (int i = 0; i < groupSize; i++) {
            List<IMenuBean> MenuBeans1 = childIMenuBeanList.get(i);
            int size1 = MenuBeans1.size();
            for (int j = 0; j < size1; j++) {
                IMenuBean iMenuBean = MenuBeans1.get(j);
                MenuBean menuBean = new MenuBean();
                menuBean.setData(iMenuBean);
                menuBean.setTag(iMenuBean.getTag());
                menuBean.setTitle(iMenuBean.getTitle());
                menuBean.setTitleDesc(iMenuBean.getTitleDesc());
                // The subtitle is parsed as HTML only when it is non-empty; otherwise the MenuBean
                // keeps whatever subtitle it starts with.
                if (!TextUtils.isEmpty(iMenuBean.getSubTitle())) {
                    menuBean.setSubTitle(Html.fromHtml(iMenuBean.getSubTitle()));
                }
                menuBean.setSwitchSubTitle(iMenuBean.getSwitchSubTitle());
                menuBean.setIcon(iMenuBean.getIcon());
                menuBean.setIconResId(iMenuBean.getIconResId());
                menuBean.setUri(iMenuBean.getTarget());
                menuBean.setSwitchMode(iMenuBean.getSwitchMode());
                menuBean.setSwitchBtnContentDesc(iMenuBean.getSwitchBtnContentDesc());
                menuBean.setItemContentDesc(iMenuBean.getItemContentDesc());
                menuBean.setSubTitleContentDesc(iMenuBean.getSubTitleContentDesc());
                menuBean.setTitleSize(iMenuBean.getTitleSize());
                menuBean.setTitleColor(iMenuBean.getTitleColor());
                if (iChangeToMenuBeans != null) {
                    iChangeToMenuBeans.change(menuBean, iMenuBean);
                }
                menuBean.setBigIconResId(iMenuBean.getBigIconResId());
                menuBean.setBigIcon(iMenuBean.getBigIcon());
                menuBeans.add(menuBean);
            }
            // the last item of every group except the final one gets a middle border
            if (i != groupSize - 1 && menuBeans.size() > 0) {
                menuBeans.get(menuBeans.size() - 1).setBorderBean(BorderBean.middle());
            }
        }
        return menuBeans;
    }

    /**
     * Wraps the list as a single group, so no row gets a border and no callback runs.
     */
    public static List<MenuBean> IMenuBeansChangeToMenuBeen(List<IMenuBean> childIMenuBeanList) {
        ArrayList<List<IMenuBean>> childIMenuBeanLists = new ArrayList<>();
        childIMenuBeanLists.add(childIMenuBeanList);
        return IMenuBeansChangeToMenuBeans(childIMenuBeanLists);
    }

}
