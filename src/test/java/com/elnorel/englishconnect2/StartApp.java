/*
 * Runs the app from its launcher intent under Robolectric and prints a line after the launch and
 * after each tap named in the taps property. Each in-app activity start is followed by building
 * that activity, which becomes current. Starts that go outside the app, including choosers, are
 * printed instead. The toasts and logs counters remember how much was already reported, so each
 * line shows only new toasts and error logs. open() must run before report(), and report() may
 * call open() again while it drains the recorded starts.
 */
package com.elnorel.englishconnect2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start: hosts the app as a device would. Run with {@code mvn -q test -Dtest=StartApp},
 * optionally with {@code -Dtaps=btn_Term1,btn_Them1,btn_Un1} (view id names). It launches the
 * launcher activity, opens each activity of the app that the app starts, and prints one line
 * after the launch and after each tap.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private final Context app = RuntimeEnvironment.getApplication();
    private Activity current;
    /**
     * Counts of toasts and log entries already reported.
     */
    private int toasts, logs;

    @Test
    public void start() throws Exception {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        report("launch");
        // An empty property splits to a single empty string. For "btn_Term1,,foo" the empty item
        // is skipped, and foo, if no such id exists, is reported as not on this screen.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            }
            // getIdentifier gives 0 for an unknown name, which is turned into a missing view on
            // the next line.
            int id = current.getResources().getIdentifier(tap, "id", app.getPackageName());
            View view = id == 0 ? null : current.findViewById(id);
            // isShown is false if the view or any of its ancestors is not visible, so views of
            // hidden screens are not clicked.
            if (view == null || !view.isShown()) {
                System.out.println("tap " + tap + ": not on this screen");
                continue;
            }
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            report("tap " + tap);
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // The class is taken from the intent's explicit component and must extend Activity, or
        // asSubclass throws.
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        current = Robolectric.buildActivity(activity, intent).setup().get();
        // Three seconds of looper time let the splash's delayed start run. That start is then
        // picked up and opened by report().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the splash
    }

    private void report(String step) throws ClassNotFoundException {
        StringBuilder line = new StringBuilder(step).append(":");
        Intent started;
        // Starts are drained until none remain. Opening an activity can record another start,
        // which this same loop then follows.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (started.getComponent() != null
                    && app.getPackageName().equals(started.getComponent().getPackageName())) {
                open(started);
            } else if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
                Intent offered = started.getParcelableExtra(Intent.EXTRA_INTENT);
                line.append(" chooser offering ").append(describe(offered)).append(" |");
            } else {
                line.append(" started ").append(describe(started)).append(" |");
            }
        }
        line.append(' ').append(current.getClass().getSimpleName());
        // The cast assumes every opened activity is a FragmentActivity.
        Fragment shown = ((FragmentActivity) current).getSupportFragmentManager()
                .findFragmentById(R.id.ContainerView);
        if (shown != null) {
            line.append(" > ").append(shown.getClass().getSimpleName());
            if (shown.getArguments() != null && shown.getArguments().containsKey("keyName")) {
                line.append(" keyName=").append(shown.getArguments().getString("keyName"));
            }
        }
        // Only the latest toast's text is printed, even if several appeared since the last report.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            line.append(" | toast \"").append(ShadowToast.getTextOfLatestToast()).append('"');
        }
        // The list from the last reported index onward holds only the entries logged since the
        // previous line.
        for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logs, ShadowLog.getLogs().size())) {
            if (item.type >= Log.ERROR) {
                line.append(" | error logged by ").append(item.tag).append(": ").append(item.msg);
            }
        }
        // Every entry reported or not, errors and others alike, is now counted as seen.
        logs = ShadowLog.getLogs().size();
        System.out.println(line);
    }

    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder(intent.getAction());
        for (String part : new String[] {intent.getDataString(), intent.getType()}) {
            if (part != null) {
                text.append(' ').append(part);
            }
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        // Newlines in extras are escaped so each report stays on one printed line.
        return text.toString().replace("\n", "\\n");
    }
}
