/*
 * Finds an activity through reflection and offers a hex decoder. getTopActivity loads a class,
 * calls a static method on it for an instance and reads a map field from that instance, taking
 * every class, method and field name from NativeBridge.invoke. It then returns the activity of the
 * first map value whose boolean flag field is false. hasTopActivity reduces that result to 1, 0 or
 * -1, and hexToBytes is independent of both.
 */
package ms.bd.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.support.annotation.Keep;
import android.util.ArrayMap;

import com.bytedance.JProtect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class TopActivityHelper {

    @Keep
    @JProtect
    @SuppressLint("PrivateApi")
    public static Activity getTopActivity() {
        Object fieldValue;
        try {
            Class<?> holderClass = Class.forName((String) NativeBridge.invoke(16777217, 0, 0L, "",
                    new byte[]{}));
            Method instanceMethod = holderClass.getMethod((String) NativeBridge.invoke(16777217, 0, 0L, "",
                    new byte[]{}));
            // invoke(null) calls the method as static. A null instance is still passed on to
            // field.get, which throws for an instance field and makes the method return null.
            Object instance = instanceMethod.invoke(null);

            if (instance == null) {
                int sdkInt = Build.VERSION.SDK_INT;
            }

            Field field = holderClass.getDeclaredField((String) NativeBridge.invoke(16777217, 0, 0L, "",
                    new byte[]{}));
            field.setAccessible(true);
            fieldValue = field.get(instance);
        } catch (Exception e) {
            String message = (String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[]{});
            return null;
        }

        Object array;

        // Below API 19 the field value is cast to HashMap and from 19 on to ArrayMap; either way
        // only its Map view is used.
        if (Build.VERSION.SDK_INT < 19) {
            array = (HashMap) fieldValue;
        } else {
            array = (ArrayMap) fieldValue;
        }

        try {
            if (((Map) array).size() < 1) {
                return null;
            }

            // Returns the activity of the first record whose flag field is false
            for (Object record : ((Map) array).values()) {
                Class<?> recordClass = record.getClass();
                Field flagField = recordClass.getDeclaredField((String) NativeBridge.invoke(16777217, 0, 0L, "",
                        new byte[]{}));
                flagField.setAccessible(true);
                boolean flag = flagField.getBoolean(record);

                // Map iteration order decides which record wins when several have the flag false.
                if (!flag) {
                    Field activityField = recordClass.getDeclaredField((String) NativeBridge.invoke(16777217, 0, 0L, "",
                            new byte[]{}));
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(record);
                    return activity;
                }
            }
        } catch (Exception e) {
            String message = (String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[]{});
            return null;
        }

        return null;
    }

    /**
     * Decodes two hex digits per byte, e.g. "0aff" gives {10, -1}. An odd length throws
     * StringIndexOutOfBoundsException on the missing last digit, and a non-hex character enters
     * the sum as Character.digit's -1.
     */
    public static byte[] hexToBytes(String input) {
        int length = input.length();
        byte[] result = new byte[length / 2];

        for (int i = 0; i < length; i += 2) {
            int digit1 = Character.digit(input.charAt(i), 16);
            int digit2 = Character.digit(input.charAt(i + 1), 16);
            int current = (digit1 << 4) + digit2;
            result[i / 2] = (byte) current;
        }

        return result;
    }

    @Keep
    @JProtect
    public static int hasTopActivity() {
        // Stays -1 only when getTopActivity throws something it does not catch itself; 1 means an
        // activity was found and 0 means none.
        int topActivity = -1;

        try {
            topActivity = getTopActivity() != null ? 1 : 0;
        } catch (Throwable ignored) {
        }

        return topActivity;
    }

}
