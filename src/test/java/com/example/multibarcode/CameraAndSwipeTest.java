/*
 * Drives the barcode screen's camera path and the swipe-to-delete gesture on cart rows. The camera
 * tests feed a generated Code 128 picture through the camera.image system property and call the
 * surface callbacks by hand. The swipe tests send raw touch events to cart 1's RecyclerView, then
 * compare the rows on screen with the kosar_tetel table.
 */
package com.example.multibarcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

public class CameraAndSwipeTest extends AppTest {

    @Test
    public void theCameraReadsAnItemsBarcodeIntoTheItemCard() throws Exception {
        allow("vonalkodosazonositas");
        // The camera path is reached with the permission flag and the camera reader mode; here the
        // camera permission is also granted before the screen opens, unlike in the next test.
        setting("barcode_reader_mode", "camera");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        VonalkodOlvasasActivity scan = fromMenu(R.id.buttonMenuVonalkodOlvasas, VonalkodOlvasasActivity.class);
        // Robolectric makes no surface: its holder's callbacks are called as the system would
        FakeSurfaceHolder holder = shadowOf((SurfaceView) scan.findViewById(R.id.surface_view)).getFakeSurfaceHolder();
        // System properties are JVM-wide, so the finally block clears the picture path and
        // destroys the surface even when an assertion fails, keeping later tests clear of it.
        try {
            // The path is in place before surfaceCreated runs the callbacks.
            System.setProperty("camera.image", barcodePicture("5990000000011").getPath());
            holder.getCallbacks().forEach(callback -> callback.surfaceCreated(holder));
            // CS-100 appears only after the decode and the service lookup, which finish off the
            // main thread, so the test polls.
            waitForText(scan, R.id.textViewCikkszam, "CS-100");
            assertEquals("Csavar M6", text(scan, R.id.textViewMegnevezes));
            assertEquals("5990000000011", text(scan, R.id.barcode_text));
        } finally {
            holder.getCallbacks().forEach(callback -> callback.surfaceDestroyed(holder));
            System.clearProperty("camera.image");
        }
    }

    @Test
    public void theCameraStartsOnceItsPermissionIsGranted() throws Exception {
        allow("vonalkodosazonositas");
        setting("barcode_reader_mode", "camera");
        VonalkodOlvasasActivity scan = fromMenu(R.id.buttonMenuVonalkodOlvasas, VonalkodOlvasasActivity.class);
        FakeSurfaceHolder holder = shadowOf((SurfaceView) scan.findViewById(R.id.surface_view)).getFakeSurfaceHolder();
        try {
            System.setProperty("camera.image", barcodePicture("5990000000011").getPath());
            // Here the surface exists before the permission does, so the item card can only fill
            // after the permission result below.
            holder.getCallbacks().forEach(callback -> callback.surfaceCreated(holder));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            // grantPermissions only changes what permission checks return; the result callback is
            // called by hand with request code 201 and a grant.
            scan.onRequestPermissionsResult(201, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
            waitForText(scan, R.id.textViewCikkszam, "CS-100");
            assertEquals("5990000000011", text(scan, R.id.barcode_text));
        } finally {
            holder.getCallbacks().forEach(callback -> callback.surfaceDestroyed(holder));
            System.clearProperty("camera.image");
        }
    }

    @Test
    public void swipingACartRowRightDeletesIt() throws Exception {
        Bizonylatok carts = fromMenu(R.id.buttonMenuBizonylat, Bizonylatok.class);
        waitUntil(() -> rowCount(carts, R.id.recyclerViewBizonylatok) == 2);
        row(carts, R.id.recyclerViewBizonylatok, 0).performClick();
        BizonylatokKosarTetelek cart = next(carts, BizonylatokKosarTetelek.class);
        RecyclerView list = cart.findViewById(R.id.recyclerViewKosarTetelek);
        waitUntil(() -> rowCount(cart, R.id.recyclerViewKosarTetelek) == 2);
        // Before layout the row is 0 px wide, and the swipe below would then end at x 0.
        waitUntil(() -> row(cart, R.id.recyclerViewKosarTetelek, 0).getWidth() > 0);

        View row = row(cart, R.id.recyclerViewKosarTetelek, 0);
        // Along the middle of row 0, from x 10 to 60% of its width; for a 480 px row, 10 to 288.
        float y = row.getTop() + row.getHeight() / 2f;
        swipe(list, 10, row.getWidth() * 0.6f, y);

        waitUntil(() -> rowCount(cart, R.id.recyclerViewKosarTetelek) == 1);
        // Row 0 was kosar_tetel kod 1: one row stays under cart 1 and kod 1 is gone.
        assertEquals(1, service.rows("SELECT kod FROM kosar_tetel WHERE fej_kod = 1").size());
        assertEquals(0, service.rows("SELECT kod FROM kosar_tetel WHERE kod = 1").size());
    }

    @Test
    public void aCartRowWhoseDeleteFailsIsShownAgain() throws Exception {
        Bizonylatok carts = fromMenu(R.id.buttonMenuBizonylat, Bizonylatok.class);
        waitUntil(() -> rowCount(carts, R.id.recyclerViewBizonylatok) == 2);
        row(carts, R.id.recyclerViewBizonylatok, 0).performClick();
        BizonylatokKosarTetelek cart = next(carts, BizonylatokKosarTetelek.class);
        RecyclerView list = cart.findViewById(R.id.recyclerViewKosarTetelek);
        waitUntil(() -> rowCount(cart, R.id.recyclerViewKosarTetelek) == 2);
        waitUntil(() -> row(cart, R.id.recyclerViewKosarTetelek, 1).getWidth() > 0);

        // the service answers 404 for a row it no longer has, then does not answer at all
        service.update("DELETE FROM kosar_tetel WHERE kod = 1");
        // The first swipe deletes a row the service no longer has, and the second comes after the
        // service is stopped; each delete fails and its row returns.
        for (int index = 0; index < 2; index++) {
            View row = row(cart, R.id.recyclerViewKosarTetelek, index);
            swipe(list, 10, row.getWidth() * 0.6f, row.getTop() + row.getHeight() / 2f);
            // Right after the gesture the row sits a full width to the right; the wait below needs
            // it back at 0.
            assertEquals(row.getWidth(), row.getTranslationX(), 0);
            // A final copy, because the lambda cannot capture the loop variable.
            int swiped = index;
            waitUntil(() -> row(cart, R.id.recyclerViewKosarTetelek, swiped).getTranslationX() == 0);
            // After this the swipe on row 1 gets no answer at all.
            service.stop();
        }
        assertEquals(2, rowCount(cart, R.id.recyclerViewKosarTetelek));
    }

    /** Drags from fromX to toX at height y of the list, in ten steps, and lets go. */
    private static void swipe(RecyclerView list, float fromX, float toX, float y) {
        // All events share one down time; moves follow every 10 ms and UP comes 110 ms after DOWN.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Float arithmetic avoids integer rounding: from 10 to 298 the moves are 38.8, 67.6
            // and so on, and the tenth lands on toX.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
