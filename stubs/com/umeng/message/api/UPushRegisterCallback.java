// Stand-in for Umeng push's newer callback type (com.umeng.message.api), which the served push 6.0.1
// lacks: the same contract as the served IUmengRegisterCallback, so the served PushAgent takes it.
package com.umeng.message.api;

import com.umeng.message.IUmengRegisterCallback;

public interface UPushRegisterCallback extends IUmengRegisterCallback {
}
