/*
 * Robolectric tests that start the home screen, SelectServerActivity, tap its rows and check which
 * screen or address each row opens. They also cover the area converter, the loan calculator, the
 * calendar and the two ways out of the home screen. Play's in-app update check goes through
 * PlayFakes, whose static FakeAppUpdateManager is rebuilt before each test, so an update offered
 * in one test cannot leak into the next. TestSupport helpers do the tapping and idling.
 * nextStarted reads the next intent the activity started and gives null when there is none.
 */
package com.mobile.biharLandRecord;

import static com.mobile.biharLandRecord.TestSupport.idle;
import static com.mobile.biharLandRecord.TestSupport.nextStarted;
import static com.mobile.biharLandRecord.TestSupport.start;
import static com.mobile.biharLandRecord.TestSupport.tap;
import static com.mobile.biharLandRecord.TestSupport.tapNavigation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.mobile.biharLandRecord.map.Main3Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Installing PlayFakes as a shadow makes AppUpdateManagerFactory.create hand the app the fake held
 * in PlayFakes.updates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayFakes.class)
public class HomeScreenTest {
    private SelectServerActivity home;

    @Before
    public void setUp() throws Exception {
        // The app asks the factory for its update manager while it starts, so the fake must be in
        // place before any activity is set up.
        PlayFakes.updates = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
    }

    // Starts the launcher that the manifest names, as the device's launcher does. The README's
    // start command runs this test: it prints the home screen's rows.
    @Test
    public void launcherShowsTheHomeRows() throws Exception {
        // Resolves the activity the manifest marks as launcher. Assigning the started result to
        // home expects that activity to be SelectServerActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mobile.biharLandRecord");
        home = start(launch);
        // Every home row is a sibling of llWeb, so their shared parent lists all of them.
        ViewGroup rows = (ViewGroup) home.llWeb.getParent();
        System.out.println("Home screen: " + home.toolbar.getTitle());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Each row needs an id, for getResourceEntryName, and a TextView as its first child,
            // for its label.
            System.out.println("  [" + home.getResources().getResourceEntryName(row.getId()) + "] "
                    + ((TextView) ((ViewGroup) row).getChildAt(0)).getText());
        }
        // 14 is the full count of row views under that parent.
        assertEquals(14, rows.getChildCount());
        assertNotNull(home.adView);
        // No update was offered, so the immediate flow must stay hidden.
        assertFalse(PlayFakes.updates.isImmediateFlowVisible());
    }

    @Test
    public void anAvailableUpdateStartsTheImmediateFlow() throws Exception {
        // Offers version code 2 as an update that allows the immediate flow. It is set before the
        // activity starts, because the check runs at startup.
        PlayFakes.updates.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        home = Robolectric.setupActivity(SelectServerActivity.class);
        // The update check answers through a task, so the main looper is idled before the flow is
        // checked.
        idle();
        assertTrue(PlayFakes.updates.isImmediateFlowVisible());

        // Declining the update asks again; the flow stays up until it is accepted.
        PlayFakes.updates.userRejectsUpdate();
        assertFalse(PlayFakes.updates.isImmediateFlowVisible());
        // Replays the result the update screen would send for a declined update. The activity's
        // own requestCode must be used for it to be recognised.
        home.onActivityResult(home.requestCode, android.app.Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(PlayFakes.updates.isImmediateFlowVisible());
    }

    @Test
    public void webRowsOpenTheirPages() throws Exception {
        home = Robolectric.setupActivity(SelectServerActivity.class);
        // The record-of-rights row opens webMainActivity, which loads the RoR page itself. The
        // other web rows pass their address to web2Activity.
        tap(home.llWeb);
        Intent ror = nextStarted(home);
        assertEquals(webMainActivity.class.getName(), ror.getComponent().getClassName());
        webMainActivity page = start(ror);
        assertEquals("http://land.bihar.gov.in/Ror/RoR.aspx", shadowOf(page.webview).getLastLoadedUrl());

        // Pairs of row id name and the address that row must put in the "url" extra.
        String[][] rows = {
                {"ll_map2", "http://bhunaksha.bihar.gov.in/bhunaksha/"},
                {"ll_lagan", "http://www.bhulagan.bihar.gov.in/citizen/search.aspx"},
                {"ll_lagan_pending", "http://www.bhulagan.bihar.gov.in/dv_pending_receipt.aspx"},
                {"ll_market", "http://biharbhumi.bihar.gov.in/Biharbhumi/ViewJamabandi"},
                {"ll_registration", "http://hccl.bih.nic.in/map/"},
                {"ll_mutation", "http://biharbhumi.bihar.gov.in/BiharEmutation/"}};
        for (String[] row : rows) {
            // Looks up the row's view by its resource name, so the table above can stay as plain
            // strings.
            tap(home.findViewById(home.getResources().getIdentifier(row[0], "id", home.getPackageName())));
            Intent web = nextStarted(home);
            assertEquals(web2Activity.class.getName(), web.getComponent().getClassName());
            assertEquals(row[1], web.getStringExtra("url"));
        }
        // web2Activity loads whatever address its "url" extra holds; the first pair is used as an
        // example.
        web2Activity web2 = start(new Intent(home, web2Activity.class).putExtra("url", rows[0][1]));
        assertEquals(rows[0][1], shadowOf(web2.webview).getLastLoadedUrl());
    }

    @Test
    public void stampDialogOffersSixServices() throws Exception {
        home = Robolectric.setupActivity(SelectServerActivity.class);
        // The dialog's items in order: tapping item i must open the Admin page pages[i].
        String[] pages = {"MVR/MVRView.aspx", "PartyReg/PartyReg.aspx", "PartyReg/SearchByDeed.aspx",
                "CC/Find_CC.aspx", "AdvSearch/AdvSearch.aspx", "MVR/MVRFlat.aspx"};
        for (int i = 0; i < pages.length; i++) {
            tap(home.llStamp);
            // Each tap on llStamp builds a new dialog, so the latest one is fetched on every pass.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(dialog).clickOnItem(i);
            idle();
            // Choosing an item closes the dialog as well as starting the page.
            assertFalse(dialog.isShowing());
            Intent web = nextStarted(home);
            assertEquals(web2Activity.class.getName(), web.getComponent().getClassName());
            assertEquals("http://bhumijankari.bihar.gov.in/BiharPortal/Admin/" + pages[i], web.getStringExtra("url"));
        }
        tap(home.llStamp);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only dismisses; the null check after it proves no page was started.
        tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertNull(nextStarted(home));
    }

    @Test
    public void areaConverterConvertsAndAsksForAnArea() throws Exception {
        home = Robolectric.setupActivity(SelectServerActivity.class);
        tap(home.llArea);
        AreaActivity area = start(nextStarted(home));
        tap(area.findViewById(R.id.btn_convert));
        // With the area field empty, conversion stops at this toast.
        assertEquals("Please Enter Area ...", ShadowToast.getTextOfLatestToast());

        area.edtArea.setText("1.5");
        // Index 2 to index 4 turns 1.5 into "150 Decimal". Index 5 to index 6 turns the same 1.5
        // into "30 Katha".
        area.spinnerFrom.setSelection(2);
        area.spinnerTo.setSelection(4);
        tap(area.findViewById(R.id.btn_convert));
        assertEquals("150 Decimal", area.txtResult.getText().toString());
        area.spinnerFrom.setSelection(5);
        area.spinnerTo.setSelection(6);
        tap(area.findViewById(R.id.btn_convert));
        assertEquals("30 Katha", area.txtResult.getText().toString());
    }

    @Test
    public void loanCalculatorGivesTheMonthlyInstalment() throws Exception {
        home = Robolectric.setupActivity(SelectServerActivity.class);
        tap(home.llLoan);
        LoanActivity loan = start(nextStarted(home));
        loan.edtAmount.setText("100000");
        loan.edtRate.setText("12");
        tap(loan.findViewById(R.id.btn_calculate));
        // Months left blank gives the prompt, and so does months set to "0", checked next.
        assertEquals("Please Enter Amount, Rate and Months ...", ShadowToast.getTextOfLatestToast());
        loan.edtMonths.setText("0");
        // Clearing the toast record proves the second prompt is a new toast and not the first one
        // read again.
        ShadowToast.reset();
        tap(loan.findViewById(R.id.btn_calculate));
        assertEquals("Please Enter Amount, Rate and Months ...", ShadowToast.getTextOfLatestToast());

        loan.edtMonths.setText("12");
        tap(loan.findViewById(R.id.btn_calculate));
        // 100000 at a rate of 12 over 12 months is expected to give 8884.88.
        assertEquals("Monthly EMI: 8884.88", loan.txtResult.getText().toString());
        // Without interest the amount is shared out evenly.
        loan.edtRate.setText("0");
        tap(loan.findViewById(R.id.btn_calculate));
        // 100000 / 12 = 8333.33 when the rate is 0.
        assertEquals("Monthly EMI: 8333.33", loan.txtResult.getText().toString());
    }

    @Test
    public void calendarOpensOnToday() throws Exception {
        home = Robolectric.setupActivity(SelectServerActivity.class);
        tap(home.llCalander);
        CalanderActivity calendar = start(nextStarted(home));
        // The calendar view's date must fall on the current day.
        assertTrue(DateUtils.isToday(calendar.calendar.getDate()));
        // The toolbar's navigation arrow closes the calendar screen.
        tapNavigation(calendar.toolbar);
        assertTrue(calendar.isFinishing());
    }

    @Test
    public void qurekaToastsAndPrintOpensTheSavedList() throws Exception {
        home = Robolectric.setupActivity(SelectServerActivity.class);
        tap(home.llQureka);
        assertEquals("Qureka is not available ...", ShadowToast.getTextOfLatestToast());
        // The Qureka row only shows a toast and starts no screen.
        assertNull(nextStarted(home));

        tap(home.print);
        Intent saved = nextStarted(home);
        assertEquals(savedActivity.class.getName(), saved.getComponent().getClassName());
        // The extra is the string "false", not a boolean, so getStringExtra is used to read it.
        assertEquals("false", saved.getStringExtra("show_ad"));
    }

    @Test
    public void recordAndMapRowsOpenTheirScreens() throws Exception {
        home = Robolectric.setupActivity(SelectServerActivity.class);
        tap(home.llApp);
        assertEquals(MainActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        tap(home.llMap);
        assertEquals(Main3Activity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void backAndToolbarArrowLeaveThroughThankYou() throws Exception {
        home = Robolectric.setupActivity(SelectServerActivity.class);
        // Back does not just close: it opens the thank-you screen and finishes home.
        home.onBackPressed();
        assertEquals(thankYouActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertTrue(home.isFinishing());

        // The first home is finishing, so a fresh one is set up for the toolbar arrow.
        home = Robolectric.setupActivity(SelectServerActivity.class);
        tapNavigation(home.toolbar);
        Intent thanks = nextStarted(home);
        assertEquals(thankYouActivity.class.getName(), thanks.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // The thank-you screen must be able to start from the intent home sent.
        assertNotNull(start(thanks));
    }
}
