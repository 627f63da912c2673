package com.belnovia.belnovia.jobs;

import android.view.KeyEvent;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.paysetting.ui.PassWordOperationActivity;
import com.belnovia.belnovia.business.usercenter.paysetting.ui.PswInputView;
import com.belnovia.belnovia.databinding.ActivityPassWordOperationBinding;

/** What the user-centre and kitchen jobs' screens show. */
final class UserScreens {

    private UserScreens() {
    }

    /** True when a text on screen contains this part. */
    static boolean shows(ProgramHost host, String part) {
        return host.texts().stream().anyMatch(text -> text.contains(part));
    }

    /** Types the digits on the payment password page's number keys. */
    static void typeDigits(ProgramHost host, String digits) throws Exception {
        typeDigits(host, ((ActivityPassWordOperationBinding) ((PassWordOperationActivity) host.current).binding).pivInputPassword, digits);
    }

    /** Types the digits on these password cells' number keys. */
    static void typeDigits(ProgramHost host, PswInputView cells, String digits) throws Exception {
        for (char digit : digits.toCharArray()) {
            cells.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (digit - '0')));
            cells.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + (digit - '0')));
        }
        host.run(500, h -> false);
    }
}
