/*
 * Encrypts image files into a framed AES/CBC format and decrypts them back into Bitmaps.
 * encryptImage writes a 64-byte header holding a random 16-character IV at offset 4, then reads
 * the source in 1280-byte chunks, encrypting each with its own doFinal call and writing it after a
 * 4-byte little-endian length from intToBytes. decryptImage jumps to the IV, skips the rest of the
 * header, then reads length and ciphertext pairs with bytesToInt, decrypting and joining each
 * block before decoding the whole as a Bitmap. Both use the imageId bytes directly as the AES key,
 * so it must be 16, 24 or 32 bytes long; getK yields a 16-character value.
 */
package com.calverex.smart.camera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 图片加解密工具类，包括 Silence截图和视频封面截图
 */
public class ImageEncryptionUtil {
    public final static String SILENCE_SNAPSHOT_NAME = "thing_camera.jpg";
    public final static String ENCRYPT_SILENCE_SNAPSHOT_NAME = "encrypt_thing_camera.jpg";

    /**
     * Padding source for getK when an imageId is shorter than 16 characters; changing it changes
     * every padded key, so files encrypted with the old value would no longer decrypt.
     */
    public static String DEFAULT_K = "abcd1234efgh4321";

    private final static String DEFAULT_ALGORITHM = "AES";
    private final static String DEFAULT_FULL_ALGORITHM = "AES/CBC/PKCS5Padding";
    private final static String TAG = "ImageEncryptionUtil";


    /**
     * Always logs an error and returns null; the overload taking an imageId does the decryption.
     */
    @Deprecated
    public static Bitmap decryptImage(String path) {
        L.e(TAG, "Deprecated method");
        return null;
    }

    /**
     * Always logs an error and returns null; the overloads taking an imageId do the encryption.
     */
    @Deprecated
    public static String encryptImage(Context context, String path) {
        L.e(TAG, "Deprecated method");
        return null;
    }

    /**
     * Places the output beside the source as "encrypt_" plus its name when the parent directory
     * exists, otherwise at the cache's Camera/Cover path. An existing file there is deleted
     * because encryptImage opens it in append mode, and without the delete new blocks would follow
     * stale data.
     */
    private static File getEncryptDestFile(Context context, File file) {
        String defDestPath = context.getCacheDir().getAbsolutePath() + "/Camera/Cover/";
        if (file.getParentFile() != null && file.getParentFile().exists()) {
            defDestPath = file.getParentFile().getAbsolutePath() + File.separator + "encrypt_" + file.getName();
        }
        File destFile = new File(defDestPath);
        if (destFile.exists()) {
            destFile.delete();
        }
        // Creates missing parent directories so createNewFile in encryptImage can succeed.
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }
        return destFile;
    }

    /**
     * Builds 16 ASCII characters, each a digit or a letter chosen with SecureRandom, so getBytes
     * gives exactly 16 bytes, the block size CBC needs for an IV. The IV is stored unencrypted in
     * the header so decryptImage can read it back.
     */
    private static byte[] getIv() {
        StringBuilder ivStr = new StringBuilder();
        Random random = new SecureRandom();
        for (int i = 0; i < 16; ++i) {
            int state = random.nextInt(3);
            switch (state) {
                case 0:
                    ivStr.append(random.nextInt(10));
                    break;
                case 1:
                    ivStr.append((char) ('A' + random.nextInt(25)));
                    break;
                case 2:
                    ivStr.append((char) ('a' + random.nextInt(25)));
                    break;
                default:
                    break;
            }
        }
        return ivStr.toString().getBytes();
    }

    /**
     * Returns 16 characters: the first 16 of imageId when it has that many, otherwise imageId
     * followed by DEFAULT_K, cut to 16. For "abc" that is "abc" plus the first 13 characters of
     * DEFAULT_K; a null imageId is appended as the text "null".
     */
    public static String getK(String imageId) {
        return TextUtils.isEmpty(imageId) || imageId.length() < 16 ?
                new StringBuilder().append(imageId).append(DEFAULT_K).toString()
                        .substring(0, 16) : imageId.substring(0, 16);
    }

    /**
     * Derives a 128-bit AES key from a SHA1PRNG generator seeded with the UTF-8 bytes of k; any
     * provider failure becomes a RuntimeException without the cause.
     */
    private static SecretKey getKey(String k) {
        try {
            KeyGenerator kgen = KeyGenerator.getInstance(DEFAULT_ALGORITHM);
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.setSeed(k.getBytes(StandardCharsets.UTF_8));
            kgen.init(128, random);
            return kgen.generateKey();
        } catch (Exception e) {
            throw new RuntimeException(" init failed ");
        }
    }

    /**
     * Returns a new array of source1 followed by target; decryptImage calls it once per block, so
     * the collected plaintext is copied again for each block.
     */
    private static byte[] joins(byte[] source1, byte[] target) {
        byte[] bytes = new byte[source1.length + target.length];
        System.arraycopy(source1, 0, bytes, 0, source1.length);
        System.arraycopy(target, 0, bytes, source1.length, target.length);
        return bytes;
    }

    /**
     * Returns null when imageId is empty, the file is missing, or any read, decrypt or decode step
     * throws; those exceptions are caught and printed.
     */
    public static Bitmap decryptImage(String path, String imageId) {
        if (TextUtils.isEmpty(imageId)) {
            L.e(TAG, "decryptFile key is null");
            return null;
        }

        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            L.e(TAG, "decryptFile file is not exist");
            return null;
        }
        L.d(TAG, new StringBuilder().append("decryptFile originFile size:").append(file.length()).append(", path:").append(file.getAbsolutePath()).toString());
        FileInputStream in = null;
        byte[] iv = new byte[16];
        byte[] key_file = new byte[4];
        // Sized for one full encrypted chunk, since 1280 plaintext bytes pad under PKCS5 to 1296;
        // it is reallocated whenever a block has another length.
        byte[] data = new byte[1296];
        byte[] destFile = new byte[0];
        Bitmap bitmap = null;
        try {
            in = new FileInputStream(file);
            // Skips the first 4-byte header field, so the IV comes from offsets 4 to 19.
            in.skip(4);
            if (in.read(iv) != 16) {
                throw new IOException("iv length error");
            }
            // Skips the second 4-byte field and the 40-byte field, leaving the stream at offset
            // 64, where the first block length begins.
            in.skip(44);
            SecretKeySpec skeySpec = new SecretKeySpec(imageId.getBytes(), DEFAULT_ALGORITHM);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance(DEFAULT_FULL_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            while (true) {
                // End of stream at a block boundary is the normal way out of the loop.
                if (in.read(key_file) < 0) {
                    break;
                }
                // Little-endian length: bytes 10 05 00 00 give 0x0510 = 1296. A length beyond the
                // whole file size aborts, and zero or negative lengths read no data.
                int encryptSize = bytesToInt(key_file);
                if (encryptSize > file.length()) {
                    throw new IOException("block length error");
                }
                if (encryptSize > 0) {
                    if (data.length != encryptSize) {
                        data = new byte[encryptSize];
                    }
                    if (in.read(data) > 0) {
                        // Each block gets its own doFinal, matching encryption, so every block is
                        // decrypted from the header IV.
                        destFile = joins(destFile, cipher.doFinal(data));
                    }
                }
            }
            final int length = destFile.length;
            L.d(TAG, "decryptFile destFile size:" + length);
            bitmap = BitmapFactory.decodeByteArray(destFile, 0, destFile.length);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 加密后的文件以 "encrypt_" 开头
     */
    public static String encryptImage(Context context, String imageId, String path) {
        // Here imageId comes before path, the reverse of the four-argument overload, and the
        // source is deleted after successful encryption.
        return encryptImage(context, path, imageId, true);
    }

    /**
     * Returns the encrypted file's absolute path, or null on empty imageId, missing source or any
     * exception; the source is deleted only after every block is written and only when
     * deleteOrigin is true.
     */
    public static String encryptImage(Context context, String path, String imageId, boolean deleteOrigin) {
        if (TextUtils.isEmpty(imageId)) {
            L.e(TAG, "encryptFile key is null");
            return null;
        }
        File file = new File(path);
        L.d(TAG, new StringBuilder().append("encryptFile originFile size:").append(file.length()).append(", path:").append(file.getAbsolutePath()).toString());
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            // The destination is resolved, and any old copy deleted, before the source is checked.
            File destFile = getEncryptDestFile(context, file);
            if (!file.exists() || !file.isFile()) {
                return null;
            }
            destFile.createNewFile();
            in = new FileInputStream(file);
            out = new FileOutputStream(destFile, true);
            byte[] iv = getIv();
            SecretKeySpec skeySpec = new SecretKeySpec(imageId.getBytes(), DEFAULT_ALGORITHM);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance(DEFAULT_FULL_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            byte[] buffer = new byte[1280];
            byte[] blank = new byte[4];
            byte[] secret = new byte[40];
            // Header: 4 zero bytes, the 16 IV bytes, 4 zero bytes and 40 zero bytes, 64 bytes in
            // all, matching the offsets decryptImage skips.
            out.write(blank);
            out.write(iv);
            out.write(blank);
            out.write(secret);
            out.flush();
            while (true) {
                int read = in.read(buffer);
                if (read == -1) {
                    break;
                }
                // Each chunk is padded and finished on its own: a 3000-byte image gives chunks of
                // 1280, 1280 and 440 bytes, written as 1296, 1296 and 448 bytes after their 4-byte
                // lengths, a 3116-byte file with the header.
                byte[] enc = cipher.doFinal(buffer, 0, read);
                out.write(intToBytes(enc.length));
                out.write(enc, 0, enc.length);
                out.flush();
            }
            if (deleteOrigin) {
                file.delete();
            }
            L.d(TAG, "encryptFile destFile size:" + destFile.length() + ", path:" + destFile.getAbsolutePath());
            return destFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads four bytes as a little-endian int with bytes[0] lowest, the inverse of intToBytes.
     */
    public static int bytesToInt(byte[] bytes) {
        return bytes[0] & 0xFF | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | (bytes[3]
                & 0xFF) << 24;
    }

    /**
     * Little-endian encoding, so 1296 becomes the bytes 10 05 00 00 in hex.
     */
    public static byte[] intToBytes(int i) {
        byte[] ar = new byte[4];
        ar[3] = (byte) ((i >> 24) & 0xFF);
        ar[2] = (byte) ((i >> 16) & 0xFF);
        ar[1] = (byte) ((i >> 8) & 0xFF);
        ar[0] = (byte) (i & 0xFF);
        return ar;
    }
}
