/*
 * Appends timestamped lines to one text file per day in an mqjlogs folder under the app's external
 * files directory. writeLog builds the line, creates the folder and the day's file when they are
 * missing, then appends through a BufferedWriter. IOExceptions from creating or writing the file
 * are printed and not passed to the caller.
 */
package com.belnovia.belnovia.business.wisdomkitchen.service;

import android.os.Environment;

import com.belnovia.belnovia.App;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogFileUtils {

    /**
     * timeFormat stamps each line, while dateFormat supplies the file name, so a new file begins
     * when the calendar day changes.
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public LogFileUtils() {
        App app = App.instance;
    }

    public static void writeLog(String tag, String text) {
        //配置日志的写入等级
        char level = 'i';

        Date now = new Date();

        //生成日志文件的文件名
        String fileName = dateFormat.format(now);
        //设置日志的文件格式
        String needWriteMessage = timeFormat.format(now) + "    " + level + "    " + tag + "    " + text;

        File sdCard =
                Environment.getExternalStorageDirectory();
        String absolutePath =
                sdCard.getAbsolutePath();//获取跟目录
        File file =
                App.instance.getExternalFilesDir
                        (null);
        String aDir =
                file.getAbsolutePath();
        // File(String, String) treats the leading slash as a child path, so this resolves to the
        // mqjlogs folder inside the external files directory.
        File dir = new File(aDir, "/mqjlogs");
        if (!dir.exists()) {
            dir.setWritable(true);

            dir.mkdirs();

        }

        // The name is the date directly followed by "mqjlog.txt", with no separator.
        File file1 = new File(dir.toString(), fileName + "mqjlog.txt");
        if (!file1.exists()) {
            try {
                file1.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        //将日志写入文件
        try (
                //创建FileWriter的对象，表示写文件
                FileWriter fileWriter = new FileWriter(file1, true);
                //创建BufferedWriter的对象
                BufferedWriter bw = new BufferedWriter(fileWriter)) {
            bw.write(needWriteMessage);
            bw.newLine();
            // try-with-resources closes both writers again on exit, and a second close on these
            // writers has no further effect.
            bw.close();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
