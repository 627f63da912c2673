/*
 * Shows a full-screen dialog, anchored to the bottom, that lays out an inquiry form and sends the
 * answers as a custom chat message. The constructor builds every form row from formData at once,
 * and tags each row view with its Field so that later passes over itemContainer can find the field
 * again. Rows that use a picker write their results back through updateField, while a select row
 * also stores its value in selectedValue. Static methods that take the dialog as an argument give
 * outside code access to its context, source id, selected value, click throttling and submission.
 */
package com.qiyukf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.msg.UnicornMessageBuilder;
import com.qiyukf.unicorn.protocol.attach.request.InquiryFormRequestAttachment;
import com.qiyukf.unicorn.widget.MultipleStatusLayout;
import com.qiyukf.unicorn.widget.ScrollGridView;
import com.qiyukf.unicorn.widget.dialog.ProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InquiryFormDialog extends Dialog implements OptionSelector.ItemActionCallback {

    /**
     * Used for strings, resources and new views, and also as the context for toasts, the network
     * check and the progress dialog.
     */
    private Context context;

    private LinearLayout titleParent;

    private LinearLayout formParent;

    private TextView titleView;

    private ImageView closeButton;

    private View divider;

    private TextView tipView;

    private Button submitButton;

    private LinearLayout itemContainer;

    private MultipleStatusLayout statusLayout;

    /**
     * Kept only so that getSourceId can return it.
     */
    private String sourceId;

    /**
     * Created on the first submit that passes validation, then reused on later attempts.
     */
    private ProgressDialog progressDialog;

    /**
     * The source of the title, the tip, the field list and the form id sent with the answers. It
     * must not be null, and neither may its field list, or initViews throws.
     */
    private InquiryForm formData;

    /**
     * Time in milliseconds of the last click that was let through. It starts at 0, so the first
     * click is always let through.
     */
    private long lastClickTime = 0;

    /**
     * One value shared by every type 6 field. A value of 0 means nothing is selected, and it is
     * then sent as an empty string.
     */
    private long selectedValue = 0;

    public InquiryFormDialog(Context context, String sourceId, InquiryForm formData) {
        super(context, R.style.ysf_popup_dialog_style);
        this.context = context;
        this.sourceId = sourceId;
        this.formData = formData;
        // The views are built here in the constructor rather than in onCreate, so rows exist and
        // updateField works before the dialog is shown.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is stretched to full width and height with bottom gravity each time the
        // dialog is created.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(params);
    }

    private void initViews() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.ysf_dialog_inquiry_form, null));

        titleParent = (LinearLayout) this.findViewById(R.id.ysf_inquiry_form_title_parent);

        formParent = (LinearLayout) this.findViewById(R.id.ysf_ll_inquiry_form_parent);

        ScrollGridView gvAnnexList = (ScrollGridView) this.findViewById(R.id.ysf_gv_inquiry_form_annex_list);

        statusLayout = (MultipleStatusLayout) this.findViewById(R.id.ysf_msl_inquiry_form_parent);

        tipView = (TextView) this.findViewById(R.id.ysf_tv_inquiry_form_tip);

        submitButton = (Button) this.findViewById(R.id.ysf_inquiry_form_done);

        TextView tvAnnexLabel = (TextView) this.findViewById(R.id.ysf_tv_inquiry_form_annex_label);

        itemContainer = (LinearLayout) this.findViewById(R.id.ysf_ll_inquiry_form_item_parent);

        titleView = (TextView) this.findViewById(R.id.ysf_inquiry_form_title);

        closeButton = (ImageView) this.findViewById(R.id.ysf_inquiry_form_close);

        divider = this.findViewById(R.id.ysf_message_include_divider);

        // Under a custom theme, the title, close icon, submit button, divider and tip take the
        // theme's colors. In dark mode the title and form backgrounds are also tinted with the
        // dark module color. Without a custom theme, the submit button uses the default selector
        // drawable.
        if (ThemeManager.getInstance().hasCustomTheme()) {
            com.google.firebase.components.e_2.q(titleView);
            closeButton.getBackground().setColorFilter(com.google.firebase.components.e_2.a(), PorterDuff.Mode.SRC_IN);
            submitButton.setBackground(ButtonDrawables.buildSmallRoundDrawable(ThemeManager.getInstance().getConfig().getThemeColor()));
            com.google.firebase.components.e_2.p(divider);
            tipView.setTextColor(Color.parseColor(ThemeManager.getInstance().getConfig().getColors().getTipColor()));

            if (DarkModeUtils.isDarkMode()) {
                titleParent.getBackground().setColorFilter(this.context.getResources().getColor(R.color.ysf_dark_module), PorterDuff.Mode.SRC_IN);
                formParent.setBackgroundColor(this.context.getResources().getColor(R.color.ysf_dark_module));
            }
        } else {
            submitButton.setBackgroundResource(R.drawable.ysf_evaluation_dialog_btn_submit_bg_selector);
        }

        // This runs in both theme branches, after the background has been chosen.
        ThemeManager.getInstance().applyButtonStyle(submitButton);

        submitButton.setOnClickListener(new SubmitClickListener(this));

        closeButton.setOnClickListener(new CloseClickListener(this));

        // An empty title keeps the layout's default text, but an empty tip hides the tip view
        // entirely.
        if (!TextUtils.isEmpty(formData.getTitle())) {
            titleView.setText(formData.getTitle());
        }

        if (!TextUtils.isEmpty(formData.getTip())) {
            tipView.setText(formData.getTip());
        } else {
            tipView.setVisibility(View.GONE);
        }

        statusLayout.showContent();

        // Each field becomes one row, added in list order. Its label is the field name, or a
        // generic input prompt if the name is empty, followed by a required marker when the field
        // is required.
        for (InquiryForm.Field field : formData.getFields()) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            String fieldName = field.getName();
            if (!TextUtils.isEmpty(fieldName)) {
                ssb.append(fieldName);
            } else {
                ssb.append(context.getString(R.string.ysf_please_input_str));
            }
            if (field.isRequired()) {
                ssb.append(context.getString(R.string.ysf_require_field));
            }

            View.OnClickListener callback = null;
            // Types 4 and 5 get a choice picker and type 6 gets a select picker. Types 1, 7, 8 and
            // every other type get no callback and become typed inputs; for example, type 2
            // matches no case and ends up as the multiline box.
            switch (field.getType()) {
                case 1:
                case 7:
                case 8:
                    break;
                case 4:
                case 5:
                    callback = new ChoiceClickListener(this, field);
                    break;
                case 6:
                    callback = new SelectClickListener(this, field);
                    break;

            }
            ViewGroup item = (ViewGroup) View.inflate(context, R.layout.ysf_item_inquiry_form_dialog, null);
            // updateField and submit depend on this tag: they skip untagged children and read the
            // field back from the tag.
            item.setTag(field);
            TextView tvLabel = (TextView) item.findViewById(R.id.ysf_tv_item_inquiry_form_label);

            ImageView ivArrow = (ImageView) item.findViewById(R.id.ysf_iv_inquiry_form_info_arrow);

            LinearLayout rlInputParent = (LinearLayout) item.findViewById(R.id.ysf_rl_item_inquiry_form_input);

            EditText etContent = (EditText) item.findViewById(R.id.ysf_et_inquiry_form_item_content);

            LinearLayout llMultilineParent = (LinearLayout) item.findViewById(R.id.ysf_ll_inquiry_form_item_multiline_parent);

            EditText etMultiline = (EditText) item.findViewById(R.id.ysf_et_inquiry_form_item_multiline);

            TextView tvMultilineCount = (TextView) item.findViewById(R.id.ysf_tv_inquiry_form_item_multiline_count);

            // Themed rows get a border in the theme's border color, 1 wide and 5 round, with a
            // transparent fill, plus theme colors for text and hints.
            if (ThemeManager.getInstance().hasCustomTheme()) {
                rlInputParent.setBackground(ButtonDrawables.buildPressedStrokeDrawable(ThemeManager.getInstance().getConfig().getColors().getBorderColor(), 1, "#00000000", 5));
                llMultilineParent.setBackground(ButtonDrawables.buildPressedStrokeDrawable(ThemeManager.getInstance().getConfig().getColors().getBorderColor(), 1, "#00000000", 5));
                tvLabel.setTextColor(Color.parseColor(ThemeManager.getInstance().getConfig().getColors().getTextColor()));
                etContent.setHintTextColor(Color.parseColor(ThemeManager.getInstance().getConfig().getColors().getHintColor()));
                etContent.setTextColor(Color.parseColor(ThemeManager.getInstance().getConfig().getColors().getTextColor()));
                ivArrow.getDrawable().setColorFilter(com.google.firebase.components.e_2.a(), PorterDuff.Mode.SRC_IN);
                etMultiline.setHintTextColor(Color.parseColor(ThemeManager.getInstance().getConfig().getColors().getHintColor()));
                etMultiline.setTextColor(Color.parseColor(ThemeManager.getInstance().getConfig().getColors().getTextColor()));
                tvMultilineCount.setTextColor(Color.parseColor(ThemeManager.getInstance().getConfig().getColors().getHintColor()));
            }

            tvLabel.setText(ssb);
            // A picker row cannot take focus, so a tap on the row reaches rlInputParent's listener
            // rather than the keyboard. The arrow is shown, and the text is filled in later by
            // updateField. setFilters replaces any earlier filters with a single
            // 1000000000-character limit.
            if (callback != null) {
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000000000)});
                ivArrow.setVisibility(View.VISIBLE);
                rlInputParent.setOnClickListener(callback);
                etContent.setFocusable(false);
                etContent.setFocusableInTouchMode(false);
                etContent.setHint(R.string.ysf_please_choose_str);
            } else {
                etMultiline.setHint(R.string.ysf_please_input_str);
                // Type 2 hides the single-line row and shows the multiline box. Its counter starts
                // at "0/500" and is updated by CountTextWatcher.
                if (field.getType() == 2) {
                    llMultilineParent.setVisibility(View.VISIBLE);
                    rlInputParent.setVisibility(View.GONE);
                    tvMultilineCount.setText("0/500");
                    etMultiline.addTextChangedListener(new CountTextWatcher(this, tvMultilineCount));
                } else {
                    ivArrow.setVisibility(View.GONE);
                    // Type 3 gets a number keyboard, type 9 a phone keyboard capped at 15
                    // characters, and type 10 an email keyboard. Any other type keeps the input
                    // type set in the layout.
                    if (field.getType() == 3) {
                        etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (field.getType() == 9) {
                        etContent.setInputType(InputType.TYPE_CLASS_PHONE);
                        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                    } else if (field.getType() == 10) {
                        etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    }
                }
            }

            // Each row fills the width, wraps its height and is followed by a 10 dp gap.
            LinearLayout.LayoutParams tipParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tipParam.bottomMargin = DensityUtils.dpToPx(10.0F);
            itemContainer.addView(item, tipParam);
        }
    }

    /**
     * Returns true when a click comes less than 1000 ms after the last click let through. Only
     * clicks that are let through update the timestamp. For example, taps at 0, 400, 800 and 1200
     * ms give false, true, true, false, because each is measured from the tap at 0.
     */
    public static boolean isRapidClick(InquiryFormDialog dialog) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - dialog.lastClickTime < 1000) {
            return true;
        } else {
            dialog.lastClickTime = currentTime;
            return false;
        }
    }

    /**
     * Writes content into the single-line input of the first row whose field id matches and whose
     * type is not 0, then stops; if no row matches, nothing happens. Content that is empty or
     * equal to the "unselect" string clears the text and restores the "please choose" hint.
     */
    @Override
    public void updateField(long fieldId, String content) {
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) itemContainer.getChildAt(i);
            if (item.getTag() == null) {
                continue;
            }
            InquiryForm.Field field = (InquiryForm.Field) item.getTag();
            if (field.getId() == fieldId && field.getType() != 0) {
                EditText etContent = (EditText) item.findViewById(R.id.ysf_et_inquiry_form_item_content);
                if (context.getString(R.string.ysf_unselect_str).equals(content) || TextUtils.isEmpty(content)) {
                    content = null;
                    etContent.setHint(R.string.ysf_please_choose_str);
                }
                etContent.setText(content);
                return;
            }
        }
    }

    /**
     * Checks the network before anything else, so when offline only a toast appears and no
     * progress dialog is shown.
     */
    public static void submit(InquiryFormDialog dialog) {
        if (!NetworkUtils.isNetworkAvailable(dialog.context)) {
            ToastUtil2.showToast(dialog.context.getString(R.string.ysf_network_unable));
            return;
        }
        boolean missField = false;
        // Validation stops at the first required field left empty. Type 2 rows check the multiline
        // box, and every other row checks the single-line input, including type 6 rows whose text
        // was set by updateField.
        for (int i = 0; i < dialog.itemContainer.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) dialog.itemContainer.getChildAt(i);
            if (item.getTag() == null) {
                continue;
            }
            InquiryForm.Field field = (InquiryForm.Field) item.getTag();
            if (field.getType() == 2) {
                EditText etMultiline = (EditText) item.findViewById(R.id.ysf_et_inquiry_form_item_multiline);
                Editable multiline = etMultiline.getText();
                if (field.isRequired() && TextUtils.isEmpty(multiline)) {
                    missField = true;
                    break;
                }
            } else {
                EditText etContent = (EditText) item.findViewById(R.id.ysf_et_inquiry_form_item_content);
                if (field.isRequired() && TextUtils.isEmpty(etContent.getText().toString())) {
                    missField = true;
                    break;
                }
            }
        }
        if (missField) {
            ToastUtil2.showToast(dialog.context.getString(R.string.ysf_leave_msg_menu_required_tips));
            // Dismisses a progress dialog that may still be showing from an earlier attempt.
            if (dialog.progressDialog != null) {
                dialog.progressDialog.dismiss();
            }
            return;
        }

        String progressStr = dialog.context.getString(R.string.ysf_submit_ing_str);
        // The progress message and non-cancelable flag are set only when the dialog is created.
        if (dialog.progressDialog == null) {
            dialog.progressDialog = new ProgressDialog(dialog.context);
            dialog.progressDialog.setCancelable(false);
            dialog.progressDialog.setMessage(progressStr);
        }
        dialog.progressDialog.show();
        InquiryFormRequestAttachment attachment = new InquiryFormRequestAttachment();
        JSONArray jsonArray = new JSONArray();
        // A second pass builds one JSON object for each tagged row, in row order. Each put has its
        // own catch, so a put that fails only leaves out that key. A null field name removes the
        // "question" key, because JSONObject.put drops a name mapped to null.
        for (int i = 0; i < dialog.itemContainer.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) dialog.itemContainer.getChildAt(i);
            if (item.getTag() == null) {
                continue;
            }
            InquiryForm.Field field = (InquiryForm.Field) item.getTag();
            JSONObject jsonObject = new JSONObject();
            long id = field.getId();
            try {
                jsonObject.put("id", id);
            } catch (JSONException e) {
                //ignore
            }
            String value;
            // Type 2 sends the trimmed multiline text, type 6 sends selectedValue as a decimal
            // string (42 becomes "42", 0 becomes ""), and every other type sends the trimmed
            // single-line text.
            if (field.getType() == 2) {
                EditText etMultiline = (EditText) item.findViewById(R.id.ysf_et_inquiry_form_item_multiline);
                value = etMultiline.getText().toString().trim();
            } else if (field.getType() == 6) {
                long selectedValue = dialog.selectedValue;
                value = selectedValue == 0 ? "" : String.valueOf(selectedValue);
            } else {
                EditText etContent = (EditText) item.findViewById(R.id.ysf_et_inquiry_form_item_content);
                value = etContent.getText().toString().trim();
            }
            String label = field.getName();
            try {
                jsonObject.put("question", label);
            } catch (JSONException e) {
                //ignore
            }
            try {
                jsonObject.put("value", value);
            } catch (JSONException e) {
                //ignore
            }
            int type = field.getType();
            try {
                jsonObject.put("type", type);
            } catch (JSONException e) {
                //ignore
            }
            try {
                jsonArray.put(jsonObject);
            } catch (Exception e) {
                // ignore
            }
        }
        // The array is sent as a string. One element looks like
        // {"id":5,"question":"Name","value":"abc","type":1}.
        attachment.setFormId(dialog.formData.getId());
        attachment.setTitle(dialog.formData.getTitle());
        attachment.setFormFieldInfos(jsonArray.toString());
        // The message is addressed to ConsultancyReportSender's session and marked as a success
        // before it is sent.
        IMMessage message = UnicornMessageBuilder.buildCustomMessage(ConsultancyReportSender.getSessionId(), attachment);
        message.setStatus(MsgStatusEnum.success);
        // 发送消息
        ConsultancyReportSender.sendMessage(message);
        // The progress dialog is dismissed and the form cancelled as soon as sendMessage returns.
        if (dialog.progressDialog != null) {
            dialog.progressDialog.dismiss();
        }
        dialog.cancel();
    }

    public static Context getContext2(InquiryFormDialog dialog) {
        return dialog.context;
    }

    /**
     * Returns the value just stored.
     */
    public static long setSelectedValue(InquiryFormDialog dialog, long selectedValue) {
        return dialog.selectedValue = selectedValue;
    }

    /**
     * Delegates to updateField, with the same matching and clearing rules.
     */
    public static void updateFieldOf(InquiryFormDialog dialog, long j2, String str) {
        dialog.updateField(j2, str);
    }

    public static String getSourceId(InquiryFormDialog dialog) {
        return dialog.sourceId;
    }
}
