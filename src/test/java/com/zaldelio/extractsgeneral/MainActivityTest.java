/*
 * Checks that MainActivity starts with four tabs titled laws, notifications, about and rate, in
 * that order, and lists 48 laws. It also checks that selecting the second tab moves the pager to
 * page 1, where the allow-notifications checkbox is shown.
 */
package com.zaldelio.extractsgeneral;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.zaldelio.extractsgeneral.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithFourTabsAndTheLawList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.appbartabs);
        int[] titles = {R.string.laws, R.string.notifications, R.string.about, R.string.rate};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(activity.getString(titles[i]), tabs.getTabAt(i).getText());
        }
        assertEquals(48, ((ListView) activity.findViewById(R.id.laws_list_view)).getAdapter().getCount());

        tabs.getTabAt(1).select();
        // Idles the main looper so the tab selection reaches the pager before the pager is read.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        // isShown needs the checkbox and all of its ancestors to be visible, so this proves the
        // notifications page is on screen.
        assertTrue(activity.findViewById(R.id.allow_notifications_check_box).isShown());
    }
}
