/*
 * Advances a LotteryView's progress one step at a time up to maxProgress, sleeping between steps
 * and requesting a redraw after each; lotteryView must be set before run.
 */
package com.belnovia.belnovia.widget.lotterview;

class LotteryView$1 implements Runnable {
    public LotteryView lotteryView;

    @Override
    public final void run() {
        while (lotteryView.progress < lotteryView.maxProgress) {
            int time = 100;
            // Slow 300 ms steps run below progress 10 and above maxProgress minus 8; with
            // maxProgress 24, progress 0–9 and 17–23 are slow and 10–16 fast.
            if (lotteryView.progress >= 10) {
                if (lotteryView.progress > lotteryView.maxProgress - 8) {
                    time = 300;
                } else {
                    time = 100;
                }
            } else {
                time = 300;
            }
            lotteryView.progress++;
            try {
                Thread.sleep(time);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            lotteryView.postInvalidate();
        }
    }
}
