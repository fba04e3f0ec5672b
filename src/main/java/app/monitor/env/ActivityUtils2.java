/*
 * Finds an Activity by reflecting into a class named at runtime, reports whether one was found,
 * and converts hex text to bytes for other handlers. currentActivity gets an instance from a
 * static no-argument method, reads a map field from it and scans the map's records. activityState
 * reduces that result to 1, 0 or -1.
 */
package app.monitor.env;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.util.ArrayMap;

import com.bytedance.JProtect;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ActivityUtils2 {
    // Looks up, by reflection, the first record whose flag field is false and returns its activity field.
    @JProtect
    @SuppressLint({"PrivateApi"})
    public static Activity currentActivity() {
        try {
            Class<?> cls = Class.forName((String) StringDecoder.decode(16777217,
					0, 0L, "", new byte[]{}));
            Object instance = cls.getMethod((String) StringDecoder.decode(16777217,
					0, 0L, "", new byte[]{}), null).invoke(null, null);
            if (instance == null) {
                int sdk = Build.VERSION.SDK_INT;
            }
            Field declaredField = cls.getDeclaredField((String) StringDecoder.decode(16777217, 0,
					0L, "", new byte[]{}));
            declaredField.setAccessible(true);
            // Below API 19 (KITKAT) the field is cast to HashMap, otherwise to ArrayMap. A field
            // of another type throws ClassCastException, which is caught below and gives null.
            Map map = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? (HashMap) declaredField.get(instance) : (ArrayMap) declaredField.get(instance);
            if (map.size() < 1) {
                return null;
            }
            // Records are visited in map iteration order, so when several records match, the first
            // one in that order wins.
            Iterator it = map.values().iterator();
            while (it.hasNext()) {
                Object record = it.next();
                Class<?> recordClass = record.getClass();
                Field declaredField2 = recordClass.getDeclaredField((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
                declaredField2.setAccessible(true);
                if (!declaredField2.getBoolean(record)) {
                    Field field = recordClass.getDeclaredField((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
                    field.setAccessible(true);
                    return (Activity) field.get(record);
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @JProtect
    public static int activityState() {
        try {
            // currentActivity already catches Exception, so -1 only comes from a Throwable that is
            // not an Exception, such as an Error.
            return currentActivity() != null ? 1 : 0;
        } catch (Throwable th) {
            return -1;
        }
    }

    /**
     * Decodes two hex digits per byte, high nibble first, so "4a" gives 0x4A = 74. The input must
     * have even length: with an odd length, charAt(i + 1) reads past the end and throws. A non-hex
     * character makes digit return -1, which gives a wrong byte instead of an exception.
     */
    public static byte[] hexToBytes(String str) {
        int length = str.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            int index = i / 2;
            int high = Character.digit(str.charAt(i), 16) << 4;
            int low = Character.digit(str.charAt(i + 1), 16);
            bytes[index] = (byte) (high + low);
        }
        return bytes;
    }
}
