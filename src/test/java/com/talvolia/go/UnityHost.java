/*
 * play reads the calls file one line at a time, and publicMethod finds the activity method by its
 * name and argument count. argument converts the single text argument to the type that method
 * takes, and show prints only the log lines added since the count it last returned. Each call's
 * output is therefore printed once, under its own line.
 */
package com.talvolia.go;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import cn.cmgame.billing.api.game.main.Tool;
import com.unity3d.player.UnityPlayer;

// The start: plays Unity's part and no more. Launches GameActivity as Android does (the application from the
// manifest first), then makes the calls of the file named by -Dcalls, one a line: "Method" or "Method argument",
// calling that public method of the activity by name as Unity's AndroidJavaObject.Call does. After each call it
// lets the main looper run and prints the value returned and each message that reached Unity (or the ad SDK).
// Not named *Test, so the plain test run skips it: mvn -q test -Dtest=UnityHost -Dcalls=FILE
public class UnityHost extends UnityCase {

    @Test
    public void play() throws Exception {
        String calls = System.getProperty("calls");
        if (calls == null)
            throw new IllegalArgumentException("name the calls file with -Dcalls=FILE");
        GameActivity activity = launch();
        int shown = show(0);
        for (String line : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped, so a calls file can hold notes.
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            // The limit of 2 keeps everything after the first space as one argument, so "Pay
            // {"fee": "600"}" gives Pay and the whole JSON text, spaces and all.
            String[] call = line.split(" ", 2);
            Method method = publicMethod(call[0], call.length - 1);
            Object value = call.length == 1 ? method.invoke(activity)
                    : method.invoke(activity, argument(method.getParameterTypes()[0], call[1]));
            // Idle comes before printing, so that replies posted by the call are already in the
            // log when show reads it.
            idle();
            System.out.println("> " + line);
            if (method.getReturnType() != void.class)
                System.out.println("  returned: " + value);
            // The returned count becomes the starting point for the next call.
            shown = show(shown);
            if (activity.isFinishing())
                System.out.println("  GameActivity is finishing");
        }
    }

    static Method publicMethod(String name, int arguments) {
        // If two public overloads share a name and argument count, whichever getMethods lists
        // first is used, and that order is not specified.
        for (Method method : GameActivity.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == arguments)
                return method;
        }
        throw new IllegalArgumentException("GameActivity has no public method " + name + " taking " + arguments);
    }

    static Object argument(Class<?> type, String text) {
        // Only long and int are parsed, and a non-number for them throws NumberFormatException;
        // every other parameter type gets the text as it is.
        if (type == long.class)
            return Long.parseLong(text);
        if (type == int.class)
            return Integer.parseInt(text);
        return text;
    }

    /** Prints what reached Unity, or the ad SDK, after the first {@code shown} log lines; gives how many there are now. */
    static int show(int shown) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Lines under other tags, such as the billing SDK logs, are counted but not printed.
        for (ShadowLog.LogItem item : logs.subList(shown, logs.size())) {
            if (item.tag.equals(UnityPlayer.TAG))
                System.out.println("  to Unity: " + item.msg);
            else if (item.tag.equals(Tool.TAG))
                System.out.println("  to the ad SDK: " + item.msg);
        }
        return logs.size();
    }
}
