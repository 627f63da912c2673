// Stand-in for Umeng push's newer alias callback type (com.umeng.message.api), which the served
// push 6.0.1 lacks: the same contract as the served UTrack.ICallBack.
package com.umeng.message.api;

import com.umeng.message.UTrack;

public interface UPushAliasCallback extends UTrack.ICallBack {
}
