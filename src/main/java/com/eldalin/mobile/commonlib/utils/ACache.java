package com.eldalin.mobile.commonlib.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A file cache in the app's cache folder, one file per key (named by the key's MD5). Each file
 * starts with the time the entry expires; an expired entry reads as null and is removed.
 */
public class ACache {
    private static final String TAG = "ACache";
    private static final long NO_EXPIRY = Long.MAX_VALUE;

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static ACache get(Context ctx) {
        return new ACache(new File(ctx.getCacheDir(), TAG));
    }

    public void put(String key, String value) {
        put(key, value.getBytes(), NO_EXPIRY);
    }

    /**
     * @param saveTime seconds the value is kept
     */
    public void put(String key, String value, int saveTime) {
        put(key, value.getBytes(), deadline(saveTime));
    }

    public void put(String key, Serializable value) {
        put(key, serialize(value), NO_EXPIRY);
    }

    /**
     * @param saveTime seconds the value is kept
     */
    public void put(String key, Serializable value, int saveTime) {
        put(key, serialize(value), deadline(saveTime));
    }

    /**
     * @return the String saved under key, or null when there is none or it expired
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data);
    }

    /**
     * @return the object saved under key, or null when there is none, it expired or it cannot be
     * read back
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new ByteArrayInputStream(data));
            return ois.readObject();
        } catch (Exception e) {
            LogUtils.e(TAG, "got Exception when read object " + key, e);
            return null;
        } finally {
            close(ois);
        }
    }

    /**
     * Removes every entry.
     */
    public void clear() {
        File[] files = mCacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static long deadline(int saveTime) {
        return System.currentTimeMillis() + saveTime * 1000L;
    }

    private File file(String key) {
        return new File(mCacheDir, ACacheUtils.createMD5(key));
    }

    private static byte[] serialize(Serializable value) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            oos.flush();
            return baos.toByteArray();
        } catch (IOException e) {
            LogUtils.e(TAG, "got IOException when serialize obj", e);
            return null;
        } finally {
            close(oos);
        }
    }

    private void put(String key, byte[] data, long deadline) {
        if (data == null) {
            return;
        }
        mCacheDir.mkdirs();
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(file(key)));
            out.writeLong(deadline);
            out.write(data);
        } catch (IOException e) {
            LogUtils.e(TAG, "got IOException when save " + key, e);
        } finally {
            close(out);
        }
    }

    private byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        long deadline;
        byte[] data;
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(f));
            deadline = in.readLong();
            data = new byte[(int) f.length() - 8];
            in.readFully(data);
        } catch (IOException e) {
            LogUtils.e(TAG, "got IOException when read " + key, e);
            return null;
        } finally {
            close(in);
        }
        if (System.currentTimeMillis() > deadline) {
            f.delete();
            return null;
        }
        return data;
    }

    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
