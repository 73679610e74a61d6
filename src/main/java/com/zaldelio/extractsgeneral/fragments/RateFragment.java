/*
 * Shows a rate screen with a rate button, a privacy-policy button and a list of the publisher's
 * other apps. onCreateView inflates the layout, builds the app list, then wires both buttons and
 * the list to this fragment as their listener. The rate button logs a tracking event and opens the
 * rate page for this app. A list row logs the tap and opens the rate page for that row's package.
 * The privacy button opens the policy page through a view intent.
 */
package com.zaldelio.extractsgeneral.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.zaldelio.extractsgeneral.R;
import com.zaldelio.extractsgeneral.adapters.AppsAdapter;
import com.zaldelio.extractsgeneral.managers.RateManager;
import com.zaldelio.extractsgeneral.model.App;
import com.zaldelio.extractsgeneral.tracking.TrackingHelper;

import java.util.ArrayList;
import java.util.Collections;

public class RateFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener
{
    private Button rateButton;
    private Button seePrivacyPolicyButton;
    /**
     * Built in loadAppsArray from the same list that fills the list view.
     */
    AppsAdapter appsAdapter;
    /**
     * onItemClick indexes this list by row position, so it must keep the order handed to the
     * adapter in setupInterface.
     */
    ArrayList<App> appsArray;
    ListView appsListView;
    /**
     * Opened with ACTION_VIEW by the privacy-policy button, so whichever app handles web links
     * shows it.
     */
    private static final String PRIVACY_POLICY_URL_STRING = "https://docs.example/privacy/48LPPrivacyPolicy.html";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_rate, container, false);
        fragmentView.setBackgroundColor(getActivity().getResources().getColor(R.color.clear));

        // Must run before setupInterface, which hands appsArray to the adapter; in the other order
        // the adapter would get null.
        loadAppsArray();

        setupInterface(fragmentView);

        return fragmentView;
    }

    /**
     * Builds seven entries, drops any whose package equals the running app's, then shuffles the
     * rest. For example, running as com.zaldelio.thinkandgrowrich leaves six apps in random order.
     * If no entry matches, all seven stay.
     */
    private void loadAppsArray()
    {
        appsArray = new ArrayList<>();

        appsArray.add(new App("com.zaldelio.lawsofpower", R.drawable.icon_lawsofpower, getString(R.string.app_title_lawsofpower)));

        appsArray.add(new App("com.zaldelio.thelawsofseduction", R.drawable.icon_thelawsofseduction, getString(R.string.app_title_thelawsofseduction)));

        appsArray.add(new App("com.zaldelio.thinkandgrowrich", R.drawable.icon_thinkandgrowrich, getString(R.string.app_title_thinkandgrowrich)));

        appsArray.add(new App("com.zaldelio.anenlightenedmillionaire", R.drawable.icon_anenlightenedmillionaire, getString(R.string.app_title_anenlightenedmillionaire)));

        appsArray.add(new App("com.zaldelio.howtobeaprogrammer", R.drawable.icon_howtobeaprogrammer, getString(R.string.app_title_howtobeaprogrammer)));

        appsArray.add(new App("com.zaldelio.howtowinfriends", R.drawable.icon_howtowinfriends, getString(R.string.app_title_howtowinfriends)));

        appsArray.add(new App("com.zaldelio.richdadpoordad", R.drawable.icon_richdadpoordad, getString(R.string.app_title_richdadpoordad)));

        // Leave out the app that is currently running
        ArrayList<App> filteredArrayList = new ArrayList<>();
        for(App app: appsArray)
        {
            // getContext() is non-null here because this runs from onCreateView, while the
            // fragment is attached.
            if(!app.getPackageName().equals(getContext().getPackageName()))
            {
                filteredArrayList.add(app);
            }
        }
        // Now shuffle the array so it appears randomly
        Collections.shuffle(filteredArrayList);

        // Set array to this fragment
        appsArray = filteredArrayList;
    }

    private void setupInterface(View fragmentView)
    {
        // Setup button "Rate"
        rateButton = (Button) fragmentView.findViewById(R.id.rate_button);
        // Both buttons share this fragment as listener, and onClick tells them apart by view id.
        rateButton.setOnClickListener(this);

        seePrivacyPolicyButton = (Button) fragmentView.findViewById(R.id.see_privacy_policy_button);
        seePrivacyPolicyButton.setOnClickListener(this);

        // Setup listview adapter
        appsListView = (ListView) fragmentView.findViewById(R.id.apps_list_view);
        appsAdapter = new AppsAdapter(getActivity(), getActivity().getLayoutInflater());
        appsAdapter.updateData(appsArray);
        appsListView.setAdapter(appsAdapter);
        appsListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Only two views register for clicks, so any id other than the rate button's is treated as
        // the privacy button.
        if(v.getId() == rateButton.getId())
        {
            onClickRateButton();
        }
        else
        {
            onClickSeePrivacyPolicyButton();
        }
    }

    private void onClickSeePrivacyPolicyButton()
    {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL_STRING));
        startActivity(browserIntent);
    }

    private void onClickRateButton()
    {
        TrackingHelper.rate();
        // This one-argument form rates the current app; onItemClick uses the form that takes a
        // package name.
        RateManager.goToRatePage(getActivity());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position maps straight into appsArray because the adapter was filled from this list
        // in the same order.
        App selectedApp = appsArray.get(position);
        TrackingHelper.tapOtherApp(selectedApp.getPackageName());
        RateManager.goToRatePage(getContext(), selectedApp.getPackageName());
    }

}
