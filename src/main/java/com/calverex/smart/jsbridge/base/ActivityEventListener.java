package com.calverex.smart.jsbridge.base;

import android.content.Intent;

/** Gets the results of the activities a hybrid page's components started. */
public interface ActivityEventListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
