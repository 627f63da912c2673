/*
 * Asks the user whether to evaluate a session again, in a bottom-anchored dialog that back presses
 * and outside taps cannot close. Building the view also records the evaluation data in the session
 * store under the session id, before either button is pressed. The OK and cancel buttons get
 * listener objects that hold this dialog and can read its session id, evaluation info, context and
 * callback through the static accessors.
 */
package com.qiyukf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.components.e_2;
import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornConfigManager;

public class EvaluationAgainDialog extends Dialog {

    private Context context;
    private TextView evaluationText;
    private TextView okButton;
    private TextView cancelButton;

    private String sessionId;
    private EvaluationAgainConfig evaluationInfo;
    /**
     * Kept only for the button listeners to fetch through getCallback; the dialog itself never
     * calls it.
     */
    private RequestCallbackWrapper callback;

    public EvaluationAgainDialog(@NonNull Context context, String sessionId, EvaluationAgainConfig evaluationInfo,
                                 RequestCallbackWrapper callback) {
        super(context, R.style.ysf_popup_dialog_style);
        this.context = context;
        this.sessionId = sessionId;
        this.evaluationInfo = evaluationInfo;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.ysf_dialog_evaluation_again, null);
        setContentView(view);

        // With both disabled, only the two buttons can end the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        evaluationText = (TextView) view.findViewById(R.id.ysf_evaluation_again_dialog_text);
        okButton = (TextView) view.findViewById(R.id.ysf_evaluation_again_dialog_ok);
        cancelButton = (TextView) view.findViewById(R.id.ysf_evaluation_again_dialog_cancel);

        // Falls back to the default evaluation text when the config has none.
        if (!TextUtils.isEmpty(evaluationInfo.getText())) {
            evaluationText.setText(evaluationInfo.getText());
        } else {
            evaluationText.setText(R.string.ysf_evaluation);
        }

        // Stored as soon as the view is built, whichever button is later pressed; a put with the
        // same session id replaces the earlier entry.
        UnicornConfigManager.getInstance().getSessionStore().getEvaluationMap().put(sessionId, evaluationInfo.getData());

        if (ThemeManager.getInstance().isThemeEnabled()) {
            e_2.q(evaluationText);
            okButton.setTextColor(Color.parseColor(
                    ThemeManager.getInstance().getThemeConfig().getColorScheme().getButtonTextColor()));
            // OK uses the theme colour for both drawable colours, while cancel uses the border
            // colour with a fully transparent second colour.
            okButton.setBackground(
                    ButtonDrawables.buildPressedStrokeDrawable(ThemeManager.getInstance().getThemeConfig().getThemeColor(), 1,
                            ThemeManager.getInstance().getThemeConfig().getThemeColor(), 5));
            e_2.q(cancelButton);
            cancelButton.setBackground(
                    ButtonDrawables.buildPressedStrokeDrawable(
                            ThemeManager.getInstance().getThemeConfig().getColorScheme().getBorderColor(), 1,
                            "#00000000", 5));

            // In dark mode the whole root background is tinted.
            if (DarkModeUtils.isDarkModeEnabled()) {
                view.getBackground().setColorFilter(context.getResources().getColor(R.color.ysf_dark_module),
                        PorterDuff.Mode.SRC_IN);
            }
        }

        okButton.setOnClickListener(new EvaluationAgainOkClickListener(this));

        cancelButton.setOnClickListener(new EvaluationAgainCancelClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sized in onStart, after the content exists: full width, height wrapping the content,
        // pinned to the bottom.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    public static String getSessionId(EvaluationAgainDialog dialog) {
        return dialog.sessionId;
    }

    public static EvaluationAgainConfig getEvaluationInfo(EvaluationAgainDialog dialog) {
        return dialog.evaluationInfo;
    }

    public static Context getDialogContext(EvaluationAgainDialog dialog) {
        return dialog.context;
    }

    public static RequestCallbackWrapper getCallback(EvaluationAgainDialog dialog) {
        return dialog.callback;
    }
}
