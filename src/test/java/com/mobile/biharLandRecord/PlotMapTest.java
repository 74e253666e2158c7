/*
 * Robolectric tests that walk the plot-map screens, from district through tahsil, circle, halka,
 * village and sheet to the plot search, against a local BhunakshaServer reached through the JVM's
 * HTTP proxy properties. Each step taps a list row and waits, because the app's requests finish
 * off the main thread. The search opens WebMapActivity with a gis key built from codes that
 * Main3Activity keeps in static fields. Further tests check ads that fail to show, server
 * failures, and saving the map as a PDF row in the saved table. PrintingWebView stands in for the
 * WebView's printing.
 */
package com.mobile.biharLandRecord;

import static com.mobile.biharLandRecord.TestSupport.idle;
import static com.mobile.biharLandRecord.TestSupport.idleFor;
import static com.mobile.biharLandRecord.TestSupport.nextStarted;
import static com.mobile.biharLandRecord.TestSupport.offerAd;
import static com.mobile.biharLandRecord.TestSupport.row;
import static com.mobile.biharLandRecord.TestSupport.start;
import static com.mobile.biharLandRecord.TestSupport.tap;
import static com.mobile.biharLandRecord.TestSupport.text;
import static com.mobile.biharLandRecord.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.biharLandRecord.map.Main3Activity;
import com.mobile.biharLandRecord.map.WebMapActivity;
import com.mobile.biharLandRecord.map.district2Fragment;
import com.mobile.biharLandRecord.map.halks2Fragment;
import com.mobile.biharLandRecord.map.ri2Fragment;
import com.mobile.biharLandRecord.map.search2Fragment;
import com.mobile.biharLandRecord.map.sheet2Fragment;
import com.mobile.biharLandRecord.map.tahsil2Fragment;
import com.mobile.biharLandRecord.map.village2Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import bhunaksha.BhunakshaServer;
import utils.DbHelper;

/**
 * Drives the plot-map screens against the bhunaksha stand-in, which the app reaches as its HTTP
 * proxy, the setting that points the app's own addresses at this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintingWebView.class)
public class PlotMapTest {
    /**
     * The toast the app shows when a request to the server fails; both the district list and the
     * map screen are checked for it.
     */
    private static final String SERVER_ERROR = "सर्वर कनेक्टिविटी की समस्या लगती है। कृपया पुनः प्रयास करें !!!";

    private BhunakshaServer server;
    private Main3Activity activity;

    @Before
    public void setUp() throws Exception {
        // The server reads its answers from a data file resolved against the working directory, so
        // the tests must run from the project root.
        server = new BhunakshaServer(0, new File("stubs/bhunaksha/bhunaksha-data.txt"));
        // http.proxyHost and http.proxyPort are the standard JVM settings that HttpURLConnection
        // follows for http addresses. They must be set before the activity starts, because it
        // requests the district list at once.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        activity = Robolectric.setupActivity(Main3Activity.class);
        // Gives the district request time to come back, so that tests find the list already
        // filled.
        idleFor(200);
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing both properties keeps later tests in the same JVM from
        // sending requests to a closed port.
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Idles first so pending fragment transactions have been committed before the fragment
     * container is read.
     */
    private Fragment shown() {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment1);
    }

    private RecyclerView list() {
        return shown().getView().findViewById(R.id.category_list);
    }

    // Taps a row and waits for the screen that the server's answer opens.
    private Fragment pick(int position, Class<? extends Fragment> next) throws InterruptedException {
        // waitFor polls until the expected fragment replaces the current one; the server's answer
        // arrives on another thread.
        tap(row(list(), position));
        waitFor(() -> next.isInstance(shown()));
        return shown();
    }

    /**
     * Row 11 is NALANDA, and row 0 is taken at each level after it. Village 0 has a single sheet
     * and goes straight to search. Any other village shows the sheet list, where row 1 is picked.
     */
    private search2Fragment walkToSearch(int village) throws InterruptedException {
        pick(11, tahsil2Fragment.class);
        pick(0, ri2Fragment.class);
        pick(0, halks2Fragment.class);
        pick(0, village2Fragment.class);
        if (village == 0) {
            return (search2Fragment) pick(0, search2Fragment.class);
        }
        pick(village, sheet2Fragment.class);
        return (search2Fragment) pick(1, search2Fragment.class);
    }

    @Test
    public void districtPickAsksForItsTahsils() throws Exception {
        assertTrue(shown() instanceof district2Fragment);
        // 19 districts come from the server's data file.
        assertEquals(19, list().getAdapter().getItemCount());
        assertEquals("NALANDA", text(row(list(), 11), R.id.txt_name));
        pick(11, tahsil2Fragment.class);
        // The pick stores the chosen district in a static field that later screens and the gis key
        // read.
        assertEquals("NALANDA", Main3Activity.districtName);
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("02", text(row(list(), 1), R.id.txt_name));
    }

    @Test
    public void levelsLeadToTheSearchScreenSkippingASingleSheet() throws Exception {
        pick(11, tahsil2Fragment.class);
        ri2Fragment circles = (ri2Fragment) pick(0, ri2Fragment.class);
        // The circle screen labels itself with the tahsil just chosen.
        assertEquals("Biharsharif", circles.getView().<TextView>findViewById(R.id.tahsil).getText().toString());
        assertEquals(2, list().getAdapter().getItemCount());
        pick(0, halks2Fragment.class);
        assertEquals("0013", text(row(list(), 1), R.id.txt_name));
        pick(0, village2Fragment.class);
        assertEquals(2, list().getAdapter().getItemCount());
        // Rampur has one sheet: the sheet list is skipped.
        search2Fragment search = (search2Fragment) pick(0, search2Fragment.class);
        // The search screen's label shows the halka name with its number in brackets, the same
        // form the gis key parses.
        assertEquals("Pawapuri (7)", search.getView().<TextView>findViewById(R.id.village).getText().toString());

        // Sohsarai has two.
        activity.onBackPressed();
        // Back pops one level, from search to the village list, without asking the server again.
        assertTrue(shown() instanceof village2Fragment);
        pick(1, sheet2Fragment.class);
        assertEquals(2, list().getAdapter().getItemCount());
        pick(1, search2Fragment.class);
    }

    @Test
    public void plotSearchOpensTheMapOrSaysNotFound() throws Exception {
        search2Fragment search = walkToSearch(0);
        // An empty plot number stops the search with a toast, before any request.
        search.getView().<EditText>findViewById(R.id.edt_txt).setText("");
        tap(search.getView().findViewById(R.id.btn_search));
        assertEquals("Please Enter Plot Number ...", ShadowToast.getTextOfLatestToast());

        search.getView().<EditText>findViewById(R.id.edt_txt).setText("99");
        tap(search.getView().findViewById(R.id.btn_search));
        // the progress dialog is an AlertDialog too
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog notFound = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Data available for plot no 99...", shadowOf(notFound).getMessage().toString());
        // A plot with no data opens no map screen.
        assertNull(nextStarted(activity));

        search.getView().<EditText>findViewById(R.id.edt_txt).setText("12");
        tap(search.getView().findViewById(R.id.btn_search));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent map = nextStarted(activity);
        assertEquals(WebMapActivity.class.getName(), map.getComponent().getClassName());
        // The key for plot 12 joins 0105, 01, 01, 001, 0012, the halka number 7 padded to 007, and
        // the sheet suffix 1.
        assertEquals("0105010100100120071", map.getStringExtra("gis"));
        assertEquals("12", map.getStringExtra("plot"));
    }

    @Test
    public void anAdThatFailsToShowStillLeadsOn() throws Exception {
        // This helper loads only when the screen opens; the map one loads again at the district pick.
        offerAd(activity, "interstitialAdHelper");
        search2Fragment search = walkToSearch(0);
        // Offering the map ad only after the walk keeps the district pick's reload from replacing
        // it.
        offerAd(activity, "mapAdHelper");
        search.getView().<EditText>findViewById(R.id.edt_txt).setText("12");
        tap(search.getView().findViewById(R.id.btn_search));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(WebMapActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void gisKeyPadsTheHalkaNumberInBrackets() {
        // The halka number in brackets is padded to three digits: 7 gives 007 and 42 gives 042. No
        // brackets gives 000, and a four-digit 1234 is kept whole.
        String[][] cases = {{"Pawapuri (7)", "007"}, {"Giriyak (42)", "042"}, {"Nalanda", "000"}, {"Rajgir (1234)", "1234"}};
        for (String[] c : cases) {
            // The codes live in static fields shared across screens, so they are set again on
            // every pass before the key is built.
            Main3Activity.tahsilCode = "0105";
            Main3Activity.districtCode = "01";
            Main3Activity.tahsilLevelCode = "01";
            Main3Activity.riCode = "001";
            Main3Activity.halkCode = "0012";
            Main3Activity.plotSheetCodeSuffix = "1";
            Main3Activity.halkName = c[0];
            // openMapActivity reads those statics directly, so no walk through the screens is
            // needed for this test.
            activity.openMapActivity();
            assertEquals("0105" + "01" + "01" + "001" + "0012" + c[1] + "1", nextStarted(activity).getStringExtra("gis"));
        }
    }

    @Test
    public void aServerFailureShowsTheConnectivityToast() throws Exception {
        // With the server stopped, the proxy connection fails and the app must answer with the
        // toast rather than a new screen.
        server.stop();
        tap(row(list(), 11));
        waitFor(() -> SERVER_ERROR.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown() instanceof district2Fragment);
    }

    @Test
    public void mapScreenShowsTheReportAndSavesIt() throws Exception {
        // The walk sets the shared codes that the report's file name uses, even though the map
        // intent below is built by hand.
        walkToSearch(0);
        Intent map = new Intent(activity, WebMapActivity.class).putExtra("gis", "0105010100100120071").putExtra("plot", "12");
        WebMapActivity screen = start(map);
        // The file name is the plot number followed by _Map and the codes 001 and 0012, joined by
        // "::".
        File pdf = new File(screen.getFilesDir(), "12_Map::001::0012.pdf");
        // The report is fetched and written off the main thread, so the test polls until the file
        // exists before idling.
        waitFor(pdf::exists);
        idle();
        View viewer = screen.findViewById(R.id.pdfview);
        assertEquals(View.VISIBLE, viewer.getVisibility());
        // ISO-8859-1 maps every byte to one character, so a binary PDF can be searched as text
        // without decoding errors.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").contains("(Plot No: 12)"));
        // the written report is closed
        for (File open : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(pdf.getCanonicalPath(), open.getCanonicalPath());
        }

        DbHelper db = new DbHelper(screen);
        // Emptying the saved table makes the row count below start from zero.
        db.execute("delete from saved");
        tap(screen.findViewById(R.id.fab));
        // The second tap saves the same name again, so it updates the existing row rather than
        // adding one.
        tap(screen.findViewById(R.id.fab));
        assertEquals("File updated ...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getAll().size());
        assertEquals("12_Map::001::0012", db.getAll().get(0).getName());
        // Saving also opens the saved list, with show_ad set to the string "false".
        Intent saved = nextStarted(screen);
        assertEquals(savedActivity.class.getName(), saved.getComponent().getClassName());
        assertEquals("false", saved.getStringExtra("show_ad"));
    }

    @Test
    public void aMissingReportToastsAndCloses() throws Exception {
        // No report exists for the gis key "0", so the screen shows the connectivity toast and
        // finishes.
        WebMapActivity screen = start(new Intent(activity, WebMapActivity.class).putExtra("gis", "0").putExtra("plot", "12"));
        waitFor(screen::isFinishing);
        assertEquals(SERVER_ERROR, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveButtonPrintsTheMapToA3AndPrintOpensTheList() throws Exception {
        search2Fragment search = walkToSearch(0);
        search.getView().<EditText>findViewById(R.id.edt_txt).setText("12");
        tap(search.getView().findViewById(R.id.btn_search));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Drops the WebMapActivity intent, so the next read returns the saved list opened by the
        // fab.
        nextStarted(activity);
        DbHelper db = new DbHelper(activity);
        db.execute("delete from saved");
        tap(activity.findViewById(R.id.fab));
        Intent saved = nextStarted(activity);
        assertEquals(savedActivity.class.getName(), saved.getComponent().getClassName());
        // The name joins plot, village and tahsil with "::": 12, Rampur and Biharsharif from the
        // walk.
        assertEquals("12::Rampur::Biharsharif", db.getAll().get(0).getName());
        File pdf = new File(activity.getFilesDir(), "12::Rampur::Biharsharif.pdf");
        // PrintingWebView writes the media size id into the file, so ISO_A3 shows that the save
        // printed at A3.
        assertTrue(new String(Files.readAllBytes(pdf.toPath())).contains("ISO_A3"));

        tap(activity.findViewById(R.id.print));
        // The print button opens the same saved list, but with show_ad set to "true".
        assertEquals("true", nextStarted(activity).getStringExtra("show_ad"));
    }
}
