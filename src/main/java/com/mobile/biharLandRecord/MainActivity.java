/*
 * Drives the land-record web page inside a WebView and turns each of its steps into native list
 * screens. Each step's HTML is passed back through the HTMLOUT JavaScript bridge, parsed with
 * Jsoup and shown as district, tahsil, village, search and name fragments. The static pageState
 * tells processHTML which page it has received: every handler that clicks the page through
 * runJavascript sets it, and polling helpers watch the page's progress element before reading the
 * HTML again. Choosing a name opens a popup that is redirected into webview2, which the floating
 * button prints to a PDF in app storage and records in the saved table. Interstitial ads sit
 * between steps, and the back button unwinds the visible layers in reverse.
 */
package com.mobile.biharLandRecord;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.print.PrintAttributes;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adevents.AdEvent;
import adevents.AdEventListener;
import adunits.AdHolder;
import utils.AdManager;
import utils.BannerAdHelper;
import utils.DbHelper;
import utils.KhataItem;
import utils.ToastUtil;
import org.jsoup.nodes.Element;
import org.jsoup.Jsoup;
import printing.PdfPrinter;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Implements the five step-fragment listener interfaces; each callback turns a list position or
 * search input into a click or form fill on the page in webview and moves pageState forward.
 */
public class MainActivity extends AppCompatActivity implements districtFragment.CategoryClickListener, tahsilFragment.TahsilListener, villageFragment.VillageListener, searchFragment.SearchListener, nameFragment.NameSelectListener {

    /**
     * Main WebView that loads the site and receives every script injected by runJavascript; it is
     * hidden for search modes 1 to 3 and shown directly with the results for modes 4 and 5.
     */
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Shows the record page redirected from a popup; while it is visible, RorWebViewClient stops
     * forwarding HTML, and the fab saves this view as a PDF.
     */
    @BindView(R.id.webview2)
    WebView webview2;
    /**
     * Container that every step fragment replaces into; it is hidden and shown against the two
     * WebViews by onBackPressed, the page callbacks and openSavedList.
     */
    @BindView(R.id.fragment1)
    FrameLayout fragment1;
    @BindView(R.id.jilha1)
    TextView jilha1;
    @BindView(R.id.tahsil1)
    TextView tahsil1;
    @BindView(R.id.village1)
    TextView village1;
    @BindView(R.id.print)
    ImageView print;
    @BindView(R.id.linearLayout)
    ConstraintLayout linearLayout;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.adView)
    LinearLayout adView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Simple class name of the last fragment committed; onBackPressed compares it
     * case-insensitively to choose between finishing the activity and popping the back stack.
     */
    public static String currentFragment = "";
    public static FragmentManager fragmentManager;
    /**
     * Request code for the in-app update flow; onActivityResult matches it to spot an update that
     * did not complete.
     */
    public static int updateRequestCode = 91;
    // Step of the page flow that processHTML has to handle next
    static int pageState;
    /**
     * Read by saveAsPdf for the saved row; the village and tahsil names there have "/" replaced
     * with "-" before they go into the file name.
     */
    static String districtName = "";
    static String villageName = "";
    static String tahsilName = "";
    /**
     * Title attributes of the page's area elements in document order, filled by processHTML case
     * 0; index i here is the index onItemClick passes back to click area[i].
     */
    static ArrayList<String> districtList = new ArrayList<>();
    /**
     * Area titles of the tahsil page, filled by processHTML case 1; onTahsilSelected clicks the
     * area with the same index.
     */
    static ArrayList<String> tahsilList = new ArrayList<>();
    /**
     * One KhataItem per result row, built from cells 1 and 2 by processHTML case 7; position i
     * maps to table row i+1 in onNameSelected, because the header row is skipped while filling.
     */
    static ArrayList<KhataItem> khataList = new ArrayList<>();
    /**
     * First-cell text of each village grid row after the header, filled by processHTML case 2;
     * onVillageSelected adds 1 to the position for the same header offset.
     */
    static ArrayList<String> villageList = new ArrayList<>();
    static String sharedText = "";
    static String sharedLabel = "";
    static boolean loadedFlag = false;
    static boolean searchFlag = false;
    static boolean savedFlag = false;
    // Search type chosen in onModeSelected (1 khata, 2 khesra, 3 owner name)
    static int searchMode = 1;
    /**
     * First part of the PDF file name; openSavedList resets it to empty, and saveAsPdf replaces an
     * empty value with the current date and time.
     */
    static String recordName = "";
    /**
     * Single wait dialog shared by all steps; most callers go through showProgressDialog and
     * hideProgressDialog so that calls made from the bridge thread reach the UI thread.
     */
    ProgressDialog progressDialog;
    /**
     * Set to this in onCreate before checkForUpdate, the ad managers and the dialog helpers read
     * it.
     */
    Context context;
    DbHelper dbHelper;
    String pageText = "";
    String resultText = "";
    Intent launchIntent;
    String pageStatus = "load";
    String resultStatus = "load";
    MyApplication myApplication;
    /**
     * Interstitial shown before the village list; first loaded in onCreate and reloaded after each
     * dismissal.
     */
    AdManager villageAdManager;
    /**
     * Interstitial shown before the name list; created in onCreate but first loaded when the
     * village fragment appears.
     */
    AdManager nameAdManager;

    /**
     * Handles popup windows opened by the site: a child WebView is made the popup's target, and
     * every URL it tries to load is handed to webview2 instead of loading in the child.
     */
    private class PopupChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView newWebView = new WebView(MainActivity.this);
            view.addView(newWebView);
            // The popup message must carry the new WebView in its transport when sendToTarget
            // runs; that hands the child back to the engine as the new window.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            // Returning true cancels the load in the child; replaying the URL in webview2 lets
            // RorWebViewClient's visible-webview2 branch finish the step once the page loads.
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webview2.loadUrl(url);
                            // pageState 9 marks that a record is open in webview2; the
                            // savedFragment branch of onBackPressed checks it.
                            pageState = 9;
                            webview.setVisibility(View.GONE);
                            fragment1.setVisibility(View.GONE);
                            webview2.setVisibility(View.VISIBLE);
                        }
                    });
                    return true;
                }
            });
            // True reports that a window was created for the popup request.
            return true;
        }
    }

    /**
     * Prints the given WebView to an A4, 600 dpi, margin-free PDF in the app's files directory,
     * then inserts or updates a saved row keyed by the file name. Slashes in the three name parts
     * become dashes so they cannot split the path, and these static fields stay changed
     * afterwards. Example: recordName "12/A", villageName "V", tahsilName "T" gives fileName
     * "12-A::V::T" and the file filesDir + "/12-A::V::T.pdf". Exceptions before printing starts
     * are only logged.
     */
    @SuppressLint("RestrictedApi")
    private void saveAsPdf(WebView webView) {
        try {
            recordName = recordName.replaceAll("/", "-");
            villageName = villageName.replaceAll("/", "-");
            tahsilName = tahsilName.replaceAll("/", "-");

            // An empty name becomes the local date as day-month-year, three spaces, then
            // hours:minutes:seconds, so two unnamed saves share a file name only when made in the
            // same second.
            if (recordName.equalsIgnoreCase("")) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                String currentDateandTime = sdf.format(new Date());
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                String currentTime = sdf2.format(new Date());
                recordName = currentDateandTime + "   " + currentTime;
            }
            final String fileName = recordName + "::" + villageName + "::" + tahsilName;
            String jobName = getString(R.string.app_name) + " Document";
            // file and path both point at the files directory; file builds the output path, and
            // directory is used only for the exists check.
            File file = getApplicationContext().getFilesDir();
            String path = getApplicationContext().getFilesDir().getPath() + "/";
            File directory = new File(path);

            if (!directory.exists()) {
                directory.mkdirs();
            }

            // ISO A4 page, 600 by 600 dpi, and no minimum margins, so the printed page uses the
            // whole sheet.
            PrintAttributes attributes = new PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
            PdfPrinter printer = new PdfPrinter(attributes);
            showProgressDialog();

            // Exactly one of the two callbacks ends the job; both hide the dialog shown just
            // above.
            printer.print(webView.createPrintDocumentAdapter(jobName), file + "/" + fileName + ".pdf", new PdfPrinter.PrintCallback() {
                @Override
                public void onWriteFinished(String pdfPath) {
                    hideProgressDialog();
                    // findSavedId answers "N" when no row has this name; a new row is then
                    // inserted, otherwise the row with the returned id is rewritten, so saving the
                    // same name again updates instead of adding.
                    String id = dbHelper.findSavedId(fileName);
                    if (id.equalsIgnoreCase("N")) {
                        // Each string value goes through sqlEscapeString, which wraps it in
                        // quotes; the type column gets a fixed label and the photo column repeats
                        // the file name without the ".pdf" extension.
                        String query = "insert into saved(name,dist,tah,vil,type,photo) values(" + DatabaseUtils.sqlEscapeString(fileName) + "," + DatabaseUtils.sqlEscapeString(districtName) + "," + DatabaseUtils.sqlEscapeString(tahsilName) + "," + DatabaseUtils.sqlEscapeString(villageName) + ",'७/१२'," + DatabaseUtils.sqlEscapeString(fileName) + ");";
                        dbHelper.execute(query);
                        ToastUtil.show(getApplicationContext(), "File Saved...");
                    } else {
                        String query = "update saved set name=" + DatabaseUtils.sqlEscapeString(fileName) + ",dist=" + DatabaseUtils.sqlEscapeString(districtName) + ",tah=" + DatabaseUtils.sqlEscapeString(tahsilName) + ",vil=" + DatabaseUtils.sqlEscapeString(villageName) + ",type='७/१२',photo=" + DatabaseUtils.sqlEscapeString(fileName) + " where id=" + id + ";";
                        dbHelper.execute(query);
                        ToastUtil.show(getApplicationContext(), "File Updated...");
                    }
                    // After either write the user is taken to the saved list, which also clears
                    // recordName and switches the screen from webview2 back to the fragment
                    // container.
                    openSavedList();
                }

                @Override
                public void onWriteFailed() {
                    hideProgressDialog();
                    ToastUtil.show(getApplicationContext(), "Error Please try Again !!!");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("Logs", "-------------- Error : " + e);
        }
    }

    /**
     * Closes the soft keyboard left by the search input, using webview's window token; any
     * exception is ignored.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.webview.getWindowToken(), 0);
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Starts the Play Core immediate update only when an update is available and immediate mode is
     * allowed; the result comes back to onActivityResult under updateRequestCode.
     */
    private void startUpdateIfAvailable(AppUpdateManager updateManager, AppUpdateInfo updateInfo) {
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                updateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, this, updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * District tap: clicks the area with the tapped index, which lines up because districtList was
     * built from the areas in document order. pageState 1 makes the next forward from
     * onPageFinished on the main page parse the tahsil areas.
     */
    @Override
    public void onItemClick(int position) {
        this.showProgressDialog();
        this.runJavascript("javascript:(function() { document.getElementsByTagName('area')[" + position + "].click();})()");
        pageState = 1;
    }

    /**
     * Replaces the container with the village list using slide animations and a back-stack entry,
     * records it in currentFragment, hides the dialog and preloads the name interstitial for the
     * next step. Every path of showVillageAd ends here.
     */
    public void showVillageFragment() {
        villageFragment villageFragment1 = new villageFragment();
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.fragment1, villageFragment1);
        fragmentTransaction.addToBackStack("village");
        fragmentTransaction.commit();
        currentFragment = villageFragment.class.getSimpleName();
        this.hideProgressDialog();
        this.nameAdManager.loadAd();
    }

    /**
     * Tahsil tap: clicks the matching area; pageState 2 lets onPageFinished forward a page whose
     * URL contains DistCode, which case 2 parses as the village table.
     */
    @Override
    public void onTahsilSelected(int position) {
        this.showProgressDialog();
        this.runJavascript("javascript:(function() { document.getElementsByTagName('area')[" + position + "].click();})()");
        pageState = 2;
    }

    /**
     * pageState 3 is set before the click, and the offset of 1 matches the header row that case 2
     * skipped when filling villageList. Completion is not taken from onPageFinished:
     * waitForHtmlReady polls the progress element and then moves to pageState 4.
     */
    @Override
    public void onVillageSelected(int position) {
        this.showProgressDialog();
        pageState = 3;
        this.runJavascript("javascript:(function() { document.getElementById('ContentPlaceHolder1_GridView2').childNodes[1].childNodes[" + (position + 1) + "].click();})()");
        this.waitForHtmlReady();
    }

    /**
     * Queries update info asynchronously; on success, startUpdateIfAvailable decides whether to
     * start the flow.
     */
    public void checkForUpdate() {
        final AppUpdateManager updateManager = AppUpdateManagerFactory.create(this.context);
        updateManager.getAppUpdateInfo().addOnSuccessListener(updateInfo -> startUpdateIfAvailable(updateManager, updateInfo));
    }

    /**
     * pageState 6 marks a submitted search; the keyboard is closed first so the wait dialog is not
     * hidden behind it.
     */
    @Override
    public void onSearch(int inputMode, String inputValue) {
        pageState = 6;
        this.hideKeyboard();
        this.showProgressDialog();
        // The text goes into a quoted script string: backslashes and quotes are escaped.
        inputValue = inputValue.replace("\\", "\\\\").replace("'", "\\'");
        // inputMode picks the text box: 1 khata number, 2 khesra number, 3 owner name. Modes 4 and
        // 5 submit the form without filling anything.
        switch (inputMode) {
            case 1:
                this.runJavascript("javascript:(function() { document.getElementById('ContentPlaceHolder1_txtKhataNo').value='" + inputValue + "';})()");
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        MainActivity.this.runJavascript("javascript:(function() { document.getElementById('ContentPlaceHolder1_BtnSearch').click();})()");
                        (new Handler()).postDelayed(new Runnable() {
                            public void run() {
                                // waitForSearchResult branches on searchMode, set in
                                // onModeSelected, not on this inputMode.
                                MainActivity.this.waitForSearchResult();
                            }
                        }, 1000L);
                    }
                }, 1000L);
                break;
            case 2:
                this.runJavascript("javascript:(function() { document.getElementById('ContentPlaceHolder1_txtKhesraNo').value='" + inputValue + "';})()");
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        MainActivity.this.runJavascript("javascript:(function() { document.getElementById('ContentPlaceHolder1_BtnSearch').click();})()");
                        (new Handler()).postDelayed(new Runnable() {
                            public void run() {
                                MainActivity.this.waitForSearchResult();
                            }
                        }, 1000L);
                    }
                }, 1000L);
                break;
            case 3:
                this.runJavascript("javascript:(function() { document.getElementById('ContentPlaceHolder1_txtName').value='" + inputValue + "';})()");
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        MainActivity.this.runJavascript("javascript:(function() { document.getElementById('ContentPlaceHolder1_BtnSearch').click();})()");
                        (new Handler()).postDelayed(new Runnable() {
                            public void run() {
                                MainActivity.this.waitForSearchResult();
                            }
                        }, 1000L);
                    }
                }, 1000L);
                break;
            case 4:
            case 5:
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        MainActivity.this.runJavascript("javascript:(function() { document.getElementById('ContentPlaceHolder1_BtnSearch').click();})()");
                        (new Handler()).postDelayed(new Runnable() {
                            public void run() {
                                MainActivity.this.waitForSearchResult();
                            }
                        }, 1000L);
                    }
                }, 1000L);
                break;
            default:
        }
    }

    /**
     * Leaves the record view: hides the fab and webview2, shows the container again, clears
     * recordName so the next save gets a fresh name, and opens savedActivity with show_ad "true".
     */
    public void openSavedList() {
        this.fab.setVisibility(View.GONE);
        recordName = "";
        this.webview2.setVisibility(View.GONE);
        this.fragment1.setVisibility(View.VISIBLE);
        Intent i = new Intent(this, savedActivity.class);
        i.putExtra("show_ad", "true");
        startActivity(i);
    }

    /**
     * Replaces the container with the name list, as showVillageFragment does, but preloads no ad;
     * every path of showNameAd ends here.
     */
    public void showNameFragment() {
        nameFragment nameFragment1 = new nameFragment();
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.fragment1, nameFragment1);
        fragmentTransaction.addToBackStack("name");
        fragmentTransaction.commit();
        currentFragment = nameFragment.class.getSimpleName();
        this.hideProgressDialog();
    }

    /**
     * Polls once a second by reading the inline display style of the page's progress element.
     * evaluateJavascript returns a JSON string such as "\"none\"", so contains is used rather than
     * equals. Until the value contains none, the method reschedules itself.
     */
    public void waitForSearchResult() {
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        webview.evaluateJavascript("document.getElementById('ContentPlaceHolder1_UpdateProgress1').style.display;", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                if (value.contains("none")) {
                                    // Modes 1 to 3 send the HTML to case 7 for the name list.
                                    // Modes 4 and 5 set pageState 8 and show webview itself, after
                                    // hiding the update panel and table rows 2, 3, 4, 8 and 9 by
                                    // index.
                                    if (searchMode != 4 && searchMode != 5) {
                                        MainActivity.pageState = 7;
                                        MainActivity.this.runJavascript("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                                    } else {
                                        MainActivity.pageState = 8;
                                        MainActivity.this.runJavascript("javascript:(function() { document.getElementById('ContentPlaceHolder1_UpdatePanel1').style.display='none';document.getElementsByTagName('tr')[8].style.display='none';document.getElementsByTagName('tr')[9].style.display='none';document.getElementsByTagName('tr')[2].style.display='none';document.getElementsByTagName('tr')[3].style.display='none';document.getElementsByTagName('tr')[4].style.display='none'})()");
                                        MainActivity.this.webview.setVisibility(View.VISIBLE);
                                        MainActivity.this.fragment1.setVisibility(View.GONE);
                                        MainActivity.this.hideProgressDialog();
                                    }
                                } else {
                                    waitForSearchResult();
                                }

                            }
                        });
                    }
                });
            }
        }, 1000L);
    }

    /**
     * Same one-second poll, used after a mode switch; it only hides the dialog once the progress
     * element clears and changes no state.
     */
    public void waitForLoadingComplete() {
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        webview.evaluateJavascript("document.getElementById('ContentPlaceHolder1_UpdateProgress1').style.display;", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                if (value.contains("none")) {
                                    MainActivity.this.hideProgressDialog();
                                } else {
                                    waitForLoadingComplete();
                                }

                            }
                        });
                    }
                });
            }
        }, 1000L);
    }

    /**
     * Polls every two seconds after a village click; once the progress element clears, it sets
     * pageState 4 and sends the whole HTML to processHTML, which opens the search screen.
     */
    public void waitForHtmlReady() {
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        webview.evaluateJavascript("document.getElementById('ContentPlaceHolder1_UpdateProgress1').style.display;", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                if (value.contains("none")) {
                                    MainActivity.pageState = 4;
                                    // Already on the UI thread here, so the bridge script is
                                    // loaded straight into webview rather than through
                                    // runJavascript.
                                    MainActivity.this.webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                                } else {
                                    waitForHtmlReady();
                                }

                            }
                        });
                    }
                });
            }
        }, 2000L);
    }

    /**
     * Clicks the page's radio button for the chosen mode and stores it in searchMode. Modes 1 to 3
     * hide webview because their results are scraped into the name list; 4 and 5 leave it alone
     * because their results are shown in it. processHTML has no case for pageState 5. Any other
     * value skips the dialog but still polls.
     */
    @Override
    public void onModeSelected(int mode) {
        pageState = 5;
        switch (mode) {
            case 1:
                this.showProgressDialog();
                searchMode = 1;
                // Radio ids do not follow the mode numbers: mode 1 uses RadioButton2, 2 uses 4, 3
                // uses 1, 4 uses 3, and 5 uses 5.
                this.runJavascript("javascript:(function() {document.getElementById('ContentPlaceHolder1_RadioButton2').click();})()");
                this.webview.setVisibility(View.GONE);
                break;
            case 2:
                this.showProgressDialog();
                searchMode = 2;
                this.runJavascript("javascript:(function() {document.getElementById('ContentPlaceHolder1_RadioButton4').click();})()");
                this.webview.setVisibility(View.GONE);
                break;
            case 3:
                this.showProgressDialog();
                searchMode = 3;
                this.runJavascript("javascript:(function() {document.getElementById('ContentPlaceHolder1_RadioButton1').click();})()");
                this.webview.setVisibility(View.GONE);
                break;
            case 4:
                this.showProgressDialog();
                searchMode = 4;
                this.runJavascript("javascript:(function() {document.getElementById('ContentPlaceHolder1_RadioButton3').click();})()");
                break;
            case 5:
                this.showProgressDialog();
                searchMode = 5;
                this.runJavascript("javascript:(function() {document.getElementById('ContentPlaceHolder1_RadioButton5').click();})()");
                break;
        }

        this.waitForLoadingComplete();
    }

    /**
     * Any result other than RESULT_OK from the update flow, such as a cancel, queries again and
     * restarts the immediate update when one is still available; other request codes only reach
     * super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == updateRequestCode && resultCode != RESULT_OK) {
            this.checkForUpdate();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Unwinds the layers in order: the record in webview2, then the results shown in webview, then
     * the fragment stack by currentFragment. Example in mode 4 with a record open: the first back
     * hides webview2 and shows webview with the results, and the next hides webview and shows the
     * search fragment.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onBackPressed() {
        if (this.webview2.getVisibility() == View.VISIBLE) {
            this.webview2.setVisibility(View.GONE);
            this.fab.setVisibility(View.GONE);
            if (searchMode == 4 || searchMode == 5) {
                this.webview.setVisibility(View.VISIBLE);
            } else {
                this.fragment1.setVisibility(View.VISIBLE);
            }
        } else if (this.webview.getVisibility() == View.VISIBLE) {
            this.webview.setVisibility(View.GONE);
            // With pageState 8 and a mode below 4, the back stack is also popped while webview is
            // hidden.
            if (pageState == 8 && searchMode < 4) {
                super.onBackPressed();
            }
            this.fragment1.setVisibility(View.VISIBLE);
        } else if (currentFragment != null) {
            // The district, tahsil and village screens finish the activity instead of popping the
            // stack; search and name fall to the last else and pop one entry.
            if (currentFragment.equalsIgnoreCase("villageFragment")) {
                this.finish();
            } else if (currentFragment.equalsIgnoreCase("tahsilFragment")) {
                this.finish();
            } else if (currentFragment.equalsIgnoreCase("districtFragment")) {
                this.finish();
            } else if (currentFragment.equalsIgnoreCase("savedFragment")) {
                // For modes 4 and 5, pageState 9 is stepped back to 8 and webview2 is shown again;
                // pageState 8 shows webview and pops the stack.
                if (searchMode != 4 && searchMode != 5) {
                    super.onBackPressed();
                } else if (pageState == 9) {
                    pageState = 8;
                    this.webview2.setVisibility(View.VISIBLE);
                    this.fragment1.setVisibility(View.GONE);
                } else if (pageState == 8) {
                    this.webview.setVisibility(View.VISIBLE);
                    this.fragment1.setVisibility(View.GONE);
                    super.onBackPressed();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            // Reached only when currentFragment is null: relaunches the app's launch activity as a
            // new task and ends the process with exit(0).
            Intent startIntent = this.context.getPackageManager().getLaunchIntentForPackage(this.context.getPackageName());
            Intent mainIntent = Intent.makeRestartActivityTask(startIntent.getComponent());
            this.startActivity(mainIntent);
            Runtime.getRuntime().exit(0);
        }

    }

    /**
     * Views are bound and context is set first because the ad managers, checkForUpdate and the
     * dialog read them. Both WebViews get their clients and the bridge before the first load, so
     * the first onPageFinished already reaches processHTML.
     */
    @Override
    @SuppressLint({"WrongConstant"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        this.context = this;
        fragmentManager = this.getSupportFragmentManager();
        this.dbHelper = new DbHelper(this);
        this.launchIntent = this.getIntent();
        this.myApplication = (MyApplication) this.getApplication();
        // Only the dismiss callback acts: it opens the village list and loads another village ad;
        // the other callbacks are empty.
        InterstitialAdListener villageAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                showVillageFragment();
                villageAdManager.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        villageAdManager = new AdManager(context, villageAdListener);
        villageAdManager.loadAd();
        // Mirror of villageAdListener for the name step: dismissal opens the name list and
        // reloads.
        InterstitialAdListener nameAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                showNameFragment();
                nameAdManager.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nameAdManager = new AdManager(context, nameAdListener);
        this.checkForUpdate();
        // Scripts, automatic window opening and multiple-window support let the site's popups
        // reach PopupChromeClient.onCreateWindow instead of loading in place.
        this.webview.getSettings().setJavaScriptEnabled(true);
        this.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webview.getSettings().setBuiltInZoomControls(true);
        this.webview.getSettings().setLoadWithOverviewMode(true);
        this.webview.getSettings().setSupportZoom(true);
        this.webview.getSettings().setBuiltInZoomControls(true);
        this.webview.getSettings().setDisplayZoomControls(false);
        this.webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webview.getSettings().setTextZoom(110);
        this.webview.getSettings().setDomStorageEnabled(true);
        this.webview.getSettings().setDatabaseEnabled(true);
        this.webview.getSettings().setUseWideViewPort(false);
        this.webview.getSettings().setSupportMultipleWindows(true);
        this.webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.webview.setWebViewClient(new RorWebViewClient());
        // The injected scripts call window.HTMLOUT.processHTML, so the interface name must match
        // those strings; webview2 gets its own bridge under the same name.
        this.webview.addJavascriptInterface(new MainActivity.HtmlJsBridge(), "HTMLOUT");
        this.webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webview.setWebChromeClient(new PopupChromeClient());
        this.webview2.getSettings().setJavaScriptEnabled(true);
        this.webview2.setWebViewClient(new RorWebViewClient());

        this.webview2.addJavascriptInterface(new MainActivity.HtmlJsBridge(), "HTMLOUT");
        this.webview2.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

// Zoom out if the content width is greater than the width of the viewport
        WebSettings webSettings = this.webview2.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Record pages bypass the cache, so each opened record is fetched from the server.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);

// Enable vertical scrollbar
        this.webview2.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webview2.setScrollbarFadingEnabled(true);
        this.webview2.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.webview2.setWebChromeClient(new PopupChromeClient());
        this.webview2.getSettings().setSupportMultipleWindows(true);
        // The dialog cannot be closed by touching outside it but can be cancelled with back; its
        // Restart button relaunches the app task and ends the process.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("कृपया प्रतीक्षा करें ...\n\nयदि लोड करने का समय दो - तीन मिनट से अधिक है तो कृपया Restart करें");
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(true);
        this.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Restart", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialog.dismiss();
                Intent startIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                Intent mainIntent = Intent.makeRestartActivityTask(startIntent.getComponent());
                startActivity(mainIntent);
                Runtime.getRuntime().exit(0);
            }
        });
        // Shown before the first load; processHTML case 0 hides it once the district list is
        // built.
        progressDialog.show();
        pageState = 0;
        this.runOnUiThread(new Runnable() {
            public void run() {
                pageState = 0;
                // pageState 0 is set again inside the posted load, so the first forward from
                // onPageFinished on the main page parses districts.
                webview.loadUrl("http://land.bihar.gov.in/Ror/RoR.aspx");
            }
        });
        // The toolbar arrow reuses the same layered back handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        new BannerAdHelper(context, adView).load();
    }

    /**
     * The fab saves the record in webview2 through saveAsPdf; the print icon only opens the saved
     * list.
     */
    @OnClick({R.id.fab, R.id.print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab:
                saveAsPdf(webview2);
                break;
            case R.id.print:
                Intent i = new Intent(this, savedActivity.class);
                i.putExtra("show_ad", "true");
                startActivity(i);
                break;
        }
    }

    /**
     * Clicks the link inside child node 6 of row position + 1 of GridView1; the offset matches the
     * header row skipped in case 7. When this opens a popup, PopupChromeClient routes it to
     * webview2, whose page finish hides the dialog.
     */
    @Override
    public void onNameSelected(int position, String type) {
        this.showProgressDialog();
        this.runJavascript("javascript:(function() {document.getElementById('ContentPlaceHolder1_GridView1').childNodes[1].childNodes[" + (position + 1) + "].childNodes[6].childNodes[1].click();})()");
    }

    /**
     * Posted to the UI thread so the bridge thread can call it; it does nothing while the activity
     * is finishing, and it dismisses only a showing dialog, so repeated calls are harmless.
     */
    public void hideProgressDialog() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (!((Activity) context).isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                }
            }
        });
    }

    /**
     * Always loads into webview, never webview2; runOnUiThread runs the load at once on the UI
     * thread and posts it from the bridge thread.
     */
    public void runJavascript(final String url) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                MainActivity.this.webview.loadUrl(url);
            }
        });
    }

    /**
     * Opens the village list after an ad when one is ready. The manager's AdHolder comes first:
     * once shown, the manager is reset; dismissal opens the list and loads a new ad; a failed show
     * opens the list without reloading. Otherwise the InterstitialAd is shown only when loaded and
     * not invalidated. Every other path opens the list at once.
     */
    public void showVillageAd() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                AdHolder adHolder = villageAdManager.getHolder();
                if (adHolder != null) {
                    adHolder.setEventListener(new AdEventListener() {
                        @Override
                        public void onShown() {
                            villageAdManager.reset();
                        }

                        @Override
                        public void onDismissed() {
                            showVillageFragment();
                            villageAdManager.loadAd();
                        }

                        @Override
                        public void onFailedToShow(AdEvent adEvent) {
                            showVillageFragment();
                        }
                    });
                    adHolder.show(MainActivity.this);
                } else {
                    InterstitialAd interstitialAd = villageAdManager.getInterstitialAd();
                    if (interstitialAd != null) {
                        if (interstitialAd.isAdLoaded()) {
                            if (interstitialAd.isAdInvalidated()) {
                                showVillageFragment();
                            } else {
                                // Show the interstitial ad
                                interstitialAd.show();
                            }
                        } else {
                            showVillageFragment();
                        }
                    } else {
                        showVillageFragment();
                    }
                }
            }
        });
    }

    /**
     * Counterpart of hideProgressDialog: posted to the UI thread, skipped while finishing, and
     * shown only when not already visible, so overlapping steps do not stack dialogs.
     */
    public void showProgressDialog() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (!((Activity) context).isFinishing()) {
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }

                }
            }
        });
    }

    /**
     * Same ad-then-screen logic as showVillageAd, for the name list reached from case 7 when at
     * least one result row was found.
     */
    public void showNameAd() {
        this.runOnUiThread(new Runnable() {
            public void run() {
                AdHolder adHolder = nameAdManager.getHolder();
                if (adHolder != null) {
                    adHolder.setEventListener(new AdEventListener() {
                        @Override
                        public void onShown() {
                            nameAdManager.reset();
                        }

                        @Override
                        public void onDismissed() {
                            showNameFragment();
                            nameAdManager.loadAd();
                        }

                        @Override
                        public void onFailedToShow(AdEvent adEvent) {
                            showNameFragment();
                        }
                    });
                    adHolder.show(MainActivity.this);
                } else {
                    InterstitialAd interstitialAd = nameAdManager.getInterstitialAd();
                    if (interstitialAd != null) {
                        if (interstitialAd.isAdLoaded()) {
                            if (interstitialAd.isAdInvalidated()) {
                                showNameFragment();
                            } else {
                                // Show the interstitial ad
                                interstitialAd.show();
                            }
                        } else {
                            showNameFragment();
                        }
                    } else {
                        showNameFragment();
                    }
                }
            }
        });
    }

    /**
     * While webview2 is hidden, page finishes are forwarded to processHTML only for the main page
     * address or for a DistCode URL with pageState 2; other steps rely on the polling helpers.
     * While webview2 is visible, any page finish in either WebView shows the fab and hides the
     * other views and the dialog.
     */
    private class RorWebViewClient extends WebViewClient {
        @Override
        @SuppressLint("RestrictedApi")
        public void onPageFinished(WebView view, String url) {
            Log.d("page url::", url);
            if (MainActivity.this.webview2.getVisibility() == View.GONE) {
                // Every finished load of the main page address is forwarded whatever pageState is,
                // so the switch in processHTML decides which list gets parsed.
                if (url.equalsIgnoreCase("http://land.bihar.gov.in/Ror/RoR.aspx")) {
                    MainActivity.this.runJavascript("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                } else if (url.contains("DistCode") && MainActivity.pageState == 2) {
                    MainActivity.this.runJavascript("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                }
            } else {
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        MainActivity.this.fab.setVisibility(View.VISIBLE);
                        MainActivity.this.webview.setVisibility(View.GONE);
                        MainActivity.this.fragment1.setVisibility(View.GONE);
                        MainActivity.this.hideProgressDialog();
                    }
                });
            }

            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * Bridge object exposed to page scripts as HTMLOUT; processHTML receives the html element's
     * inner HTML wrapped in head tags and runs on the WebView's JavaScript thread. It acts only
     * for pageState 0, 1, 2, 4 and 7; any exception, such as from a missing table, is logged and
     * swallowed.
     */
    class HtmlJsBridge {
        @JavascriptInterface
        public void processHTML(String html) {
            try {
                int index;
                switch (MainActivity.pageState) {
                    // Districts: each area's title goes into districtList; with no areas the
                    // district fragment still opens with an empty list.
                    case 0:
                        MainActivity.districtList.clear();
                        Element districtPage = Jsoup.parse(html);
                        ArrayList<Element> districtAreas = districtPage.getElementsByTag("area");
                        if (districtAreas.size() > 0) {
                            for (index = 0; index < districtAreas.size(); ++index) {
                                Element districtArea = districtPage.getElementsByTag("area").get(index);
                                MainActivity.districtList.add(districtArea.attr("title"));
                            }
                        }

                        districtFragment districtFragment1 = new districtFragment();
                        FragmentTransaction fragmentTransaction = MainActivity.this.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                        fragmentTransaction.replace(R.id.fragment1, districtFragment1);
                        fragmentTransaction.addToBackStack("district");
                        fragmentTransaction.commit();
                        MainActivity.currentFragment = districtFragment.class.getSimpleName();
                        MainActivity.this.hideProgressDialog();
                        break;
                    case 1:
                        MainActivity.tahsilList.clear();
                        Element tahsilPage = Jsoup.parse(html);
                        ArrayList<Element> tahsilAreas = tahsilPage.getElementsByTag("area");
                        if (tahsilAreas.size() > 0) {
                            for (index = 0; index < tahsilAreas.size(); ++index) {
                                Element tahsilArea = tahsilPage.getElementsByTag("area").get(index);
                                MainActivity.tahsilList.add(tahsilArea.attr("title"));
                            }
                        }

                        tahsilFragment tahsilFragment1 = new tahsilFragment();
                        FragmentTransaction fragmentTransaction1 = MainActivity.this.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction1.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                        fragmentTransaction1.replace(R.id.fragment1, tahsilFragment1);
                        fragmentTransaction1.addToBackStack("tahsil");
                        fragmentTransaction1.commit();
                        MainActivity.currentFragment = tahsilFragment.class.getSimpleName();
                        MainActivity.this.hideProgressDialog();
                        break;
                    case 2:
                        MainActivity.villageList.clear();
                        Element villageTable = Jsoup.parse(html);
                        villageTable = villageTable.getElementById("ContentPlaceHolder1_GridView2");
                        // getElementById returns null when the grid is absent, and the next call
                        // then throws into the catch below.
                        ArrayList<Element> villageRows = villageTable.getElementsByTag("tr");
                        if (villageRows.size() > 0) {
                            // Starts at 1 to skip the header row and keeps only the first cell's
                            // text of each row.
                            for (index = 1; index < villageRows.size(); ++index) {
                                Element villageRow = villageRows.get(index);
                                MainActivity.villageList.add(villageRow.getElementsByTag("td").get(0).text());
                            }
                        }

                        MainActivity.this.runOnUiThread(new Runnable() {
                            public void run() {
                                MainActivity.this.showVillageAd();
                            }
                        });
                        break;
                    // Search page ready: opens the search screen and loads a fresh banner into
                    // adView.
                    case 4:
                        searchFragment searchFragment1 = new searchFragment(MainActivity.this.context);
                        FragmentTransaction fragmentTransaction2 = MainActivity.this.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction2.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                        fragmentTransaction2.replace(R.id.fragment1, searchFragment1);
                        fragmentTransaction2.addToBackStack("search");
                        fragmentTransaction2.commit();
                        MainActivity.currentFragment = searchFragment.class.getSimpleName();
                        MainActivity.this.hideProgressDialog();
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new BannerAdHelper(context, adView).load();
                            }
                        });
                        break;
                    // Result rows: with a header plus three rows, size 4 gives three items and the
                    // name ad; a header alone (size 1) only hides the dialog. A missing grid shows
                    // the not-found toast for search modes 1 to 3.
                    case 7:
                        MainActivity.khataList.clear();
                        Element resultPage = Jsoup.parse(html);
                        if (resultPage.getElementById("ContentPlaceHolder1_GridView1") != null) {
                            resultPage = resultPage.getElementById("ContentPlaceHolder1_GridView1");
                            ArrayList<Element> resultRows = resultPage.getElementsByTag("tr");
                            if (resultRows.size() > 1) {
                                for (index = 1; index < resultRows.size(); ++index) {
                                    Element resultRow = resultRows.get(index);
                                    String firstCell = resultRow.getElementsByTag("td").get(1).text();
                                    String secondCell = resultRow.getElementsByTag("td").get(2).text();
                                    MainActivity.khataList.add(new KhataItem(firstCell, secondCell));
                                }

                                MainActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        MainActivity.this.showNameAd();
                                    }
                                });
                            } else {
                                MainActivity.this.hideProgressDialog();
                            }
                        } else {
                            // Only modes 1 to 3 have a message; other modes hide the dialog
                            // silently.
                            switch (MainActivity.searchMode) {
                                case 1:
                                    ToastUtil.show(MainActivity.this.context, "खाता संख्या नहीं मिली");
                                    break;
                                case 2:
                                    ToastUtil.show(MainActivity.this.context, "खेसरा संख्या नहीं मिली");
                                    break;
                                case 3:
                                    ToastUtil.show(MainActivity.this.context, "खाताधारी का नाम नहीं मिला");
                            }

                            MainActivity.this.hideProgressDialog();
                        }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.v("Logs", "-------------- Error : " + e);
            }

        }
    }
}
