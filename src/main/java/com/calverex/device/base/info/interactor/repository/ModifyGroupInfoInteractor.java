package com.calverex.device.base.info.interactor.repository;

import java.io.File;

/** What the edit page changes of a group's picture: its own picture or a product icon. */
public interface ModifyGroupInfoInteractor {
    /** Uploads file and makes it the group's picture. */
    void modifyGroupImg(long groupId, File file, ModifyGroupImgCallback callback);

    /** Makes one of the product's icons (its key in the cloud) the group's picture. */
    void modifyGroupImgForDefaultIcon(long groupId, String iconKey, ModifyGroupImgCallback callback);

    interface ModifyGroupImgCallback {
        void onModifyGroupImgSuccess(String url);

        void onModifyGroupImgFailure();
    }
}
