/*
 * Stores each string in a file named by the MD5 hex of its key, inside an ACache folder under the
 * cache directory. Both put methods go through write, which stores the expiry line and the value.
 * getAsString reads the whole file, parses the expiry, and deletes an expired entry before
 * answering null. File reads, writes and deletes lock the instance, but the existence test and the
 * expiry check run outside that lock.
 */
package com.brasaren.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * A small string cache on disk, in the app's cache directory, keyed by string. An entry may carry
 * a lifetime in seconds; once it has passed, the entry reads as absent and is deleted.
 * Each file holds the expiry time (0 for none) on its first line and the value after it.
 */
public class ACache {
    /**
     * Keyed by the folder's absolute path, so repeated get calls share one instance and therefore
     * one lock.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            // The result of mkdirs is ignored. Writes into a missing folder then take the
            // IOException path in write.
            dir.mkdirs();
        }
    }

    public static ACache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        synchronized (INSTANCES) {
            ACache cache = INSTANCES.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new ACache(dir);
                INSTANCES.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    public void put(String key, String value) {
        write(key, 0L, value);
    }

    /**
     * Keeps the value for saveTime seconds.
     */
    public void put(String key, String value, int saveTime) {
        // Example: saveTime 60 at time T ms stores T + 60000. The long factor keeps saveTime *
        // 1000 from overflowing int.
        write(key, System.currentTimeMillis() + saveTime * 1000L, value);
    }

    /**
     * The stored value, or null when there is none or it has expired.
     */
    public String getAsString(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        String content;
        synchronized (this) {
            try (FileInputStream in = new FileInputStream(file)) {
                // The array is sized from the file length. The loop stops early at end of stream,
                // and only the bytes actually read are decoded.
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                content = new String(bytes, 0, read, StandardCharsets.UTF_8);
            } catch (IOException e) {
                return null;
            }
        }
        // A file without a newline, or whose first line is not a number, reads as absent rather
        // than as an error.
        int newline = content.indexOf('\n');
        if (newline < 0) {
            return null;
        }
        long deadline;
        try {
            deadline = Long.parseLong(content.substring(0, newline));
        } catch (NumberFormatException e) {
            return null;
        }
        // A deadline of 0 means no expiry. An entry at exactly its deadline is still returned,
        // because the test is strictly greater.
        if (deadline != 0L && System.currentTimeMillis() > deadline) {
            remove(key);
            return null;
        }
        return content.substring(newline + 1);
    }

    public boolean remove(String key) {
        synchronized (this) {
            return fileFor(key).delete();
        }
    }

    private void write(String key, long deadline, String value) {
        // Putting null deletes the entry instead of storing anything.
        if (value == null) {
            remove(key);
            return;
        }
        synchronized (this) {
            try (FileOutputStream out = new FileOutputStream(fileFor(key))) {
                // put("k", "abc") writes 0, a newline, then abc.
                out.write((deadline + "\n" + value).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private File fileFor(String key) {
        return new File(dir, hash(key));
    }

    private static String hash(String key) {
        try {
            // MD5 serves only to turn any key into a fixed file name of 32 hex digits.
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }
}
