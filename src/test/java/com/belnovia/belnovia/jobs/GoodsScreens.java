package com.belnovia.belnovia.jobs;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.GoodsDetailBottomBaseFragment;
import com.belnovia.belnovia.business.order.orderdetail.ui.OrderDetailActivity;

/** Looks at what the goods jobs' screens show: a view by its id name, a text on screen. */
final class GoodsScreens {

    private GoodsScreens() {
    }

    /** Prints the requests the shop received, for a failing job's report. */
    static void printRequests(ProgramHost host) {
        for (String request : host.shop().requestLog) System.out.println("shop request " + request);
    }

    static int id(ProgramHost host, String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }

    /** True when the current activity is of this simple name and shows this text in a view on screen. */
    static boolean shows(ProgramHost host, String activity, String text) {
        return host.current != null && host.current.getClass().getSimpleName().equals(activity)
                && ProgramHost.findText(host.current.getWindow().getDecorView(), text) != null;
    }

    /**
     * True when the goods detail's stock at the address's region has answered and its SKU sheet holds it: before that,
     * buying asks for an address, as a user who taps before the loading ends is asked.
     */
    static boolean stockAnswered(ProgramHost host) {
        return host.fragments().stream().anyMatch(f -> f instanceof GoodsDetailBottomBaseFragment && ((GoodsDetailBottomBaseFragment) f).skuPickDialog != null
                && ((GoodsDetailBottomBaseFragment) f).skuPickDialog.stockForm != null);
    }

    /** True when the order detail is shown with this state in its state text, laid out. */
    static boolean orderState(ProgramHost host, String state) {
        if (!(host.current instanceof OrderDetailActivity)) return false;
        TextView view = ((OrderDetailActivity) host.current).binding.actualPriceHintText;
        return state.equals(String.valueOf(view.getText())) && !view.isLayoutRequested();
    }

    /** True when the whole view lies inside its window where the page shows it now, without scrolling to it. */
    static boolean inWindow(View view) {
        Rect shown = new Rect();
        return ProgramHost.seen(view) && view.getGlobalVisibleRect(shown)
                && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    /** Taps the shown view that holds this text (or the nearest clickable parent of it); true when tapped. */
    static boolean tapText(ProgramHost host, String text) {
        View view = ProgramHost.findText(host.current.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null || !view.isClickable()) return false;
        System.out.println("tap \"" + text + "\"");
        view.performClick();
        return true;
    }

    /** Scrolls the shown goods feed of the main tabs a little further down: its items lie below its header. */
    static void scrollFeed(ProgramHost host) {
        View feed = ProgramHost.findShown(host.current.getWindow().getDecorView(), id(host, "rl_app_recommend_recycler"));
        if (feed instanceof RecyclerView) feed.scrollBy(0, 150);
    }
}
