/*
 * Supplies the main pager's pages: positions 0 to 3 map to the laws, notifications, about and rate
 * fragments. Titles come from a static array that setTabsTitles replaces with string resources.
 * Because the array is static, titles set once apply to every adapter instance.
 */
package com.zaldelio.extractsgeneral.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zaldelio.extractsgeneral.R;
import com.zaldelio.extractsgeneral.fragments.AboutFragment;
import com.zaldelio.extractsgeneral.fragments.LawsFragment;
import com.zaldelio.extractsgeneral.fragments.NotificationsFragment;
import com.zaldelio.extractsgeneral.fragments.RateFragment;

/**
 * Fragment pager adapter to manage fragments for the pages
 */
public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    /**
     * Must agree with the cases in getItem and the length of tabTitles; a position past either
     * gives a null fragment or an index error in getPageTitle.
     */
    final static int PAGE_COUNT = 4;
    /**
     * Placeholder titles, used only until setTabsTitles replaces them.
     */
    private static String tabTitles[] = new String[] {"laws", "notifications", "about", "rate"};

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Method to set the names of the tabs from the string resources
     */
    public static void setTabsTitles(Context context) {
        tabTitles = new String[] {
                context.getString(R.string.laws),
                context.getString(R.string.notifications),
                context.getString(R.string.about),
                context.getString(R.string.rate),
        };
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        // Positions outside 0 to 3 leave f null and return null.
        switch (position) {
            case 0: {
                f = new LawsFragment();
                break;
            }
            case 1: {
                f = new NotificationsFragment();
                break;
            }
            case 2: {
                f = new AboutFragment();
                break;
            }
            case 3: {
                f = new RateFragment();
                break;
            }
        }
        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
