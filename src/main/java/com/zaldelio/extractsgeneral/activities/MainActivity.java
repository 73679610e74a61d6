/*
 * Main screen that hooks the app's shared managers to this activity and shows a four-page tab bar.
 * onCreate stores itself in a static field exposed by getMainActivity. It then starts crash
 * reporting and initializes the laws store, notification, keyboard, tracking and ad managers
 * before building the ViewPager and TabLayout. As the pager's change listener, it hides the
 * keyboard during swipes and tracks which page is selected.
 */
package com.zaldelio.extractsgeneral.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.zaldelio.extractsgeneral.R;
import com.zaldelio.extractsgeneral.adapters.FragmentPagerAdapter;
import com.zaldelio.extractsgeneral.managers.AdsManager;
import com.zaldelio.extractsgeneral.managers.KeyboardManager;
import com.zaldelio.extractsgeneral.managers.LawNotificationManager;
import com.zaldelio.extractsgeneral.managers.LawsManager;
import com.zaldelio.extractsgeneral.tracking.TrackingHelper;

import io.fabric.sdk.android.Fabric;

public class MainActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * The static field is overwritten on each onCreate, so it holds the most recently created
     * instance.
     */
    private static MainActivity mainActivity;
    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);

        mainActivity = this;

        // Init laws manager
        LawsManager.init(this);

        // Init notieficactions
        LawNotificationManager.setActivity(this);

        // Init keyboard
        KeyboardManager.sharedInstance.setActivity(this);

        // Init tracking
        TrackingHelper.initWithContext(this);

        // Init interstitial
        AdsManager.sharedInstance.init(this);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // Init tabbar
        setupTabbar();

        AdsManager.initAdsOnResource(findViewById(R.id.adView_main));
    }

    /**
     * Method to setup tab bar
     */
    private void setupTabbar() {
        // Get tab titles
        FragmentPagerAdapter.setTabsTitles(this);

        // Get the ViewPager and set it's PagerAdapter so that it can display items
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // setTabsTitles runs just before this, so the adapter's static title array is already
        // localized when the TabLayout asks for titles.
        viewPager.setAdapter(new FragmentPagerAdapter(
                getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);

        // Give the TabLayout the ViewPager
        TabLayout tabLayout = (TabLayout) findViewById(R.id.appbartabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager reads page count and titles from the pager's adapter, so the adapter
        // must be set before this call.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * This callback fires repeatedly during one swipe, so hideKeyboard may be called many times
     * per gesture.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Hide keyboard while swiping
        KeyboardManager.sharedInstance.hideKeyboard();
    }

    @Override
    public void onPageSelected(int position) {
        // Track selected page
        TrackingHelper.selectedPage(position);
    }

    /**
     * Required by the listener interface; scroll state changes need no handling.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
