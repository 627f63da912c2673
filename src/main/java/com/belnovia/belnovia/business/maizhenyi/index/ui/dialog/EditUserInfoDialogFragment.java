/*
 * A dialog that collects sex, birth date, height and weight into the form given to its
 * constructor. On content creation it builds the picker items (the current year back through 120
 * years, months 1 to 12, days 1 to 31), connects both click targets to EditUserInfoClickListener
 * and sets the sex to male by default. If shared preferences hold JSON from an earlier save, it
 * fills the controls from that JSON and copies the birth date into the form. Every later step uses
 * the activity and form passed to the two-argument constructor.
 */
package com.belnovia.belnovia.business.maizhenyi.index.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.LinkageDataBean;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.maizhenyi.index.model.MaiZhenYICheckDataForm;

import java.util.ArrayList;
import java.util.Calendar;

public class EditUserInfoDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Calendar.MONTH is zero-based, so currentMonth is one less than the matching month item id;
     * these three fields are only written here.
     */
    public int currentYear;
    public int currentMonth;
    public int currentDay;
    /**
     * Each bean's id is the numeric year, month or day that the click listener formats into the
     * birth date.
     */
    public ArrayList<LinkageDataBean> yearItems;
    public ArrayList<LinkageDataBean> monthItems;
    public ArrayList<LinkageDataBean> dayItems;

    public RadioGroup genderGroup;
    public EditText weightInput;
    public EditText heightInput;
    public TextView birthdayView;
    public MaiZhenYICheckDataForm savedUserInfo;
    public MaiZhenYICheckDataForm userInfoForm;
    public BaseActivity activity;
    /**
     * The click listener creates this the first time the birthday is clicked, then reuses it.
     */
    public LinkageWheelPickerDialog birthdayPicker;

    public EditUserInfoDialogFragment() {}

    public EditUserInfoDialogFragment(BaseActivity activity, MaiZhenYICheckDataForm userInfoForm) {
        this.userInfoForm = userInfoForm;
        this.activity = activity;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_health_check_edit_user_info_dialog_fragment;
    }

    @Override
    public final void onContentViewCreated(View view) {
        // Touching outside the dialog does not cancel it.
        getDialog().setCanceledOnTouchOutside(false);
        yearItems = new ArrayList<>();
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // If the year is Y, the items run Y, Y-1, down to Y-119, so index 0 is the current year.
        for (int i = currentYear; i > currentYear - 120; i--) {
            yearItems.add(new LinkageDataBean(i, i + ""));
        }

        monthItems = new ArrayList<>();
        currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        for (int i = 1; i < 13; i++) {
            monthItems.add(new LinkageDataBean(i, getString(R.string.income_time_picker_month, i)));
        }

        dayItems = new ArrayList<>();
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        for (int i = 1; i < 32; i++) {
            dayItems.add(new LinkageDataBean(i, getString(R.string.income_time_picker_day, i)));
        }

        birthdayView = view.findViewById(R.id.tv_birthday_date);
        // Mode 0 opens the birthday picker.
        birthdayView.setOnClickListener(new EditUserInfoClickListener(this, 0));
        genderGroup = view.findViewById(R.id.radioGroup_gender);
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the male button, female included, sets 2.
                if (checkedId == R.id.radioButton_male) {
                    // 男
                    userInfoForm.setSex(1);
                } else {
                    // 女
                    userInfoForm.setSex(2);
                }
            }
        });
        // Set after the listener is attached; the saved-data branch below calls check, which fires
        // the listener when the selection changes and so can overwrite this.
        userInfoForm.setSex(1);
        heightInput = view.findViewById(R.id.edt_height);

        weightInput = view.findViewById(R.id.edt_weight);
        SuperButton okButton = view.findViewById(R.id.btn_complete);
        // Mode 1 falls into the listener's default branch, which checks and saves the form.
        okButton.setOnClickListener(new EditUserInfoClickListener(this, 1));

        // 如果有旧数据，显示旧数据
        String infoStr = SharedPreferencesHelper.getInstance(activity).getStringWithDefault("zhong_jian_user_info_key", "");
        if (!TextUtils.isEmpty(infoStr)) {
            savedUserInfo = new Gson().fromJson(infoStr, MaiZhenYICheckDataForm.class);
            genderGroup.check(savedUserInfo.getSex() == 1 ? R.id.radioButton_male : R.id.radioButton_female);
            // Shown with slashes, so "1990-05-07" displays as "1990/05/07", while the form keeps
            // the dashed value.
            birthdayView.setText(savedUserInfo.getBirthDate().replaceAll("-", "/"));
            userInfoForm.setBirthDate(savedUserInfo.getBirthDate());
            // Height and weight are only put into the inputs, because saving parses them again; a
            // float such as 170 appears as "170.0".
            heightInput.setText(String.valueOf(savedUserInfo.getHeight()));
            weightInput.setText(String.valueOf(savedUserInfo.getWeight()));
        }
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }
}
