package tasks;

import com.belnovia.belnovia.business.usercenter.smart.home.ui.SmartHomeActivity;

/**
 * Delayed work posted by screens; kind picks the job. Kind 4 asks for the smart-home user's info
 * once the smart-home screen has had time to bind its music service, so the info callback can
 * subscribe the user's device-state stream.
 */
public final class DownloadNotifier implements Runnable {
    public final Object target;
    public final int kind;

    public DownloadNotifier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                SmartHomeActivity.requestUserInfo((SmartHomeActivity) target);
                return;
            default:
                return;
        }
    }
}
