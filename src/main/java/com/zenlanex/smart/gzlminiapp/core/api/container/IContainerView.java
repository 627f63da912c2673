package com.zenlanex.smart.gzlminiapp.core.api.container;

import android.os.Bundle;

import com.zenlanex.smart.gzlminiapp.core.api.bean.GZLBoardItem;

import java.util.List;

/** A mini app container page: its current page, status bar, menu button, board menus and red dots. */
public interface IContainerView {
    Bundle getCurrentBundle();

    String getCurrentPageId();

    void hideMenuButton();

    void showMenuButton();

    void hideRedBot(String key, boolean onlyCurrent);

    void showRedBot(String key, boolean onlyCurrent);

    void hideStatusBar();

    void showStatusBar();

    void resetBordMenus(boolean onlyCurrent, List<GZLBoardItem> menus);

    void resetSystemMenus(boolean onlyCurrent, List<GZLBoardItem> menus);

    void showBoard();
}
