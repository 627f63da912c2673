package com.calverex.smart.home.adv.api.event;

import com.calverex.smart.home.adv.api.ui.HomeCardData;

import java.util.List;

/**
 * Posted on the SDK's event bus when the home page must load its cards again (rooms were deleted);
 * the cards it carries, when any, are the new ones, else the page asks for them.
 */
public class HomeRefreshEvent {
    private final List<HomeCardData> data;

    public HomeRefreshEvent(List<HomeCardData> data) {
        this.data = data;
    }

    public List<HomeCardData> getData() {
        return data;
    }
}
