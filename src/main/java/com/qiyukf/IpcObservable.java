/*
 * Delivers Parcelable updates over an IPC channel when one is connected, and falls back to the
 * locally registered observers otherwise or when sending fails.
 */
package com.qiyukf;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class IpcObservable extends AdapterItemClickListener implements ObservableService {

    /**
     * The copy-on-write set lets notifyLocal iterate a snapshot, so observers added during a
     * notification do not break the loop; add returns false for an observer already present.
     */
    public final Set<IpcObserver<Object>> observers = Collections.synchronizedSet(new CopyOnWriteArraySet<>());

    public IpcObservable(@NonNull IpcDescriptor<Parcelable> descriptor) {
        super(descriptor);
    }

    public boolean addObserver(@NonNull IpcObserver<Object> observer) {
        return this.observers.add(observer);
    }

    /**
     * Returns true only when the message went out over the channel; the local fallback and every
     * failure return false.
     */
    public boolean post(@Nullable Parcelable parcelable) {
        try {
            return publish(new IpcMessage<Parcelable>(parcelable), true);
        } catch (IpcException e) {
            return false;
        }
    }

    private boolean publish(@NonNull IpcMessage<Parcelable> message, boolean notifyLocally) throws IpcException {
        IpcChannel channel;
        IpcClient client = this.client;
        // With no client or channel, local observers are notified when notifyLocally is set;
        // otherwise an exception is thrown.
        if (client == null || (channel = client.getChannel()) == null) {
            if (!notifyLocally) {
                throw new IpcException("IPC Server is not connected !");
            }
            notifyLocal(message);
            return false;
        }
        // A message rejected by canSend is dropped without local notification.
        if (!canSend(message)) {
            Objects.toString(message);
            return false;
        }
        try {
            channel.send("IPC_OBSERVABLE_SERVICE_UNIQUE_ID", ((IpcDescriptor) this.descriptor).getName(), message);
            return true;
        } catch (Exception e) {
            Objects.toString(message);
            // A send failure falls back to local delivery, but still reports false.
            if (notifyLocally) {
                notifyLocal(message);
                return false;
            }
            return false;
        }
    }

    @Override
    public void notifyLocal(@NonNull IpcMessage<Parcelable> message) {
        Iterator<IpcObserver<Object>> it = this.observers.iterator();
        while (it.hasNext()) {
            it.next().onChanged(message.getId(), message.getData());
        }
    }
}
