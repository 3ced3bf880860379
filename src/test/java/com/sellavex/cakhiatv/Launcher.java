package com.sellavex.cakhiatv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The start (mvn -q test -Dtest=Launcher): Robolectric stands in for the phone. Serves stubs/site
 * on this machine, points Common.MAIN_URL at it, launches SplashActivity as the launcher does, lets
 * the clock run, starts each activity that the app asks for and prints what each screen holds.
 * Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Site.serve();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            Activity current = activity;
            boolean asked = Site.waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
            print(activity);
            if (!asked) {
                return;
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void print(Activity activity) throws IllegalAccessException {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println("   Functions.cBoxString = " + Functions.cBoxString);
        System.out.println("   Functions.refererString = " + Functions.refererString);
        for (Field field : R.id.class.getFields()) {
            View view = activity.findViewById(field.getInt(null));
            if (view == null) {
                continue;
            }
            String shown = view.isShown() ? "shown" : "hidden";
            if (view instanceof WebView) {
                shown += ", loaded " + shadowOf((WebView) view).getLastLoadedUrl();
            } else if (view instanceof TextView) {
                shown += ", \"" + ((TextView) view).getText() + "\"";
            } else if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
                shown += ", holds " + ((ViewGroup) view).getChildAt(0).getClass().getSimpleName();
            }
            System.out.println("   " + field.getName() + ": " + shown);
        }
    }
}
