/*
 * Click listener bound to a SubDeviceConfigSearchActivity that routes the clicked view to one of
 * three static methods of that activity, chosen by the index given at construction.
 */
package clicklisteners;

import com.calverex.smart.activator.panel.search.sub.search.SubDeviceConfigSearchActivity;

public final class SearchClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final SubDeviceConfigSearchActivity object;

    public SearchClickListener(SubDeviceConfigSearchActivity activity, int index) {
        this.index = index;
        this.object = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        int i = this.index;
        SubDeviceConfigSearchActivity activity = this.object;
        // Index 0 goes to D, index 1 to C, and every other value, negatives included, to E.
        switch (i) {
            case 0:
                SubDeviceConfigSearchActivity.D(activity, view);
                break;
            case 1:
                SubDeviceConfigSearchActivity.C(activity, view);
                break;
            default:
                SubDeviceConfigSearchActivity.E(activity, view);
                break;
        }
    }
}
