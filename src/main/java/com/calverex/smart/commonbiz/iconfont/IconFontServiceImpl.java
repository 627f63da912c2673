/*
 * Keeps a downloaded icon font in sync with the server version and supplies the Typeface to use.
 * requestIconFontUpdate asks for the version and compares it with the version stored under
 * "fonts_ttf_version". If the version differs or the font file is missing, getTTFUrlFromServer
 * fetches the file description and updateTTF downloads it. The download is then checked by MD5,
 * copied to the font path, and the new version is stored. The instance fields carry state across
 * these asynchronous callbacks: mIsIconfontUpdating keeps a second update from starting, and
 * mTTFVersion holds the version until it is committed. loadIconFont prefers the downloaded file
 * and falls back to the bundled asset.
 */
package com.calverex.smart.commonbiz.iconfont;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.MD5Util;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.api.iconfont.AbsIconFontService;
import com.calverex.smart.commonbiz.iconfont.bean.CssTtfBean;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.smart.utils.FileUtil;
import com.calverex.utilscore.filedownloader.Downloader;
import com.calverex.utilscore.filedownloader.OkHttpDownloader;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

@ThingService("com.calverex.smart.commonbiz.api.iconfont.AbsIconFontService")
public class IconFontServiceImpl extends AbsIconFontService {

    private static final String TAG = "IconfontUpdateModel";
    private IconFontBusiness mBussiness;
    /**
     * True from the moment a download is triggered until verification succeeds or the TTF request
     * or the download fails.
     */
    private boolean mIsIconfontUpdating;
    /**
     * Created lazily on the first update and reused after that; onDestroy cancels its current
     * download.
     */
    private OkHttpDownloader mDownloader;
    /**
     * Server version held between the version callback and a verified download, then written to
     * "fonts_ttf_version".
     */
    private String mTTFVersion;
    /**
     * Weak, so the service does not keep the caller's Context alive; it is read only when the
     * downloader is first built.
     */
    private WeakReference<Context> mContext;

    public IconFontServiceImpl() {
        mBussiness = new IconFontBusiness();
    }

    @Override
    public Typeface loadIconFont() {
        Typeface typeface;
        // The downloaded font is used only when IconFontUtils allows it and the path is an
        // existing regular file; every other case loads the bundled "fonts/iconfont.ttf".
        if (IconFontUtils.needUseDownloadIconFont()) {
            String fontFilePath = IconFontUtils.getFontsAllPath();
            File fontFile = new File(fontFilePath);
            if (fontFile.exists() && !fontFile.isDirectory()) {
                typeface = Typeface.createFromFile(fontFile);
            } else {
                typeface = Typeface.createFromAsset(MicroContext.getApplication().getAssets(), "fonts/iconfont.ttf");
            }
        } else {
            typeface = Typeface.createFromAsset(MicroContext.getApplication().getAssets(), "fonts/iconfont.ttf");
        }
        return typeface;
    }

    @Override
    public void onDestroy() {
        // Cancels outstanding requests and the download, then drops the Context reference.
        if (mBussiness != null) {
            mBussiness.cancelAll();
        }
        if (mDownloader != null) {
            mDownloader.cancelDownload();
        }
        if (mContext != null) {
            mContext.clear();
            mContext = null;
        }
    }

    @Override
    public void requestIconFontUpdate(Context context) {
        // Stored up front because updateTTF needs it later, from a callback, to build the
        // downloader.
        this.mContext = new WeakReference<>(context);
        mBussiness.getIconfontVersion(new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse response, String version, String s) {

            }

            @Override
            public void onSuccess(BusinessResponse response, String version, String s) {
                // Example: stored "1.0" and server "1.1" make isVersionChanged true, so a download
                // starts even though the file exists.
                String oldVersion = ThingSecurityPreferenceGlobalUtil.getString("fonts_ttf_version");
                boolean isVersionChanged = !TextUtils.equals(version, oldVersion);
                boolean isTTFFile = new File(IconFontUtils.getFontsAllPath()).exists();
                // Starts a download when the file is missing or the version differs, with one
                // update at a time. The flag is cleared after a verified copy or a failure.
                if ((!isTTFFile || isVersionChanged) && !mIsIconfontUpdating) {
                    // Recorded now but persisted only after MD5 verification, so a failed download
                    // keeps the old stored version and a later check retries.
                    mTTFVersion = version;
                    mIsIconfontUpdating = true;
                    getTTFUrlFromServer();
                }
            }
        });
    }

    private void getTTFUrlFromServer() {
        // The fixed type "ttfIconname" selects which font description the server returns.
        mBussiness.getTTF("ttfIconname", new Business.ResultListener<CssTtfBean>() {

            @Override
            public void onSuccess(BusinessResponse response, CssTtfBean cssTtfBean, String s) {
                updateTTF(cssTtfBean);
            }

            @Override
            public void onFailure(BusinessResponse response, CssTtfBean cssTtfBean, String s) {
                // Clears the flag so a later requestIconFontUpdate can start again.
                mIsIconfontUpdating = false;
            }
        });
    }

    private void updateTTF(final CssTtfBean bean) {
        // The downloader is built once. Without a Context reference the method returns without
        // downloading.
        if (mDownloader == null && mContext != null) {
            mDownloader = new OkHttpDownloader(mContext.get(), null);
        }
        if (mDownloader == null) {
            return;
        }
        String ttfUrl = bean.getTtf();
        long ttfFileSize = bean.getTtfFileSize();

        mDownloader.setListener(new Downloader.OnDownloaderListener() {
            @Override
            public void onDownloadFinish(String filePath) {
                boolean moveSuccess = false;
                String md5;
                File file = new File(filePath);
                try {
                    // The Base64 MD5 of the downloaded file must equal bean.getTtfFileMd5(). A
                    // mismatch or an IOException leaves moveSuccess false.
                    md5 = MD5Util.md5AsBase64(file);
                    if (bean.getTtfFileMd5().equals(md5)) {
                        String targetFilePath = IconFontUtils.getFontsAllPath();
                        // The copy is skipped when the downloader already wrote to the final font
                        // path.
                        if (!TextUtils.equals(targetFilePath, filePath)) {
                            FileUtil.copyFile(filePath, targetFilePath);
                        }
                        ThingSecurityPreferenceGlobalUtil.set("fonts_icon_name", bean.getIconname());
                        moveSuccess = true;
                    }
                } catch (IOException e) {
                    L.e(TAG, e.getMessage());
                }
                if (moveSuccess) {
                    // The version is written only after a verified copy, so the next version check
                    // sees the font as current.
                    ThingSecurityPreferenceGlobalUtil.set("fonts_ttf_version", mTTFVersion);
                    mIsIconfontUpdating = false;
                } else {
                    // Deletes the font files, then reuses onDownloadError with code 1012 so the
                    // flag is cleared the same way as for a download failure.
                    IconFontUtils.deleteFontsFile();
                    onDownloadError(1012, "Icon Font Verification failed, cannot download");
                }
            }

            @Override
            public void onDownloadProgress(int progressInPercent) {

            }

            @Override
            public void onDownloadError(int errorCode, String errorMsg) {
                mIsIconfontUpdating = false;
            }
        });
        // Writes into the fonts directory, passing the expected size from the bean along with the
        // URL.
        mDownloader.download(ttfUrl, IconFontUtils.getFontsDirectory(), ttfFileSize);
    }

    @Override
    public String getIconFontContent(String nameOfIconFontEnum) {
        return IconFontUtils.getIconFontContent(nameOfIconFontEnum);
    }

    @Override
    public String getIconFontMap() {
        return IconFontUtils.getIconFontMap();
    }
}
