/*
 * Shows a bargain summary popup. The caller fills the public fields, then onViewCreated reads them
 * once to set the title, the bargained-amount line, a remaining-amount or final-price line, the
 * button label and the bubble progress bar. onCreateView only prepares an untitled, transparent
 * window and inflates the layout, so all data binding happens in onViewCreated. The action button
 * and the close icon both send clicks to BargainTipsClickListener with this dialog and a flag:
 * DEFAULT_FLAG for the button and 1 for the close icon. Fields changed after the view exists are
 * not shown until the view is created again.
 */
package com.belnovia.belnovia.business.bargain.mine.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;

import app.bargain.listeners.BargainTipsClickListener;

public class BargainTipsDialog extends DialogFragment {

    public OnClickTipsListener tipsListener;
    public String titleInfo;          // 词条信息
    public String bargainPrice;       // 已砍价格
    public float progress;            // 进度
    public String progressPrice;      // 进度金额
    public String myPrice;            // 我的价格
    public String cutAmount;           // 还差的金额

    public static final int DEFAULT_FLAG = 0;         // 默认值

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so it is done
        // here, before the inflated view is returned. The fully transparent background lets the
        // layout's own shape show instead of the default window frame.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = inflater.inflate(R.layout.app_bargain_tips_dialog, container, true);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatTextView titleView = view.findViewById(R.id.tv_app_bargain_tips_title);
        AppCompatTextView titleDesView = view.findViewById(R.id.tv_app_bargain_tips_title_dec);
        AppCompatTextView contentView = view.findViewById(R.id.tv_app_bargain_tips_content);
        AppCompatTextView contentDescView = view.findViewById(R.id.tv_app_bargain_tips_content_dec);
        BubbleProgressView progressView = view.findViewById(R.id.pv_app_bargain_tips_progress);
        SuperButton btnView = view.findViewById(R.id.sb_app_bargain_tips_btn);
        btnView.setOnClickListener(new BargainTipsClickListener(this, DEFAULT_FLAG));
        IconFontTextView closeView = view.findViewById(R.id.tv_app_bargain_tips_close);
        closeView.setOnClickListener(new BargainTipsClickListener(this, 1));

        /* 设置词条 */
        if (!TextUtils.isEmpty(titleInfo) && titleInfo.contains("|")) {
            // titleInfo is split at the first "|". For example, "A|B" gives title "A" and
            // description "B", and "A|B|C" gives "A" and "B|C". Without a "|", both views keep
            // their layout text.
            titleView.setText(titleInfo.substring(0, titleInfo.indexOf("|")));
            titleDesView.setText(titleInfo.substring(titleInfo.indexOf("|") + 1));
        }

        /* 设置金额 */
        String contentText = getActivity().getString(R.string.my_cut_price_have_price, bargainPrice);
        SpannableString content = new SpannableString(contentText);
        // The bold colored span runs from just after "了" up to the first "元", so a text like
        // ...了12.50元 highlights "12.50". If "了" is absent, indexOf yields -1 and the span starts
        // at 0. The text must contain a "元" after the start for the range to be valid.
        int start = contentText.indexOf("了") + 1;
        int end = contentText.indexOf("元");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#cd5136"));
        content.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(content);

        // Only an empty value or exactly "0.00" takes this branch, which shows my price with the
        // pay-now label. Any other string, "0" included, takes the else branch, which shows the
        // amount still missing with the invite-friends label.
        if (TextUtils.isEmpty(cutAmount) || "0.00".equals(cutAmount)) {
            String contentDesText = getActivity().getString(R.string.my_cut_price_have_mine_price, myPrice);
            SpannableString spannableString = new SpannableString(contentDesText);
            spannableString.setSpan(span, contentDesText.indexOf("价") + 1, contentDesText.lastIndexOf("元"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentDescView.setText(spannableString);
            btnView.setText(getActivity().getString(R.string.my_cut_price_btn_pay_now));
        } else {
            String contentDesText = getActivity().getString(R.string.my_cut_price_mine_price, myPrice, cutAmount);
            SpannableString spannableString = new SpannableString(contentDesText);
            // This colors the text from after "差" up to the last "元", reusing the same color span
            // object as the amount line above.
            spannableString.setSpan(span, contentDesText.indexOf("差") + 1, contentDesText.lastIndexOf("元"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentDescView.setText(spannableString);
            btnView.setText(getActivity().getString(R.string.my_cut_price_btn_invite_frinds));
        }

        // setProgress clamps the fraction to 0..1 and redraws the bubble around progressPrice.
        progressView.setProgress(progress, progressPrice);
    }

    public interface OnClickTipsListener {
        /**
         * 点击事件
         * @param action        点击Action
         */
        void onTipsClick(String action);
    }
}
