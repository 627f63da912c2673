/*
 * Screen for giving points to one chosen recipient, whose avatar, nickname, registration number
 * and user id arrive as route extras. reloadData binds the views, shows the recipient, attaches
 * the amount and feedback watchers, and observes two view models through PointResultObserver,
 * tagged 0 for the balance and 1 for the send result. It then shows loading and requests the
 * balance. The amount typed by the user is mirrored as formatted text into pointTotalView, and
 * both the balance check in onClick and the request built on confirm read that text back. A send
 * happens only after the amount passes the check against the available-points view and the user
 * confirms the dialog.
 */
package com.belnovia.belnovia.business.usercenter.point.givepoint.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.syverio.commonutilslib.StringUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.point.givepoint.model.SendRedPacketRequestForm;
import com.belnovia.belnovia.business.usercenter.point.givepoint.viewmodel.GivePointViewModel;
import com.belnovia.belnovia.business.usercenter.point.mypoint.viewmodel.MyPointViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.regex.Pattern;

@Route(path = "/view/giveOrientationPoint")
public class GiveOrientationPointActivity extends AppBaseActivity implements View.OnClickListener {

    public static final int INITIAL_VALUE = 0;

    public EditText sendPointValueEdit;
    public EditText feedbackEdit;
    public TextView feedbackCountView;
    public TextView pointTotalView;
    public TextView giveButton;
    public MyPointViewModel myPointViewModel;
    public GivePointViewModel givePointViewModel;
    /**
     * Each recipient field is filled from the extra with this key when one is present; otherwise
     * it keeps its default, null.
     */
    @Autowired(name = "avatar_url_key")
    public String avatarUrl;
    @Autowired(name = "nick_name_key")
    public String nickName;
    @Autowired(name = "register_num_key")
    public String registerNum;
    @Autowired(name = "register_user_id_key")
    public String registerUserId;

    /**
     * A single form is created in the constructor and reused, and each confirmed send overwrites
     * its user id, amount and remark.
     */
    public SendRedPacketRequestForm sendRequestForm;

    // 过滤emoji表情的输入
    public InputFilter emojiFilter = new InputFilter() {
        public Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole inserted chunk is tested, so a paste holding one emoji is rejected in
            // full. Returning "" drops the insertion, while returning null keeps it unchanged.
            if (emojiPattern.matcher(source).find()) {
                showToast(getResources().getString(R.string.point_can_not_support_input_emoji));
                return "";
            }
            return null;
        }
    };


    public GiveOrientationPointActivity() {
        sendRequestForm = new SendRedPacketRequestForm();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_give_orientation_point;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_give_point;
    }

    @Override
    public final void reloadData() {
        CircularImageView objectAvatarView = findViewById(R.id.img_receiver_point_object_avatar);
        TextView objectNickNameView = findViewById(R.id.tv_receiver_nick_name);
        TextView objectPhoneNumberView = findViewById(R.id.tv_receiver_register_number);
        TextView pointAvailableMaxView = findViewById(R.id.tv_send_available_max_point);
        sendPointValueEdit = findViewById(R.id.et_send_orientation_point_value);
        feedbackEdit = findViewById(R.id.et_point_visitors_feedback);
        feedbackCountView = findViewById(R.id.tv_feedback_count);
        pointTotalView = findViewById(R.id.tv_point_total);
        giveButton = findViewById(R.id.tv_give_point_bottom_button);
        giveButton.setOnClickListener(this);
        // 赠送对象
        ImageLoaderOptions.Builder avatarBuilder = new ImageLoaderOptions.Builder();
        avatarBuilder.imageView = objectAvatarView;
        avatarBuilder.url = avatarUrl;
        avatarBuilder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
        avatarBuilder.build().load();
        objectNickNameView.setText(nickName);
        objectPhoneNumberView.setText(registerNum);

        // 为发送积分的editText设置监听器
        sendPointValueEdit.addTextChangedListener(new PointValueWatcher(this));

        // 为反馈内容的editText设置过滤emoji表情的过滤器
        feedbackEdit.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(50)});
        // 为反馈内容的editText设置监听器去监控反馈内容的字符数增减
        feedbackEdit.addTextChangedListener(new FeedbackWatcher(this));

        myPointViewModel = new ViewModelProvider(this).get(MyPointViewModel.class);
        // The same observer class serves both LiveData streams, and the int tells it which stream
        // fired. The failure observers use the same tags, 0 for loading the balance and 1 for
        // sending.
        myPointViewModel.myPointLiveData.observe(this, new PointResultObserver(this, 0));
        givePointViewModel = new ViewModelProvider(this).get(GivePointViewModel.class);
        givePointViewModel.sendResultLiveData.observe(this, new PointResultObserver(this, 1));

        // Loading is shown before the balance request. Hiding it is left to the observers.
        showCommonLoading();
        myPointViewModel.loadMyPoint(new PointFailureObserver(this, 0));


    }


    private static class PointValueWatcher implements TextWatcher {

        private final GiveOrientationPointActivity activity;

        private PointValueWatcher(GiveOrientationPointActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())) {
                // This assumes the field holds only digits, because Long.parseLong throws on
                // anything else.
                long sendValue = Long.parseLong(s.toString());
                // The display keeps only the part of the formatted amount before any '.'. For
                // example, if formatting gave "1,200.00", pointTotalView would show "1,200".
                activity.pointTotalView.setText(activity.stripDecimal(StringUtil.formatAmountSpannable(activity, s.toString(), 45.0F, 45.0F).toString()));
                // A zero amount such as "0" or "000" leaves the give button disabled, and any
                // positive value enables it.
                if (sendValue == 0) {
                    activity.giveButton.setEnabled(false);
                } else {
                    activity.giveButton.setEnabled(true);
                }
            } else {
                // When the field is cleared, the total resets to "0" and the button is disabled,
                // so onClick cannot run with an empty amount.
                activity.pointTotalView.setText("0");
                activity.giveButton.setEnabled(false);
            }
        }
    }


    private static class FeedbackWatcher implements TextWatcher {

        private final GiveOrientationPointActivity activity;

        private FeedbackWatcher(GiveOrientationPointActivity activity) {
            this.activity = activity;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The count turns red once any feedback is entered and returns to grey at zero. It
            // shows only the current length, which is at most 50 because of the filter.
            if (!TextUtils.isEmpty(s)) {
                int count = s.length();
                activity.feedbackCountView.setTextColor(ContextCompat.getColor(activity, R.color.color_e74d4d));
                activity.feedbackCountView.setText(String.valueOf(count));
            } else {
                activity.feedbackCountView.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                activity.feedbackCountView.setText("0");
            }
        }
    }

    /**
     * This is an inner class so that it can read the activity's views, fields and view models when
     * the user confirms.
     */
    private class SendPointConfirmListener extends ConfirmDialogListener {

        @Override
        public void onConfirmClick() {
            showCommonLoading();
            sendRequestForm.setReceivedUserId(registerUserId);
            // The amount is taken from the display text, not the input field. Commas and any
            // decimal part are removed first, so "1,200" becomes 1200.
            sendRequestForm.setTotalAmount(Long.parseLong(stripDecimal(StringUtil.removeCommas(pointTotalView.getText().toString()))));
            // Empty feedback is replaced by the default remark string, so the remark is never
            // empty.
            if (TextUtils.isEmpty(feedbackEdit.getText().toString())) {
                sendRequestForm.setRemark(getResources().getString(R.string.point_default_feedback_content));
            } else {
                sendRequestForm.setRemark(feedbackEdit.getText().toString());
            }
            givePointViewModel.sendRedPacket(sendRequestForm, new PointFailureObserver(GiveOrientationPointActivity.this, 1));
        }

        @Override
        public void onCancelClick() {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_give_point_bottom_button:
                // 赠送积分
                if (TextUtils.isEmpty(pointTotalView.getText().toString())) return;
                String pointAvailableString = ((TextView) findViewById(R.id.tv_send_available_max_point)).getText().toString();
                if (TextUtils.isEmpty(pointAvailableString)) return;
                long sendPointValue = Long.parseLong(stripDecimal(StringUtil.removeCommas(pointTotalView.getText().toString())));
                // Available points are parsed as a double, so the long amount is widened for the
                // comparison. For example, 500 against "499.5" is refused with the toast.
                double pointAvailable = Double.parseDouble(pointAvailableString);
                if (sendPointValue > pointAvailable) {
                    // 赠送的积分超过了可用的积分
                    showToast(getResources().getString(R.string.point_send_point_pass_usable));
                    return;
                }
                ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                // The dialog shows the formatted total, commas included, not the parsed number.
                builder.content = getResources().getString(R.string.point_send_confirm_dialog_point_tips, pointTotalView.getText());
                builder.setListener(new SendPointConfirmListener());
                builder.show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Cuts the string at its first '.' without rounding, so "12.99" becomes "12". A string with no
     * '.' is returned as is.
     */
    public final String stripDecimal(String value) {
        if (value.contains(".")) {
            value = value.substring(0, value.indexOf("."));
        }
        return value;
    }
}
