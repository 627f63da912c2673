/*
 * Screen that only inflates the message container layout and reports a fixed page name. It is the
 * target of the "messageCenter" route in MessageApp.
 */
package com.calverex.smart.message.base.activity.message;

import android.os.Bundle;

import com.calverex.smart.message.R;
import com.calverex.stencil.base.activity.BaseActivity;

public class MessageContainerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_message_container);
    }
    @Override
    public String getPageName() {
        return "MessageContainerActivity";
    }
}
