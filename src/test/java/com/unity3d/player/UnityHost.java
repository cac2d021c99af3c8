package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.VideoView;

import com.welsatec.ads_api.MainActivity;
import com.zeus.backend.BackendServer;
import com.zeus.core.api.ZeusPlatform;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the backend stand-in, then does Unity's part and no more: builds MainActivity through create/start/resume, then makes the calls it is
 * given (system property "calls": a file with one "Method arg..." a line, or the calls themselves separated by ';'),
 * letting the main looper run after each, and prints the log, each call's return value and what opened. An activity that
 * opens is run as the device would, its videos played to the end; the line "Back" presses back on the newest one.
 * "Click name" taps the view with that id name in the dialog on top, else in the newest activity, as the player would;
 * "Type name text..." types the text into that view; "Leave N" leaves the app for N seconds and comes back.
 * "ZeusPlatform method args..." calls the SDK's facade as Unity's C# would: the activity is passed where one is taken,
 * a listener that prints each callback where an interface is, "key=value,..." fills a game object's fields (a lone "-"
 * none), and a list takes such objects joined by ';'. The device has the system's share chooser.
 * Run it with: mvn test -Dtest=UnityHost -Dcalls=calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startBackend() throws Exception {
        ShadowLog.stream = System.out;
        BackendServer.start();
    }

    @Test
    public void run() throws Exception {
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "com.android.internal.app.ChooserActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        main = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        idle();
        report(null);
        for (String line : readCalls(System.getProperty("calls", ""))) {
            Dialog before = ShadowDialog.getLatestDialog();
            System.out.println(">>> " + line);
            try {
                if (line.equals("Back") && !opened.isEmpty()) {
                    opened.get(opened.size() - 1).get().onBackPressed();
                    System.out.println("<<< Back");
                } else if (line.startsWith("Click ")) {
                    View view = find(line.substring(6).trim(), before);
                    System.out.println("<<< " + line + (view != null && view.performClick() ? "" : " found nothing to click"));
                } else if (line.startsWith("Type ")) {
                    type(line.split("\\s+", 3), before);
                } else if (line.startsWith("Leave ")) {
                    leave(Integer.parseInt(line.substring(6).trim()));
                } else {
                    System.out.println("<<< " + line + " = " + call(line.trim().split("\\s+")));
                }
            } catch (Throwable t) {
                System.out.println("<<< " + line + " threw");
                t.printStackTrace(System.out);
            }
            idle();
            report(before);
        }
    }

    /** The view with that id name in the dialog on top, else in the newest activity that opened. */
    private View find(String name, Dialog dialog) {
        int id = main.get().getResources().getIdentifier(name, "id", main.get().getPackageName());
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null && !opened.isEmpty()) {
            view = opened.get(opened.size() - 1).get().findViewById(id);
        }
        return view;
    }

    /** "Type name text...": the player clears the field and types the text a character at a time, through the field's input filters. */
    private void type(String[] words, Dialog dialog) {
        View view = find(words[1], dialog);
        if (!(view instanceof EditText)) {
            System.out.println("<<< Type " + words[1] + " found no field");
            return;
        }
        EditText field = (EditText) view;
        field.getText().clear();
        for (char c : (words.length > 2 ? words[2] : "").toCharArray()) {
            field.getText().append(c);
        }
        System.out.println("<<< Type " + words[1] + " = \"" + field.getText() + "\"");
    }

    /** "Leave N": the player leaves the newest activity of the app that is still open for N seconds, then comes back to it. */
    private void leave(int seconds) throws InterruptedException {
        ActivityController<? extends Activity> newest = main;
        for (ActivityController<? extends Activity> controller : opened) {
            if (!controller.get().isFinishing()) {
                newest = controller;
            }
        }
        System.out.println("--- leaving " + newest.get().getClass().getSimpleName());
        newest.pause().stop();
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(200);
        }
        System.out.println("--- back in " + newest.get().getClass().getSimpleName() + " after " + seconds + " s");
        newest.restart().resume();
        System.out.println("<<< Leave " + seconds);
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

    private void open(Intent intent) throws InterruptedException {
        try {
            ActivityController<? extends Activity> activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            opened.add(activity);
            playVideos(activity.get().getWindow().getDecorView());
            idle();
        } catch (ClassNotFoundException e) {
            System.out.println("--- not an activity of the app: " + intent.getComponent());
        }
    }

    private static void playVideos(View view) {
        if (view instanceof VideoView) {
            ShadowVideoView video = shadowOf((VideoView) view);
            if (video.getOnPreparedListener() != null) {
                video.getOnPreparedListener().onPrepared(null);
            }
            if (video.getOnCompletionListener() != null) {
                System.out.println("--- video played to the end");
                video.getOnCompletionListener().onCompletion(null);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                playVideos(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** "Method args..." calls MainActivity's static method; "ZeusPlatform method args..." calls the SDK's facade as Unity's C# would. */
    private Object call(String[] words) throws Exception {
        boolean facade = words[0].equals("ZeusPlatform");
        String name = facade ? words[1] : words[0];
        int first = facade ? 2 : 1;
        for (Method method : facade ? ZeusPlatform.class.getMethods() : MainActivity.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            java.lang.reflect.Type[] generics = method.getGenericParameterTypes();
            boolean withMap = types.length > 0 && types[types.length - 1] == Map.class;
            long taking = Arrays.stream(types).filter(type -> !givenByHost(type)).count();
            if (!method.getName().equals(name) || (!withMap && taking != words.length - first)) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0, word = first; i < types.length; i++) {
                if (types[i] == Map.class) {
                    args[i] = toMap(words, word);
                } else if (types[i] == List.class || types[i] == ArrayList.class) {
                    args[i] = toList((ParameterizedType) generics[i], words[word++]);
                } else {
                    args[i] = convert(types[i], givenByHost(types[i]) || word >= words.length ? "" : words[word++]);
                }
            }
            return method.invoke(facade ? ZeusPlatform.getInstance() : null, args);
        }
        throw new NoSuchMethodException(name + " with " + (words.length - first) + " arguments");
    }

    /** The activity and listeners are the host's to give; every other parameter takes a word of the call. */
    private boolean givenByHost(Class<?> type) {
        return type.isInstance(main.get()) || (type.isInterface() && type != Map.class && type != List.class);
    }

    /** A list's items are game objects, "key=value,..." each, joined by ';' (a lone "-" is the empty list). */
    private List<Object> toList(ParameterizedType type, String word) throws Exception {
        List<Object> list = new ArrayList<>();
        for (String item : word.equals("-") ? new String[0] : word.split(";")) {
            list.add(convert((Class<?>) type.getActualTypeArguments()[0], item));
        }
        return list;
    }

    private static Map<String, String> toMap(String[] words, int from) {
        Map<String, String> map = new HashMap<>();
        for (int i = from; i < words.length; i++) {
            String[] pair = words[i].split("=", 2);
            map.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        return map;
    }

    private Object convert(Class<?> type, String word) throws Exception {
        if (type == int.class) {
            return Integer.parseInt(word);
        } else if (type == long.class) {
            return Long.parseLong(word);
        } else if (type == float.class) {
            return Float.parseFloat(word);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        } else if (type == String.class) {
            return word;
        } else if (type.isInstance(main.get())) {
            return main.get();
        } else if (type.isInterface()) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
                }
                System.out.println("--- callback " + type.getSimpleName() + "." + method.getName() + (args == null ? "()" : Arrays.toString(args)));
                return method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? 0 : null;
            });
        }
        // a game object: "key=value,key2=value2" sets its fields, a lone "-" none; one without a no-argument constructor is made from an empty parcel
        Object value;
        try {
            value = type.getDeclaredConstructor().newInstance();
        } catch (NoSuchMethodException e) {
            value = ((Parcelable.Creator<?>) type.getField("CREATOR").get(null)).createFromParcel(Parcel.obtain());
        }
        for (String pair : word.isEmpty() || word.equals("-") ? new String[0] : word.split(",")) {
            String[] kv = pair.split("=", 2);
            Field field = type.getDeclaredField(kv[0]);
            field.setAccessible(true);
            field.set(value, convert(field.getType(), kv.length > 1 ? kv[1] : ""));
        }
        return value;
    }

    /** Lets about a second pass, on the app's clock as on the wall's, so that posted and delayed work runs. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private void report(Dialog before) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != before && dialog.isShowing()) {
            System.out.println("--- dialog opened: " + dialog.getClass().getName());
        }
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("--- activity started: " + intent);
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                open(intent);
            }
        }
    }
}
