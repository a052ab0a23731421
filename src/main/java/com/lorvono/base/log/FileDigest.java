/*
 * Hashes a whole file with any MessageDigest algorithm and returns the digest as hex text.
 */
package com.lorvono.base.log;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileDigest {
    /**
     * Digest of the file's bytes as lowercase hex, e.g. 40 characters for "SHA-1". Returns null
     * when the file cannot be read or the algorithm is unknown.
     */
    public static String computeFileDigest(String path, String algorithm) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            // Reads in 8192-byte chunks, so memory stays fixed whatever the file size.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // A Byte given to %x prints as unsigned, e.g. -1 gives "ff" and 10 gives "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
