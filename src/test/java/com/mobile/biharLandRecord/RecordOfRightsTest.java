/*
 * Robolectric tests that play the land-record site to MainActivity. Each page's HTML is passed to
 * the HTMLOUT bridge on a background thread, as a WebView would pass it. The static
 * MainActivity.pageState decides how the bridge reads that HTML: a district list, tahsil list,
 * village list, search form or results table. The tests follow the scripts the app then runs on
 * the page, answer its evaluateJavascript readiness checks, and drive the search, Devanagari
 * keyboard, results and saving. They also simulate the pop-up window the site uses to show a
 * record.
 */
package com.mobile.biharLandRecord;

import static com.mobile.biharLandRecord.TestSupport.idle;
import static com.mobile.biharLandRecord.TestSupport.idleFor;
import static com.mobile.biharLandRecord.TestSupport.nextStarted;
import static com.mobile.biharLandRecord.TestSupport.offerAd;
import static com.mobile.biharLandRecord.TestSupport.row;
import static com.mobile.biharLandRecord.TestSupport.tap;
import static com.mobile.biharLandRecord.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import utils.DbHelper;
import utils.SavedFile;

/**
 * The land site's pages are played by the test: it hands their HTML to the HTMLOUT bridge, as the
 * page's script does, and answers the app's evaluateJavascript checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintingWebView.class)
public class RecordOfRightsTest {
    /**
     * A GridView1 results table: one header row, then two owner rows. The list shows them as
     * "owner - khata", for example "Sita Devi - 40".
     */
    private static final String RESULTS = "<table id='ContentPlaceHolder1_GridView1'><tr><th>#</th><th>Owner</th><th>Khata</th></tr>"
            + "<tr><td>1</td><td>Ram Prasad</td><td>12</td></tr><tr><td>2</td><td>Sita Devi</td><td>40</td></tr></table>";

    private MainActivity activity;
    private MainActivity.HtmlJsBridge site;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        // The bridge object is found by the name the app registered with addJavascriptInterface.
        site = (MainActivity.HtmlJsBridge) shadowOf(activity.webview).getJavascriptInterface("HTMLOUT");
    }

    // A WebView calls its JavaScript interface on a background thread of its own.
    private void page(String html) {
        // Join waits for processHTML to finish, and idle then runs whatever it posted to the main
        // thread.
        Thread bridge = new Thread(() -> site.processHTML(html));
        bridge.start();
        try {
            bridge.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /**
     * Builds an image map whose area titles become the rows of the district or tahsil list.
     */
    private static String areas(String... titles) {
        StringBuilder page = new StringBuilder("<body><map>");
        for (String title : titles) {
            page.append("<area title='").append(title).append("' href='#'>");
        }
        return page.append("</map></body>").toString();
    }

    /**
     * names("District ", 15) gives "District 0" through "District 14".
     */
    private static String[] names(String prefix, int count) {
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = prefix + i;
        }
        return names;
    }

    private Fragment shown() {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment1);
    }

    private RecyclerView list() {
        return shown().getView().findViewById(R.id.category_list);
    }

    // Another screen takes the list's place and Back brings its view back, with no new attach.
    private void leaveAndComeBack() {
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Committing an empty fragment onto the back stack and popping it recreates the list
        // fragment's view without reattaching the fragment.
        fragments.beginTransaction().replace(R.id.fragment1, new Fragment()).addToBackStack(null).commit();
        idle();
        fragments.popBackStack();
        idle();
    }

    private String lastScript() {
        // The app runs its page scripts through loadUrl, so the shadow records the latest script
        // as the last loaded URL.
        return shadowOf(activity.webview).getLastLoadedUrl();
    }

    // The page script's answer to the app's check of the site's progress indicator.
    private void pageReady(long afterMillis) {
        idleFor(afterMillis);
        // evaluateJavascript returns values JSON-encoded, hence the quotes around none.
        shadowOf(activity.webview).getLastEvaluatedJavascriptCallback().onReceiveValue("\"none\"");
        idle();
    }

    private searchFragment walkToSearch() {
        // Each page call feeds the next level, and each tap picks row 0. The sheet of villages is
        // a GridView2 table, and pageReady lets the search form load.
        page(areas("Nalanda"));
        tap(row(list(), 0));
        page(areas("Biharsharif"));
        tap(row(list(), 0));
        page("<table id='ContentPlaceHolder1_GridView2'><tr><th>Village</th></tr><tr><td>Rampur</td></tr></table>");
        tap(row(list(), 0));
        pageReady(2000);
        page("<form>search</form>");
        return (searchFragment) shown();
    }

    @Test
    public void districtPageListsDistrictsAroundTheAdRow() {
        page(areas(names("District ", 15)));
        assertTrue(shown() instanceof districtFragment);
        assertEquals("districtFragment", MainActivity.currentFragment);
        RecyclerView list = list();
        // 15 districts plus one ad row make 16 items, with the ad at position 10, view type 1.
        assertEquals(16, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(10));
        // Rows before the ad keep their numbers: position 9 shows "10) ". Rows after it shift by
        // one, so position 11 holds District 10.
        assertEquals("10) ", text(row(list, 9), R.id.sr_no));
        assertEquals("District 10", text(row(list, 11), R.id.txt_name));
        tap(row(list, 11));
        assertEquals("District 10", MainActivity.districtName);
        // The ad row is taken out of the count again, so tapping position 11 clicks area index 10.
        assertTrue(lastScript().contains("getElementsByTagName('area')[10].click()"));

        // A shorter list carries its ad row at the end.
        MainActivity.pageState = 0;
        page(areas(names("District ", 3)));
        list = list();
        // With 3 districts the ad goes last, at position 3, and position 2 stays an ordinary row.
        assertEquals(1, list.getAdapter().getItemViewType(3));
        assertEquals(0, list.getAdapter().getItemViewType(2));
    }

    @Test
    public void listsAnswerTapsWhenTheirViewComesBack() {
        page(areas("Nalanda", "Patna"));
        leaveAndComeBack();
        tap(row(list(), 1));
        // The tap after the view came back must still reach the page, clicking area 1.
        assertTrue(lastScript().contains("getElementsByTagName('area')[1].click()"));

        MainActivity.pageState = 0;
        walkToSearch();
        // State 7 makes the bridge read the next HTML as a results table.
        MainActivity.pageState = 7;
        page(RESULTS);
        leaveAndComeBack();
        tap(row(list(), 1));
        // List position 1 maps to childNodes[2], because childNodes[1] holds the header row.
        assertTrue(lastScript().contains("GridView1').childNodes[1].childNodes[2].childNodes[6]"));
    }

    @Test
    public void anAdThatFailsToShowStillListsVillagesAndNames() throws Exception {
        page(areas("Nalanda"));
        tap(row(list(), 0));
        page(areas("Biharsharif"));
        tap(row(list(), 0));
        // The village ad is offered before the village page arrives, and the name ad before the
        // results. Each list must still appear.
        offerAd(activity, "villageAdManager");
        page("<table id='ContentPlaceHolder1_GridView2'><tr><th>Village</th></tr><tr><td>Rampur</td></tr></table>");
        assertTrue(shown() instanceof villageFragment);
        offerAd(activity, "nameAdManager");
        MainActivity.pageState = 7;
        page(RESULTS);
        assertTrue(shown() instanceof nameFragment);
    }

    @Test
    public void tahsilAndVillagePickersClickTheirRows() {
        page(areas("Nalanda"));
        tap(row(list(), 0));
        page(areas("Biharsharif", "Rajgir"));
        assertTrue(shown() instanceof tahsilFragment);
        tap(row(list(), 1));
        assertEquals("Rajgir", MainActivity.tahsilName);
        assertTrue(lastScript().contains("getElementsByTagName('area')[1].click()"));

        page("<table id='ContentPlaceHolder1_GridView2'><tr><th>Village</th></tr>"
                + "<tr><td>Rampur</td></tr><tr><td>Sohsarai</td></tr></table>");
        assertTrue(shown() instanceof villageFragment);
        assertEquals("Sohsarai", text(row(list(), 1), R.id.txt_name));
        tap(row(list(), 1));
        assertEquals("Sohsarai", MainActivity.villageName);
        // Village row 1 clicks childNodes[2], one past the header, as in the results table.
        assertTrue(lastScript().contains("GridView2').childNodes[1].childNodes[2].click()"));
        pageReady(2000);
        // After the ready check the app asks the page for its HTML again.
        assertTrue(lastScript().contains("window.HTMLOUT.processHTML"));
    }

    @Test
    public void searchModesClickTheirRadiosAndNeedText() {
        searchFragment search = walkToSearch();
        assertEquals("Rampur", search.village.getText().toString());
        // Modes 1 to 5 click RadioButton2, 4, 1, 3 and 5 in that order.
        String[] radios = {"RadioButton2", "RadioButton4", "RadioButton1", "RadioButton3", "RadioButton5"};
        // Only modes 1 to 3 take typed text, so only they check an empty field against these
        // prompts.
        String[] prompts = {"खाता संख्या दर्ज करें ...", "खेसरा संख्या दर्ज करें ...", "नाम दर्ज करें ..."};
        View[] buttons = {search.radio1, search.radio2, search.radio3, search.radio4, search.radio5};
        for (int mode = 1; mode <= 5; mode++) {
            tap(buttons[mode - 1]);
            assertTrue(lastScript().contains("getElementById('ContentPlaceHolder1_" + radios[mode - 1] + "').click()"));
            pageReady(1000);
            if (mode <= 3) {
                search.edtTxt.setText("");
                tap(search.btnSearch);
                assertEquals(prompts[mode - 1], ShadowToast.getTextOfLatestToast());
            }
        }

        tap(search.radio1);
        search.edtTxt.setText("12");
        tap(search.btnSearch);
        // A khata search first fills txtKhataNo, and a second later clicks BtnSearch.
        assertTrue(lastScript().contains("getElementById('ContentPlaceHolder1_txtKhataNo').value='12'"));
        idleFor(1000);
        assertTrue(lastScript().contains("getElementById('ContentPlaceHolder1_BtnSearch').click()"));
        pageReady(2000);
        // Once the page is ready after a search, pageState is 7 and the app asks for the results
        // HTML.
        assertEquals(7, MainActivity.pageState);
        assertTrue(lastScript().contains("window.HTMLOUT.processHTML"));
    }

    @Test
    public void nameModeTypesWithTheDevanagariKeyboard() {
        searchFragment search = walkToSearch();
        tap(search.radio3);
        // Choosing name mode shows the in-screen Devanagari keyboard.
        View keyboard = search.getView().findViewById(R.id.xK1);
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        KeyboardButton first = search.getView().findViewById(R.id.xQ);
        // xQ first types क, then after xChange it shows and types प. In number mode the same key
        // types १.
        tap(first);
        tap(search.getView().findViewById(R.id.xChange));
        assertEquals("प", first.getText().toString());
        tap(first);
        KeyboardButton num = search.getView().findViewById(R.id.xNum);
        tap(num);
        assertEquals("ABC", num.getText().toString());
        // While numbers are shown, the change key is hidden.
        assertEquals(View.INVISIBLE, search.getView().findViewById(R.id.xChange).getVisibility());
        tap(first);
        tap(search.getView().findViewById(R.id.xSpace));
        assertEquals("कप१ ", search.edtTxt.getText().toString());
        tap(search.getView().findViewById(R.id.xBack));
        // Two Back taps remove the space and then the digit, leaving "कप".
        tap(search.getView().findViewById(R.id.xBack));
        assertEquals("कप", search.edtTxt.getText().toString());
        // ABC leads back to a letter page, and the change key flips to the other one.
        tap(num);
        // ABC returns to the letter page last shown, where xQ is प, and xChange then flips it to
        // क.
        assertEquals("प", first.getText().toString());
        tap(search.getView().findViewById(R.id.xChange));
        assertEquals("क", first.getText().toString());
        tap(search.getView().findViewById(R.id.xDone));
        // Done hides the keyboard entirely (GONE), not just INVISIBLE.
        assertEquals(View.GONE, keyboard.getVisibility());

        tap(search.btnSearch);
        // The typed name goes into the site's txtName field.
        assertTrue(lastScript().contains("getElementById('ContentPlaceHolder1_txtName').value='कप'"));
    }

    @Test
    public void resultsListOwnersOrSayNoneWasFound() {
        walkToSearch();
        // The not-found toast for each of modes 1 to 3, in order.
        String[] notFound = {"खाता संख्या नहीं मिली", "खेसरा संख्या नहीं मिली", "खाताधारी का नाम नहीं मिला"};
        for (int mode = 1; mode <= 3; mode++) {
            // The static searchMode is set as well, so the bridge picks the matching not-found
            // message.
            MainActivity.searchMode = mode;
            activity.onSearch(mode, "999");
            pageReady(3000);
            assertEquals(7, MainActivity.pageState);
            // The progress dialog stays up while the results page is awaited.
            assertTrue(activity.progressDialog.isShowing());
            // A page with no results table gives the mode's toast, closes the dialog and keeps the
            // search screen.
            page("<p>no records</p>");
            assertEquals(notFound[mode - 1], ShadowToast.getTextOfLatestToast());
            assertFalse(activity.progressDialog.isShowing());
            assertTrue(shown() instanceof searchFragment);
        }

        MainActivity.pageState = 7;
        page(RESULTS);
        assertTrue(shown() instanceof nameFragment);
        assertEquals("Sita Devi - 40", text(row(list(), 1), R.id.txt_name));

        // Modes 4 and 5 show the site's own page.
        MainActivity.searchMode = 4;
        // Modes 4 and 5 show the site's own page: pageState 8, the WebView visible and the
        // fragment container gone.
        activity.onSearch(4, "");
        idleFor(2000);
        pageReady(1000);
        assertEquals(8, MainActivity.pageState);
        assertEquals(View.VISIBLE, activity.webview.getVisibility());
        assertEquals(View.GONE, activity.fragment1.getVisibility());
    }

    @Test
    public void aChosenRecordIsPrintedToPdfAndSaved() throws Exception {
        walkToSearch();
        MainActivity.pageState = 7;
        MainActivity.searchMode = 1;
        page(RESULTS);
        DbHelper db = new DbHelper(activity);
        db.execute("delete from saved");
        // Saving the same record twice must leave one row: the first tap reports "File Saved...",
        // the second "File Updated...".
        for (int save = 0; save < 2; save++) {
            tap(row(list(), 0));
            // Results row 0 clicks childNodes[1], and within it the link at
            // childNodes[6].childNodes[1].
            assertTrue(lastScript().contains("GridView1').childNodes[1].childNodes[1].childNodes[6].childNodes[1].click()"));
            openRecordPopUp("http://land.bihar.gov.in/Ror/ViewRor.aspx");
            // The save button appears only once webview2 has finished loading the record.
            assertEquals(View.VISIBLE, activity.fab.getVisibility());
            tap(activity.fab);
            Intent saved = nextStarted(activity);
            assertEquals(savedActivity.class.getName(), saved.getComponent().getClassName());
            // After saving, the saved list opens with show_ad "true", and the names list shows
            // again behind it.
            assertEquals("true", saved.getStringExtra("show_ad"));
            assertEquals(save == 0 ? "File Saved..." : "File Updated...", ShadowToast.getTextOfLatestToast());
            // the list of names shows again
            assertEquals(View.VISIBLE, activity.fragment1.getVisibility());
        }
        List<SavedFile> rows = db.getAll();
        assertEquals(1, rows.size());
        // The row name joins "owner - khata", village and tahsil with "::". The district is stored
        // in its own column.
        assertEquals("Ram Prasad - 12::Rampur::Biharsharif", rows.get(0).getName());
        assertEquals("Nalanda", rows.get(0).getDistrict());
        File pdf = new File(activity.getFilesDir(), "Ram Prasad - 12::Rampur::Biharsharif.pdf");
        // PrintingWebView writes the PDF, so only its header is checked.
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath())).startsWith("%PDF"));
    }

    // The site opens the record in a pop-up window; its address goes to webview2.
    private void openRecordPopUp(String address) {
        // The message carries a WebViewTransport, into which the app's onCreateWindow must put the
        // new pop-up WebView.
        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        WebView.WebViewTransport transport = activity.webview.new WebViewTransport();
        message.obj = transport;
        // Not a dialog, and started by a user gesture, as a link click would be.
        shadowOf(activity.webview).getWebChromeClient().onCreateWindow(activity.webview, false, true, message);
        WebView popUp = transport.getWebView();
        // The pop-up's client must hand the record's address to webview2 rather than load it
        // itself.
        shadowOf(popUp).getWebViewClient().shouldOverrideUrlLoading(popUp, address);
        idle();
        assertEquals(address, shadowOf(activity.webview2).getLastLoadedUrl());
        // Firing onPageFinished on webview2 is what makes the app hide the list and show the save
        // button.
        shadowOf(activity.webview2).getWebViewClient().onPageFinished(activity.webview2, address);
        idle();
    }

    @Test
    public void backStepsThroughTheScreens() {
        walkToSearch();
        MainActivity.pageState = 7;
        MainActivity.searchMode = 1;
        page(RESULTS);
        tap(row(list(), 0));
        openRecordPopUp("http://land.bihar.gov.in/Ror/ViewRor.aspx");
        assertEquals(View.GONE, activity.fragment1.getVisibility());

        // Back steps from the record to the names, then to search and then to the village list.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.webview2.getVisibility());
        assertEquals(View.VISIBLE, activity.fragment1.getVisibility());
        assertTrue(shown() instanceof nameFragment);
        activity.onBackPressed();
        assertTrue(shown() instanceof searchFragment);
        activity.onBackPressed();
        assertTrue(shown() instanceof villageFragment);
        assertFalse(activity.isFinishing());
        // Back from the village list finishes the activity rather than returning to the tahsils.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
