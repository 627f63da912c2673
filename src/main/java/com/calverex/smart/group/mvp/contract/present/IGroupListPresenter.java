package com.calverex.smart.group.mvp.contract.present;

/**
 * What the group device list screen asks of its presenter: save on confirm, release on destroy.
 */
public interface IGroupListPresenter {

    void doConfirm();

    void onDestroy();
}
