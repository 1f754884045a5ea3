package com.example.multibarcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.WebService;

/**
 * The app's start in its host: `mvn -q test -Dtest=Start` starts the web-service stand-in on a free
 * port of 127.0.0.1 (or, with -Dserver=host:port, uses the service already running there), points
 * the server setting at it, opens the launcher activity and prints what the main menu shows once
 * the service has answered. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        WebService service = System.getProperty("server") == null ? WebService.start("127.0.0.1", 0) : null;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("serverName", service == null ? System.getProperty("server") : "127.0.0.1:" + service.getPort()).commit();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();

        TextView count = activity.findViewById(R.id.textViewKomissioDb);
        long end = System.currentTimeMillis() + 20000;
        while (count.getText().length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + activity.getActionBar().getTitle() + " ==");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content));
        if (service != null) {
            service.stop();
        }
    }

    private static void print(View view) {
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]" + (view.isEnabled() ? "" : " (tiltva)"));
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
