/*
 * Drives the saved-records screen under Robolectric against its local database and files
 * directory. Each test inserts rows into the saved table through save(), sometimes with a matching
 * PDF, then opens savedActivity with a show_ad extra and acts through the TestSupport helpers,
 * which run the main looper after each tap. Assertions read back the adapter, the intents the
 * screen started, the latest toast, the table through DbHelper.getAll() and whether the screen is
 * finishing.
 */
package com.mobile.biharLandRecord;

import static com.mobile.biharLandRecord.TestSupport.nextStarted;
import static com.mobile.biharLandRecord.TestSupport.row;
import static com.mobile.biharLandRecord.TestSupport.tap;
import static com.mobile.biharLandRecord.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import utils.DbHelper;

@RunWith(RobolectricTestRunner.class)
public class SavedRecordsTest {
    /**
     * Deletes made by the screen show up in this helper's getAll(), which is how the tests check
     * that a row left the table.
     */
    private DbHelper db;

    @Before
    public void setUp() throws Exception {
        db = new DbHelper(RuntimeEnvironment.getApplication());
        // FileProvider keeps the files dir of the first test in a static cache; each test has its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is made accessible and read with a null
        // receiver.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    // Saves a row as the record screens do, and its PDF when asked.
    private void save(String name, boolean withFile) throws Exception {
        // The photo column repeats the name, and the PDF the screen looks for is that name plus
        // ".pdf", e.g. "Gone::Rampur::Biharsharif.pdf".
        db.execute("insert into saved(name,dist,tah,vil,type,photo) values('" + name + "','Nalanda','Biharsharif','Rampur','','" + name + "');");
        if (withFile) {
            try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".pdf"))) {
                // Only a PDF header is written: the tests need the file to exist, not to render.
                out.write("%PDF-1.4".getBytes());
            }
        }
    }

    private savedActivity open(String showAd) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), savedActivity.class).putExtra("show_ad", showAd);
        // setup() takes the screen through create and resume, so its list, toasts and finishing
        // are visible on return.
        return Robolectric.buildActivity(savedActivity.class, intent).setup().get();
    }

    @Test
    public void listShowsSavedRowsAroundTheAdRow() throws Exception {
        for (int i = 0; i < 12; i++) {
            save("Owner " + i + "::Rampur::Biharsharif", false);
        }
        savedActivity screen = open("false");
        RecyclerView list = screen.recyclerList;
        // Twelve saved rows plus one ad row give 13 items.
        assertEquals(13, list.getAdapter().getItemCount());
        // Position 10 is view type 1, the ad row, so saved rows sit at positions 0 to 9 and 11 to
        // 12.
        assertEquals(1, list.getAdapter().getItemViewType(10));
        View eleventh = row(list, 11);
        // Position 11 holds the eleventh saved row, index 10, whose name column "Owner
        // 10::Rampur::Biharsharif" shows only the part before the first "::".
        assertEquals("Owner 10", text(eleventh, R.id.txt_name));
        assertEquals("Nalanda", text(eleventh, R.id.txt_dist));
        assertEquals("Biharsharif", text(eleventh, R.id.txt_tah));
        assertEquals("Rampur", text(eleventh, R.id.txt_village));

        // Deleting down to three rows moves the ad row to the end.
        for (int i = 0; i < 9; i++) {
            // Each tap deletes whatever row is first, so Owner 0 to Owner 8 go and Owner 9 moves
            // to position 0.
            tap(row(list, 0).findViewById(R.id.ll_delete));
        }
        assertEquals(3, db.getAll().size());
        // With three saved rows the ad row is at position 3, right after them.
        assertEquals(1, list.getAdapter().getItemViewType(3));
        assertEquals("Owner 9", text(row(list, 0), R.id.txt_name));

        // With show_ad "false" back closes at once.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noSavedRowsCloseTheList() {
        savedActivity screen = open("false");
        assertEquals("No saved files", ShadowToast.getTextOfLatestToast());
        // An empty table gives the toast and finishes the screen during setup.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rowOpensItsPdfOrDropsAMissingOne() throws Exception {
        save("Ram Prasad - 12::Rampur::Biharsharif", true);
        save("Gone::Rampur::Biharsharif", false);
        savedActivity screen = open("false");
        tap(row(screen.recyclerList, 0));
        Intent view = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The URI comes from a FileProvider with this authority, and its last segment is the PDF's
        // file name; the read grant below lets the viewer open it.
        assertEquals("com.mobile.biharLandRecord.provider", view.getData().getAuthority());
        assertEquals("Ram Prasad - 12::Rampur::Biharsharif.pdf", view.getData().getLastPathSegment());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        tap(row(screen.recyclerList, 0).findViewById(R.id.ll_view));
        // The view button gives the same URI as a tap on the whole row.
        assertEquals(view.getData(), nextStarted(screen).getData());

        tap(row(screen.recyclerList, 1).findViewById(R.id.ll_view));
        assertEquals("File Not Found.\n Please save file Again!!!", ShadowToast.getTextOfLatestToast());
        // The row without a PDF is deleted on the failed view: two rows become one, and the
        // adapter keeps 2 items, that row plus the ad row.
        assertEquals(1, db.getAll().size());
        assertEquals(2, screen.recyclerList.getAdapter().getItemCount());
    }

    @Test
    public void shareSendsThePdfAndDeleteDropsTheFile() throws Exception {
        save("Ram Prasad - 12::Rampur::Biharsharif", true);
        savedActivity screen = open("true");
        tap(row(screen.recyclerList, 0).findViewById(R.id.ll_share));
        Intent share = nextStarted(screen);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Ram Prasad - 12::Rampur::Biharsharif.pdf", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());

        // An ad that fails to show does not hold the screen.
        savedActivity second = open("true");
        TestSupport.offerAd(second, "adManager");
        second.onBackPressed();
        // Lets posted main-looper work run before the finishing check.
        TestSupport.idle();
        assertTrue(second.isFinishing());

        tap(row(screen.recyclerList, 0).findViewById(R.id.ll_delete));
        assertEquals(0, db.getAll().size());
        assertFalse(new File(screen.getFilesDir(), "Ram Prasad - 12::Rampur::Biharsharif.pdf").exists());

        // With show_ad "true" back passes the ad step, which has no ad here, and closes.
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        TestSupport.idle();
        assertTrue(screen.isFinishing());
    }
}
