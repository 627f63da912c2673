/*
 * Actions a card view can trigger on its host: long press and click, adding a card, deleting one
 * by list index or by data, renaming, managing a scene, opening a room page, editing the home, and
 * switching to loading or refreshing.
 */
package com.calverex.smart.home.adv.api.ui;

import android.view.View;

import com.calverex.smart.home.adv.api.service.ViewController;

import org.jetbrains.annotations.NotNull;

public interface ICardActionController {
    void onLongPressed(@NotNull View view, @NotNull ViewController delegate, @NotNull HomeCardData data);

    void onClicked(@NotNull HomeCardData data);

    void addCard();

    void tempDeleteCardAt(int index);

    void deleteCard(@NotNull HomeCardData data);

    void updateName(@NotNull String name);

    void manageScene(@NotNull String contentId);

    void gotoRoomPage(long roomId, boolean showDevice);

    void editHome(int type, int tab);

    void switchToLoadingState();

    void refresh();
}
