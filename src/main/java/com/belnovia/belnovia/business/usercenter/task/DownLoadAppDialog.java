/*
 * Shows a centred dialog that guides the user to download the app. Its close icon and confirm
 * button each get a close click listener, told apart by 0 and 1, and one part of the title text is
 * coloured.
 */
package com.belnovia.belnovia.business.usercenter.task;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;

/**
 * 下载APP指引弹窗
 */
public class DownLoadAppDialog extends BaseDialogFragment {

    public OnClickCloseListener closeListener;

    @Override
    public final int getLayoutId() {
        return R.layout.app_dialog_download_app;
    }

    @Override
    public final void onContentViewCreated(View view) {
        IconFontTextView close = view.findViewById(R.id.tv_close);
        close.setOnClickListener(new DialogCloseClickListener(this, 0));
        SuperButton iKnow = view.findViewById(R.id.btn_i_know);
        iKnow.setOnClickListener(new DialogCloseClickListener(this, 1));

        AppCompatTextView title = view.findViewById(R.id.tv_title);
        SpannableStringBuilder builder = new SpannableStringBuilder("您可以在名气家APP「我的」\n找到「现金红包」入口哦");
        ForegroundColorSpan span = new ForegroundColorSpan(
            ContextCompat.getColor(getContext(), R.color.color_ff001c)
        );
        // Indexes 17 to 23 cover 「现金红包」 with its brackets, with the newline counted as one
        // character; any change to the text means recounting them.
        builder.setSpan(span, 17, 23, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        title.setText(builder);
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    public interface OnClickCloseListener {
        void close();
    }
}
