/*
 * A screen for editing one text field of the profile: the nickname when editType is 1, otherwise
 * the introduction. reloadData binds the views and prefills the active input with the routed
 * content. It then wires the save button, which rejects empty input with a tip, copies the text
 * into requestForm, shows loading and calls editUserInfo with a FailureCallback. A result posted
 * to viewModel.saveResult goes to UserInfoResultObserver type 2. That observer sends the edited
 * text back as the activity result and finishes the screen.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconEditText;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.userinfo.model.EditUserInfoRequestForm;
import com.belnovia.belnovia.business.usercenter.userinfo.viewmodel.UserInfoViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.lang.reflect.Field;

/**
 * description : 个人信息修改界面
 */
@Route(path = "/view/userInfoEdit")
public class UserInfoEditActivity extends AppBaseActivity {

    /**
     * Assigned at the end of reloadData; the save lambda reads it only when clicked, so it is set
     * by then.
     */
    public UserInfoViewModel viewModel;
    /**
    *  修改个人信息入参
    */
    public EditUserInfoRequestForm requestForm = new EditUserInfoRequestForm();

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_user_info_edit_nick;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        NormalTitleBar normalTitleBar = (NormalTitleBar) titleBarFactory.create(513);
        // editType 1 gets the nickname title, and any other value gets the introduction title.
        normalTitleBar.setTitle(editType == 1? getResources().getString(R.string.title_app_activity_user_info_edit_nick):
                getResources().getString(R.string.title_app_activity_user_info_edit_introduce));
        return normalTitleBar.rootView;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_user_info_edit;
    }

    public static final int DEFAULT_EDIT_TYPE = 0;
    @Autowired(name = "_editType")
    public int editType;
    @Autowired(name = "_content")
    public String content;

    public LinearLayout nickLayout, introduceLayout;
    public IconEditText nickInput;
    public EditText introduceInput;

    @Override
    public final void reloadData() {
        nickLayout = findViewById(R.id.ll_user_info_edit_nick);
        nickInput = findViewById(R.id.et_input_nick);
        nickInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        try {
            // Reflection reaches the private cursor-drawable field of TextView to recolor the
            // cursor of the view returned by getEditext. Any failure is only printed, and the
            // default cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(nickInput.getEditext(), R.drawable.common_my_cursor_shape_solid_color_003399);
        } catch (Exception e) {
            e.printStackTrace();
        }

        introduceLayout = findViewById(R.id.ll_user_info_edit_introduce);
        introduceInput = findViewById(R.id.et_input_introduce);

        // Only the input for the active edit type is prefilled.
        if (editType == 1) {
            nickInput.setText(content);
        } else {
            introduceInput.setText(content);
        }

        SuperButton btn_save = findViewById(R.id.btn_edit_user_info_save);
        btn_save.setOnClickListener(v -> {
            // Each save sets only the field for the current editType; the other field on
            // requestForm is left as it is.
            if (editType == 1) {
                if (TextUtils.isEmpty(nickInput.getText())) {
                    showToastWithTip("请填写昵称", getString(R.string.icon_font_alert));
                    return;
                } else {
                    requestForm.setNickname(nickInput.getText());
                }
            } else {
                if (TextUtils.isEmpty(introduceInput.getText().toString())) {
                    showToastWithTip("请填写个人简介", getString(R.string.icon_font_alert));
                    return;
                } else {
                    requestForm.setUserIntro(introduceInput.getText().toString());
                }
            }
            // Loading is shown before the request; FailureCallback and the success observer both
            // hide it.
            showCommonLoading();
            // Type 1 makes FailureCallback treat this activity as its holder, so a failure hides
            // loading and shows the failure tip.
            viewModel.editUserInfo(requestForm, new FailureCallback(this, 1));
        });

        // The nickname block shows only for 1 and the introduction block only for 2, so any other
        // value hides both.
        nickLayout.setVisibility(editType == 1 ? View.VISIBLE : View.GONE);
        introduceLayout.setVisibility(editType == 2 ? View.VISIBLE : View.GONE);

        // 创建ViewModel
        viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        //修改结果
        viewModel.saveResult.observe(this, new UserInfoResultObserver(this, 2));
    }

}
