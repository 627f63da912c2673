/*
 * Holds process-wide static state for dynamic string resources and hands out context wrappers that
 * send resource lookups through ThingResources and layout inflation through a
 * ViewTransformerManager. init(ctx, config) stores the config's loader, interceptor, debug manager
 * and custom resource, applies the app locale, creates the view transformers and a DiskRepository,
 * loads strings and registers a lifecycle callback. wrapContext and wrapper may run before init:
 * they create the transformers and repository themselves, but the config-based fields stay null
 * until init runs. refreshData asks the loader to fill the repository unless the interceptor stops
 * it.
 */
package com.calverex.smart.dynamic.resource;

import android.content.Context;
import android.content.ContextWrapper;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.dynamic.resource.api.IThingResource;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * 描述：动态资源支持类
 */
public abstract class DynamicResource {

    /**
     * Public so ResourceUtil can read it directly; null unless the config supplied a debug mode
     * manager.
     */
    public static DebugModeManager mDebugModeManager;
    private static Context appContext;
    /**
     * Assigned only on the first initComponents run, so it keeps the first context seen, whether
     * that came from init or from a wrapper call.
     */
    private static Context mOriginAppContext;
    /**
     * Makes initComponents run its body once per process; nothing here resets it.
     */
    private static boolean isInitialized = false;

    private static StringRepository stringRepository;

    private static IThingResource resourceExtend;

    private static ResourceLoader resourceLoader;

    private static int needResetLang;

    private static IDynamicInterceptor mInterceptor;

    private static ViewTransformerManager viewTransformerManager;

    /**
     * Calls the hidden android.os.SystemProperties.get(name, "") by reflection, so an unset
     * property gives ""; on any failure the exception is printed and "" is returned.
     */
    private static String getSystemProperty(String propName) {
        String line = "";
        try {
            Class spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class, String.class);
            line = (String) method.invoke(spClz, propName, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return line;
    }


    /**
     * Creates and fills the manager on first use if no init or wrapper call has done so yet.
     */
    public static ViewTransformerManager getViewTransformerManager() {
        if (viewTransformerManager == null) {
            initViewTransformer();
        }

        return viewTransformerManager;
    }

    public static void init(Context ctx) {
        init(ctx, DynamicResourceConfig.getDefault());
    }

    /**
     * Because of isInitialized, a later call with another context does not replace the repository
     * built from the first one.
     */
    private static void initComponents(Context ctx) {
        if (!isInitialized) {
            isInitialized = true;
            if(mOriginAppContext == null) {
                mOriginAppContext = ctx;
            }

            initViewTransformer();
            initStringRepository(ctx);
        }
    }

    /**
     * Each collaborator may be null; refreshData and ResourceUtil check for null before using the
     * loader, interceptor and debug manager.
     */
    private static void initConfig(DynamicResourceConfig config) {
        {
            resourceExtend = config.getCustomResource();
            resourceLoader = config.getStringsLoader();
            mInterceptor = config.getInterceptor();
            mDebugModeManager = config.getDebugModeManager();
        }
    }

    /**
     * Returns early so repeated calls keep the existing handlers instead of registering them
     * again.
     */
    private static void initViewTransformer() {
        if (viewTransformerManager != null) {
            return;
        }
        viewTransformerManager = new ViewTransformerManager();
        viewTransformerManager.registerTransformer(new TextViewHandler());
        viewTransformerManager.registerTransformer(new ToolbarHandler());
        viewTransformerManager.registerTransformer(new BottomNavigationViewHandler());
        viewTransformerManager.registerTransformer(new ImageViewHandler());
    }

    /**
     * Does nothing if the interceptor returns true, or if no loader has been configured or no
     * repository has been created yet.
     */
    public static void refreshData() {
        if (mInterceptor != null && mInterceptor.intercept()) {
            return;
        }
        if (resourceLoader != null && stringRepository != null) {
            resourceLoader.loadStringResource(stringRepository);
        }
    }

    /**
     * The context returned by changeAppLocale is the one initialized and wrapped; each call builds
     * a new ThingResources and a new wrapper.
     */
    public static Context wrapContext(Context ctx) {
        Context context = AppConfigurationSwitchUtil.changeAppLocale(ctx);
        initComponents(context);
        context = DynamicResourceContextWrapper.wrap(context,
                new ThingResources(context, stringRepository, resourceLoader), viewTransformerManager);
        return context;
    }

    public static ContextWrapper wrapper(Context ctx) {
        Context context = AppConfigurationSwitchUtil.changeAppLocale(ctx);
        initComponents(context);

        // An already wrapped context is returned as is, so calling wrapper twice does not stack
        // wrappers.
        if (context instanceof DynamicResourceContextThemeWrapper) {
            return (ContextWrapper) context;
        }

        return DynamicResourceContextThemeWrapper.wrap(context,
                new ThingResources(context, stringRepository, resourceLoader),
                viewTransformerManager);
    }

    /**
     * A null config fails in initConfig; MicroContext.getApplication() must be available for the
     * lifecycle registration.
     */
    public static void init(Context ctx, DynamicResourceConfig config) {
        appContext = ctx;

        initConfig(config);
        AppConfigurationSwitchUtil.changeAppLocale(ctx);
        initComponents(ctx);

        // Safe to dereference here because initComponents, on this call or an earlier one, has
        // created the repository.
        stringRepository.loadString();

        MicroContext.getApplication().registerActivityLifecycleCallbacks(new WebviewActivityLifecycleCallback());
    }

    public static Context getAppCtx() {
        return appContext;
    }

    public static Context getBaseOriginContext() {
        return mOriginAppContext;
    }

    public static IThingResource getResExtend() {
        return resourceExtend;
    }

    public static StringRepository getStringRepository() {
        return stringRepository;
    }

    //初始化资源库
    private static void initStringRepository(Context ctx) {
        stringRepository = new DiskRepository(ctx);
    }

    /**
     * Throws NullPointerException if no init or wrapper call has created the repository yet.
     */
    public static void setString(String selector, String key, String string) {
        stringRepository.setString(selector, key, string);
    }

    public static void setStrings(String selector, Map<String, String> strings) {
        stringRepository.setStrings(selector, strings);
    }

    /**
     * Supplied through DynamicResourceConfig; refreshData passes it the shared repository to fill.
     */
    public interface ResourceLoader {
        //加载需要的语言资源至资源库
        void loadStringResource(StringRepository stringRepository);

        String getLanguage();
    }

    public interface IDynamicInterceptor {
        /**
         * @return true: 表示被拦截;
         * false: 表示没有被拦截，正常加载资源
         */
        boolean intercept();
    }
}
