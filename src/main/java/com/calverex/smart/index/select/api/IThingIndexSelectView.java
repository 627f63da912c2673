package com.calverex.smart.index.select.api;

import com.calverex.smart.index.select.model.LocatedAreaOptionEntity;
import com.calverex.smart.index.select.view.SideIndexBar;
import com.calverex.smart.widget.common.searchview.ThingCommonSearchView;

import java.util.List;

/**
 * The index-select dialog as its builder sets it up: its options and settings, and its search
 * view and side index bar.
 */
public interface IThingIndexSelectView {
    void addAllOption(List<IThingOptionEntity> options);

    void setAnimationStyle(int animStyle);

    void setEnableSearch(boolean enableSearch);

    void setLocatedCity(LocatedAreaOptionEntity locatedCity);

    void setOnPickListener(IThingOptionCallback listener);

    void setOpenLocation(boolean openLocation);

    void setTitle(String title);

    ThingCommonSearchView getSearchView();

    SideIndexBar getSideIndexBar();
}
