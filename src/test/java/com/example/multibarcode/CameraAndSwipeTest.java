package com.example.multibarcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CameraAndSwipeTest extends AppTest {

    @Test
    public void swipingACartRowRightDeletesIt() throws Exception {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.buttonMenuBizonylat).performClick();
        Bizonylatok carts = next(menu, Bizonylatok.class);
        RecyclerView cartList = carts.findViewById(R.id.recyclerViewBizonylatok);
        waitUntil(() -> rows(cartList).getChildCount() == 2);
        rows(cartList).getChildAt(0).performClick();
        BizonylatokKosarTetelek cart = next(carts, BizonylatokKosarTetelek.class);
        RecyclerView list = cart.findViewById(R.id.recyclerViewKosarTetelek);
        waitUntil(() -> rows(list).getChildCount() == 2);
        waitUntil(() -> rows(list).getChildAt(0).getWidth() > 0);

        View row = rows(list).getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        swipe(list, 10, row.getWidth() * 0.6f, y);

        waitUntil(() -> rows(list).getChildCount() == 1);
        assertEquals(1, service.rows("SELECT kod FROM kosar_tetel WHERE fej_kod = 1").size());
        assertEquals(0, service.rows("SELECT kod FROM kosar_tetel WHERE kod = 1").size());
    }

    private static ViewGroup rows(RecyclerView list) {
        return (ViewGroup) list.getChildAt(0);
    }

    /** Drags from fromX to toX at height y of the list, in ten steps, and lets go. */
    private static void swipe(RecyclerView list, float fromX, float toX, float y) {
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
