/*
 * An AuthPageActionListener that adds no behaviour of its own.
 */
package com.chuanglan.shanyan_sdk.auth;

import com.chuanglan.shanyan_sdk.listener.AuthPageActionListener;

class EmptyAuthPageActionListener implements AuthPageActionListener {
}
