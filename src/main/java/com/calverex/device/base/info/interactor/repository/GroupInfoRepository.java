package com.calverex.device.base.info.interactor.repository;

import java.io.File;

/** Giving a group an icon: one of the product's default icons, or a picture of the user's own. */
public interface GroupInfoRepository {
    void modifyGroupImgForDefaultIcon(long groupId, String defaultIconKey, UploadGroupImgCallback callback);

    void uploadGroupImg(long groupId, File file, UploadGroupImgCallback callback);

    interface UploadGroupImgCallback {
        /** The group's icon is set; its new icon address. */
        void onUploadSuccess(String url);

        void onUploadFailure();
    }
}
