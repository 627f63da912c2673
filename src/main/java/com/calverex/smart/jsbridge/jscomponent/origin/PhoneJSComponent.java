/*
 * Lets page JavaScript, under the bridge name "phone", offer a phone number to the user. A bottom
 * sheet gives three choices: open the dialer, copy the number to the clipboard, or start a
 * new-contact screen with the number filled in. The sheet is built on the UI thread, and the
 * chosen index selects the action.
 */
package com.calverex.smart.jsbridge.jscomponent.origin;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.jscomponent.util.ClipboardUtil;
import com.calverex.smart.jsbridge.runtime.HybridContext;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

public class PhoneJSComponent extends JSComponent {

    public PhoneJSComponent(HybridContext context) {
        super(context);
    }
    /**
     * These values are positions in the option array built in handlePhoneNumber ({call, copy,
     * addNew}); reordering either one breaks the mapping.
     */
    public static final int MAKE_CALL = 0;
    public static final int COPY = 1;
    public static final int ADD_CONTRACT = 2;
    @Override
    public String getName() {
        return "phone";
    }

    @JavascriptInterface
    public void handlePhoneNumber(Object params) {
        JSONObject jsonArg = JSON.parseObject(params.toString());

        final String phoneNumber = jsonArg.getString("phoneNumber");
        // A null or empty number, or no context, does nothing, and no dialog appears.
        if (mContext != null && !TextUtils.isEmpty(phoneNumber)) {

            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String call = mContext.getString(R.string.thing_make_call);
                    String copy = mContext.getString(R.string.thing_copy);
                    String addNew = mContext.getString(R.string.thing_add_new_contact);
                    // The title and message are empty strings, so the sheet shows only the three
                    // options and the cancel label.
                    FamilyDialogUtils.showBottomChooseDialog(mContext.getCurrentActivity(), "", "", new String[]{
                            call,copy,addNew
                    }, mContext.getResources().getString(R.string.thing_cancel), new FamilyDialogUtils.SingleChooseListener() {
                        @Override
                        public void onChoose(int indexChoose) {

                            switch (indexChoose) {
                                case MAKE_CALL:
                                    // ACTION_DIAL only opens the dialer with the number filled in,
                                    // for example "tel:12345"; the user still has to place the
                                    // call.
                                    mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(new StringBuilder("tel:").append(phoneNumber).toString())));
                                    break;
                                case COPY:
                                    ClipboardUtil.writeToClipboard(mContext, phoneNumber);
                                    break;
                                case ADD_CONTRACT:
                                    Intent intent_addphone = new Intent(Intent.ACTION_INSERT);
                                    // Intent.setType replaces any earlier type, so after these
                                    // three calls only "vnd.android.cursor.dir/raw_contact"
                                    // remains.
                                    intent_addphone.setType("vnd.android.cursor.dir/person");
                                    intent_addphone.setType("vnd.android.cursor.dir/contact");
                                    intent_addphone.setType("vnd.android.cursor.dir/raw_contact");
                                    // The Insert.PHONE extra fills in the number on the
                                    // new-contact form.
                                    intent_addphone.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
                                    mContext.startActivity(intent_addphone);
                                    break;
                                // Any other index, like the cancel callback below, is ignored.
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                }
            });
        }
    }
}
