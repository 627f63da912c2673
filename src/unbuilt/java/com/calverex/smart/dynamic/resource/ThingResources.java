/*
 * Wraps the platform Resources so that text lookups first try translations held in a
 * StringRepository, keyed by resource entry name and language. For getString and getText the order
 * is a debug string, then the repository in the current language, then its base language. Next
 * comes an English repository entry when the platform text is all ASCII, and finally the platform
 * value. The typed getters for boolean, colour, dimension and drawable ask the extension from
 * DynamicResource.getResExtend first and use the platform value only when it returns null.
 * getIdentifier adds a reflective drawable lookup for names the platform cannot resolve.
 */
package com.calverex.smart.dynamic.resource;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.BoolRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.calverex.smart.dynamic.resource.api.IThingResource;
import com.calverex.smart.dynamic.resource.configuration.LanguageListHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

class ThingResources extends Resources {
    private static final String RES_TYPE_DRAWABLE = "drawable";
    private final String TAG = "ThingResources";

    /**
     * When null, getStringFromRepository returns null and the English helper returns "", so every
     * text lookup falls through to the platform result.
     */
    private final StringRepository stringRepository;

    /**
     * Supplies the current language; when it is null or yields an empty string,
     * ResourceUtil.getLanguageZone() is used instead.
     */
    private final DynamicResource.ResourceLoader resourceLoader;

    public ThingResources(@NonNull Context context, StringRepository stringRepository, DynamicResource.ResourceLoader resourceLoader) {
        // Super is built from the context's own assets, display metrics and configuration, so
        // fallback lookups through super read the same resource tables.
        super(context.getAssets(), context.getResources().getDisplayMetrics(), context.getResources().getConfiguration());
        this.stringRepository = stringRepository;
        this.resourceLoader = resourceLoader;
    }

    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        Objects.requireNonNull(name, "name is null");
        int id = super.getIdentifier(name, defType, defPackage);
        // Only a drawable lookup that the platform failed to resolve (id 0) goes to getDrawableId;
        // other types return 0 unchanged.
        if (id == 0 && RES_TYPE_DRAWABLE.equals(defType)) {
            id = getDrawableId(name);
        }
        return id;
    }

    /**
     * 获取国际化字符串
     */
    @Override
    @NonNull
    public String getString(int id) throws NotFoundException {
        // A null content means no debug or repository entry was found, or the id has no entry
        // name.
        String content = getStringFromRepository(id);
        if (null != content) {
            return content;
        }
        // Example: if the platform text is "Settings" and the repository has no entry for the
        // current language, the English repository entry is returned when it is non-empty.
        if (isCurrentShowEnglish(id)) {
            String en = getEnglishStringFromRepository(id);
            if (!TextUtils.isEmpty(en)) {
                return en;
            }
        }
        return super.getString(id);
    }

    @NonNull
    private String getEnglishStringFromRepository(int id) {
        if (stringRepository == null) {
            return "";
        }
        try {
            // An unknown id throws NotFoundException here, which is turned into "" so callers fall
            // back to super.
            String name = getResourceEntryName(id);
            // A debug string for "en" takes priority over the repository entry.
            String debugString = ResourceUtil.getDebugString("en", name);
            if (debugString != null) {
                return debugString;
            }
            return stringRepository.getString("en", name);
        } catch (NotFoundException e) {
            return "";
        }

    }

    /**
     * 判断当前展示语言是否是英语
     */
    private boolean isCurrentShowEnglish(int id) throws NotFoundException {
        // When LanguageListHelper.ignoreCheck() is true, the English fallback is skipped entirely.
        if (LanguageListHelper.ignoreCheck()) {
            return false;
        }
        // 判断当前语言是否是英语
        CharSequence superText = super.getText(id, null);
        // The text comes from super.getText(id, null), which bypasses this class's overrides so
        // the check sees only the platform value. A null or empty result gives false.
        if (!TextUtils.isEmpty(superText)) {
            String textString = superText.toString();
            // Every character must be ASCII: "Settings" matches, "Réglages" does not.
            return textString.matches("\\p{ASCII}+");
        }
        return false;
    }

    /**
     * 获取国际化字符串
     */
    @Override
    @NonNull
    public String getString(int id, Object... formatArgs) throws NotFoundException {
        String content = getStringFromRepository(id);
        if(null != content) {
            // The stored translation is used as the format pattern, so its specifiers must fit
            // formatArgs. A translation with "%d" given a String argument throws
            // IllegalFormatException.
            return String.format(content,formatArgs);
        }
        if (isCurrentShowEnglish(id)) {
            String en = getEnglishStringFromRepository(id);
            if (!TextUtils.isEmpty(en)) {
                return String.format(en, formatArgs);
            }
        }
        // Only this platform fallback formats with the platform's own pattern.
        return super.getString(id, formatArgs);
    }

    /**
     * 动态替换显示文案
     */
    @Override
    @NonNull
    public CharSequence getText(int id) throws NotFoundException {
        // Repository and English results are plain Strings, so any styling the platform text would
        // carry is absent on those paths.
        String content = getStringFromRepository(id);
        if (null != content) {
            return content;
        }
        if (isCurrentShowEnglish(id)) {
            String en = getEnglishStringFromRepository(id);
            if (!TextUtils.isEmpty(en)) {
                return en;
            }
        }
        return super.getText(id);
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
        String content = getStringFromRepository(id);
        if (null != content) {
            return content;
        }
        if (isCurrentShowEnglish(id)) {
            String en = getEnglishStringFromRepository(id);
            if (!TextUtils.isEmpty(en)) {
                return en;
            }
        }
        // The def argument is reached only on this path, when neither repository lookup produced a
        // value.
        return super.getText(id, def);
    }

    private String getStringFromRepository(int id) {
        if (stringRepository == null) {
            return null;
        }
        try {
            String name = getResourceEntryName(id);
            String languageZone;
            // The loader's language wins, and ResourceUtil's language zone is the fallback both
            // when no loader exists and when the loader returns an empty string.
            if (resourceLoader == null) {
                languageZone = ResourceUtil.getLanguageZone();
            } else {
                languageZone = resourceLoader.getLanguage();
            }

            if (TextUtils.isEmpty(languageZone)) {
                languageZone = ResourceUtil.getLanguageZone();
            }
            // 判断是否存在调试语言
            String debugString = ResourceUtil.getDebugString(languageZone, name);
            // A debug string for this language and name overrides the repository.
            if (debugString != null) {
                return debugString;
            }

            // 获取语言
            String content = stringRepository.getString(languageZone, name);
            // An empty result retries with the base language: "pt_BR" splits to ["pt", "BR"] and
            // looks up "pt".
            if (TextUtils.isEmpty(content)) {
                // 多语言场景，pt 与 pt_BR、pt_PT 匹配
                if (languageZone.contains("_")) {
                    String[] split = languageZone.split("_");
                    // The guard covers a zone of just "_", which splits to an empty array because
                    // trailing empty strings are dropped.
                    if (split.length > 0) {
                        content = stringRepository.getString(split[0], name);
                    }
                }
            }
            return content;
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * 获取 drawable 资源 id
     *
     * @param resName res name
     * @return id
     */
    private int getDrawableId(String resName) {
        try {
            // The target is a static getDrawableId(String) found by reflection. A missing class or
            // method, an access error or an exception thrown inside it is printed, and the method
            // returns 0, the same not-found value as getIdentifier.
            Class getterClz = Class.forName("com.smart.app.ConfuseResGetter");
            Method method = getterClz.getDeclaredMethod("getDrawableId", String.class);
            method.setAccessible(true);
            return (int) method.invoke(null, resName);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public boolean getBoolean(@BoolRes int id){
        // getResExtend is called again inside the block. A null Boolean means the extension has no
        // override for this id.
        if(null != getResExtend()){
            Boolean res = getResExtend().getBoolean(id);
            if(null != res){
                return res;
            }
        }
        return super.getBoolean(id);
    }


    @Override
    public int getColor(int id) {
        if (null != getResExtend()) {
            Integer color = getResExtend().getColor(id);
            if (null != color) {
                return color;
            }
        }
        return super.getColor(id);
    }

    @Override
    public ColorStateList getColorStateList(int id) {
        if (null != getResExtend()) {
            ColorStateList colorStateList = getResExtend().getColorStateList(id);
            if (null != colorStateList) {
                return colorStateList;
            }
        }
        return super.getColorStateList(id);
    }

    @Override
    public float getDimension(int id) {
        // The same pattern holds for every typed getter below: a non-null value from the extension
        // wins, otherwise the platform value for the id is returned.
        if (null != getResExtend()) {
            Float dimension = getResExtend().getDimension(id);
            if (null != dimension) {
                return dimension;
            }
        }
        return super.getDimension(id);
    }

    @Override
    public int getDimensionPixelOffset(int id) throws NotFoundException {
        if (null != getResExtend()) {
            Integer dimensionPixelOffset = getResExtend().getDimensionPixelOffset(id);
            if (null != dimensionPixelOffset) {
                return dimensionPixelOffset;
            }
        }
        return super.getDimensionPixelOffset(id);
    }

    @Override
    public int getDimensionPixelSize(int id) throws NotFoundException {
        if (null != getResExtend()) {
            Integer dimensionPixelSize = getResExtend().getDimensionPixelSize(id);
            if (null != dimensionPixelSize) {
                return dimensionPixelSize;
            }
        }
        return super.getDimensionPixelSize(id);
    }

    @Override
    public Drawable getDrawable(int id) {
        if (null != getResExtend()) {
            Drawable drawable = getResExtend().getDrawable(id);
            if (null != drawable) {
                return drawable;
            }
        }
        return super.getDrawable(id);
    }

    /**
     * The themed variants pass the theme through to the extension, so an override can depend on
     * it.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public ColorStateList getColorStateList(int id, @Nullable Theme theme) {
        if (null != getResExtend()) {
            ColorStateList colorStateList = getResExtend().getColorStateList(id, theme);
            if (null != colorStateList) {
                return colorStateList;
            }
        }
        return super.getColorStateList(id, theme);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public Drawable getDrawable(int id, @Nullable Theme theme) throws NotFoundException {
        if (null != getResExtend()) {
            Drawable drawable = getResExtend().getDrawable(id, theme);
            if (null != drawable) {
                return drawable;
            }
        }
        return super.getDrawable(id, theme);
    }

    /**
     * The themed getColor requires API 23, while the themed getColorStateList and getDrawable
     * require API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public int getColor(int id, @Nullable Theme theme) throws NotFoundException {
        if (null != getResExtend()) {
            Integer color = getResExtend().getColor(id, theme);
            if (null != color) {
                return color;
            }
        }

        return super.getColor(id, theme);
    }

    /**
     * The extension is read from DynamicResource on every call rather than held in a field, so
     * each lookup uses whatever it returns at that moment.
     */
    private IThingResource getResExtend() {
        return DynamicResource.getResExtend();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("ObsoleteSdkInt")
    private CharSequence fromHtml(String html) {
        // Below Android N only the one-argument Html.fromHtml exists; from N on, the compact mode
        // is passed explicitly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Html.fromHtml(html);
        } else {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        }
    }
}
