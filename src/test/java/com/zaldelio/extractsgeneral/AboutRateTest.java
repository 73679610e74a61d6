/*
 * Checks the About and Rate tabs of MainActivity: the About page shows the about text, and on the
 * Rate page the rate button, the privacy-policy button and each apps-list entry open a web
 * address. Each check switches the pager to a page and then reads the intent the activity started.
 */
package com.zaldelio.extractsgeneral;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldelio.extractsgeneral.activities.MainActivity;
import com.zaldelio.extractsgeneral.model.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutRateTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void selectPage(int position) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(position);
        // Idles the main looper so the page change and any posted layout work finish before the
        // views are read.
        shadowOf(activity.getMainLooper()).idle();
    }

    private String nextViewedAddress() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Each call consumes the next started intent, so the calls must follow the clicks in the
        // same order.
        return intent.getDataString();
    }

    @Test
    public void aboutTabShowsTheAboutText() {
        selectPage(2);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        boolean shown = false;
        // The pager can hold several pages as children at once, so the test only asks that one of
        // them is a TextView with the about text.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            shown |= page instanceof TextView && ((TextView) page).getText().toString().equals(activity.getString(R.string.about_text));
        }
        assertTrue(shown);
    }

    @Test
    public void rateTabOpensStorePagesAndPrivacyPolicy() {
        selectPage(3);
        activity.findViewById(R.id.rate_button).performClick();
        assertEquals(STORE + "com.zaldelio.extractsgeneral", nextViewedAddress());
        activity.findViewById(R.id.see_privacy_policy_button).performClick();
        assertEquals("https://docs.example/privacy/48LPPrivacyPolicy.html", nextViewedAddress());

        ListView apps = (ListView) activity.findViewById(R.id.apps_list_view);
        // The list is expected to hold seven apps with seven distinct titles, each with a loaded
        // bitmap icon.
        assertEquals(7, apps.getAdapter().getCount());
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 7; i++) {
            View row = apps.getAdapter().getView(i, null, apps);
            titles.add(((TextView) row.findViewById(R.id.app_title_text_view)).getText().toString());
            assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.app_icon_image_view)).getDrawable()).getBitmap());
        }
        assertTrue(titles.contains(activity.getString(R.string.app_title_richdadpoordad)));
        assertEquals(7, titles.size());

        App third = (App) apps.getAdapter().getItem(2);
        // Clicking the item at index 2 must open the store page built from that same item's
        // package name.
        apps.performItemClick(apps.getAdapter().getView(2, null, apps), 2, 2);
        assertEquals(STORE + third.getPackageName(), nextViewedAddress());
    }
}
