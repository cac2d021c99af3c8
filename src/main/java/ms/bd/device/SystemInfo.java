/*
 * Gathers several device facts into one JSON string. These are values from a key-separator-value
 * text file, the number of entries in a directory whose names match a regular expression, and the
 * first lines of two files. Every path, key, separator and pattern comes from
 * NativeDispatcher.dispatch, either at class load or at call time. Each helper swallows its own
 * errors and returns a fallback, and toJson keeps whatever it had put before a later failure.
 */
package ms.bd.device;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.bytedance.JProtect;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

@JProtect
@Keep
public class SystemInfo {

    /**
     * Property keys and JSON keys are resolved once, when the class initializes, and are reused by
     * every toJson call.
     */
    private static final String PROP_KEY_ONE = (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{});

    private static final String PROP_KEY_TWO = (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{});

    private static final String PROP_KEY_THREE = (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{});

    private static final String JSON_KEY_ONE = (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{});

    private static final String JSON_KEY_TWO = (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{});

    private static final String JSON_KEY_THREE = (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{});

    private static final String JSON_KEY_FOUR = (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{});

    private static final String JSON_KEY_FIVE = (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{});

    private static final String JSON_KEY_FILE_COUNT = (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{});

    /**
     * Pattern.matches recompiles the expression for each file and requires the whole name to
     * match, not just part of it.
     */
    private static final FileFilter FILE_NAME_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            return Pattern.matches((String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}), pathname.getName());
        }
    };

    public static String toJson() {
        JSONObject js = new JSONObject();

        // The steps run in a fixed order; a throw midway skips the remaining puts but leaves the
        // earlier ones in the output.
        try {
            HashMap<String, String> sysProps = loadPropertyMap();
            // A failed count is stored as -1, while a directory that exists but has no matching
            // entries gives 0.
            js.put(JSON_KEY_FILE_COUNT, countMatchingFiles());

            String valOne = lookupValue(sysProps, PROP_KEY_ONE);
            js.put(JSON_KEY_ONE, valOne);

            String valTwo = lookupValue(sysProps, PROP_KEY_TWO);
            js.put(JSON_KEY_TWO, valTwo);

            String firstFileLine = readFirstLine((String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}));
            js.put(JSON_KEY_FOUR, firstFileLine);

            String secondFileLine = readFirstLine((String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}));

            js.put(JSON_KEY_FIVE, secondFileLine);

            String valThree = lookupValue(sysProps, PROP_KEY_THREE);
            js.put(JSON_KEY_THREE, valThree);
        } catch (Throwable t) {
        }

        String jsonLogs = js.toString();
        return TextUtils.isEmpty(jsonLogs) ? (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}) : jsonLogs.trim();
    }

    /**
     * Returns the trimmed first line of the file at path; a missing file, or one with no lines,
     * returns a string from NativeDispatcher.dispatch instead.
     */
    private static String readFirstLine(String path) {
        String line = null;
        FileReader fis = null;
        BufferedReader br = null;
        try {
            File f = new File(path);
            if (!f.exists()) {
                return (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{});
            }
            fis = new FileReader(f);
            br = new BufferedReader(fis);
            // Only one line is read, and a read error leaves line null, which also leads to the
            // fallback value.
            line = br.readLine();
        } catch (Throwable e) {
            // ignore;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Throwable e) {
                    //ignore
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable e) {
                    // ignore
                }
            }
        }
        return line == null ? (String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}) : line.trim();
    }

    /**
     * Turns a missing key into an empty string and trims values that are present, so callers never
     * get null.
     */
    private static String lookupValue(HashMap<String, String> props, String keyName) {
        String value = null;
        try {

            value = (String) props.get(keyName);

        } catch (Throwable t) {
            // ignore
        }
        return value == null ? "" : value.trim();
    }

    /**
     * Reads the whole file line by line into a map; lines without the separator are skipped, and a
     * read error keeps the entries collected so far.
     */
    private static HashMap<String, String> loadPropertyMap() {
        HashMap<String, String> propertyMap = new HashMap<String, String>();
        FileReader fis = null;
        BufferedReader br = null;
        try {

            fis = new FileReader((String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}));
            br = new BufferedReader(fis);
            String line = null;
            while ((line = br.readLine()) != null) {
                // The limit of 2 splits at the first separator only, so any later separators stay
                // inside the value.
                String[] keyvals = line.split((String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}), 2);
                if (keyvals.length >= 2) {
                    String key = keyvals[0].trim();
                    String val = keyvals[1].trim();

                    // the first value seen for a key wins
                    if (propertyMap.get(key) == null) {
                        propertyMap.put(key, val);
                    }
                }
            }
        } catch (Throwable t) {
            // ignore
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Throwable t) {
                }
            }

            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable t) {

                }
            }
        }
        return propertyMap;

    }

    /**
     * Counts directory entries accepted by FILE_NAME_FILTER; listFiles returns null for a missing
     * or unreadable directory, the resulting NullPointerException is caught, and -1 is returned.
     */
    private static int countMatchingFiles() {
        int cores = -1;
        try {
            File targetDir = new File((String) NativeDispatcher.dispatch(16777217, 0, 0L, "", new byte[]{}));
            File[] children = targetDir.listFiles(FILE_NAME_FILTER);
            cores = children.length;
        } catch (Throwable t) {
            // ignore
        }

        return cores;
    }

}
