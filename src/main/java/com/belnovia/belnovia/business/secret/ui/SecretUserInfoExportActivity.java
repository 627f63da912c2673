/*
 * Lets the user enter an email, confirm it, and request an export of their personal information to
 * it. reloadData finds the views, attaches a text watcher that shows the clear button only while
 * the field has text, and gives each button an ExportEmailClickListener with its own action code.
 * That listener reads and changes these public views and the email and requestForm fields
 * directly, so they form the page's shared state. The export outcome comes back through the view
 * model's exportResult LiveData, which is observed here.
 */
package com.belnovia.belnovia.business.secret.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.secret.api.ExportUserInfoRequestForm;
import com.belnovia.belnovia.business.secret.viewmodel.SecretViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * 输入邮箱导出个人信息
 */
@Route(path = "/view/user_info_export")
public class SecretUserInfoExportActivity extends AppBaseActivity  {
    public static final int INITIAL_STATE = 0;
    /**
     * 邮箱输入
     */
    public AppCompatEditText emailEditText;
    /**
     * 清除邮箱输入按钮
     */
    public IconFontTextView clearEmailButton;
    /**
     * 点击进行下一步按钮
     */
    public SuperButton nextStepButton;
    /**
     * 邮箱输入块
     */
    public LinearLayout emailInputBlock;
    /**
     * 邮箱确认块
     */
    public LinearLayout emailConfirmBlock;
    /**
     * 邮箱确认
     */
    public TextView emailConfirmText;
    /**
     * 输入邮箱再次输入按钮
     */
    public SuperButton inputAgainButton;
    /**
     * 邮箱确认按钮
     */
    public SuperButton confirmButton;
    /**
     * 提交邮箱字段
     */
    public ExportUserInfoRequestForm requestForm = new ExportUserInfoRequestForm();
    /**
     * 保存邮箱
     */
    public String email;

    /**
     * Created in reloadData and used by the confirm action to send the export request.
     */
    public SecretViewModel viewModel;

    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_secret_user_info_export;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_user_info_export;
    }

    /**
     * Views are looked up here, so this must run after the layout from getLayoutId is in place.
     */
    @Override
    public final void reloadData() {
        emailEditText = findViewById(R.id.et_app_input_email);
        clearEmailButton = findViewById(R.id.tv_app_input_email_clear);
        nextStepButton = findViewById(R.id.tv_email_next_step);
        emailInputBlock = findViewById(R.id.ll_email_input_block);
        emailConfirmBlock = findViewById(R.id.ll_email_confirm_block);
        emailConfirmText = findViewById(R.id.tv_email_confirm);
        inputAgainButton = findViewById(R.id.tv_email_input_again);
        confirmButton = findViewById(R.id.tv_email_next_step_confirm);

        //邮箱输入监听,有内容时显示清除按钮
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // onTextChanged sees the whole current text, so a field emptied by any means,
                // including action 1, hides the clear button.
                if (charSequence.length() > 0) {
                    clearEmailButton.setVisibility(View.VISIBLE);
                } else {
                    clearEmailButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        nextStepButton.setOnClickListener(new ExportEmailClickListener(this, 0));
        clearEmailButton.setOnClickListener(new ExportEmailClickListener(this, 1));
        inputAgainButton.setOnClickListener(new ExportEmailClickListener(this, 2));
        // Code 3 has no case of its own and falls to the listener's default branch, which sends
        // the request.
        confirmButton.setOnClickListener(new ExportEmailClickListener(this,3));

        // A ViewModelProvider scoped to this activity returns the same view model across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(SecretViewModel.class);
        // exportResult is observed with this activity as lifecycle owner, so updates stop once the
        // activity is destroyed.
        viewModel.exportResult.observe(this, new com.calverex.smart.activator.activation.ui.activity.ForwardingObserver(this, 24));
    }

    @Override
    public final CommonNoNetWorkFragment.OnNoNetWorkCallBack createNoNetWorkCallback() {
        return null;
    }
}
