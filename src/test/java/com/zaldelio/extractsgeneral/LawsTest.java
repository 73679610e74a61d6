/*
 * Drives MainActivity's law list and LawActivity through listing with seen labels, searching,
 * opening a law by tapping, the arrows, sharing and the interstitial count. Helpers build a row,
 * tap it and take the intent it started, then start LawActivity from that intent. A test therefore
 * sees what a user would see after a tap.
 */
package com.zaldelio.extractsgeneral;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldelio.extractsgeneral.activities.LawActivity;
import com.zaldelio.extractsgeneral.activities.MainActivity;
import com.zaldelio.extractsgeneral.fragments.SearchHelper;
import com.zaldelio.extractsgeneral.managers.AdsManager;
import com.zaldelio.extractsgeneral.managers.LawsManager;
import com.zaldelio.extractsgeneral.model.Law;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LawsTest {
    private MainActivity activity;
    private ListView lawsListView;
    private EditText searchEditText;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        lawsListView = (ListView) activity.findViewById(R.id.laws_list_view);
        searchEditText = (EditText) activity.findViewById(R.id.search_edit_text);
    }

    /**
     * Builds a fresh row with no recycled view, so each call reflects the adapter's current data.
     */
    private View row(int position) {
        return lawsListView.getAdapter().getView(position, null, lawsListView);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent tapLaw(int position) {
        lawsListView.performItemClick(row(position), position, position);
        // Returns and consumes the activity the tap started, or null if none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private LawActivity openLaw(int position) {
        // Starts LawActivity with the exact intent the tap produced, so the law shown comes from
        // that intent.
        return Robolectric.buildActivity(LawActivity.class, tapLaw(position)).setup().get();
    }

    private void search(String term) {
        searchEditText.setText(term);
        // Fires the keyboard search action after setting the text, as pressing search on the
        // keyboard would.
        searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void listShowsEveryLawWithItsSeenLabel() {
        // Tapping indexes 2 and then 4 should mark law 3 as seen and law 5, the latest tap, as
        // last seen. Law 1 was never tapped and keeps its label hidden.
        tapLaw(2);
        tapLaw(4);
        assertEquals(48, lawsListView.getAdapter().getCount());
        // Row 0 shows number "1": law numbers count from 1 while positions count from 0.
        assertEquals("1", text(row(0), R.id.law_number_text_view));
        assertEquals(LawsManager.getSharedInstance().getLaws().get(0).getTitle(), text(row(0), R.id.law_title_text_view));
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.seen_text_view).getVisibility());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.seen_text_view).getVisibility());
        assertEquals(activity.getString(R.string.seen), text(row(2), R.id.seen_text_view));
        assertEquals(activity.getString(R.string.last_seen), text(row(4), R.id.seen_text_view));
    }

    @Test
    public void searchFiltersShowsNoResultsAndClears() {
        // Lower-case "keep calm" must still find the law titled "Keep Calm", so matching ignores
        // case.
        search("keep calm");
        assertEquals(1, lawsListView.getAdapter().getCount());
        assertEquals("Keep Calm", text(row(0), R.id.law_title_text_view));

        search("nothing like this");
        TextView noResults = (TextView) activity.findViewById(R.id.no_results_text_view);
        assertEquals(0, lawsListView.getAdapter().getCount());
        assertEquals(View.VISIBLE, noResults.getVisibility());
        // The message is the no-results string, a space, then the term as typed.
        assertEquals(activity.getString(R.string.no_results_for) + " nothing like this", noResults.getText().toString());

        activity.findViewById(R.id.clear_button).performClick();
        assertEquals("", searchEditText.getText().toString());
        assertEquals(48, lawsListView.getAdapter().getCount());
        assertEquals(View.INVISIBLE, noResults.getVisibility());

        // An empty search must bring back all 48 laws rather than an empty list.
        search("");
        assertEquals(48, lawsListView.getAdapter().getCount());
    }

    @Test
    public void tappingALawOpensItAndMarksItSeen() {
        Law law = LawsManager.getSharedInstance().getLaws().get(6);
        LawActivity lawActivity = openLaw(6);
        // Index 6 is law 7; the detail screen shows "LAW " plus the number, and the title in upper
        // case.
        assertEquals("LAW 7", text(lawActivity.getWindow().getDecorView(), R.id.detail_law_number_text_view));
        assertEquals(law.getTitle().toUpperCase(), text(lawActivity.getWindow().getDecorView(), R.id.detail_law_title_text_view));
        assertEquals(law.getDescription(), text(lawActivity.getWindow().getDecorView(), R.id.law_description_text_view));
        // Opening a law makes its row the last seen one in the main list.
        assertEquals(activity.getString(R.string.last_seen), text(row(6), R.id.seen_text_view));
    }

    @Test
    public void everyTapOpensTheLawAlsoAfterTheInterstitial() {
        // Five taps in a row include one on which an interstitial is due. Each tap must still
        // start LawActivity, and the final null check shows that nothing else was started.
        for (int i = 0; i < 5; i++) {
            Intent started = tapLaw(i);
            assertEquals(LawActivity.class.getName(), started.getComponent().getClassName());
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void arrowsMoveToTheNextAndPreviousLawAndWrap() {
        LawActivity lawActivity = openLaw(0);
        View screen = lawActivity.getWindow().getDecorView();
        lawActivity.findViewById(R.id.left_arrow_button).performClick();
        // Moving left from law 1 wraps round to law 48, and moving right from 48 wraps back to 1.
        assertEquals("LAW 48", text(screen, R.id.detail_law_number_text_view));
        lawActivity.findViewById(R.id.right_arrow_button).performClick();
        assertEquals("LAW 1", text(screen, R.id.detail_law_number_text_view));
        lawActivity.findViewById(R.id.right_arrow_button).performClick();
        assertEquals("LAW 2", text(screen, R.id.detail_law_number_text_view));
        assertEquals(LawsManager.getSharedInstance().getLaws().get(1).getTitle().toUpperCase(),
                text(screen, R.id.detail_law_title_text_view));
    }

    @Test
    public void shareSendsTheTitleAndStoreLink() {
        LawActivity lawActivity = openLaw(3);
        lawActivity.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(lawActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text is the law title, a space, then the store page for this app's package.
        assertEquals(LawsManager.getSharedInstance().getLaws().get(3).getTitle()
                        + " https://play.google.com/store/apps/details?id=com.zaldelio.extractsgeneral",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void searchMatchesDescriptionsInAnyCaseAndIgnoresBlankTerms() {
        ArrayList<Law> laws = LawsManager.getSharedInstance().getLaws();
        ArrayList<Law> found = SearchHelper.filteredLawsArrayWithSearchTerm("MASTERY", laws);
        assertEquals(1, found.size());
        // Upper-case "MASTERY" finds exactly one law, number 5, so case is ignored here too.
        assertEquals(5, found.get(0).getNumber());
        assertEquals("Keep Calm", SearchHelper.filteredLawsArrayWithSearchTerm("  Keep CALM ", laws).get(0).getTitle());
        // A term of only spaces is trimmed to nothing and returns the very same list object, not a
        // filtered copy.
        assertSame(laws, SearchHelper.filteredLawsArrayWithSearchTerm("   ", laws));
    }

    @Test
    public void interstitialIsDueOnceEveryFiveLaws() {
        // Each round expects four calls that answer no and a fifth that answers yes, so the count
        // starts over after every yes.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 4; i++) {
                assertFalse(AdsManager.sharedInstance.haveToShowInterstitial());
            }
            assertTrue(AdsManager.sharedInstance.haveToShowInterstitial());
        }
    }
}
