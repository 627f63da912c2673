// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the base of an observable shared
//   between processes: its descriptor and client; a value that can't be parcelled isn't sent.
package com.qiyukf;

import android.os.Parcelable;

public abstract class AdapterItemClickListener {
    protected final Object descriptor;
    protected IpcClient client;

    protected AdapterItemClickListener(IpcDescriptor<Parcelable> descriptor) {
        this.descriptor = descriptor;
    }

    protected boolean canSend(IpcMessage<Parcelable> message) {
        return message != null;
    }
}
