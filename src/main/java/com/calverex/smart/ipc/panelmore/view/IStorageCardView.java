package com.calverex.smart.ipc.panelmore.view;

import com.calverex.smart.camera.base.view.IBaseListView;

/**
 * The storage card screen (CameraStorageCardActivity) as StoragePresenter drives it: the card's
 * state shows a dialog or reveals the list.
 */
public interface IStorageCardView extends IBaseListView {
    /** Asks before formatting the card. */
    void confirmSDCardFormatDialog();

    /** The card is being formatted. */
    void showSDCardFormat();

    /** The card is abnormal; offers to format it. */
    void showSDCardErrorDialog();

    /** No card in the camera. */
    void showSDCardNoneDialog();

    /** A card is there: closes the no-card dialog and shows the list. */
    void dismissSDCardNoneDialog();

    void showRecycleView();

    /** The camera gave no card state. */
    void showTimeOutDialog();

    /** The card has too little space; the list stays reachable. */
    void showSDCardMerroylessDialog();
}
