package com.belnovia.belnovia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.shopapi.ShopApiStandIn;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.cloud.SmartCloudStandIn;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.android.user.api.IUidLoginCallback;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.stencil.utils.ThingRCTFileUtil;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.soloader.SoLoader;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Plays the Android host for the program under Robolectric: starts the servers it calls on this
 * machine, launches the manifest's launcher activity, lets the main looper run, starts each activity
 * the program asks for, and reports every activity and fragment shown with the texts on screen. A
 * user's taps are made on the views the user would tap.
 */
public final class ProgramHost {

    /** Names of the activities and fragments shown, in the order they came up. */
    public final List<String> shown = new ArrayList<>();
    public Activity current;

    private final PrintStream out;
    /** The activities started, oldest first; a finished one is left for the one beneath it. */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private String lastScreen = "";
    /** Per page, the tap targets that drew nothing the last time the page was looked at. */
    private final Map<String, List<String>> blankTargets = new java.util.LinkedHashMap<>();
    private ShopApiStandIn shop;
    private SmartCloudStandIn cloud;

    public ProgramHost(PrintStream out) {
        this.out = out;
    }

    /**
     * Starts the shop API and the smart-home cloud stand-ins and points the program at them through
     * their settings. Must run before the application is created (in a @BeforeClass method).
     */
    public void startServers() throws IOException {
        shop = new ShopApiStandIn();
        out.println("shop API stand-in at " + shop.start());
        cloud = new SmartCloudStandIn();
        System.setProperty(ThingSmartNetWork.PROPERTY_CLOUD_URL, cloud.getUrl());
        out.println("smart-home cloud stand-in at " + cloud.getUrl());
    }

    /** The shop API stand-in the program calls: what it holds, as a user would see it on the server side. */
    public ShopApiStandIn shop() {
        return shop;
    }

    /** The smart-home cloud stand-in the program talks to (started by startServers). */
    public SmartCloudStandIn cloud() {
        return cloud;
    }

    public void stopServers() throws IOException {
        if (shop != null) shop.stop();
        if (cloud != null) cloud.close();
        System.clearProperty(ThingSmartNetWork.PROPERTY_CLOUD_URL);
        blankTargets.values().removeIf(List::isEmpty);
        if (!blankTargets.isEmpty()) throw new AssertionError("tap targets that show nothing: " + blankTargets);
    }

    /** The MAIN/LAUNCHER intent of the manifest, or null when the manifest declares none. */
    public static Intent launcherIntent() {
        Context context = ApplicationProvider.getApplicationContext();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) return null;
        return main.setClassName(context.getPackageName(), found.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Creates, starts and resumes the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        out.println("start " + type.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        if (current != null && startedForResult(intent)) shadowOf(controller.get()).setCallingActivity(current.getComponentName());
        controller.setup();
        started.add(controller);
        current = controller.get();
        report();
        return current;
    }

    /** Whether the intent was started for a result, as the system tells the started activity (getCallingActivity). */
    private static boolean startedForResult(Intent intent) {
        try {
            java.lang.reflect.Method find = org.robolectric.shadows.ShadowInstrumentation.class.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            find.setAccessible(true);
            Object started = find.invoke(org.robolectric.shadow.api.Shadow.extract(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()), intent);
            java.lang.reflect.Field requestCode = started.getClass().getDeclaredField("requestCode");
            requestCode.setAccessible(true);
            return requestCode.getInt(started) >= 0;
        } catch (ReflectiveOperationException | RuntimeException notForResult) {
            return false;
        }
    }

    /**
     * Lets the program go on by itself for up to millis of time: the main looper runs with its clock,
     * background threads get the same time, and each activity the program starts is started. Stops
     * early once until holds.
     */
    public void run(long millis, Predicate<ProgramHost> until) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            if (current != null) for (View root : roots()) frame(root);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null && app.getPackageName().equals(next.getPackage())) {
                ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
                if (target != null) next.setClassName(target.activityInfo.packageName, target.activityInfo.name);
            }
            if (next != null && next.getComponent() != null) {
                launch(next);
            }
            back();
            stopFinished();
            report();
            if (until.test(this)) return;
        }
    }

    /**
     * When the shown activity has finished, it goes away and the newest unfinished one beneath it
     * is shown again, as the system's back stack does; it gets the finished one's result when it
     * started it for a result.
     */
    private void back() {
        if (current == null || !current.isFinishing()) return;
        Activity finished = current;
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> below = started.get(i);
            if (!below.get().isFinishing()) {
                out.println("back to " + below.get().getClass().getName());
                current = below.get();
                try {
                    shadowOf(current).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                            shadowOf(finished).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
                return;
            }
        }
    }

    private final List<Activity> stoppedFinished = new ArrayList<>();

    /** A finished activity is paused and stopped once, as the system does when it leaves the screen. */
    private void stopFinished() {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(started)) {
            Activity activity = controller.get();
            if (activity.isFinishing() && !stoppedFinished.contains(activity)) {
                stoppedFinished.add(activity);
                controller.pause().stop();
            }
        }
    }

    /** Types the text into the edit field with this id name if it is on screen; true when it was typed. */
    public boolean type(String idName, String text) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        for (View root : roots()) {
            View view = id == 0 ? null : root.findViewById(id);
            if (view instanceof TextView && reach(view)) {
                out.println("type " + idName + " \"" + text + "\"");
                ((TextView) view).setText(text);
                return true;
            }
        }
        return false;
    }

    /**
     * Logs the user of this phone in on the program's login page (its /view/login route): types the
     * phone, asks for the SMS code, reads it from the stand-in as the user reads the SMS, types it,
     * ticks the agreement and taps login. True once the login page has closed with a token stored.
     */
    public boolean login(String phone) throws Exception {
        ARouter.getInstance().build("/view/login").navigation(current);
        run(3000, h -> h.current.getClass().getSimpleName().equals("LoginActivity"));
        if (!type("et_app_login_phone_number", phone) || !tap("btn_app_login_auth_code")) return false;
        run(60000, h -> h.shop.smsCodes.containsKey(phone));
        String code = shop.smsCodes.get(phone);
        if (code == null) out.println("no SMS code; the shop API got " + shop.requestLog);
        if (code == null || !type("et_app_login_sms_auth_code", code)) return false;
        tap("tv_mqj_protocol_select_icon");
        tap("btn_app_login_login");
        run(60000, h -> !h.current.getClass().getSimpleName().equals("LoginActivity"));
        return !current.getClass().getSimpleName().equals("LoginActivity")
                && RequestConstant.token != null
                && shop.sessions.containsKey(RequestConstant.token);
    }

    /**
     * Taps the shown view with this id name; hidden views of the same id (the main tabs' fragments share
     * some ids) are passed over. True when it was tapped.
     */
    public boolean tap(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        for (View root : roots()) {
            View view = id == 0 ? null : findShown(root, id);
            if (view != null) {
                out.println("tap " + idName + textOf(view));
                if (!drawsSomething(view) && !overDrawing(view)) throw new AssertionError("the tap target " + idName + " shows nothing on " + current.getClass().getSimpleName());
                view.performClick();
                return true;
            }
        }
        return false;
    }

    /**
     * Taps the shown view with this text, or the nearest parent that takes taps when it takes none itself;
     * shown dialogs are looked at before the page. True when it was tapped.
     */
    public boolean tapText(String text) {
        for (View root : roots()) {
            View view = findText(root, text);
            if (view == null) continue;
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
            out.println("tap \"" + text + "\"");
            view.performClick();
            return true;
        }
        return false;
    }

    /** The shown text view under view whose trimmed text is this text, or null. */
    public static View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim()) && reach(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of this type under view (a page's web view or edit field, say), or null. */
    @SuppressWarnings("unchecked")
    public static <T> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The child of list that shows this text (a settings page's row by its title, say). */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** The row that shows this text in the current page's list of this id name. */
    public View row(String listIdName, String text) {
        return row((ViewGroup) current.findViewById(current.getResources().getIdentifier(listIdName, "id", current.getPackageName())), text);
    }

    /**
     * True when the view draws something a user sees: a background or foreground that is not clear, a text,
     * hint or compound drawable, an image, its own drawing (a class of the program or a library that draws
     * itself, a video surface or a web view), or a shown child that draws something. A tap target that draws nothing can't be found by a user.
     */
    static boolean drawsSomething(View view) {
        if (!view.isShown() || view.getAlpha() == 0f) return false;
        if (shows(view.getBackground()) || shows(view.getForeground())) return true;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().toString().trim().length() > 0 || text.getText().length() == 0 && text.getHint() != null && text.getHint().length() > 0) return true;
            for (android.graphics.drawable.Drawable drawable : text.getCompoundDrawables()) if (drawable != null) return true;
        }
        if (view instanceof android.widget.ImageView && shows(((android.widget.ImageView) view).getDrawable())) return true;
        if (view instanceof android.view.SurfaceView || view instanceof android.view.TextureView || view instanceof android.webkit.WebView) return true;
        for (Class<?> type = view.getClass(); !type.getName().startsWith("android."); type = type.getSuperclass()) {
            try {
                type.getDeclaredMethod("onDraw", android.graphics.Canvas.class);
                return true;
            } catch (NoSuchMethodException notHere) {
                // its own drawing, if any, is in a superclass
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (drawsSomething(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static boolean shows(android.graphics.drawable.Drawable drawable) {
        if (drawable instanceof android.graphics.drawable.ColorDrawable) return ((android.graphics.drawable.ColorDrawable) drawable).getAlpha() > 0;
        return drawable != null;
    }

    /** The shown view with this id under view, brought on screen if it lies in a scrolling parent; or null. */
    public static View findShown(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id && reach(view)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShown(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** True when a fragment of this simple class name is added to the current activity. */
    public boolean showsFragment(String simpleName) {
        for (Fragment fragment : fragments()) {
            if (fragment.getClass().getSimpleName().equals(simpleName) && fragment.isAdded()) return true;
        }
        return false;
    }

    /** True when a fragment of this simple class name is added and visible. */
    public boolean showsVisibleFragment(String simpleName) {
        for (Fragment fragment : fragments()) {
            if (fragment.getClass().getSimpleName().equals(simpleName) && fragment.isVisible()) return true;
        }
        return false;
    }

    /**
     * Launches the manifest's launcher activity, taps the privacy consent when it is asked for (consented[0]
     * tells), and lets the program go on by itself until its main screen shows its first tab.
     */
    public void startToMain(boolean[] consented) throws Exception {
        runBeforeAtThisVersion();
        startAsFirstInstall(consented, h -> h.current != null && h.current.getClass().getSimpleName().equals("MainActivity")
                && h.showsVisibleFragment("HomeServiceFragment"));
    }

    /**
     * The program is closed and started again from the launcher, keeping what it stored (the
     * logged-in user among it): every activity it has open is destroyed, then it goes on by itself
     * until its main screen shows its first tab.
     */
    public void restart() throws Exception {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get().isDestroyed()) continue;
            if (!stoppedFinished.contains(controller.get())) controller.pause().stop();
            controller.destroy();
        }
        started.clear();
        current = null;
        launch(launcherIntent());
        run(60000, h -> h.current != null && h.current.getClass().getSimpleName().equals("MainActivity")
                && h.showsVisibleFragment("HomeServiceFragment"));
    }

    /**
     * Launches the manifest's launcher activity of a program never run before on this phone (nothing
     * stored), taps the privacy consent when it is asked for, and lets the program go on until until holds.
     */
    public void startAsFirstInstall(boolean[] consented, Predicate<ProgramHost> until) throws Exception {
        startProviders();
        launch(launcherIntent());
        run(60000, h -> {
            if (!consented[0]) consented[0] = h.tap("btn_access_rights_confirm");
            return until.test(h);
        });
    }

    /**
     * Stores what the program keeps after it has run at its present version (the version it last ran at,
     * in the preferences SharedPreferencesHelper keeps), so that its first-run guide is not shown again.
     */
    private static void runBeforeAtThisVersion() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        long versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        context.getSharedPreferences(context.getPackageName(), 0).edit().putLong("app_last_version", versionCode).commit();
    }

    /**
     * Creates the content providers the manifest declares, as the system does when the program's process starts
     * (Robolectric creates one only when a resolver first asks for it); androidx.startup's provider starts WorkManager.
     */
    @SuppressWarnings("unchecked")
    void startProviders() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS);
        if (info.providers == null) return;
        for (android.content.pm.ProviderInfo provider : info.providers) {
            try {
                Robolectric.setupContentProvider((Class<android.content.ContentProvider>) Class.forName(provider.name), provider.authority);
            } catch (Exception | LinkageError notStarted) {
                out.println("provider " + provider.name + " not started: " + notStarted);
            }
        }
    }

    /** Scrolls the shown page's list with this id one step down, back to its top once it can go no further. */
    public void scrollDown(int listId) {
        androidx.recyclerview.widget.RecyclerView list = current.findViewById(listId);
        if (list == null) return;
        if (list.canScrollVertically(1)) list.scrollBy(0, 100); else list.scrollToPosition(0);
    }

    /** The texts on screen now (current activity and its shown dialogs). */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        if (current != null) for (View root : roots()) texts(root, texts);
        return texts;
    }

    public List<Fragment> fragments() {
        List<Fragment> all = new ArrayList<>();
        if (current instanceof FragmentActivity) {
            collect(((FragmentActivity) current).getSupportFragmentManager().getFragments(), all);
        }
        return all;
    }

    private static void collect(List<Fragment> fragments, List<Fragment> all) {
        for (Fragment fragment : fragments) {
            all.add(fragment);
            if (fragment.isAdded()) collect(fragment.getChildFragmentManager().getFragments(), all);
        }
    }

    /** The windows a user sees, topmost first: a popup shown over the page, shown dialogs, the page. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        android.widget.PopupWindow popup = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null
                && popup.getContentView().getApplicationWindowToken() == current.getWindow().getDecorView().getWindowToken()) {
            roots.add(popup.getContentView().getRootView());
        }
        for (Fragment fragment : fragments()) {
            if (fragment instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                    roots.add(dialog.getWindow().getDecorView());
                }
            }
        }
        roots.add(current.getWindow().getDecorView());
        return roots;
    }

    private void report() {
        if (current == null) return;
        StringBuilder screen = new StringBuilder("activity " + current.getClass().getName()
                + (current.isFinishing() ? " (finishing)" : "") + "\n");
        for (Fragment fragment : fragments()) {
            if (fragment.isAdded()) {
                screen.append("  fragment ").append(fragment.getClass().getName())
                        .append(fragment.isVisible() ? "" : " (hidden)").append("\n");
            }
        }
        List<String> texts = new ArrayList<>();
        List<String> blank = new ArrayList<>();
        for (View root : roots()) {
            texts(root, texts);
            blankTargets(root, root != current.getWindow().getDecorView(), root, blank);
        }
        blankTargets.put(current.getClass().getSimpleName(), blank);
        screen.append("  texts ").append(texts).append("\n");
        String text = screen.toString();
        if (text.contains(EMPTY_REFRESH_LAYOUT)) throw new AssertionError("a SmartRefreshLayout without its content view: " + text);
        if (!text.equals(lastScreen)) {
            lastScreen = text;
            out.print(text);
            note(current.getClass().getSimpleName());
            for (Fragment fragment : fragments()) {
                if (fragment.isAdded()) note(fragment.getClass().getSimpleName());
            }
        }
    }

    /**
     * Collects the tap targets under view that a user sees and that draw nothing; a dialog's outside-touch
     * area that fills its window, and a clear touch area over a control that draws, are none.
     */
    private static void blankTargets(View view, boolean dialog, View window, List<String> blank) {
        if (!view.isShown()) return;
        if (view.hasOnClickListeners() && seen(view) && !drawsSomething(view) && !overDrawing(view)
                && !(dialog && view.getWidth() >= window.getWidth() - window.getPaddingLeft() - window.getPaddingRight()
                        && view.getHeight() >= window.getHeight() - window.getPaddingTop() - window.getPaddingBottom())) {
            String name = view.getClass().getSimpleName();
            try {
                if (view.getId() > 0) name = view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException generatedId) {
                // an id made in code names no resource: the class names the view
            }
            if (!blank.contains(name)) blank.add(name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) blankTargets(((ViewGroup) view).getChildAt(i), dialog, window, blank);
        }
    }

    /** True when the view is a clear touch area laid over a sibling that draws (a larger hit area for a control). */
    private static boolean overDrawing(View view) {
        if (view instanceof ViewGroup || !(view.getParent() instanceof ViewGroup)) return false;
        ViewGroup parent = (ViewGroup) view.getParent();
        Rect area = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        for (int i = 0; i < parent.getChildCount(); i++) {
            View sibling = parent.getChildAt(i);
            if (sibling != view && drawsSomething(sibling)
                    && Rect.intersects(area, new Rect(sibling.getLeft(), sibling.getTop(), sibling.getRight(), sibling.getBottom()))) return true;
        }
        return false;
    }

    /** What SmartRefreshLayout draws in place of a content view that its layout does not hold. */
    private static final String EMPTY_REFRESH_LAYOUT = "The content view in SmartRefreshLayout is empty";

    private void note(String name) {
        if (!shown.contains(name)) shown.add(name);
    }

    /**
     * True when a user sees the view: it is shown, laid out with a width and a height, and part of it lies
     * inside its window.
     */
    public static boolean seen(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect());
    }

    /** As a user scrolls to a laid-out view that lies outside its window: true when it is then seen. */
    private static boolean reach(View view) {
        if (!seen(view) && view.getWidth() > 0 && view.getHeight() > 0) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return seen(view);
    }

    /** The screen draws a frame: a view that is scrolling (a pager settling on a page, say) moves on. */
    private static void frame(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) frame(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void texts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && seen(view)) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), texts);
        }
    }

    private static String textOf(View view) {
        return view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    }

    /**
     * The user leaves the shown page for another app (the system's Wi-Fi settings, say) and comes
     * back to it: the shown activity is paused and stopped, then restarted and resumed.
     */
    public void leaveAndReturn() {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == current) {
                out.println("leave and return to " + current.getClass().getName());
                controller.pause().stop();
                controller.restart().resume();
                return;
            }
        }
    }

    /**
     * The phone is at this place, with location allowed: its GPS has this fix, and the platform's
     * reverse geocoder gives this province, city and district for it.
     */
    public static void locate(double lat, double lon, String province, String city, String district) {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        android.location.Address address = new android.location.Address(java.util.Locale.CHINA);
        address.setLatitude(lat);
        address.setLongitude(lon);
        address.setAdminArea(province);
        address.setLocality(city);
        address.setSubLocality(district);
        shadowOf(com.baidu.location.LocationClient.geocoder(app)).setFromLocation(java.util.Collections.singletonList(address));
    }

    /**
     * Signs the smart-home user in with this uid (the SDK's own uid login) and loads the home's detail,
     * as the home tab does; true once both answered.
     */
    public boolean signInToHome(String uid, long homeId) throws Exception {
        boolean[] ready = new boolean[2];
        ThingHomeSdk.getUserInstance().loginOrRegisterWithUid("86", uid, "secret", false, new IUidLoginCallback() {
            @Override public void onSuccess(User user, long id) { ready[0] = true; }
            @Override public void onError(String code, String error) { }
        });
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { ready[1] = true; }
            @Override public void onError(String code, String message) { }
        });
        run(3000, h -> ready[0] && ready[1]);
        return ready[0] && ready[1];
    }

    /**
     * Writes the downloaded bundle of a React Native panel UI (version 1.0) that registers the
     * component `main`, as a panel download leaves it; returns its uiPath.
     */
    public static String writeRnBundle(String uiName, String panelName) throws IOException {
        SoLoader.setInTestMode();
        String uiPath = ThingRCTFileUtil.generateRNFileDirName(uiName, panelName, "1.0");
        File bundle = new File(ThingRCTFileUtil.RNUIMainPath(uiPath));
        bundle.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(bundle)) {
            writer.write("AppRegistry.registerComponent('main', () => Panel);\n");
        }
        return uiPath;
    }

    /** Opens the device's React Native panel: see {@link #openRnPanel(Bundle, String)}. */
    public ThingRCTSmartPanelActivity openRnPanel(String devId, String uiName) throws Exception {
        Bundle panel = new Bundle();
        panel.putString("extra_panel_dev_id", devId);
        return openRnPanel(panel, uiName);
    }

    /**
     * Writes a panel bundle for the UI named ({@link #writeRnBundle}), opens the panel through route
     * `panel_rn` with the extras given and the bundle's uiPath, and waits for its React container.
     */
    public ThingRCTSmartPanelActivity openRnPanel(Bundle panel, String uiName) throws Exception {
        panel.putString("uiPath", writeRnBundle(uiName, "main"));
        org.junit.Assert.assertTrue(UrlRouter.execute(UrlRouter.makeBuilder(current, "panel_rn").putExtras(panel)));
        run(2000, h -> h.showsFragment("ThingPanelContainerFragment"));
        return (ThingRCTSmartPanelActivity) current;
    }

    /**
     * A React context over the activity with a test-side bridge (there is no JS engine under
     * Robolectric): the arguments of each bridge call named eventMethod (`emit`, `receiveEvent`),
     * i.e. each event sent to JS, are added to events.
     */
    public static ReactApplicationContext rnContext(Activity activity, String eventMethod, List<Object[]> events) {
        InvocationHandler[] bridge = new InvocationHandler[1];
        bridge[0] = (proxy, method, args) -> {
            if (method.getName().equals(eventMethod)) {
                events.add(args);
                return null;
            }
            Class<?> type = method.getName().equals("getJSModule") ? (Class<?>) args[0] : method.getReturnType();
            if (type.isInterface()) return Proxy.newProxyInstance(ProgramHost.class.getClassLoader(), new Class<?>[]{type}, bridge[0]);
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            return null;
        };
        ReactApplicationContext context = new ReactApplicationContext(activity);
        context.initializeWithInstance((CatalystInstance) Proxy.newProxyInstance(ProgramHost.class.getClassLoader(), new Class<?>[]{CatalystInstance.class}, bridge[0]));
        return context;
    }

    /** The native modules the panel's own (com.calverex) React packages register, by name. */
    public static Map<String, NativeModule> rnModules(ThingRCTSmartPanelActivity activity, ReactApplicationContext context) {
        Map<String, NativeModule> modules = new HashMap<>();
        for (ReactPackage reactPackage : activity.mContainerFragment.getReactInstanceManager().getPackages()) {
            if (!reactPackage.getClass().getName().startsWith("com.calverex.")) continue;
            for (NativeModule module : reactPackage.createNativeModules(context)) modules.put(module.getName(), module);
        }
        return modules;
    }

    /** The view managers the panel's own (com.calverex) React packages register, by name. */
    public static Map<String, ViewManager> rnViewManagers(ThingRCTSmartPanelActivity activity, ReactApplicationContext context) {
        Map<String, ViewManager> managers = new HashMap<>();
        for (ReactPackage reactPackage : activity.mContainerFragment.getReactInstanceManager().getPackages()) {
            if (!reactPackage.getClass().getName().startsWith("com.calverex.")) continue;
            for (ViewManager manager : reactPackage.createViewManagers(context)) managers.put(manager.getName(), manager);
        }
        return managers;
    }
}
