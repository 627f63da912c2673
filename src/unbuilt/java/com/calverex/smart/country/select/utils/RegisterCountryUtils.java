/*
 * Keeps a static lookup of countries and dialing codes and picks a default country for sign-up.
 * The country list comes from CountryUtils.getCountriesData in the full package. Otherwise it
 * comes from a cloud request, with the local list used until that request succeeds.
 * putCountryDataToMap indexes every list into four maps that share one key per country: names,
 * dialing code and spelling. getCountryData resolves the default from the SIM, then the locale or
 * time zone, then a fallback bean, and records its code. When the cloud list arrives, the entry
 * with that code is handed to the registered callback.
 */
package com.calverex.smart.country.select.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.calverex.smart.android.base.bean.CountryBean;
import com.calverex.smart.android.base.database.StorageHelper;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.ThingCommonUtil;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.country.select.R;
import com.calverex.smart.country.select.api.IGetCountryListCallback;
import com.calverex.smart.country.select.api.bean.CountryData;
import com.calverex.smart.country.select.api.bean.CountryDataRespBean;
import com.calverex.smart.country.select.api.bean.CountryRespBean;
import com.calverex.smart.country.select.api.callback.IGotoCountryListCallback;
import com.calverex.smart.country.select.model.CountryManager;
import com.calverex.smart.uispecs.component.contact.ContactItemInterface;
import com.calverex.smart.utils.CommonUtil;
import com.calverex.stencil.bean.CountryViewBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public final class RegisterCountryUtils {
    private static final String TAG = "CountryDataLog";
    private RegisterCountryUtils() {
    }
    /**
     * These four maps always hold the same keys, normally the country abbreviation, and are
     * rebuilt together by putCountryDataToMap. This one maps a key to its dialing code; the next
     * three map it to the English name, the Chinese name and the spelling.
     */
    private static final HashMap<String, String> mIdRegisterWithNumHashMap = new HashMap<>();
    private static final HashMap<String, String> mIdRegisterWithEngHashMap = new HashMap<>();
    private static final HashMap<String, String> mIdRegisterWithChiHashMap = new HashMap<>();
    private static final HashMap<String, String> mIdRegisterWithPinHashMap = new HashMap<>();

    /**
     * The cloud list; in the non-full package getCountryBeans returns it directly once it is
     * non-empty.
     */
    private static final ArrayList<CountryBean> mRegisterCountryBeans = new ArrayList<>();

    /**
     * In the full package the maps are built only on the first getCountryBeans call.
     */
    private static boolean isPutInMap = false;

    /**
     * Set while a cloud request is pending; it is reset on success and on error, so a failed
     * request is retried on a later call.
     */
    private static boolean requestCloud = false;

    /**
     * US entry found by getFitCountryBean, reused on later calls.
     */
    private static CountryBean mUsaBean = null;

    /**
     * The country code that was last resolved as the default
     */
    private static String mDefaultCountryCode = "";

    /**
     * Static, so only the most recently registered callback is notified.
     */
    private static IGotoCountryListCallback mCallback;

    /**
     * Get the list of all countries and regions
     *
     * @return The collection of countries and regions
     */
    public static ArrayList<CountryBean> getCountryBeans() {
        ArrayList<CountryBean> data;
        // Full package: the list is fetched on every call, but the maps are filled only once.
        if (PackageUtils.isFullPackage()) {
            data = com.calverex.stencil.utils.CountryUtils.getCountriesData(MicroContext.getApplication());
            if (!isPutInMap) {
                putCountryDataToMap(data);
                isPutInMap = true;
            }
        } else {
            // Non-full package: until the cloud list exists, each call starts a request if none is
            // pending and rebuilds the maps from the local list. The cloud success handler later
            // overwrites those maps.
            if (!mRegisterCountryBeans.isEmpty()) {
                return mRegisterCountryBeans;
            }
            getCountryBeansFromCloud();
            data = com.calverex.stencil.utils.CountryUtils.getCountriesData(MicroContext.getApplication());
            putCountryDataToMap(data);
        }
        return data;
    }

    private static void getCountryBeansFromCloud() {
        // Skips the request while one is pending or once the cloud list is already loaded.
        if (!requestCloud && mRegisterCountryBeans.isEmpty()) {
            requestCloud = true;
            new CountryManager().getCountryListByCloud("", true, new IGetCountryListCallback() {
                @Override
                public void onSuccess(ArrayList<CountryBean> countryBeans) {
                    requestCloud = false;
                    // The list and maps are replaced before the callback runs, so
                    // onRegisterCountryListCallBack matches against cloud data.
                    mRegisterCountryBeans.clear();
                    mRegisterCountryBeans.addAll(countryBeans);
                    putCountryDataToMap(countryBeans);
                    onRegisterCountryListCallBack();
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    requestCloud = false;
                }
            });
        }
    }

    /**
     * Get the default country information
     *
     * @param context The context used when acquiring the object
     * @return The bean used to store country information
     */
    public static CountryData getCountryData(Context context) {
        //Read the sim country code to get Data 1
        String data1 = getCountryKey(MicroContext.getApplication());
        String data1_title = null;
        String data1_countryCode = null;
        // A SIM code such as "US" is looked up in the maps; an unknown key yields null from the
        // map, which counts as empty below.
        if (!TextUtils.isEmpty(data1)) {
            data1_title = getCountryTitle(data1);
            data1_countryCode = getCountryNum(data1);
            L.i(TAG, "data 1：" + data1 + data1_title + "  " + data1_countryCode);
        }
        //If Data 1 is not available, fall back to the country of the system locale or time zone
        String data2;
        String data2_title;
        String data2_countryCode;
        // Falls back when either the name or the code from the SIM is missing.
        if (TextUtils.isEmpty(data1_title) || TextUtils.isEmpty(data1_countryCode)) {
            data2 = getCountryDefault(MicroContext.getApplication());
            data2_title = getCountryTitle(data2);
            data2_countryCode = getCountryNum(data2);
            L.i(TAG, "data  3：" + data2 + data2_title + "  " + data2_countryCode);
        } else {
            data2 = data1;
            data2_title = data1_title;
            data2_countryCode = data1_countryCode;
        }

        String data_Without_Details = "data 4：" + data2 + data2_title + "  " + data2_countryCode;
        L.i(TAG, data_Without_Details);

        // A missing result is only logged at error level; the package-specific defaults below fill
        // the gap.
        if (TextUtils.isEmpty(data2_countryCode) || TextUtils.isEmpty(data2_title)) {
            L.e(TAG, data_Without_Details);
        }

        //Set the corresponding default country display information according to international standards.
        String mCountry;
        String mAreaCode;

        // Full package: a missing code becomes "1", and a missing name becomes USA, in Chinese
        // when the app language is Chinese.
        if (PackageUtils.isFullPackage()) {
            //full version product
            mAreaCode = TextUtils.isEmpty(data2_countryCode) ? "1" : data2_countryCode;
            mCountry = TextUtils.isEmpty(data2_title) ? (ThingCommonUtil.isZh(MicroContext.getApplication()) ? MicroContext.getApplication().getString(R.string.thing_usa_zh) : "USA") : data2_title;
        } else {

            // Non-full package with no code: the fit bean supplies the code and the name together,
            // taken from the cloud list if loaded, otherwise from the local list.
            if (TextUtils.isEmpty(data2_countryCode)) {
                ArrayList<CountryBean> countryBeans;
                if (!mRegisterCountryBeans.isEmpty()) {
                    countryBeans = mRegisterCountryBeans;
                } else {
                    countryBeans = com.calverex.stencil.utils.CountryUtils.getCountriesData(MicroContext.getApplication());
                }
                CountryBean countryBean = getFitCountryBean(countryBeans);
                mAreaCode = countryBean.getCode();
                mCountry = ThingCommonUtil.isZh(MicroContext.getApplication()) ? countryBean.getChinese() : countryBean.getEnglish();
            } else {

                mAreaCode = data2_countryCode;
                mCountry = data2_title;
            }

        }
        // Recorded so the cloud callback can later select the cloud entry with this same code.
        mDefaultCountryCode = mAreaCode;

        return new CountryData(mCountry, mAreaCode, "", "");
    }

    /**
     * Get the country of the system locale, or derive it from the time zone
     *
     * @param context The context used when acquiring the object
     * @return CN/JP/AU/DE/US...
     */
    public static String getCountryDefault(Context context) {
        TimeZone tz = TimeZone.getDefault();
        String countryCode = null;
        // From API N onward the first configured locale is used; older versions read the single
        // locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            countryCode = context.getResources().getConfiguration().getLocales().get(0).getCountry().toUpperCase();
        } else {
            countryCode = context.getResources().getConfiguration().locale.getCountry().toUpperCase();
        }
        // The time zone is consulted only when the locale has no country part, for example a
        // language-only locale.
        if (!TextUtils.isEmpty(countryCode)) {
            return countryCode;
        }
        String systemDisplayCountry = tz.getID();
        if (TextUtils.equals(systemDisplayCountry, "Asia/Shanghai")) {
            countryCode = "CN";
        } else if (TextUtils.equals(systemDisplayCountry, "Asia/Tokyo")) {
            countryCode = "JP";
        } else if (systemDisplayCountry.startsWith("Australia")) {
            countryCode = "AU";
        } else if (systemDisplayCountry.startsWith("Europe")) {
            countryCode = "DE";
        } else {
            countryCode = "US";
        }
        return countryCode;


    }

    /**
     * Use Telephonymanager to get Simcountryiso
     *
     * @param context The context used when acquiring the object
     * @return Jp/CN/US...
     */
    public static String getCountryKey(Context context) {
        String data = "";
        // Any exception, such as a missing telephony service, leaves the result empty so
        // getCountryData falls back. The value is uppercased so it can serve as a key of the maps.
        try {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            data = tm.getSimCountryIso().toUpperCase();
        } catch(Exception e) {

        }
        return data;
    }

    /**
     * Get the country area code
     *
     * @param key Country abridge
     * @return Category area code
     */
    public static String getCountryNum(String key) {
        // Called first so the maps are filled. In the non-full package this can also start the
        // cloud request.
        getCountryBeans();
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // Returns null for keys not in the map, including abbreviations stored under a combined
        // key.
        return mIdRegisterWithNumHashMap.get(key);
    }


    /**
     * Get the country name
     *
     * @param key Country abridge
     * @return country name
     */
    public static String getCountryTitle(String key) {
        getCountryBeans();
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        if (ThingCommonUtil.isZh(MicroContext.getApplication())) {
            return mIdRegisterWithChiHashMap.get(key);
        } else {
            return mIdRegisterWithEngHashMap.get(key);
        }
    }


    private static CountryBean getFitCountryBean(ArrayList<CountryBean> countryBeans) {
        // The international package prefers the US entry and caches it in mUsaBean after the first
        // lookup.
        if (PackageUtils.isInternationalPackage()) {
            CountryBean retuenCountryBean = null;
            if (mUsaBean != null) {
                retuenCountryBean = mUsaBean;
            }
            if (retuenCountryBean == null) {
                // The list is scanned only when some country has code "1"; the loop does not stop
                // early, so the last "US" entry wins.
                if (mIdRegisterWithNumHashMap.containsValue("1")) {
                    for (CountryBean bean : countryBeans) {
                        if ("US".equals(bean.getAbbr())) {
                            mUsaBean = bean;
                        }
                    }
                }
                retuenCountryBean = mUsaBean;
            }

            if (retuenCountryBean != null) {
                return retuenCountryBean;
            }
        }

        // Otherwise the first entry of the list is used.
        if (countryBeans != null && !countryBeans.isEmpty()) {
            return countryBeans.get(0);
        }
        // Placeholder for a null or empty list: China with code 86 in the China package, otherwise
        // USA with code 1.
        CountryBean usaBean = new CountryBean();
        if (PackageUtils.isChinaPackage()) {
            usaBean.setChinese(MicroContext.getApplication().getString(R.string.thing_ch_zh));
            usaBean.setEnglish("China");
            usaBean.setCode("86");
        } else {
            usaBean.setChinese(MicroContext.getApplication().getString(R.string.thing_usa_zh));
            usaBean.setEnglish("USA");
            usaBean.setCode("1");
        }
        return usaBean;
    }


    /**
     * Build the contact list of countries and regions.
     *
     * @param isForce Whether entries with the code 86 are hidden (full package outside China only)
     * @return the contact items of all countries and regions
     */
    public static List<ContactItemInterface> getSampleContactList(boolean isForce) {
        boolean shouldFilter = false;
        // Code-86 entries are hidden only when isForce is set, the package is full and the default
        // country code is not 86. The isChina check also updates mDefaultCountryCode.
        if (isForce && PackageUtils.isFullPackage()) {
            shouldFilter = !isChina();
        }

        getCountryBeans();
        List<ContactItemInterface> mSampleContactList = new ArrayList<>();
        Set<Map.Entry<String, String>> mapList;
        // Chinese names are used when the language ends in "zh" or "tw". Entries come out in
        // HashMap order, not sorted.
        if (RegisterCountryUtils.isZHORTW(MicroContext.getApplication())) {
            mapList = mIdRegisterWithChiHashMap.entrySet();
        } else {
            mapList = mIdRegisterWithEngHashMap.entrySet();
        }
        for (Map.Entry<String, String> mapEntity : mapList) {
            String key = mapEntity.getKey();
            String value = mapEntity.getValue();

            if (shouldFilter) {
                //Outside China, the Chinese option cannot be selected.
                if (mIdRegisterWithNumHashMap.get(key) != null && "86".equals(mIdRegisterWithNumHashMap.get(key))) {
                    continue;
                }

            }


                mSampleContactList.add(new CountryViewBean(key, value, mIdRegisterWithNumHashMap.get(key), mIdRegisterWithPinHashMap.get(key)));

        }
        return mSampleContactList;
    }

    /**
     * Obtain the list of all countries and regions
     *
     * @param listener notified once the data is loaded
     */
    public static void initCountryData(CountryDataGetListener listener) {
        // onSuccess runs as soon as getCountryBeans returns, even while a cloud request is still
        // pending.
        getCountryBeans();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * Callback for obtaining the country list
     */
    public interface CountryDataGetListener {
        /**
         * Called once the country data has been loaded
         */
        void onSuccess();
    }

    private static boolean isChina() {
        String countryCode = getCountryData(MicroContext.getApplication()).getCountryCode();
        if (countryCode != null && "86".equals(countryCode)) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Get language settings with SPF preference
     *
     * @return the default setting is based on whether the lang is Chinese
     */
    public static boolean isChineseLangWithSetting(String SPF_KEY) {
        // Stored values: 0, also read when the key is absent, follows the system language; 1
        // forces Chinese; any other value means not Chinese.
        int langValue = StorageHelper.getIntValue(SPF_KEY, 0);
        boolean result;
        switch (langValue) {
            case 0:
                //follow the system language
                result = CommonUtil.isChineseLang();
                break;
            case 1:
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }

    /**
     * Call back method for country data retrieved from the cloud
     */
    private static void onRegisterCountryListCallBack() {
        if (mRegisterCountryBeans.isEmpty()) {
            return;
        }
        CountryBean matchCountryBean = null;
        // The first cloud entry whose code equals the last resolved default is taken; for example,
        // a default of "44" picks the first entry with code "44".
        for (CountryBean countryBean : mRegisterCountryBeans) {
            if (TextUtils.equals(countryBean.getCode(), mDefaultCountryCode)) {
                matchCountryBean = countryBean;
                break;
            }
        }

        // With no code match, the same fallback as getCountryData is used.
        if (matchCountryBean == null) {
            matchCountryBean = RegisterCountryUtils.getFitCountryBean(mRegisterCountryBeans);
        }

        if (matchCountryBean != null) {
            // The response carries the code and the name in the app language. Nothing is sent if
            // no callback is registered.
            String name = ThingCommonUtil.isZh(MicroContext.getApplication()) ? matchCountryBean.getChinese() : matchCountryBean.getEnglish();
            String code = matchCountryBean.getCode();
            CountryRespBean respBean = new CountryRespBean();
            respBean.setC(code);
            respBean.setN(name);

            if (mCallback != null) {
                mCallback.selectCountry(respBean);
            }
        }

    }

    public static void putCountryDataToMap(ArrayList<CountryBean> beans) {
        // Clearing all four maps first keeps them in step with the new list.
        mIdRegisterWithChiHashMap.clear();
        mIdRegisterWithEngHashMap.clear();
        mIdRegisterWithNumHashMap.clear();
        mIdRegisterWithPinHashMap.clear();
        int length = beans.size();
        L.d(TAG, "putCountryDataToMap size" + length);
        for (int i = 0; i < length; i++) {
            final CountryBean bean = beans.get(i);

            String key = bean.getAbbr();
            //Same abbreviation with another code: make the key unique
            if (mIdRegisterWithNumHashMap.containsKey(key) && !mIdRegisterWithNumHashMap.get(key).contains(bean.getCode())) {
                L.d(TAG, "key " + key + "    code:" + bean.getCode());
                key = bean.getAbbr() + bean.getCode();
            }
            mIdRegisterWithChiHashMap.put(key, bean.getChinese());
            mIdRegisterWithEngHashMap.put(key, bean.getEnglish());
            mIdRegisterWithNumHashMap.put(key, bean.getCode());
            mIdRegisterWithPinHashMap.put(key, bean.getSpell());
        }
        L.d(TAG, "mIdWithEngHashMap size" + mIdRegisterWithEngHashMap.size());
    }

    public static boolean isZHORTW(Context paramContext) {

        // True exactly when the language string ends in "zh" or "tw".
        if (!ThingCommonUtil.getLang(paramContext).endsWith("zh")
                && !ThingCommonUtil.getLang(paramContext).endsWith("tw"))
            return false;

        return true;
    }


    /**
     * The cloud record has one name field, so it fills both the Chinese and the English name.
     */
    public static ArrayList<CountryBean> transforRespBeanToCountryBean(ArrayList<CountryRespBean> beans) {
        ArrayList<CountryBean> countryBeans = new ArrayList<>();

        for (CountryRespBean respBean : beans) {
            CountryBean bean = new CountryBean();
            bean.setAbbr(respBean.getA());
            bean.setChinese(respBean.getN());
            bean.setEnglish(respBean.getN());
            bean.setCode(respBean.getC());
            bean.setSpell(respBean.getP());
            countryBeans.add(bean);
        }
        return countryBeans;
    }

    public static ArrayList<CountryBean> transforToCountryBean(ArrayList<CountryDataRespBean> beans) {
        ArrayList<CountryBean> countryBeans = new ArrayList<>();

        // Elements are read as CountryRespBean, so CountryDataRespBean must be a subtype of it;
        // the mapping is the same as above.
        for (CountryRespBean respBean : beans) {
            CountryBean bean = new CountryBean();
            bean.setAbbr(respBean.getA());
            bean.setChinese(respBean.getN());
            bean.setEnglish(respBean.getN());
            bean.setCode(respBean.getC());
            bean.setSpell(respBean.getP());
            countryBeans.add(bean);
        }
        return countryBeans;
    }

    /**
     * Replaces any earlier callback; onRegisterCountryListCallBack uses it after the cloud list
     * arrives.
     */
    public static void registerSignupDefaultCountryData(IGotoCountryListCallback backCallback) {
        mCallback = backCallback;
    }
}
