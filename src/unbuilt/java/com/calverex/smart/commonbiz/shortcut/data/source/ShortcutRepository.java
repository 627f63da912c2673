/*
 * Forwards family lookups for a device to a remote data source held by a process-wide singleton.
 */
package com.calverex.smart.commonbiz.shortcut.data.source;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.commonbiz.shortcut.device.domain.model.GroupBean;

public class ShortcutRepository implements ShortcutDataSource {

    private static volatile ShortcutRepository INSTANCE = null;

    private final ShortcutDataSource mRemoteDataSource;

    private ShortcutRepository(@NonNull ShortcutDataSource remoteDataSource) {
        mRemoteDataSource = Preconditions.checkNotNull(remoteDataSource);
    }

    /**
     * Double-checked locking on the volatile field creates a single instance. Later calls return
     * it and ignore their argument until destroyInstance clears the field; the next call after
     * that builds a new instance with its own argument.
     */
    public static ShortcutRepository getInstance(ShortcutDataSource remoteDataSource) {
        if (INSTANCE == null) {
            synchronized (ShortcutRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ShortcutRepository(remoteDataSource);
                }
            }
        }

        return INSTANCE;
    }

    public static void destroyInstance(){
        INSTANCE = null;
    }

    @Override
    public void getFamilyByDevice(String devId, Business.ResultListener<GroupBean> listener) {
        mRemoteDataSource.getFamilyByDevice(devId, listener);
    }
}
