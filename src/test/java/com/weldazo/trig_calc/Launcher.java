/*
 * Finds the package's launcher activity the way Android would and runs it through Robolectric.
 * launch reads the manifest's launch intent, loads the named activity class and calls setup, which
 * drives create, start and resume. Screen uses launch before every test. Run on its own, start
 * prints the lifecycle stage and the visible app views as an indented list.
 */
package com.weldazo.trig_calc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric as Android would, from the manifest's launcher entry through
 * create, start and resume, and prints its main screen: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry, so the test follows whichever
        // activity the manifest names.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup carries the activity through create, start and resume, so the screen is fully
        // shown when the controller is returned.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    @Test
    public void start() throws ClassNotFoundException {
        Activity activity = launch().get();
        System.out.println(activity.getClass().getName() + " is "
                + ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity) + ":");
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Only views with an id from the app's own package are printed, so framework ids such as
        // android.R.id.content are walked through but not listed.
        if (view.getId() != View.NO_ID && view.getVisibility() == View.VISIBLE
                && view.getResources().getResourcePackageName(view.getId()).equals("com.weldazo.trig_calc")) {
            TextView field = view instanceof TextView ? (TextView) view : null;
            // For a text view the text is quoted, followed by its hint in parentheses when there
            // is one.
            String text = field == null ? "" : " \"" + field.getText() + "\""
                    + (field.getHint() == null ? "" : " (" + field.getHint() + ")");
            System.out.println("  " + view.getClass().getSimpleName() + " "
                    + view.getResources().getResourceEntryName(view.getId()) + text
                    + (view.isEnabled() ? "" : " (disabled)"));
        }
        // Hidden groups are not descended into, so nothing inside a gone layout is printed.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
