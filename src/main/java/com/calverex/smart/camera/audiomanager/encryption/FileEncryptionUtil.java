/*
 * Encrypts audio files into the encryption cache directory with AES/CBC/PKCS5Padding, keyed by the
 * raw bytes of a key string and a fresh 16-character IV, and decrypts them back. Two layouts
 * exist. The Context-first encryptFile writes a 40-byte header, the IV, and then separately sealed
 * records, and decryptFile(Context, File, String) reads these back into a reusable "de-" cache
 * file. The key-first encryptFile and decryptFile(String, InputStream, File) use a 64-byte prefix
 * holding the IV, followed by one continuous cipher stream. Header integers are little-endian, and
 * on any exception the partial output is deleted.
 */
package com.calverex.smart.camera.audiomanager.encryption;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.camera.audiomanager.utils.AudioFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileEncryptionUtil {
    private static final String TAG = "FileEncryptionUtil";
    /**
     * Written as the first header int and required to match exactly on decryption; a file carrying
     * any other version is rejected.
     */
    private static final int AUDIO_ENCRYPTION_VERSION = 1;
    private static final String DEFAULT_FULL_ALGORITHM = "AES/CBC/PKCS5Padding";
    private static final String DEFAULT_ALGORITHM = "AES";

    /**
     * Writes the record layout: header and IV, then for every 1280-byte plaintext chunk a 24-byte
     * record header followed by that chunk's ciphertext. Returns null for an empty key. If the
     * source is missing, it returns the destination path without creating the file.
     */
    @Deprecated
    public static File encryptFile(Context context, File originFile, String key) {
        if (TextUtils.isEmpty(key)) {
            L.i(TAG, "encryptFile key is null");
            return null;
        }
        L.i(TAG, "encryptFile originFile size:" + originFile.length()
                + ", path:" + originFile.getAbsolutePath());
        File destFile = null;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            destFile = getEncryptDestFile(context, originFile);

            if (originFile.exists() && originFile.isFile()) {
                destFile.createNewFile();
                fileInputStream = new FileInputStream(originFile);
                fileOutputStream = new FileOutputStream(destFile, true);

                byte[] iv = getIv();

                //写入文件头
                writeFileHeader(fileOutputStream, iv);

                // AES accepts only 16, 24 or 32 key bytes; any other key length fails at init,
                // lands in the catch and deletes the output.
                SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), DEFAULT_ALGORITHM);
                IvParameterSpec ivSpec = new IvParameterSpec(iv);

                Cipher enCipher = Cipher.getInstance(DEFAULT_FULL_ALGORITHM);
                enCipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);

                // 1280 is a multiple of the 16-byte block, so a full chunk pads to 1296 bytes, the
                // size decryptFile preallocates; a final 100-byte chunk would give 112.
                byte[] plainBuffer = new byte[1280];

                int readLen;
                while ((readLen = fileInputStream.read(plainBuffer)) > 0) {
                    // doFinal seals each chunk on its own and resets the cipher to its initialised
                    // state, so every record starts from the same IV; the decryptor mirrors this
                    // with one doFinal per record.
                    byte[] encryptedBytes = enCipher.doFinal(plainBuffer, 0, readLen);

                    // Record header: type 5, the ciphertext length, then two zeroed 8-byte fields,
                    // 24 bytes in all; decryptFile reads the length from offset 4.
                    fileOutputStream.write(intToBytes(5));
                    fileOutputStream.write(intToBytes(encryptedBytes.length));
                    byte[] initTime = new byte[8];
                    fileOutputStream.write(initTime);
                    byte[] endTime = new byte[8];
                    fileOutputStream.write(endTime);
                    fileOutputStream.write(encryptedBytes, 0, encryptedBytes.length);
                    fileOutputStream.flush();
                }
            }

        } catch (Exception e) {
            if (destFile != null) {
                destFile.delete();
            }
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        L.i(TAG, "encryptFile destFile size:" + destFile.length() + ", path:" + destFile.getAbsolutePath());
        return destFile;
    }

    /**
     * Ten little-endian ints: the version first, the constant 110 seventh and the rest zero.
     * decryptFile relies on this layout by reading the 4-byte version and then skipping 36 bytes
     * to land on the IV.
     */
    private static void writeFileHeader(FileOutputStream fileOutputStream, byte[] iv) throws IOException {
        //文件头固定40字节，随后写入16字节iv
        fileOutputStream.write(intToBytes(AUDIO_ENCRYPTION_VERSION));

        fileOutputStream.write(new byte[4]);
        fileOutputStream.write(new byte[4]);
        byte[] dataLength = new byte[4];
        fileOutputStream.write(dataLength);
        byte[] jsonStr = new byte[4];
        fileOutputStream.write(jsonStr);
        byte[] ivOffset = new byte[4];
        fileOutputStream.write(ivOffset);
        fileOutputStream.write(intToBytes(110));
        byte[] reserved = new byte[4];
        fileOutputStream.write(reserved);

        byte[] packet = new byte[4];
        fileOutputStream.write(packet);

        byte[] sequenceNo = new byte[4];
        fileOutputStream.write(sequenceNo);

        //写入iv
        fileOutputStream.write(iv);

        L.i(TAG, "encryptFile iv:" + Arrays.toString(iv));

        fileOutputStream.flush();
    }

    /**
     * 获取 iv
     *
     * @return 大小写英文字母，阿拉伯数字组成
     */
    public static byte[] getIv() {
        // Each of the 16 positions picks digit, uppercase or lowercase with equal chance, then a
        // character within that class. Every character is ASCII and encodes to one byte under
        // Android's default UTF-8, giving the 16 bytes CBC needs.
        int len = 16;
        StringBuilder sb = new StringBuilder();
        final Random random = new SecureRandom();
        for (int i = 0; i < len; i++) {
            int type = random.nextInt(3);
            switch (type) {
                case 0:
                    sb.append(random.nextInt(10));
                    break;
                case 1:
                    sb.append((char) ('A' + random.nextInt(26)));
                    break;
                case 2:
                    sb.append((char) ('a' + random.nextInt(26)));
                    break;
                // nextInt(3) only returns 0 to 2, so this branch is never taken.
                default:
                    break;
            }
        }
        return sb.toString().getBytes();
    }

    /**
     * Reads the record layout written by the Context-first encryptFile. The output name depends
     * only on the source name, so an existing file is returned as a finished decryption without
     * checking its content or key. Returns null for an empty key or a version mismatch.
     */
    public static File decryptFile(Context context, File originFile, String key) {
        if (TextUtils.isEmpty(key)) {
            L.i(TAG, "decryptFile key is null");
            return null;
        }

        L.i(TAG, "decryptFile originFile size:" + originFile.length()
                + ", path:" + originFile.getAbsolutePath());
        File destFile = null;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            destFile = getDecryptDestFile(context, originFile);
            if (destFile.exists()) {
                L.i(TAG, "decryptFile return decrypt file cache");
                return destFile;
            }
            destFile.createNewFile();
            fileOutputStream = new FileOutputStream(destFile);
            fileInputStream = new FileInputStream(originFile);

            byte[] littleEncodeVersion = new byte[4];
            // The version comes from the first 4 header bytes, and the remaining 36 bytes of the
            // 40-byte header are skipped unread.
            fileInputStream.read(littleEncodeVersion);

            int version = bytesToInt(littleEncodeVersion);
            L.i(TAG, "decryptFile version:" + version);
            //解密版本需精准匹配
            if (version != AUDIO_ENCRYPTION_VERSION) {
                destFile.delete();
                return null;
            }

            fileInputStream.skip(36);

            byte[] iv = new byte[16];
            int readIv = fileInputStream.read(iv);
            L.i(TAG, "decryptFile iv:" + Arrays.toString(iv));
            // A short read means the file ends inside the IV; the exception goes to the catch,
            // which deletes the output.
            if (readIv != 16) {
                throw new IOException("iv length error");
            }
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), DEFAULT_ALGORITHM);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);

            Cipher deCipher = Cipher.getInstance(DEFAULT_FULL_ALGORITHM);
            deCipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);

            int headLen = 24;
            byte[] headData = new byte[headLen];
            // Sized for a full chunk, 1280 plaintext bytes plus one padding block; it is
            // reallocated below whenever a record's length differs, such as a shorter last record.
            byte[] encryptedBuffer = new byte[1296];

            int dataLen = 0;

            byte[] dataLengthByte = new byte[4];
            // Each pass reads one 24-byte record header and takes bytes 4 to 7 as the ciphertext
            // length; read returns -1 at end of file, which ends the loop.
            while (fileInputStream.read(headData) >= 0) {
                System.arraycopy(headData, 4, dataLengthByte, 0, 4);
                dataLen = bytesToInt(dataLengthByte);
                // Rejects a length larger than the whole file, so corrupt data cannot force a huge
                // buffer allocation.
                if (dataLen > originFile.length()) {
                    throw new IOException("data length error");
                }

                //头部长度为24，头部 4byte 为type，第二个4byte为数据长度
                if (dataLen > 0) {
                    //将读取长度对齐
                    if (encryptedBuffer.length != dataLen) {
                        encryptedBuffer = new byte[dataLen];
                    }
                    if (fileInputStream.read(encryptedBuffer) > 0) {
                        // One doFinal per record matches the per-chunk doFinal on the encrypt
                        // side; a padding mismatch throws here and sends control to the catch,
                        // deleting the output.
                        byte[] decryptedBytes = deCipher.doFinal(encryptedBuffer);
                        fileOutputStream.write(decryptedBytes, 0, decryptedBytes.length);
                        fileOutputStream.flush();
                    }
                }
            }

        } catch (Exception e) {
            destFile.delete();
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        L.i(TAG, "decryptFile destFile size:" + destFile.length() + ", path:" + destFile.getAbsolutePath());
        return destFile;
    }

    /**
     * Writes the 64-byte prefix layout read by decryptFile(String, InputStream, File), then the
     * whole file as one continuous CBC stream. When the source is missing or not a regular file,
     * the destination path is returned without the file being created.
     */
    public static File encryptFile(Context context, String key, File originFile) {
        File destFile = null;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            destFile = getEncryptDestFile(context, originFile);
            if (!originFile.exists() || !originFile.isFile()) {
                return destFile;
            }
            if (!destFile.getParentFile().exists()) {
                destFile.getParentFile().mkdirs();
            }
            destFile.createNewFile();
            fileInputStream = new FileInputStream(originFile);
            fileOutputStream = new FileOutputStream(destFile, true);

            byte[] iv = getIv();
            // initAESCipher returns null if setup fails rather than throwing.
            Cipher enCipher = initAESCipher(iv, key, Cipher.ENCRYPT_MODE);

            // Reading through the CipherInputStream yields ciphertext, with the final padded block
            // emitted at end of input, so a 1000-byte source gives 1008 bytes after the prefix.
            CipherInputStream cipherInputStream = new CipherInputStream(fileInputStream, enCipher);
            byte[] buffer = new byte[1024];

            //文件头: 4字节、16字节iv、4字节、40字节
            fileOutputStream.write(new byte[4]);
            fileOutputStream.write(iv);
            fileOutputStream.write(new byte[4]);
            fileOutputStream.write(new byte[40]);
            fileOutputStream.flush();

            int readLen;
            while ((readLen = cipherInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, readLen);
                fileOutputStream.flush();
            }
            // Closing the cipher stream also closes fileInputStream, so the close in finally
            // repeats it.
            cipherInputStream.close();
        } catch (Exception e) {
            if (destFile != null) {
                destFile.delete();
            }
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return destFile;
    }

    /**
     * Decrypts the 64-byte prefix layout: it skips 4 bytes, reads the IV and skips the remaining
     * 44 prefix bytes, then streams the rest through the cipher. It takes ownership of inputStream
     * and always closes it. On failure filePlay is deleted but still returned.
     */
    public static File decryptFile(String key, InputStream inputStream, File filePlay) {
        FileOutputStream buffertOut = null;
        try {
            if (!filePlay.getParentFile().exists()) {
                filePlay.getParentFile().mkdirs();
            }

            filePlay.createNewFile();
            buffertOut = new FileOutputStream(filePlay);
            byte[] iv = new byte[16];
            inputStream.skip(4);
            int readLen = inputStream.read(iv);
            if (readLen != 16) {
                throw new IOException("iv length error");
            }

            inputStream.skip(44);
            Cipher deCipher = initAESCipher(iv, key, Cipher.DECRYPT_MODE);

            CipherOutputStream cipherOutputStream = new CipherOutputStream(buffertOut, deCipher);

            byte[] buffer = new byte[1024];
            // For a non-empty buffer read returns at least 1 or -1, so the loop runs until end of
            // stream.
            while ((readLen = inputStream.read(buffer)) >= 0) {
                cipherOutputStream.write(buffer, 0, readLen);
            }
            // Closing finishes the cipher, removing the padding and writing the last plaintext
            // block, and closes buffertOut; without it the output would lose its tail.
            cipherOutputStream.close();
        } catch (Exception e) {
            filePlay.delete();
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (buffertOut != null) {
                try {
                    buffertOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return filePlay;

    }

    /**
     * Builds an AES/CBC/PKCS5Padding cipher for either mode from the IV and the key string's
     * bytes. Any setup exception is printed and null is returned, so callers receive no cipher
     * instead of an exception.
     */
    private static Cipher initAESCipher(byte[] iv, String key, int encryptMode) {
        Cipher deCipher = null;
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), DEFAULT_ALGORITHM);

            deCipher = Cipher.getInstance(DEFAULT_FULL_ALGORITHM);
            deCipher.init(encryptMode, skeySpec, ivSpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        return deCipher;
    }


    public static byte[] intToBytes(int res) {
        // 一个int -> 4个字节的byte数组, 通过移位运行, 低位在前, 高位在后
        byte[] targets = new byte[4];
        // For example 1296 (0x510) becomes {0x10, 0x05, 0, 0}; the 0xFF mask keeps only one byte
        // from each shift.
        targets[3] = (byte) (res >> 24 & 0xFF);
        targets[2] = (byte) (res >> 16 & 0xFF);
        targets[1] = (byte) (res >> 8 & 0xFF);
        targets[0] = (byte) (res & 0xFF);

        return targets;
    }

    /**
     * 将4字节数组按照小端模式解码
     */
    public static int bytesToInt(byte[] src) {
        // Inverse of intToBytes, using only the first four entries. The & 0xff prevents sign
        // extension, since a byte such as 0x90 would otherwise become a negative int with all
        // upper bits set. For example {0x10, 0x05, 0, 0} gives 1296.
        return ((src[0] & 0xff)) | ((src[1] & 0xff) << 8) | ((src[2] & 0xff) << 16) | ((src[3] & 0xff) << 24);
    }

    /**
     * Names the output with a millisecond timestamp followed by the source name, so repeated
     * encryptions of one file get separate names; creates the cache directory if needed.
     */
    private static File getEncryptDestFile(Context context, File originFile) throws IOException {
        String destFilePath = AudioFileUtils.INSTANCE.getEncryptionCacheDir(context) +
                File.separator + System.currentTimeMillis() + originFile.getName();
        File destFile = new File(destFilePath);
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        return destFile;
    }

    /**
     * The name is "de-" plus the source name with no timestamp, so a given source always maps to
     * the same path, which lets decryptFile return an earlier result as a cache.
     */
    public static File getDecryptDestFile(Context context, File originFile) throws IOException {
        String destFilePath = AudioFileUtils.INSTANCE.getEncryptionCacheDir(context) +
                File.separator + "de-" + originFile.getName();
        File destFile = new File(destFilePath);
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        return destFile;
    }

}
