/*
 * Countdown end listener that hides the timer layout and shows the finish text view with the
 * stored finish text.
 */
package com.belnovia.belnovia.business.presale.ui;

import android.view.View;
import android.widget.TextView;

import com.aldetec.hanwei.common.widgets.countdown.CountdownView;

class PreSaleListAdapter$PreSaleTitleItemProvider$2 implements CountdownView.OnCountdownEndListener {
    /**
     * All three fields must be set before the countdown finishes, because onEnd reads each.
     */
    public View timerLayout;
    public TextView finishTextView;
    public String finishText;

    @Override
    public final void onEnd(CountdownView cv) {
        finishTextView.setVisibility(View.VISIBLE);
        timerLayout.setVisibility(View.GONE);
        finishTextView.setText(finishText);
    }
}
