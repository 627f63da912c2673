/*
 * Reads text from assets or from a file and writes the SDK text file under the app files
 * directory, logging and swallowing any exception. Both readers join lines without separators and
 * return null on failure, and the writer reports success as a boolean.
 */
package app.data;

import android.content.Context;

import com.dravanex.qnble.utils.QNLogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.text.LogUtils;

public class FileUtils2 {

    // 获取文件的地址
    public static String getSdkFilePath(Context context) {
        // Resolves to <filesDir>/qnSDK/sdk.txt, the path writeSdkFile writes to.
        return context.getFilesDir() + "/qnSDK/sdk.txt";
    }

    // 获取assets目录下文件内容
    public static String readAssetFile(Context context, String assetFileName) {
        // Lines are decoded with the platform default charset and concatenated without newlines,
        // so an asset with lines "a" and "b" returns "ab".
        try (InputStream inputStream = context.getAssets().open(assetFileName)) {

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufReader = new BufferedReader(inputStreamReader);
            String line = "";
            StringBuilder sb = new StringBuilder();
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
            // Closing the reader also closes the asset stream. The asset stream is also closed
            // when reading fails.
            inputStreamReader.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            QNLogUtils.c(LogUtils.newBuilderFromString("读取assets目录下文件数据异常:")
                    .append(e.getLocalizedMessage())
                    .toString());
        }
        // Reached only after an exception, so null means the asset was missing or could not be
        // read.
        return null;
    }

    // 读取指定目录下的文件内容
    public static String readFile(File file) {
        try {

            // A missing or unreadable file skips the read and returns null, the same result as an
            // I/O error.
            if (file.exists() && file.canRead()) {
                try (BufferedReader bufReader = new BufferedReader(new FileReader(file))) {
                String line = "";
                StringBuilder sb = new StringBuilder();
                while ((line = bufReader.readLine()) != null) {
                    sb.append(line);
                }
                bufReader.close();
                return sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            QNLogUtils.c(LogUtils.newBuilderFromString("读取指定地址的文件数据异常:")
                    .append(e.getLocalizedMessage())
                    .toString());
        }
        return null;
    }

    // 文件写入方法
    public static boolean writeSdkFile(Context context, String fileContent) {
        boolean isSuccess = false;
        String filePath = getSdkFilePath(context);

        File file = new File(filePath);
        try {
            // Parent directories are created first because createNewFile fails when they are
            // missing.
            if (!file.exists()) {
                // 文件不存在，先创建目录
                File parent = new File(file.getParent());
                parent.mkdirs();
                // 创建文件
                file.createNewFile();
            }
            // 写入数据
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(fileContent.getBytes());
            outputStream.close();
            }
            // Set only when the write completed without an exception.
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            QNLogUtils.c(LogUtils.newBuilderFromString("写数据到指定的文件异常:")
                    .append(e.getLocalizedMessage())
                    .toString());
        }

        return isSuccess;
    }

}
