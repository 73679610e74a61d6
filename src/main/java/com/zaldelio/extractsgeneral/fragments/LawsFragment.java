/*
 * The laws tab: a search box, a filtered list of laws and a no-results label. The full list is
 * taken by reference from LawsManager. Filtering runs only on the keyboard's search action or the
 * clear button, each time rebuilding filteredLawsArray through SearchHelper and pushing it into
 * the adapter. Tapping a row stores it as the selected law and marks it seen. An interstitial ad
 * may then show first; otherwise LawActivity opens directly, and after an ad, didCloseAd opens it.
 */
package com.zaldelio.extractsgeneral.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldelio.extractsgeneral.R;
import com.zaldelio.extractsgeneral.activities.LawActivity;
import com.zaldelio.extractsgeneral.adapters.LawsAdapter;
import com.zaldelio.extractsgeneral.helpers.PreferencesHelper;
import com.zaldelio.extractsgeneral.managers.AdsManager;
import com.zaldelio.extractsgeneral.managers.AdsManagerListener;
import com.zaldelio.extractsgeneral.managers.KeyboardManager;
import com.zaldelio.extractsgeneral.managers.LawsManager;
import com.zaldelio.extractsgeneral.model.Law;
import com.zaldelio.extractsgeneral.tracking.TrackingHelper;

import java.util.ArrayList;

public class LawsFragment extends Fragment implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
        View.OnClickListener, AdsManagerListener {
    private static final String TAG = "LawsFragment";

    private TextView noResultsTextView;
    private Button clearButton;

    EditText searchEditText;

    ListView lawsListView;
    LawsAdapter lawsAdapter;
    /**
     * The same list object LawsManager holds; filtering reads it without modifying it here.
     */
    ArrayList<Law> lawsArray;
    /**
     * The list currently displayed; row positions in onItemClick index into this list, not into
     * lawsArray.
     */
    ArrayList<Law> filteredLawsArray;


    public LawsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_laws, container, false);
        setupInterface(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on return from LawActivity; pushing the data again redraws rows so
        // seen and last-seen labels reflect laws just viewed.
        lawsAdapter.updateData(filteredLawsArray);
        updateNoResultsTextViewStatus();
    }

    private void setupInterface(View view) {
        // Search text view
        searchEditText = (EditText) view.findViewById(R.id.search_edit_text);
        searchEditText.setOnEditorActionListener(this);
        // No results text view
        noResultsTextView = (TextView) view.findViewById(R.id.no_results_text_view);

        // Get laws array from laws manager store by reference
        lawsArray = LawsManager.getSharedInstance().getLaws();
        // Set filtered laws as laws array when initiated
        filteredLawsArray = SearchHelper.filteredLawsArrayWithSearchTerm(searchEditText.getText().toString(), lawsArray);
        // Must come after filteredLawsArray is assigned, since the status check reads its size.
        updateNoResultsTextViewStatus();

        // Lisviw
        lawsListView = (ListView) view.findViewById(R.id.laws_list_view);
        lawsAdapter = new LawsAdapter(getActivity(), getActivity().getLayoutInflater());
        lawsAdapter.updateData(filteredLawsArray);
        lawsListView.setAdapter(lawsAdapter);
        lawsListView.setOnItemClickListener(this);

        // Clear button
        clearButton = (Button) view.findViewById(R.id.clear_button);
        clearButton.setOnClickListener(this);
        // The clear button starts at zero width, hidden until a non-empty search is submitted.
        clearButton.getLayoutParams().width = 0;
    }

    /**
     * Method to show or hide no results text view
     */
    private void updateNoResultsTextViewStatus() {
        String noResultsString = getString(R.string.no_results_for);
        String searchTerm = searchEditText.getText().toString();
        // The text is refreshed even when the label stays hidden. For example, a search for "war"
        // yields the no_results_for string followed by a space and "war".
        noResultsTextView.setText(String.format("%s %s", noResultsString, searchTerm));
        // INVISIBLE rather than GONE keeps the label's space in the layout.
        if (filteredLawsArray.size() == 0) {
            noResultsTextView.setVisibility(View.VISIBLE);
        } else {
            noResultsTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.w("", "clicked on law");
        // The position comes from the filtered list shown, so it is resolved against
        // filteredLawsArray.
        Law lawSelected = filteredLawsArray.get(position);
        TrackingHelper.selectedLaw(lawSelected.getNumber());
        // Store selected law
        LawsManager.setLawSelected(lawSelected);
        // Flag law as seen
        PreferencesHelper.setLawAsSeen(lawSelected.getNumber());
        // Selection and seen flag are stored before any ad, so LawActivity reads the right law
        // after the ad closes.
        tryToShowAds();
    }

    /**
     * Method to try to show ads when apropiate, or show law when not
     */
    private void tryToShowAds() {
        // When the interstitial is shown, this fragment is passed as the listener and opening the
        // law waits for didCloseAd.
        if (AdsManager.sharedInstance.haveToShowInterstitial()) {
            AdsManager.sharedInstance.showInterstitial(this);
        } else {
            showLaw();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        Log.w(TAG, "search text: " + searchEditText.getText().toString());
        // Other editor actions return false so the system handles them as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardManager.sharedInstance.hideKeyboard();
            Log.w(TAG, "did press enter");
            String searchTerm = searchEditText.getText().toString();
            TrackingHelper.search(searchTerm);
            filteredLawsArray = SearchHelper.filteredLawsArrayWithSearchTerm(searchTerm, lawsArray);
            lawsAdapter.updateData(filteredLawsArray);
            updateNoResultsTextViewStatus();
            // Handle clear button
            float scale = getContext().getResources().getDisplayMetrics().density;
            int minimumWidthDP = 60;
            // Converts 60 dp to pixels, with +0.5 rounding to nearest; at density 2.0 this is
            // (int)(120 + 0.5) = 120 px, at 1.5 it is (int)(90.5) = 90 px.
            int minimumWidthPixels = (int) (minimumWidthDP * scale + 0.5f);
            clearButton.getLayoutParams().width = minimumWidthPixels;
            // Submitting an empty search hides the button again, since there is nothing to clear.
            if (searchTerm.equals("")) {
                clearButton.getLayoutParams().width = 0;
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == clearButton.getId()) {
            TrackingHelper.tapClearSearch();
            searchEditText.setText("");
            // Same filtering as submitting an empty search, so the list and label return to their
            // initial state.
            filteredLawsArray = SearchHelper.filteredLawsArrayWithSearchTerm("", lawsArray);
            lawsAdapter.updateData(filteredLawsArray);
            updateNoResultsTextViewStatus();
            clearButton.getLayoutParams().width = 0;
        }
    }

    @Override
    public void didCloseAd() {
        // Called when the interstitial closes, finishing the deferred step from tryToShowAds.
        showLaw();
    }

    /**
     * Method to open the selected law
     */
    private void showLaw() {
        // No extras are added; with none, LawActivity shows the selection already stored in
        // LawsManager.
        Intent lawIntent = new Intent(getActivity(), LawActivity.class);
        getActivity().startActivity(lawIntent);
    }
}
