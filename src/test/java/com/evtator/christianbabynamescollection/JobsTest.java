package com.evtator.christianbabynamescollection;

import static com.evtator.christianbabynamescollection.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    @Test
    public void j01StartShowsToolbarDrawerAndHomeList() {
        MainActivity main = main();
        assertEquals("Christian Baby Names", main.getActionBar().getTitle().toString());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        ViewGroup rows = (ViewGroup) ((RecyclerView) main.findViewById(R.id.recyclerHome)).getChildAt(0);
        assertEquals(6, rows.getChildCount());
        assertEquals("Biblical Name For Girls", ((TextView) rows.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Our Apps", ((TextView) rows.getChildAt(5).findViewById(R.id.txtTitle)).getText().toString());
        assertNotNull(((ImageView) rows.getChildAt(5).findViewById(R.id.imgBanner)).getDrawable());
    }
}
