/*
 * Builds file paths for RN bundles and i18n text files under the deletable cache directory, checks
 * whether they exist, and deletes temporary directories. The RN root is the deletable directory
 * plus "rn". Each component directory there is named productKey_rev_fileName and holds
 * main.jsbundle or android.busi.jsbundle. I18n files sit at the deletable directory,
 * TYRCT_I18N_PATH, the key directory, then version.txt.
 */
package com.calverex.stencil.utils;

import android.text.TextUtils;

import com.calverex.smart.utils.FileUtil;
import com.calverex.stencil.provider.ThingGWDetailContentProvider;

import java.io.File;

@Deprecated
public class ThingRCTFileUtil {
    private static final String TAG = "ThingRCTFileUtil";

    private static final String MAIN = "main";
    private static final String ICONFONT = "iconfont.ttf";
    private static final String I18N = ".txt";

    public static final String BUNDLE = MAIN + ".jsbundle";
    public static final String SPLIT_BUNDLE = "android." + "busi.jsbundle";
    /**
     * 本地拼接的组件路径已废弃
     * @see ThingRCTFileUtil#isRNUIExists(String, String, String)
     */
    @Deprecated
    public static boolean isRNUIExists(String fileName){
        // The argument is used as the directory name under the RN root as given, not built from
        // key, name and revision.
        String uiStoragePath = RNUIStoragePath(fileName);
        File dir = new File(uiStoragePath);

        String uiStartPath = RNUIStartPath(uiStoragePath);
        File file = new File(uiStartPath);

        return dir.exists() && file.exists() && file.length() > 0;
    }

    /**
     * 判定组件是否存在
     */
    public static boolean isRNUIExists(String pgk, String fname, String rev) {
        return isBundleExists(pgk, fname, rev, BUNDLE);
    }

    /**
     * 判定可拆包组件是否存在
     */
    public static boolean isRNSplitUIExists(String pgk, String fname, String rev) {
        return isBundleExists(pgk, fname, rev, SPLIT_BUNDLE);
    }

    public static boolean isBundleExists(String pgk, String fname, String rev, String bundleName) {
        // Example: pgk "pk", fname "ui", rev "3" give the directory "pk_3_ui" under the RN root,
        // and the bundle file is looked for inside it.
        String uiStoragePath = rnUIStoragePath(generateRNFileDirName(pgk, fname, rev));
        File dir = new File(uiStoragePath);

        String uiStartPath = rnUIStartPath(uiStoragePath, bundleName);
        File file = new File(uiStartPath);
        // 目录存在 && 启动文件存在 && 启动文件不为空文件
        return dir.exists() && file.exists() && file.length() > 0;
    }

    public static String RNUIStartPath(String rnFileDir){
        // Only joins the given directory with main.jsbundle; RNUIMainPath adds the RN root in
        // front.
        return rnFileDir + File.separator + BUNDLE;
    }

    public static String RNUIMainPath(String rnFileDir){
        return localHtmlStoragePath() + File.separator + RNUIStartPath(rnFileDir);
    }

    public static String RNUIJSMainPath(String rnFileDir){
        // The result ends in "main" with no file extension.
        return localHtmlStoragePath() + File.separator + rnFileDir + File.separator + MAIN;
    }

    public static String RNUIStoragePath(String rnFileDir){
        return localHtmlStoragePath() + File.separator + rnFileDir;
    }

    public static String RNUIStoragePath(){
        return localHtmlStoragePath();
    }

    public static String rnUIStoragePath(String rnFileDir){
        return localHtmlStoragePath() + File.separator + rnFileDir;
    }

    public static String rnUIStartPath(String tmpDir, String fileName){
        return tmpDir + File.separator + fileName;
    }

    public static String rnUIStartPath(String tmpDir){
        return rnUIStartPath(tmpDir, BUNDLE);
    }

    public static String localHtmlStoragePath(){
        // The deletable directory already ends with a separator, so "rn" is appended directly,
        // giving ".../deletable/rn".
        return StorageUtil.getThingDeletableCacheDirectory() + "rn";
    }

    public static void checkRNsUI(String fileName){
        // The temporary copy of a component lives at tmp/<fileName> under the RN root.
        String filePath = rnUIStoragePath("tmp/" + fileName);
        File file = new File(filePath);
        File[] files = file.listFiles();

        // listFiles gives null for a missing path or a non-directory, so delete only runs on a
        // directory that has entries.
        if (files == null || files.length <= 0) return;

        FileUtil.delete(new File(filePath));
    }

    public static void checkTheUi(String productKey, boolean isRn){
        // Only the text before the first underscore is kept: "abc_1_x" gives "abc", and a key with
        // no underscore is used whole.
        String fileName = productKey.split("_")[0];
        String filePath;
        if(isRn){
            filePath = RNUIStoragePath("tmp/" + fileName);
        } else {
            filePath = WebViewUtils.h5UIStoragePath("tmp/" + fileName);
        }
        File file = new File(filePath);
        File[] files = file.listFiles();
        if(files != null && files.length > 0) {
            FileUtil.delete(new File(filePath));
        }
    }

    public static String generateRNFileDirName(String productKey, String fileName, String fileRev) {
        // The revision comes before the file name, matching the directory names checked in
        // isBundleExists.
        return productKey + "_" + fileRev + "_" + fileName;
    }

    public static String getRNTempDir(String fileName){
        // Unlike rnUIStoragePath, this result ends with a separator.
        return StorageUtil.getThingDeletableCacheDirectory() + "rn" + File.separator + fileName + File.separator;
    }

    public static String getI18nFileName(String pgk, long version) {
        // Example: pgk "p" and version 12 give the i18n path for "p" followed by "12.txt".
        return getI18nPath(pgk) + version + I18N;
    }

    public static boolean isI18nExists(String pgk, long version) {
        return new File(getI18nFileName(pgk, version)).exists();
    }

    public static String getI18nPath(String pgk) {
        return StorageUtil.getThingDeletableCacheDirectory() + ThingGWDetailContentProvider.TYRCT_I18N_PATH + File.separator + pgk + File.separator;
    }

    public static String getI18nFileName(String pgk, String subPgk, long version) {
        return getI18nPath(pgk, subPgk) + version + I18N;
    }

    public static boolean isI18nExists(String pgk, String subPgk, long version) {
        return new File(getI18nFileName(pgk, subPgk, version)).exists();
    }

    public static String getI18nPath(String pgk, String subPgk) {
        return StorageUtil.getThingDeletableCacheDirectory()
                + ThingGWDetailContentProvider.TYRCT_I18N_PATH
                + File.separator
                + getProductKey(pgk, subPgk)
                + File.separator;
    }

    public static String getProductKey(String pgk, String subPgk) {
        // An empty or null subPgk gives pgk alone; otherwise the two are joined, e.g. "p_s".
        return TextUtils.isEmpty(subPgk) ? pgk : pgk + "_" + subPgk;
    }

    /**
     * The private constructor keeps the class usable only through its static methods.
     */
    private ThingRCTFileUtil() {
    }
}
