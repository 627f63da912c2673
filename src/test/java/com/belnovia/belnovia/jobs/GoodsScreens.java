package com.belnovia.belnovia.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;

/** Looks at what the goods jobs' screens show: a view by its id name, a text on screen. */
final class GoodsScreens {

    private GoodsScreens() {
    }

    /**
     * The host's start to the main screen, given more time while the machine is slow (the consent
     * dialog and the splash come after background work that a busy machine delays).
     */
    static void startToMain(ProgramHost host) throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        boolean[] consented = new boolean[1];
        host.startToMain(consented);
        for (int i = 0; i < 4 && !atMain(host); i++) {
            host.run(15000, h -> {
                if (!consented[0]) consented[0] = h.tap("btn_access_rights_confirm");
                return atMain(h);
            });
        }
    }

    private static boolean atMain(ProgramHost host) {
        return host.current != null && host.current.getClass().getSimpleName().equals("MainActivity")
                && host.showsVisibleFragment("HomeServiceFragment");
    }

    /** The shop stand-in the host started (it holds the SMS codes it sent, the cart, the requests). */
    static com.belnovia.belnovia.shopapi.ShopApiStandIn shop(ProgramHost host) throws Exception {
        java.lang.reflect.Field field = ProgramHost.class.getDeclaredField("shop");
        field.setAccessible(true);
        return (com.belnovia.belnovia.shopapi.ShopApiStandIn) field.get(host);
    }

    /** Prints the requests the shop received, for a failing job's report. */
    static void printRequests(ProgramHost host) throws Exception {
        for (String request : shop(host).requestLog) System.out.println("shop request " + request);
    }

    static int id(ProgramHost host, String name) {
        return host.current.getResources().getIdentifier(name, "id", host.current.getPackageName());
    }

    /** True when the current activity is of this simple name and shows this text in a view on screen. */
    static boolean shows(ProgramHost host, String activity, String text) {
        return host.current != null && host.current.getClass().getSimpleName().equals(activity)
                && find(host.current.getWindow().getDecorView(), text) != null;
    }

    /** Taps the shown view that holds this text (or the nearest clickable parent of it); true when tapped. */
    static boolean tapText(ProgramHost host, String text) {
        View view = find(host.current.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null || !view.isClickable()) return false;
        System.out.println("tap \"" + text + "\"");
        view.performClick();
        return true;
    }

    /**
     * Taps the shown view with this id name; unlike the host's tap, it passes over hidden views of the
     * same id (the main tabs' fragments share some ids). True when tapped.
     */
    static boolean tapShown(ProgramHost host, String idName) {
        View view = findShown(host.current.getWindow().getDecorView(), id(host, idName));
        if (view == null) return false;
        System.out.println("tap " + idName);
        view.performClick();
        return true;
    }

    private static View findShown(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShown(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
