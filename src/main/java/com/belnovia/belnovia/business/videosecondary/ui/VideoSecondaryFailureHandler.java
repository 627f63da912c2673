/*
 * Routes server failures and share results for the video secondary screen back into its activity.
 * Kind 1 handles a failed list load by ending the loading state; any other kind only shows the
 * server message in a toast.
 */
package com.belnovia.belnovia.business.videosecondary.ui;

import androidx.core.content.ContextCompat;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.callback.ShareResultListener;
import com.belnovia.belnovia.R;

public final class VideoSecondaryFailureHandler implements ShareResultListener, BaseViewModel.IServerFailureObserver{

    public final VideoSecondaryActivity activity;
    //1-video list failure   other-show message
    public final int kind;


    @Override
    public final void onFailure2(Throwable throwable, int code, String message) {
        switch (kind) {
            case 1:
            {
                activity.hideCommonLoading();
                // Only a failed first page paints the content white; a failed later page keeps the
                // colour of the list already shown.
                if (activity.pageIndex == 1) {
                    activity.contentView.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_ffffff));
                }
                activity.showToast(message);
                // finishLoading gets whether the failed request was for page 1, so the activity
                // can end a refresh rather than a load-more.
                activity.finishLoading(activity.pageIndex == 1);
                break;
            }
            default:
            {
                activity.showToast(message);
                break;
            }
        }

    }

    @Override
    public final void onResult(int code, String message) {
        activity.showToast(message);
    }

    public VideoSecondaryFailureHandler(VideoSecondaryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
