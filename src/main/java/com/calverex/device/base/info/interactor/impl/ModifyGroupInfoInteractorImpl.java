package com.calverex.device.base.info.interactor.impl;

import com.calverex.device.base.info.interactor.repository.GroupInfoRepository;
import com.calverex.device.base.info.interactor.repository.ModifyGroupInfoInteractor;

import java.io.File;

/** Changes a group's picture through the group info repository. */
public class ModifyGroupInfoInteractorImpl implements ModifyGroupInfoInteractor {
    private final GroupInfoRepository mRepository;

    public ModifyGroupInfoInteractorImpl(GroupInfoRepository repository) {
        mRepository = repository;
    }

    @Override
    public void modifyGroupImg(long groupId, File file, final ModifyGroupImgCallback callback) {
        mRepository.uploadGroupImg(groupId, file, new Callback(callback));
    }

    @Override
    public void modifyGroupImgForDefaultIcon(long groupId, String iconKey, ModifyGroupImgCallback callback) {
        mRepository.modifyGroupImgForDefaultIcon(groupId, iconKey, new Callback(callback));
    }

    /** Passes the repository's answer on; a null callback drops it. */
    private static final class Callback implements GroupInfoRepository.UploadGroupImgCallback {
        private final ModifyGroupImgCallback mCallback;

        Callback(ModifyGroupImgCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onUploadSuccess(String url) {
            if (mCallback != null) mCallback.onModifyGroupImgSuccess(url);
        }

        @Override
        public void onUploadFailure() {
            if (mCallback != null) mCallback.onModifyGroupImgFailure();
        }
    }
}
