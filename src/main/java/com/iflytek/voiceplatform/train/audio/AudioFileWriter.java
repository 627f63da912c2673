/*
 * Writes one WAV file at a time from raw PCM. open creates the file and writes a 44-byte header
 * with zero sizes, appendData appends bytes and counts them, and close2 goes back to patch the two
 * size fields and closes the file. The three public methods are synchronized, so appends cannot
 * interleave with opening or closing. Nothing is written while external storage is not mounted; if
 * that is the case at open, no file handle exists and later appends are dropped.
 */
package com.iflytek.voiceplatform.train.audio;

import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logger2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 音频文件写入
 */
class AudioFileWriter {
    /**
     * File being written; null between close2 and the next open.
     */
    private AudioFile currentFile;
    private RandomAccessFile randomAccessFile = null;//音频文件的指针
    /**
     * PCM bytes written since open; close2 uses the count for the header sizes and then sets it
     * back to 0.
     */
    private int dataLength = 0;//已写入的音频数据长度（字节）

    public AudioFileWriter() {
    }
    
    //创建录音文件
    private static AudioFile createAudioFile(String dir) {
        AudioFile audioFile = new AudioFile();

        String filePath = null;
        try {
            if (dir != null) {
                filePath = dir + File.separator + "audio_"
                        + System.currentTimeMillis() + ".wav";
            }
        } catch (Exception e) {
            // 捕获了Exception异常，Error异常可能还是会把程序扑街掉。
            Logger2.error("AudioFileWriter", "", e);
        }

        if (filePath == null) {
            throw new RuntimeException("No file path can be established");
        }
        audioFile.setFilePath(filePath);

        File audioDir = new File(filePath);
        File parentDir = audioDir.getParentFile();
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }

        if (audioDir.exists()) {
            audioDir.delete();
        }
        return audioFile;
    }

    //写入.wav格式
    private void writeHead2()  {
        final String TAG = "AudioFileWriter";
        if (currentFile == null) {
            Logger2.log(TAG, "writeHead()" +
                    "| audio file is null");
            return;
        }

        //外部存储已挂载时才执行
        if (isStorageMounted()) {
            short channels = currentFile.getChannels();
            int sampleRate = currentFile.getSampleRate();
            short bitsPerSample = currentFile.getBitsPerSample();

            try {
                // The handle opened here stays open for appendData and is closed in refreshHead.
                randomAccessFile = new RandomAccessFile(currentFile.getFilePath(), "rw");//对录音文件执行读写状态
                randomAccessFile.writeBytes("RIFF");
                randomAccessFile.writeInt(0);
                randomAccessFile.writeBytes("WAVE");//RIFF标识

                randomAccessFile.writeBytes("fmt ");//格式
                randomAccessFile.writeInt(Integer.reverseBytes(16));//16字节的标识

                randomAccessFile.writeShort(Short.reverseBytes((short) 1));
                randomAccessFile.writeShort(Short.reverseBytes(channels));
                randomAccessFile.writeInt(Integer.reverseBytes(sampleRate));// 采样点 采样率

                randomAccessFile.writeInt(Integer.reverseBytes(sampleRate * bitsPerSample * channels / 8)); // 采样率 * 采样位数 * 声道
                randomAccessFile.writeShort(Short.reverseBytes((short) (channels * bitsPerSample / 8))); // 块对齐 ： 采样位数 * 声道
                randomAccessFile.writeShort(Short.reverseBytes(bitsPerSample));
                randomAccessFile.writeBytes("data");//data标识

                randomAccessFile.writeInt(0);//数据的长度
            } catch (Exception e) {
                if (Logger2.isLoggable()) {
                    Logger2.log(TAG, "writeHead exception happened", e);
                }
            }
        }
    }

    //刷新音频文件头
    private void refreshHead() {
        final String TAG = "AudioDataRecord";
        if (randomAccessFile == null) {
            return;
        }
        try {
            // The RIFF size counts everything after its own field: the 36 header bytes after
            // offset 8 plus the data. One second of 16 kHz mono 16-bit audio (32000 bytes)
            // therefore gives 32036. With no data, the zero placeholders are left as they are.
            if (dataLength != 0 && isStorageMounted()) {// 更新文件大小数据
                randomAccessFile.seek(4);
                randomAccessFile.writeInt(Integer.reverseBytes(dataLength + 36));

                randomAccessFile.seek(40);
                randomAccessFile.writeInt(Integer.reverseBytes(dataLength));
            }
        } catch (IOException e) {
            if (Logger2.isLoggable()) {
                Logger2.log(TAG, "refreshHead IOException", e);
            }
        } finally {
            try {
                // Closing in finally releases the handle even when patching the sizes fails.
                randomAccessFile.close();
            } catch (Exception e) {
                Logger2.log(TAG, "refreshHead exception finally", e);
            }
        }
    }

    //判断外部存储是否已挂载
    private boolean isStorageMounted() {
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 因为需要将PCM数据转换为WAV,所以需要先将头文件写入WAV.
     *
     * @return 音频文件，null表示实例不可用，后面的加载也就无效；
     */
    public synchronized AudioFile open(String recordDir, int sampleRate) {

        currentFile = createAudioFile(recordDir);//new AudioFile()和FilePath（wav）
        final String TAG = "AudioFileWriter";
        if (TextUtils.isEmpty(currentFile.getFilePath())) {
            Logger2.warn(TAG, "open but file path is empty");
            return null;
        }

        currentFile.setSampleRate(sampleRate);
        writeHead2();
        currentFile.setStartTime(System.currentTimeMillis());
        return currentFile;

    }

    public synchronized void close2() {
        final String TAG = "AudioFileWriter";

        if (currentFile == null) {
            Logger2.log(TAG, "close()| audio file is null");
            return;
        }
        refreshHead();
        // Nulling the already-closed handle makes any late appendData a no-op until the next open.
        randomAccessFile = null;
        currentFile.setEndTime(System.currentTimeMillis());
        currentFile = null;
        dataLength = 0;
    }

    /**
     * 将数据保存为.wav格式
     */
    public synchronized void appendData(byte[] data) {
        if (randomAccessFile == null || !isStorageMounted())
            return;

        final String TAG = "AudioDataRecord";
        try {
            randomAccessFile.write(data);
            // The count grows only after a successful write, so a failed write does not inflate
            // the sizes patched into the header.
            dataLength += data.length;
        } catch (Exception e) {
            if (Logger2.isLoggable()) {
                Logger2.log(TAG, "appendDate Exception", e);
            }
        }
    }
}
