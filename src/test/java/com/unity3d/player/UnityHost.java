package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.welsatec.ads_api.MainActivity;
import com.zeus.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the backend stand-in, then does Unity's part and no more: builds MainActivity through create/start/resume, then makes the calls it is
 * given (system property "calls": a file with one "Method arg..." a line, or the calls themselves separated by ';'),
 * idling the main looper after each, and prints the log, each call's return value and what opened.
 * Run it with: mvn test -Dtest=UnityHost -Dcalls=calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        BackendServer.start();
        Robolectric.buildActivity(MainActivity.class).create().start().resume();
        idle();
        report(null);
        for (String line : readCalls(System.getProperty("calls", ""))) {
            Dialog before = ShadowDialog.getLatestDialog();
            System.out.println(">>> " + line);
            try {
                System.out.println("<<< " + line + " = " + call(line.trim().split("\\s+")));
            } catch (Throwable t) {
                System.out.println("<<< " + line + " threw");
                t.printStackTrace(System.out);
            }
            idle();
            report(before);
        }
    }

    private static List<String> readCalls(String calls) throws Exception {
        List<String> lines = new ArrayList<>();
        if (calls.isEmpty()) {
            return lines;
        }
        Path path = Path.of(calls);
        for (String line : Files.isRegularFile(path) ? Files.readAllLines(path) : Arrays.asList(calls.split(";"))) {
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    private static Object call(String[] words) throws Exception {
        for (Method method : MainActivity.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            boolean withMap = types.length > 0 && types[types.length - 1] == Map.class;
            if (!method.getName().equals(words[0]) || (!withMap && types.length != words.length - 1)) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == Map.class ? toMap(words, i + 1) : convert(types[i], words[i + 1]);
            }
            return method.invoke(null, args);
        }
        throw new NoSuchMethodException(words[0] + " with " + (words.length - 1) + " arguments");
    }

    private static Map<String, String> toMap(String[] words, int from) {
        Map<String, String> map = new HashMap<>();
        for (int i = from; i < words.length; i++) {
            String[] pair = words[i].split("=", 2);
            map.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        return map;
    }

    private static Object convert(Class<?> type, String word) {
        if (type == int.class) {
            return Integer.parseInt(word);
        } else if (type == float.class) {
            return Float.parseFloat(word);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        }
        return word;
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void report(Dialog before) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != before && dialog.isShowing()) {
            System.out.println("--- dialog opened: " + dialog.getClass().getName());
        }
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("--- activity started: " + intent);
        }
    }
}
