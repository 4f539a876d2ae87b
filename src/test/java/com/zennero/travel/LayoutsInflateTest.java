package com.zennero.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zennero.travel.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every layout of the app inflates with the app's theme. A layout that names a view class of the
 * app that is not in the build yet is listed, not failed. A plain Application: the layouts need
 * MainActivity as the context: the app's views are made inside it and some cast their context to
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutWhoseClassesAreBuiltInflates() throws Exception {
        Context context = Robolectric.buildActivity(MainActivity.class).create().get();
        LayoutInflater inflater = LayoutInflater.from(context);
        String[] names = new File("src/main/res/layout").list();
        Arrays.sort(names);
        List<String> failed = new ArrayList<>();
        List<String> absent = new ArrayList<>();
        int inflated = 0;
        for (String file : names) {
            String name = file.substring(0, file.lastIndexOf('.'));
            int id = R.layout.class.getField(name).getInt(null);
            String missing = absentClass(context, id);
            if (missing != null) {
                absent.add(name + " (" + missing + ")");
                continue;
            }
            try {
                inflater.inflate(id, new FrameLayout(context), false);
                inflated++;
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(name + ": " + cause);
            }
        }
        System.out.println("LayoutsInflateTest: " + inflated + " of " + names.length + " layouts inflated; "
                + absent.size() + " name a class not built yet: " + absent);
        assertTrue(failed.size() + " layouts fail to inflate: " + failed, failed.isEmpty());
        assertTrue(inflated > 0);
    }

    @Test
    public void numericIdsInTheCodeKeepTheirViews() {
        // FindFlightsFragment, FindHotelFragment, OrderJumpTipDialogFragment, RefundFragment and
        // CornerTextView name these by number.
        assertEquals(2131296273, R.id.acancle_iv);
        assertEquals(2131299030, R.id.to_city_rl);
        assertEquals(2131297367, R.id.find_hotel_back);
        assertEquals(2131297715, R.id.i_know_tv);
        assertEquals(2130837789, R.drawable.img_refund_bar_passed);
        assertEquals(2131558482, R.color.gray);
    }

    /** The first view class that the layout names and the class path lacks, or null. */
    private static String absentClass(Context context, int layout) throws Exception {
        XmlResourceParser parser = context.getResources().getLayout(layout);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if ("view".equals(name)) {
                    name = parser.getAttributeValue(null, "class");
                }
                if (name == null || name.indexOf('.') < 0) {
                    continue;
                }
                try {
                    Class.forName(name, false, LayoutsInflateTest.class.getClassLoader());
                } catch (ClassNotFoundException | LinkageError e) {
                    return name;
                }
            }
        } finally {
            parser.close();
        }
        return null;
    }
}
