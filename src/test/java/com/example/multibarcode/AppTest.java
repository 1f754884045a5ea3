package com.example.multibarcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import webservice.WebService;

/**
 * Runs the app's screens in Robolectric against the web-service stand-in, started with fresh
 * sample data on a free port of this machine; the server setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected WebService service;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startService() throws Exception {
        service = WebService.start("127.0.0.1", 0);
        setting("serverName", "127.0.0.1:" + service.getPort());
    }

    @After
    public void stopService() {
        service.stop();
    }

    protected static void setting(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    /** Switches permission flags on, as SettingsActivity stores them. */
    protected static void allow(String... flags) {
        for (String flag : flags) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(flag, true).commit();
        }
    }

    /** Runs the main looper until the condition holds; the service answers on OkHttp's threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the TextView shows the text. */
    protected static void waitForText(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        waitUntil(() -> text.equals(view.getText().toString()));
    }

    /** Opens the main menu and taps its button, which must be enabled, that starts the screen of the type. */
    protected static <T extends Activity> T fromMenu(int button, Class<T> type) {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(menu.findViewById(button).isEnabled());
        click(menu, button);
        return next(menu, type);
    }

    /** Opens the activity that `from` started last, as the system would, and checks its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView `id` inside the view, e.g. a list row. */
    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Types the text into the EditText, replacing what it held. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view (performClick alone, whether it is enabled or not). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Presses the positive button of the AlertDialog shown last. */
    protected static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The row views of the RecyclerView stand-in `list`: its child 0, a LinearLayout, holds them. */
    protected static ViewGroup rows(Activity activity, int list) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(list)).getChildAt(0);
    }

    /** How many rows the list shows now. */
    protected static int rowCount(Activity activity, int list) {
        return rows(activity, list).getChildCount();
    }

    /** Row `index` of the list as it is now. */
    protected static View row(Activity activity, int list, int index) {
        return rows(activity, list).getChildAt(index);
    }

    /** The text of the TextView `id` in row `index` of the list. */
    protected static String rowText(Activity activity, int list, int index, int id) {
        return text(row(activity, list, index), id);
    }

    /** A Code 128 picture of the code (the sample codes have no valid EAN-13 check digit), as a PNG file. */
    protected File barcodePicture(String code) throws Exception {
        BitMatrix matrix = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 400, 150);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = folder.newFile(code + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }
}
