/*
 * Shows a centred privacy agreement dialog that the user cannot close by touching outside it or
 * pressing back. Its body is HTML in a web view, and two buttons report the user's choice. The
 * caller sets agreementHtml, alreadyAgreed and listener on the instance before the content view is
 * created, because onContentViewCreated reads them once to pick the page and the button labels.
 * Clicks go through AgreementClickListener, which calls back into listener; only the confirm path
 * dismisses the dialog.
 */
package com.belnovia.belnovia.business.guide.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.jsbridge.BridgeWebView;
import com.belnovia.belnovia.R;

@SuppressWarnings("All")
public class SecretAgreementDialogFragment extends BaseDialogFragment {

    public BridgeWebView webView;
    public SuperButton cancelButton;
    public SuperButton confirmButton;
    /**
     * May be null; then confirm only dismisses the dialog and cancel does nothing at all.
     */
    public OnClickDialogListener listener;
    /**
     * Custom page; when null or zero-length, the built-in default notice is shown instead and the
     * button labels are left as they are.
     */
    public String agreementHtml; // 协议网页

    public static final int DEFAULT_CODE = 0;
    /**
     * Only read when a custom page is shown, where it chooses between two label pairs.
     */
    public boolean alreadyAgreed = false; // 是否同意过协议

    public SecretAgreementDialogFragment() {}

    /**
     * The activity argument is not stored, so this behaves like the no-argument constructor.
     */
    public SecretAgreementDialogFragment(Activity activity) {}

    @Override
    public final int getLayoutId() {
        return R.layout.app_secret_agreement_dialog_fragment;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onContentViewCreated(View contentView) {
        // Together with the back-key handler below, this stops both outside touches and the back
        // key from closing the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for every back event, down and up alike, consumes it; other keys
                // fall through to default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;//拦截后退事件
            }
        });
        webView = contentView.findViewById(R.id.access_rights_content);
        cancelButton = contentView.findViewById(R.id.btn_access_rights_cancel);
        confirmButton = contentView.findViewById(R.id.btn_access_rights_confirm);
        // Type 0 maps to the cancel callback and 1 to the confirm callback in
        // AgreementClickListener.
        cancelButton.setOnClickListener(new AgreementClickListener(this,DEFAULT_CODE));
        confirmButton.setOnClickListener(new AgreementClickListener(this,1));
        // Copied to a local so the default page can replace it without overwriting the field.
        String html = agreementHtml;
        // TextUtils.isEmpty counts both null and zero-length as empty, so either falls back to the
        // inline default page.
        if (TextUtils.isEmpty(html)) {
            // 显示默认的协议界面
            html =
                    "<!DOCTYPE html><html><head><meta content=\"text/html; charset=utf-8\" " +
                            "http-equiv=\"Content-Type\"><meta content=\"width=device-width,initial-scale=1,user-scalable=no\" " +
                            "name=\"viewport\"><meta name=\"apple-mobile-web-app-capable\" content=\"yes\"><meta " +
                            "name=\"apple-touch-fullscreen\" content=\"yes\"><meta name=\"format-detection\" " +
                            "content=\"telephone=no,address=no\"><meta name=\"apple-mobile-web-app-status-bar-style\" " +
                            "content=\"white\"><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge,chrome=1\"><meta " +
                            "http-equiv=\"Cache-Control\" content=\"no-cache, no-store, must-revalidate\"><meta " +
                            "http-equiv=\"Pragma\" content=\"no-cache\"><meta http-equiv=\"Expires\" " +
                            "content=\"0\"><style>p{margin: 0;}</style></head><body><p style=\"line-height: 1.75em;\"><span " +
                            "style=\"font-size: 14px;\">非常感谢您对我们的信任！根据国家相关法律法规及最新的监管要求，我们采取了严格的安全保护措施，保护您的个人隐私信息。在此，我们郑重地提醒您：</span></p><p><br/></p><p " +
                            "style=\"line-height: 1.75em;\"><span style=\"font-size: 14px;\">1.在您购买或使用我们提供的产品或服务时，建议您详细阅读本<a " +
                            "href=\"https://h5.app.example/h5app/#/rule?type=clause_mqj\" target=\"_blank\" " +
                            "title=\"《用户隐私政策》\">《用户隐私政策》</a>以及<a " +
                            "href=\"https://h5.app.example/#/deviceUseApplication?type=1\" target=\"_blank\" " +
                            "title=\"《用户隐私政策》\">《设备权限调用说明》</a>，详细了解我们收集、存储、使用、披露和保护您的个人信息的举措，进而帮助您更好地保护您的隐私。</span></p><p><br/></p><p " +
                            "style=\"line-height: 1.75em;\"><span style=\"font-size: 14px;\">2.根据相关法律法规要求，网络产品、服务具有收集用户信息功能的，其提供者应当向用户明示并取得同意。我们特通过本隐私政策明确向您告知，并请您知晓我们如何收集和使用用户信息，进而为您提供更好的服务。</span></p><p><br/></p><p " +
                            "style=\"line-height: 1.75em;\"><span style=\"font-size: 14px;\">3.在购买或使用我们各项产品或服务前，请您务必仔细阅读并透彻理解最新版的用户隐私政策，如果您不同意本隐私政策的任何内容，您应当立即停止使用我们的平台服务。当您使用我们提供的任一服务时，即表示您已同意我们按照本隐私政策来合法收集、使用和保护您的个人信息。</span></p><p><br/></p><p " +
                            "style=\"line-height: 1.75em;\"><span style=\"font-size: 14px;\">如对本政策内容有任何疑问、建议或意见，您可以及时通过邮箱：privacy@app.example与我们取得联系。</span></p></body></html>";
        } else {
            // 显示自定义协议界面
            if (alreadyAgreed) {
                // A user who agreed before sees a different pair of labels from a first-time user;
                // the cancel and confirm roles stay the same.
                cancelButton.setText("暂不使用");
                confirmButton.setText("同意并继续");
            } else {
                cancelButton.setText("不同意");
                confirmButton.setText("同意");
            }
        }
        // The client is set before loading so it receives callbacks for this load.
        webView.setWebViewClient(new AccessWebViewClient(webView, getActivity()));
        // A null base URL makes relative references resolve against about:blank; the absolute
        // links in the default page are unaffected.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public final CommonNoNetWorkFragment.OnNoNetWorkCallBack createNoNetWorkCallBack() {
        return null;
    }

    /**
     * Implemented by the host. Cancel leaves the dialog open, so the host decides what follows;
     * confirm arrives after dismissal.
     */
    public interface OnClickDialogListener {
        void onCancelClick();

        void onConfirmClick();
    }

}
