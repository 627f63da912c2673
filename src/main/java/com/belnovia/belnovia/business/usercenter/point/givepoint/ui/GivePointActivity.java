/*
 * Builds the screen for sending points as red packets. reloadData binds the views, wires the
 * listeners and view models, then requests the user's current points. Two text watchers and the
 * packet-type radio group keep the total-points text and the send button's enabled state in step
 * with the value and count fields. They read the shared isRandomPacket flag to decide whether the
 * value field holds a per-packet amount or the whole total. The send button checks the total
 * against the available points, asks for confirmation and fills sendForm for GivePointViewModel.
 * handleShare renders a share poster and hands it to SharePosterTask, whose cancel path uses
 * packetId and cancelForm to cancel the packet.
 */
package com.belnovia.belnovia.business.usercenter.point.givepoint.ui;

import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.CircularImageView;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.usercenter.point.givepoint.model.CancelRedPacketRequestForm;
import com.belnovia.belnovia.business.usercenter.point.givepoint.model.SendRedPacketRequestForm;
import com.belnovia.belnovia.business.usercenter.point.givepoint.viewmodel.GivePointViewModel;
import com.belnovia.belnovia.business.usercenter.point.mypoint.viewmodel.MyPointViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered with ARouter under this path, so other screens open it by that string rather than by
 * class reference.
 */
@Route(path = "/view/givePoint")
public class GivePointActivity extends AppBaseActivity implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0;

    // api 参数
    public SendRedPacketRequestForm sendForm = new SendRedPacketRequestForm();
    /**
     * Reused for every cancel request; RedPacketShareCancelListener writes packetId into it right
     * before calling cancelRedPacket.
     */
    public CancelRedPacketRequestForm cancelForm = new CancelRedPacketRequestForm();

    // ui 控件
    public RadioGroup rgTitleTab;
    public RadioButton samePacketRadio;
    public RadioButton randomPacketRadio;
    public View tabIndicator;
    public TextView memberTab;
    public TextView notMemberTab;
    public TextView allTab;
    public TextView availablePointText;
    public TextView singleTotalLabel;
    public EditText pointValueEdit;
    public EditText packetCountEdit;
    public TextView totalPointText;
    public EditText feedbackEdit;
    public TextView feedbackCountText;
    public TextView bottomButton;

    // 变量
    public boolean isRandomPacket; // 是否是随机红包，选中第二个/第一个红包时，为 true/false
    /**
     * Read by RedPacketShareCancelListener to fill cancelForm when the share panel is cancelled.
     */
    public String packetId;    // 红包id
    /**
     * Starts at 3 to match allTab being the selected tab after reloadData; onClick rewrites it
     * whenever an identity tab is tapped.
     */
    public int requireIdentity = 3;    // 选用户，选择适用，1=未注册，2=注册，3=全部

    // viewModel
    public MyPointViewModel myPointViewModel;
    public GivePointViewModel givePointViewModel;
    public ShareViewModel shareViewModel;

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        return null;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_give_point;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_give_point;
    }

    /**
     * Every view field must be bound before the listeners below can run, since each listener reads
     * the other fields. The method ends by showing loading and requesting the user's points.
     */
    @Override
    public final void reloadData() {
        // 返回按钮
        findViewById(R.id.common_title_bar_normal_left_icon).setOnClickListener(new FinishClickListener(this));
        // title tab
        rgTitleTab = findViewById(R.id.rg_give_point_title_tab);
        samePacketRadio = findViewById(R.id.rg_give_point_title_tab_same_packet);
        randomPacketRadio = findViewById(R.id.rg_give_point_title_tab_random_packet);
        tabIndicator = findViewById(R.id.v_give_point_title_tab_indicator);
        // 可送用户
        memberTab = findViewById(R.id.tv_point_member);
        memberTab.setOnClickListener(this);
        memberTab.setSelected(false);
        notMemberTab = findViewById(R.id.tv_point_not_member);
        notMemberTab.setOnClickListener(this);
        notMemberTab.setSelected(false);
        allTab = findViewById(R.id.rl_point_all);
        allTab.setOnClickListener(this);
        // Only allTab starts selected, which agrees with requireIdentity's initial value of 3.
        allTab.setSelected(true);

        // 可用积分
        availablePointText = findViewById(R.id.tv_point_current_available);

        // 单个/总计 积分
        singleTotalLabel = findViewById(R.id.tv_single_total);
        // 单个积分值
        pointValueEdit = findViewById(R.id.et_point_value);
        // 红包个数
        packetCountEdit = findViewById(R.id.et_point_red_packet_count);
        // 总计积分
        totalPointText = findViewById(R.id.tv_point_total);
        // 留言
        feedbackEdit = findViewById(R.id.et_point_visitors_feedback);
        // 留言字数
        feedbackCountText = findViewById(R.id.tv_feedback_count);
        // 底部按钮
        bottomButton = findViewById(R.id.tv_give_point_bottom_button);
        bottomButton.setOnClickListener(this);

        // 红包或定额红包
        rgTitleTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rg_give_point_title_tab_random_packet) { // 第二个选项，随机红包
                    isRandomPacket = true;
                    // 改变字体颜色
                    samePacketRadio.setTextColor(ContextCompat.getColor(GivePointActivity.this, R.color.color_999999));
                    // The indicator then slides right from 0 to the group's width minus its own
                    // width minus 7 dp; the other branch animates the same distance back to 0 over
                    // the same 200 ms.
                    randomPacketRadio.setTextColor(ContextCompat.getColor(GivePointActivity.this, R.color.color_000000));
                    // 动画移动
                    ObjectAnimator.ofFloat(tabIndicator, "translationX"
                            , 0, rgTitleTab.getWidth() - tabIndicator.getWidth() - UiUtil.dp2px(GivePointActivity.this, 7))
                            .setDuration(200)
                            .start();

                    // 改标签字段，总计积分
                    singleTotalLabel.setText(getResources().getString(R.string.point_total_point_value_text));
                    // When both fields are filled, the per-packet value is converted to a total.
                    // For example, value 10 and count 3 give 30, which is written into
                    // pointValueEdit. Because isRandomPacket is already true, that field's watcher
                    // then also shows 30 as the total.
                    if (!TextUtils.isEmpty(pointValueEdit.getText()) && !TextUtils.isEmpty(packetCountEdit.getText())) {
                        long pointValue = Long.parseLong(pointValueEdit.getText().toString());
                        long packetCount = Long.parseLong(packetCountEdit.getText().toString());
                        totalPointText.setText(trimDecimal(GivePointActivity.this,
                                        StringUtil.formatAmountSpannable(GivePointActivity.this, String.valueOf(pointValue * packetCount), 40, 40).toString()));
                        // 把 单个积分值 改为 总计积分
                        pointValueEdit.setText(String.valueOf(pointValue * packetCount));
                    }

                } else { // 第一个选项，定额红包
                    isRandomPacket = false;
                    // 改变字体颜色
                    samePacketRadio.setTextColor(ContextCompat.getColor(GivePointActivity.this, R.color.color_000000));
                    randomPacketRadio.setTextColor(ContextCompat.getColor(GivePointActivity.this, R.color.color_999999));
                    // 动画移动
                    ObjectAnimator.ofFloat(tabIndicator, "translationX"
                            , rgTitleTab.getWidth() - tabIndicator.getWidth() - UiUtil.dp2px(GivePointActivity.this, 7), 0)
                            .setDuration(200)
                            .start();

                    // 改标签字段，单个积分值
                    singleTotalLabel.setText(getResources().getString(R.string.point_single_point_value_text));
                    // Any checked id other than the random tab lands here, so this branch also
                    // covers the fixed-packet default.
                    if (!TextUtils.isEmpty(pointValueEdit.getText()) && !TextUtils.isEmpty(packetCountEdit.getText())) {
                        long totalPoint = Long.parseLong(pointValueEdit.getText().toString());
                        long packetCount = Long.parseLong(packetCountEdit.getText().toString());
                        // The zero-count guard avoids dividing by zero; with count 0 both fields
                        // are left untouched.
                        if (packetCount > 0) {
                            // Integer division drops any remainder: a total of 31 over 3 packets
                            // becomes 10 each, so the shown total turns into 30, not 31.
                            pointValueEdit.setText(String.valueOf(totalPoint / packetCount));
                            // Reparses the field just written so the total is computed from the
                            // rounded per-packet value rather than the old total.
                            long pointValue = Long.parseLong(pointValueEdit.getText().toString());
                            totalPointText.setText(trimDecimal(GivePointActivity.this,
                                    StringUtil.formatAmountSpannable(GivePointActivity.this, String.valueOf(pointValue * packetCount), 40, 40).toString()));
                        }
                    }
                }

            }
        });

        // 键盘输入监听
        // 单个积分值输入监听
        pointValueEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including the setText calls made by the radio listener. In
                // random mode the typed value is already the total and is shown as it is;
                // otherwise it is multiplied by the packet count.
                if (!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(packetCountEdit.getText())) {
                    long pointValue = Long.parseLong(editable.toString());
                    long packetCount = Long.parseLong(packetCountEdit.getText().toString());
                    if (isRandomPacket) {
                        totalPointText.setText(trimDecimal(GivePointActivity.this,
                                StringUtil.formatAmountSpannable(GivePointActivity.this, editable.toString(),
                                        40, 40).toString()));
                    } else {
                        totalPointText.setText(trimDecimal(GivePointActivity.this,
                                StringUtil.formatAmountSpannable(GivePointActivity.this, String.valueOf(pointValue * packetCount), 40, 40).toString()));
                    }

                    // The button is enabled only when value times count is nonzero. A 0 in either
                    // field therefore disables sending even in random mode, where the shown total
                    // is just the value.
                    if (pointValue * packetCount == 0) {
                        bottomButton.setEnabled(false);
                    } else {
                        bottomButton.setEnabled(true);
                    }
                } else {
                    // An empty value or count resets the total to 0 and disables sending.
                    totalPointText.setText("0");
                    bottomButton.setEnabled(false);
                }
            }
        });
        // 红包个数监听
        packetCountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A leading zero is stripped while more digits follow, so typing "05" becomes "5".
                // replace() fires this watcher again on the shortened text: "007" is cut to "07"
                // and then to "7", and only that final rerun recomputes the total. A lone "0" is
                // kept, and the zero product disables the button.
                if (editable.toString().length() > 1 && editable.toString().startsWith("0")) {
                    editable.replace(0, 1, "");
                } else {
                    if (!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(pointValueEdit.getText())) {
                        long pointValue = Long.parseLong(pointValueEdit.getText().toString());
                        long packetCount = Long.parseLong(editable.toString());
                        // Mirrors the value watcher: fixed packets show value times count, while
                        // random packets show the value field unchanged because there it already
                        // holds the total.
                        if (!isRandomPacket) {
                            totalPointText.setText(trimDecimal(GivePointActivity.this,
                                    StringUtil.formatAmountSpannable(GivePointActivity.this, String.valueOf(pointValue * packetCount), 40, 40).toString()));

                        } else {
                            totalPointText.setText(trimDecimal(GivePointActivity.this,
                                    StringUtil.formatAmountSpannable(GivePointActivity.this, pointValueEdit.getText().toString(), 40, 40).toString()));
                        }

                        if (pointValue * packetCount == 0) {
                            bottomButton.setEnabled(false);
                        } else {
                            bottomButton.setEnabled(true);
                        }
                    } else {
                        totalPointText.setText("0");
                        bottomButton.setEnabled(false);
                    }
                }

            }
        });
        // 留言字数监听,限制50字 并且禁止emoji
        feedbackEdit.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(50)});
        // The filters set just above reject any insertion containing a matched character and cap
        // the text at 50 characters. This watcher only mirrors the current length into
        // feedbackCountText, switching to a different color when the length is nonzero.
        feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    int textCount = s.length();
                    feedbackCountText.setText(String.valueOf(textCount));
                    feedbackCountText.setTextColor(ContextCompat.getColor(GivePointActivity.this, R.color.color_e74d4d));
                } else {
                    feedbackCountText.setText("0");
                    feedbackCountText.setTextColor(ContextCompat.getColor(GivePointActivity.this, R.color.color_999999));
                }
            }
        });


        // viewModel 相关
        myPointViewModel = new ViewModelProvider(this).get(MyPointViewModel.class);
        // Each GivePointObserver gets a distinct kind number, one per LiveData: 0 for the user's
        // points, 1 for red packet creation, 2 for cancel results and 3 for share data. A new
        // observer needs a number not used here.
        myPointViewModel.myPointLiveData.observe(this, new GivePointObserver(this, 0));

        givePointViewModel = new ViewModelProvider(this).get(GivePointViewModel.class);
        givePointViewModel.givePointLiveData.observe(this, new GivePointObserver(this, 1));
        givePointViewModel.cancelResultLiveData.observe(this, new GivePointObserver(this,2));

        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        shareViewModel.shareLiveData.observe(this, new GivePointObserver(this,3));

        // Loading is shown before the points request. GivePointFailureObserver kind 1 handles
        // failures of this call, and kind 0 handles failures of createRedPacket in onConfirmClick.
        showCommonLoading();
        // 请求
        myPointViewModel.loadMyPoint(new GivePointFailureObserver(this,1));
    }

    // 分享回调：264 生成海报并分享，257 关闭页面
    public static void handleShare(GivePointActivity activity, CommonShareBean bean, int shareType) {
        // Poster fields come from the activity's current state: userInfo supplies the nickname and
        // avatar, isRandomPacket controls the random flag, and feedbackEdit supplies the remark.
        if (shareType == 264) {
            View posterView = View.inflate(activity, R.layout.app_send_red_packet_share_poster_dialog, null);
            ((TextView) posterView.findViewById(R.id.tv_red_packet_resource)).setText(activity.userInfo.getNickname());
            CircularImageView avatarView = posterView.findViewById(R.id.point_send_user_avatar);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.imageView = avatarView;
            builder.url = activity.userInfo.getImgUrl();
            builder.placeholderResId = R.drawable.app_ic_user_avrtar_default;
            new ImageLoaderOptions(builder).load();
            // 随机红包标识
            ((TextView) posterView.findViewById(R.id.tv_red_packet_type_flag))
                    .setVisibility(activity.isRandomPacket ? View.VISIBLE : View.GONE);
            TextView remarkText = posterView.findViewById(R.id.tv_get_red_packet_remark);
            ImageView qrcodeImage = posterView.findViewById(R.id.tv_app_goods_detail_share_poster_qrcode);
            // Uses the same default remark as onConfirmClick when no message was typed, so the
            // poster shows the remark that was sent.
            if (TextUtils.isEmpty(activity.feedbackEdit.getText().toString())) {
                remarkText.setText(activity.getResources().getString(R.string.point_default_feedback_content));
            } else {
                remarkText.setText(activity.feedbackEdit.getText().toString());
            }
            String mpQrcode = bean.getMpQrcode();
            // The QR image is set only when the bean carries a non-empty string;
            // ShareItemClickHandler base64-decodes it and BitmapFactory turns the bytes into a
            // bitmap.
            if (!TextUtils.isEmpty(mpQrcode)) {
                byte[] bytes = ShareItemClickHandler.decodeBase64From(mpQrcode, ",", 0);
                qrcodeImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
            // The loading shown here is hidden by SharePosterTask.run, which renders posterView
            // after the 50 ms delay on the main looper.
            activity.showCommonLoading();
            // 延迟后把海报转为图片并分享
            new Handler(Looper.getMainLooper()).postDelayed(new SharePosterTask(activity, posterView), 50L);
        } else if (shareType == 257) {
            activity.finish();
        }
    }

    // 去掉积分中的小数部分
    public static String trimDecimal(GivePointActivity givePointActivity,String s) {
        // Cuts the text at the first dot, so "1,200.50" becomes "1,200"; text without a dot is
        // returned unchanged and commas are kept.
        return s.contains(".") ?  s.substring(0, s.indexOf(".")) : s;

    }

    // 过滤掉emoji的监听
    public InputFilter emojiFilter = new InputFilter() {
        // Any character in these ranges counts as emoji for the filter below.
        public Pattern emoji = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole source is matched, and any hit rejects the entire insertion by returning
            // an empty string after a toast. Returning null keeps the input as typed, as the
            // InputFilter contract defines.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                showToast(getResources().getString(R.string.point_can_not_support_input_emoji));
                return "";
            }
            return null;
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_give_point_bottom_button:    // 发红包按钮 点击事件
                // 可用积分
                String availablePointString = availablePointText.getText().toString();
                // Both texts must be non-empty. The total is shown formatted, so commas and any
                // decimal part are removed before parsing; for example, "1,200" becomes 1200.
                if (!TextUtils.isEmpty(totalPointText.getText().toString())
                        && !TextUtils.isEmpty(availablePointString)) {
                    String totalPointString = StringUtil.removeCommas(totalPointText.getText().toString());
                    long totalPoint = Long.parseLong(trimDecimal(GivePointActivity.this,totalPointString));
                    // Available points are parsed as a double so text with a decimal part is
                    // accepted. The long total is widened for the comparison, and a total equal to
                    // the available points passes.
                    double availablePoint = Double.parseDouble(availablePointString);
                    if (totalPoint > availablePoint) {
                        // 总计积分超过有效积分，提示
                        showToast(getResources().getString(R.string.point_send_point_pass_usable));
                        return;
                    }
                    // 弹暗窗提示，确定发送积分吗
                    ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                    // 根据总积分
                    builder.title = getResources().getString(R.string.point_send_confirm_dialog_point_tips, totalPointText.getText().toString());
                    // The dialog title embeds the formatted total. The request is built and sent
                    // only on confirm; cancel does nothing.
                    builder.setListener(new ConfirmDialogListener() {
                        @Override
                        public void onConfirmClick() {
                            // 发送积分的 api 请求
                            showCommonLoading();
                            // Field values are read at confirm time rather than when the dialog
                            // opened; only commas are removed from the total here.
                            sendForm.setTotalAmount(Long.parseLong(StringUtil.removeCommas(totalPointText.getText().toString())));
                            sendForm.setPacketNumber(Long.parseLong(packetCountEdit.getText().toString()));
                            // Random packets are sent as type 1 and fixed packets as type 2.
                            sendForm.setPacketType(isRandomPacket ? 1 : 2);
                            sendForm.setRequireIdentity(requireIdentity);
                            if (TextUtils.isEmpty(feedbackEdit.getText().toString())) {    // 如果没写留言，设为默认留言
                                sendForm.setRemark(getResources().getString(R.string.point_default_feedback_content));
                            } else {
                                sendForm.setRemark(feedbackEdit.getText().toString());
                            }
                            // Loading stays shown. Failures go to GivePointFailureObserver kind 0,
                            // and results arrive through the givePointLiveData observer registered
                            // in reloadData.
                            givePointViewModel.createRedPacket(sendForm, new GivePointFailureObserver(GivePointActivity.this,0));
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    builder.show(getSupportFragmentManager());
                }
                break;


            // The three identity tabs act as one single-choice group: each tap selects its view,
            // clears the other two and sets requireIdentity to that tab's code.
            case R.id.tv_point_member: // 可送用户 会员
                memberTab.setSelected(true);
                notMemberTab.setSelected(false);
                allTab.setSelected(false);
                requireIdentity = 2;
                break;
            case R.id.tv_point_not_member: // 可送用户 非会员
                memberTab.setSelected(false);
                notMemberTab.setSelected(true);
                allTab.setSelected(false);
                requireIdentity = 1;
                break;
            case R.id.rl_point_all: // 可送用户 全部
                memberTab.setSelected(false);
                notMemberTab.setSelected(false);
                allTab.setSelected(true);
                requireIdentity = 3;
                break;
            default:
                break;
        }
    }
}
