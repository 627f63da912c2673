// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a message attachment whose text can be
//   copied.
package com.qiyukf.unicorn.protocol.attach;

import android.content.Context;

public interface CopyableAttachment {
    String getCopyText(Context context);
}
