/*
 * Runs the two click actions of the user-info dialog: mode 0 opens a year/month/day wheel picker,
 * and any other mode checks the form and saves it. The listener reads and writes the fragment's
 * public fields directly (form, inputs, item lists, cached picker), so it only works after the
 * fragment's onContentViewCreated has filled them. On save, the form is turned into Gson JSON and
 * stored in shared preferences under the key the fragment reads when it opens, and then the dialog
 * is dismissed.
 */
package com.belnovia.belnovia.business.maizhenyi.index.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.syverio.commonutilslib.SharedPreferencesHelper;

public final class EditUserInfoClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 opens the birthday picker, and every other value runs the
     * save path.
     */
    public final int mode;
    public final EditUserInfoDialogFragment fragment;

    public EditUserInfoClickListener(EditUserInfoDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The default label comes first, but it still runs only when no case matches, and its
        // break stops it from falling into case 0.
        switch (mode) {
            default:
                // 完成
                if (TextUtils.isEmpty(fragment.userInfoForm.getBirthDate())) {
                    fragment.activity.showToast("请选择出生日期");
                    return;
                }
                if (TextUtils.isEmpty(fragment.heightInput.getText().toString())) {
                    fragment.activity.showToast("请输入您的身高");
                    return;
                }
                // Text that Float.valueOf cannot parse throws NumberFormatException, caught here.
                try {
                    fragment.userInfoForm.setHeight(Float.valueOf(fragment.heightInput.getText().toString()));
                } catch (NumberFormatException e) {
                    fragment.activity.showToast("请输入您的身高");
                    return;
                }
                if (TextUtils.isEmpty(fragment.weightInput.getText().toString())) {
                    fragment.activity.showToast("请输入您的体重");
                    return;
                }
                try {
                    // Height is already written to the form at this point, so a bad weight leaves
                    // the new height in the form even though nothing is saved.
                    fragment.userInfoForm.setWeight(Float.valueOf(fragment.weightInput.getText().toString()));
                } catch (NumberFormatException e) {
                    fragment.activity.showToast("请输入您的体重");
                    return;
                }
                // The whole form is serialized, including the sex set by the fragment's radio
                // listener.
                String jsonInfo = new Gson().toJson(fragment.userInfoForm);
                SharedPreferencesHelper.getInstance(fragment.activity).putString("zhong_jian_user_info_key", jsonInfo);
                fragment.dismiss();
                break;
            case 0:
                // 选择出生日期
                if (fragment.birthdayPicker == null) {
                    LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
                    // A non-cyclic wheel stops at its first and last items instead of wrapping
                    // around.
                    builder.config.cyclic = false;
                    // Columns are added as year, month, day, and the callback's indexes[0], [1],
                    // [2] follow this order.
                    builder.addDataList(fragment.yearItems);
                    builder.addDataList(fragment.monthItems);
                    builder.addDataList(fragment.dayItems);
                    // 选中日期后回填出生日期
                    builder.config.onSelectChangedListener = indexes -> {
                        // The picked year, month and day ids as "yyyy-MM-dd", e.g. 1990, 5, 7
                        // give "1990-05-07".
                        String currentDate = String.format(java.util.Locale.CHINESE, "%04d-%02d-%02d",
                                fragment.yearItems.get(indexes[0]).getId(), fragment.monthItems.get(indexes[1]).getId(),
                                fragment.dayItems.get(indexes[2]).getId());
                        // The form and the view both get the dash form here.
                        fragment.userInfoForm.setBirthDate(currentDate);
                        fragment.birthdayView.setText(currentDate);
                    };

                    fragment.birthdayPicker = builder.build();
                }
                // The dialog is shown with an empty tag.
                fragment.birthdayPicker.show(fragment.getChildFragmentManager(), "");
                break;
        }
    }
}
