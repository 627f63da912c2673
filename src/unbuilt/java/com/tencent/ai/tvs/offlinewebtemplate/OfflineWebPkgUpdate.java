/*
 * Keeps the offline web template package current. reqNativeWebDownloadPkg sends a check-update
 * request through the manager's native web callback, passing itself as the callback, and the reply
 * comes back through onGetResult. The reply is parsed into the shared updateInfo.
 * handleUpdateCheckResult then installs a matching completed download, or onCheckUpdateHaveUpdate
 * starts or resumes a download when the local version is older. When a download finishes,
 * installDownloadedPkg checks the zip's MD5 against updateInfo and swaps in the unzipped template.
 * On an MD5 mismatch it deletes the zip and asks for the update again, so updateInfo must be
 * filled before any install runs.
 */
package com.tencent.ai.tvs.offlinewebtemplate;

import app.bluetooth.receiver.TextJoiner;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.halley.common.HalleyInitException;
import com.tencent.halley.downloader.DownloaderFactory;
import com.tencent.halley.downloader.DownloaderTask;
import com.tencent.halley.downloader.DownloaderTaskListener;
import com.tencent.halley.downloader.exceptions.DownloaderAddTaskException;

import app.text.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineWebPkgUpdate implements IOfflineWebUniAccessCallback, DownloaderTaskListener {
    /**
     * Lazily created by getInstance; volatile so the double-checked null test sees a fully
     * constructed object.
     */
    private static volatile OfflineWebPkgUpdate sInstance;
    /**
     * Written field by field by handleNativeWebUpdateInfo and read by the install and download
     * steps; it is the only state those steps share.
     */
    private OfflineWebUpdateInfo updateInfo = null;

    public OfflineWebPkgUpdate() {
        this.updateInfo = new OfflineWebUpdateInfo();
    }

    /**
     * Builds a task summary for logging; a null task yields an empty string.
     */
    private String describeTask(DownloaderTask taskdownloadertask) {
        return taskdownloadertask != null ? LogUtils.newBuilderFromString("taskId = ").append(taskdownloadertask.getId()).append(", name =").append(taskdownloadertask.getRealSaveName()).append(", percent = ").append(taskdownloadertask.getPercentage()).toString() : "";
    }

    private void installDownloadedPkg(DownloaderTask downloadertask) {
        String task_savePath = downloadertask.getRealSaveName();
        long task_fileSize = downloadertask.getKnownSize();
        // The downloaded file is renamed to webtemplate.zip inside the download directory, so the
        // MD5 and unzip steps below always read that fixed name.
        OfflineWebPkgUpdate.renameNativeWebPkg(OfflineWebManager.getInstance().getContext(), downloadertask.getRealSaveName());
        String saveZipPath = OfflineWebPkgUpdate.getNativeWebDownloadDir().getAbsolutePath() + "/webtemplate.zip";
        String savezipMD5 = OfflineFileUtil.md5sum(saveZipPath);
        // Installs only when the zip's MD5 equals the md5 from the last update reply; a missing or
        // different hash falls through to deleting and re-requesting.
        if(this.updateInfo != null && TextUtils.equals(savezipMD5, this.updateInfo.getMd5())) {
            String stagingPath = OfflineWebManager.getInstance().getLocalPkgPath() + "/webtemplate_staging";
            try {
                String localPkgPathRoot = OfflineWebManager.getInstance().getLocalPkgPath() + "/webtemplate/";
                // Clears any staging left by an earlier failed attempt before unzipping, so stale
                // files cannot mix into the new template.
                OfflineFileUtil.deleteDirectory(stagingPath);
                File saveZipFile = new File(saveZipPath);
                OfflineFileUtil.unzipFiles(saveZipFile, stagingPath);
                // The live template is deleted only after the unzip succeeded, then replaced by
                // renaming staging/webtemplate onto it; a failed rename throws and reaches the
                // handler below.
                OfflineFileUtil.deleteDirectory(localPkgPathRoot);
                if(!new File(stagingPath, "webtemplate").renameTo(new File(localPkgPathRoot))) {
                    throw new IOException("rename failed");
                }
                OfflineFileUtil.deleteDirectory(stagingPath);
            }
            catch(Exception e) {
                e.printStackTrace();
                // Any failure removes the staging directory and returns without reloading, so the
                // configuration is not reloaded after a failed install.
                OfflineFileUtil.deleteDirectory(stagingPath);
                return;
            }

            // Reloading happens only after the new directory is in place, so the manager reads the
            // freshly installed files.
            OfflineWebManager.getInstance().reloadConfigFile();
            return;
        }

        OfflineWebPkgUpdate.deleteFile(saveZipPath);
        // After a bad hash the zip is removed and a new check-update is sent with the current
        // local version, restarting the whole cycle.
        this.reqNativeWebDownloadPkg(OfflineWebManager.getInstance().getNativeWebVersion());
    }

    public static void deleteFile(String filePath) {
        File f = new File(filePath);
        // Deletes only when the existence check passes; a missing file is ignored.
        if(OfflineWebPkgUpdate.updateZipExists(filePath)) {
            f.delete();
        }
    }

    public static OfflineWebPkgUpdate getInstance() {
        if(OfflineWebPkgUpdate.sInstance == null) {
            // The lock is held on OfflineWebManager.class, not on this class; the second null test
            // stops two threads that both saw null from each creating an instance.
            synchronized(OfflineWebManager.class) {
                if(OfflineWebPkgUpdate.sInstance == null) {
                    OfflineWebPkgUpdate.sInstance = new OfflineWebPkgUpdate();
                }
            }
        }

        return OfflineWebPkgUpdate.sInstance;
    }

    public static File getNativeWebDownloadDir() {
        File root;
        // Resolves to <app files dir>/nativeweb/files, creating it with mkdirs when absent; both
        // branches return the same path.
        String dir = OfflineWebManager.getInstance().getContext().getFilesDir().getAbsolutePath() + "/nativeweb/files";
        if(OfflineFileUtil.isFileExist(dir)) {
            root = new File(dir);
        }
        else {
            root = new File(dir);
            if(!root.exists()) {
                root.mkdirs();
            }
        }

        return root;
    }

    public static void renameNativeWebPkg(Context context, String inputFileName) {
        // inputFileName is resolved relative to the download directory, not used as an absolute
        // path; the rename result is not checked.
        String inputFile = OfflineWebPkgUpdate.getNativeWebDownloadDir().getAbsolutePath() + "/" + inputFileName;
        File oldFile = new File(inputFile);
        String outputFile = OfflineWebPkgUpdate.getNativeWebDownloadDir().getAbsolutePath() + "/webtemplate.zip";
        File newFile = new File(outputFile);
        oldFile.renameTo(newFile);
    }

    public static boolean updateZipExists(String filePath) {
        return TextJoiner.fileExists(filePath);
    }

    public void handleNativeWebUpdateInfo(int error_code, String request_tag, String json_info) {
        // An empty reply is ignored.
        if("".equals(json_info)) {
            return;
        }

        try {
            // The reply is treated as a wrapped string: its first and last characters are stripped
            // and the rest is unescaped before parsing. Any parse error, including one from a null
            // reply, lands in the catch below.
            String event = JSONUtil.unescape(json_info.substring(1, json_info.length() - 1));
            JSONObject updateInfoJson = new JSONObject(event).optJSONObject("updateInfo");
            // Only a reply containing an updateInfo object updates state; missing keys fall back
            // to the opt defaults (0 or "").
            if(updateInfoJson != null) {
                this.updateInfo.setId(updateInfoJson.optInt("id"));
                this.updateInfo.setChannel(updateInfoJson.optString("channel"));
                this.updateInfo.setTitle(updateInfoJson.optString("title"));
                this.updateInfo.setVersionName(updateInfoJson.optString("versionName"));
                this.updateInfo.setVersionCode(updateInfoJson.optLong("versionCode"));
                this.updateInfo.setFileName(updateInfoJson.optString("fileName"));
                this.updateInfo.setSize(updateInfoJson.optLong("size"));
                this.updateInfo.setMd5(updateInfoJson.optString("md5"));
                this.updateInfo.setDownloadUrl(updateInfoJson.optString("downloadUrl"));
                this.updateInfo.setDescription(updateInfoJson.optString("description"));
                // Runs only after every field is stored, because the next steps read downloadUrl,
                // versionCode, size and md5 from updateInfo.
                this.handleUpdateCheckResult(error_code);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void onCheckUpdateHaveUpdate(OfflineWebUpdateInfo updateInfo) {
        if(updateInfo == null) {
            return;
        }

        // The local version must be a numeric string; for example a local "12" against versionCode
        // 15 starts a download, while a local 15 does nothing.
        long localVersion = Long.parseLong(OfflineWebManager.getInstance().getNativeWebVersion());
        updateInfo.toString();
        if(localVersion < updateInfo.versionCode) {
            this.startDownTask(updateInfo);
        }
    }

    @Override
    public void onGetResult(int session, int error_code, String request_event, String request_tag, int result_code, String result_json) {
        // Result code 204 is dropped. Otherwise only code 0 with the same tag that
        // reqNativeWebDownloadPkg sends is handled, so replies to other requests are ignored.
        if(result_code != 204) {
            if(result_code == 0 && !TextUtils.isEmpty(request_tag) && request_tag.equals("applogicnativewebupdate")) {
                this.handleNativeWebUpdateInfo(error_code, request_event, result_json);
            }
        }
    }

    @Override
    public void onTaskCompletedMainloop(DownloaderTask task) {
        this.describeTask(task);
    }

    @Override
    public void onTaskCompletedSubloop(DownloaderTask task) {
        this.describeTask(task);
        // Installation is triggered only from this completion callback; the other listener
        // callbacks do not install.
        this.installDownloadedPkg(task);
    }

    @Override
    public void onTaskDetectedMainloop(DownloaderTask task) {
        this.describeTask(task);
    }

    @Override
    public void onTaskDetectedSubloop(DownloaderTask task) {
        this.describeTask(task);
    }

    @Override
    public void onTaskFailedMainloop(DownloaderTask task) {
        this.describeTask(task);
    }

    @Override
    public void onTaskFailedSubloop(DownloaderTask task) {
        this.describeTask(task);
    }

    @Override
    public void onTaskPausedMainloop(DownloaderTask task) {
        this.describeTask(task);
    }

    @Override
    public void onTaskPausedSubloop(DownloaderTask task) {
        this.describeTask(task);
    }

    @Override
    public void onTaskPendingMainloop(DownloaderTask task) {
        this.describeTask(task);
    }

    @Override
    public void onTaskReceivedMainloop(DownloaderTask task) {
        this.describeTask(task);
    }

    @Override
    public void onTaskReceivedSubloop(DownloaderTask task) {
        this.describeTask(task);
    }

    @Override
    public void onTaskStartedMainloop(DownloaderTask task) {
        this.describeTask(task);
    }

    @Override
    public void onTaskStartedSubloop(DownloaderTask task) {
        this.describeTask(task);
    }

    public void reqNativeWebDownloadPkg(String version) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("businessName", "NATIVE_WEB");
            requestBody.put("channel", "7001");
            // The version is sent as a number, so a version such as "12" becomes 12 in the request
            // body.
            requestBody.put("version", Long.parseLong(version));
        }
        catch(JSONException e) {
            e.getMessage();
        }

        OfflineWebCallback nativeWebCallback = OfflineWebManager.getInstance().getNativeWebCallback();
        // Without a registered native web callback no request is sent and no reply will arrive.
        if(nativeWebCallback != null) {
            IOfflineWebUniAccessCallback updateCallback = this;
            nativeWebCallback.uniAccess("__app_logic__", "check-update", requestBody.toString(), "applogicnativewebupdate", updateCallback);
        }
    }

    public void startDownTask(OfflineWebUpdateInfo updateInfo) {
        String saveRootDir = OfflineWebPkgUpdate.getNativeWebDownloadDir().getAbsolutePath();
        // The file is named after the version code, for example versionCode 15 gives 15.zip;
        // installDownloadedPkg renames it to webtemplate.zip later.
        String saveFileName = updateInfo.versionCode + ".zip";
        DownloaderTask task_obj = null;
        List all_tasks = null;
        try {
            all_tasks = DownloaderFactory.getDownloader().getAllTasks();
            all_tasks.size();
        }
        catch(HalleyInitException e) {
            e.printStackTrace();
        }

        if(all_tasks != null) {
            for(Object task_obj_obj : all_tasks) {
                DownloaderTask task = (DownloaderTask)task_obj_obj;
                Objects.toString(task.getStatus());
                String url = task.getUrl();
                // An existing task for the same URL takes priority: an unfinished one is resumed,
                // and the method returns in either case, so no duplicate task is created.
                if(!url.equals(updateInfo.downloadUrl)) {
                    continue;
                }

                if(!task.isCompleted()) {
                    try {
                        task.resume();
                    }
                    catch(DownloaderAddTaskException e) {
                        e.printStackTrace();
                    }
                }

                return;
            }
        }

        try {
            // Checks completed tasks when no task for this URL was found above: a task for this
            // URL whose file still exists is installed directly. Every other completed task
            // visited is deleted with its file kept.
            for(Object completed_task_obj_obj : DownloaderFactory.getDownloader().getCompletedTasks()) {
                if(!(completed_task_obj_obj instanceof DownloaderTask)) {
                    continue;
                }

                task_obj = (DownloaderTask)completed_task_obj_obj;
                task_obj.getUrl();
                task_obj.getSavePath();
                if(updateInfo.downloadUrl.equals(task_obj.getUrl()) && OfflineFileUtil.isFileExist(task_obj.getSavePath())) {
                    this.installDownloadedPkg(task_obj);
                    return;
                }

                try {
                    DownloaderFactory.getDownloader().deleteTask(task_obj, false);
                }
                catch(HalleyInitException e) {
                    e.getMessage();
                }
            }
        }
        catch(HalleyInitException e) {
            e.getMessage();
        }

        try {
            // Creates the download with this object as listener, so completion reaches
            // onTaskCompletedSubloop. The expected size comes from updateInfo.
            task_obj = DownloaderFactory.getDownloader().createNewTaskForOuterResource(0, String.valueOf(0L), updateInfo.downloadUrl, saveRootDir, saveFileName, this, true, updateInfo.size);
            DownloaderFactory.getDownloader().addNewTask(task_obj);
        }
        catch(DownloaderAddTaskException e2) {
            e2.printStackTrace();
        }
        catch(HalleyInitException e3) {
            e3.printStackTrace();
        }
    }

    private void handleUpdateCheckResult(int error_code) {
        DownloaderTask task_obj = null;
        // Only a successful check (error code 0) continues; any other code ends the update cycle
        // here.
        if(error_code == 0) {
            try {
                // A completed download of the same URL whose file still exists is installed
                // immediately without downloading again. Non-matching completed tasks are deleted
                // as they are passed over.
                for(Object completed_task_obj_obj : DownloaderFactory.getDownloader().getCompletedTasks()) {
                    if(!(completed_task_obj_obj instanceof DownloaderTask)) {
                        continue;
                    }

                    task_obj = (DownloaderTask)completed_task_obj_obj;
                    if(this.updateInfo.downloadUrl.equals(task_obj.getUrl()) && OfflineFileUtil.isFileExist(task_obj.getSavePath())) {
                        this.installDownloadedPkg(task_obj);
                        return;
                    }

                    try {
                        DownloaderFactory.getDownloader().deleteTask(task_obj, false);
                    }
                    catch(HalleyInitException e) {
                        e.printStackTrace();
                    }
                }
            }
            catch(HalleyInitException e) {
                e.printStackTrace();
            }

            // Reached when no usable completed download exists; the version comparison decides
            // whether to download.
            this.onCheckUpdateHaveUpdate(this.updateInfo);
        }
    }
}
