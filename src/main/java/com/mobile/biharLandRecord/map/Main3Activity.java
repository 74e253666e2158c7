/*
 * Walks the user through a chain of pickers for a land-record map, from district down to sheet,
 * then checks a plot number with the server and opens a map screen for it, with an interstitial ad
 * placed before two of the steps. Each picker callback stores a name and a code in static fields
 * and calls a loader. The loader posts the codes chosen so far to the ScalarDatahandler endpoint,
 * parses the next level's option tags with Jsoup into a static list, and swaps the next picker
 * fragment into fragment1. The order is district, tahsil, RI, halk, village, sheet, then plot
 * search, and each request needs every code set by the steps before it. One progress dialog stays
 * up across each request, and Back on it cancels the current call, while the floating button
 * prints webview2 to a PDF and records it in the saved table.
 */
package com.mobile.biharLandRecord.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.print.PrintAttributes;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobile.biharLandRecord.R;
import com.mobile.biharLandRecord.savedActivity;

import printing.PdfPrinter;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adevents.AdEvent;
import adevents.AdEventListener;
import adunits.AdHolder;
import utils.AdManager;
import utils.ApiClient;
import utils.BannerAdHelper;
import utils.DbHelper;
import utils.PreferenceHelper;
import utils.ToastUtil;

import model.ListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements one selection listener per picker fragment; each callback receives the position
 * tapped in the list that the matching loader filled.
 */
public class Main3Activity extends AppCompatActivity
        implements district2Fragment.CategoryClickListener, tahsil2Fragment.TahsilSelectListener,
        village2Fragment.VillageSelectListener, search2Fragment.SearchListener,
        ri2Fragment.CategorySelectListener, halks2Fragment.MauzaClickListener,
        sheet2Fragment.SheetSelectListener {
    /**
     * Selection state for the whole flow. Each picker callback writes one name and one code, and
     * the loaders join the codes in picker order into the level parameter. Because the fields are
     * static, a value from an earlier pass stays in place until its step is repeated.
     */
    public static String districtName = "", villageName = "", tahsilName = "", riName = "", halkName = "", sheetCode = "";
    public static String districtCode = "", tahsilCode = "";
    /**
     * In the plot lookup chain districtCode is first, tahsilLevelCode second, riCode third,
     * halkCode fourth, tahsilCode fifth and plotSheetCodeSuffix sixth.
     */
    public static String tahsilLevelCode = "", riCode = "", halkCode = "", plotSheetCodeSuffix = "";
    /**
     * currentFragmentTag decides whether onBackPressed finishes the activity. plotNumber holds the
     * text from the search picker and feeds both the map intent and the PDF name.
     */
    static String currentFragmentTag = "", currentPlot = "", plotNumber = "";
    public static String unusedPlot = "", adShownFlag = "false";
    /**
     * Option lists, one per picker. A loader clears its list before its request, so a repeated
     * step replaces the entries rather than appending to them, and the picker callbacks index
     * these lists by the tapped position.
     */
    static ArrayList<ListItem> districtList = new ArrayList<>();
    static ArrayList<ListItem> tahsilList = new ArrayList<>();
    static ArrayList<ListItem> villageList = new ArrayList<>();
    static ArrayList<ListItem> riList = new ArrayList<>();
    static ArrayList<ListItem> halkList = new ArrayList<>();
    static ArrayList<ListItem> sheetList = new ArrayList<>();
    static List<ListItem> allItems = new ArrayList<ListItem>();

    public int pageCounter = 91;
    public final int pageSize = 10;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.linearLayout)
    ConstraintLayout linearLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment1)
    FrameLayout fragment1;
    @BindView(R.id.webview1)
    WebView webview1;
    @BindView(R.id.adView)
    LinearLayout adView;
    @BindView(R.id.fragment2)
    FrameLayout fragment2;
    @BindView(R.id.webview2)
    WebView webview2;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.print)
    ImageView print;
    @BindView(R.id.jilha1)
    TextView jilha1;
    @BindView(R.id.tahsil1)
    TextView tahsil1;
    @BindView(R.id.village1)
    TextView village1;
    @BindView(R.id.cadView)
    LinearLayout cadView;
    /**
     * Shared by every request. showProgress and dismissProgress only toggle it, and its cancel
     * listener from onCreate cancels currentCall.
     */
    ProgressDialog progressDialog;
    /**
     * Set to this activity in onCreate; showProgress and dismissProgress cast it back to Activity
     * to check isFinishing.
     */
    Context context;
    DbHelper dbHelper;
    PreferenceHelper prefHelper;
    /**
     * Holds only the most recent request, so cancelling the dialog stops that one call.
     */
    Call<String> currentCall;
    String emptyString = "";
    /**
     * interstitialAdHelper comes before the RI picker and mapAdHelper before the map screen. Each
     * one's dismissal listener continues the flow and then starts loading the next ad.
     */
    AdManager interstitialAdHelper;
    AdManager mapAdHelper;

    /**
     * Renders the given WebView through PdfPrinter into an A3, 600 dpi, margin-free PDF named
     * after the plot, village and tahsil. On success it inserts or updates a matching row in the
     * saved table and opens the saved list. The progress dialog is up from just before the print
     * until one of the two callbacks runs. An exception thrown during setup is logged and
     * swallowed, and no row is written.
     */
    @SuppressLint("RestrictedApi")
    private void printPlotDocument(WebView webView) {
        try {
            // Slashes become dashes because the job name becomes a file name, where a slash would
            // act as a directory separator. The static fields keep the replaced text afterwards.
            // Example: plot 12/3, village A/B and tahsil T give the file 12-3::A-B::T.pdf.
            plotNumber = plotNumber.replaceAll("/", "-");
            villageName = villageName.replaceAll("/", "-");
            tahsilName = tahsilName.replaceAll("/", "-");
            String jobName = plotNumber + "::" + villageName + "::" + tahsilName;
            String documentName = getString(R.string.app_name) + " Document";
            PrintAttributes printAttrs = new PrintAttributes.Builder().
                    setMediaSize(PrintAttributes.MediaSize.ISO_A3).
                    setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600)).
                    setMinMargins(PrintAttributes.Margins.NO_MARGINS).
                    build();
            File pdfDir = getApplicationContext().getFilesDir();
            PdfPrinter printer = new PdfPrinter(printAttrs);
            // Makes sure the files directory exists before the printer writes into it; pdfDir and
            // this path name the same folder.
            String path = getApplicationContext().getFilesDir().getPath() + "/";
            File directory = new File(path);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            showProgress();
            // The adapter comes from the WebView's own print support, so the PDF holds whatever
            // page webView shows at that moment.
            printer.print(webView.createPrintDocumentAdapter(documentName),
                    pdfDir + "/" + jobName + ".pdf",
                    new PdfPrinter.PrintCallback() {
                        @Override
                        public void onWriteFinished(String path) {
                            dismissProgress();
                            // A result of "N" is taken to mean that no row exists for this job
                            // name, so a row is inserted. Any other value is used, unquoted, as
                            // the id of the row to overwrite, so a reprint updates that row
                            // instead of adding a new one.
                            String id = dbHelper.findSavedId(jobName);
                            if (id.equalsIgnoreCase("N")) {
                                // The same job name is written as both name and photo, and the
                                // type column is a fixed label. Every text value goes through
                                // WebMapActivity.sqlEscape because the statement is assembled as a string.
                                String query = "insert into saved(name,dist,tah,vil,type,photo) values('" +
                                        WebMapActivity.sqlEscape(jobName) + "','" + WebMapActivity.sqlEscape(districtName) + "','" +
                                        WebMapActivity.sqlEscape(tahsilName) + "','" +
                                        WebMapActivity.sqlEscape(villageName) + "','७/१२','" + WebMapActivity.sqlEscape(jobName) + "');";
                                dbHelper.execute(query);
                                ToastUtil.show(getApplicationContext(), "File Saved...");
                            } else {
                                // Rewrites every column of the existing row with the current
                                // selection and job name.
                                String query = "update saved set name='" +
                                        WebMapActivity.sqlEscape(jobName) + "',dist='" + WebMapActivity.sqlEscape(districtName) + "',tah='" + WebMapActivity.sqlEscape(tahsilName) + "',vil='" + WebMapActivity.sqlEscape(villageName) + "',type='७/१२',photo='" + WebMapActivity.sqlEscape(jobName) + "' where id=" + id + ";";
                                dbHelper.execute(query);
                                ToastUtil.show(getApplicationContext(), "File Updated...");
                            }
                            // Reached only after a successful write, so the saved list opens with
                            // the new file already recorded.
                            openSavedActivity();
                        }

                        @Override
                        public void onWriteFailed() {
                            // No row is written, and the user stays on the printable view to try
                            // again.
                            dismissProgress();
                            ToastUtil.show(getApplicationContext(), "Error Please try Again !!!");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("Logs", "-------------- Error : " + e);
        }
    }

    /**
     * Hides the soft keyboard using the toolbar's window token, which serves for any view in this
     * window; any failure is ignored.
     */
    private void hideKeyboard() {
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Fills the district picker from a fixed list of 19 entries rather than from a request. Each
     * entry carries a two-digit code that becomes the first value of every later level chain. The
     * district fragment appears after a 200 ms delay.
     */
    public void loadDistricts() {
        // Clearing first keeps a second call from doubling the list.
        districtList.clear();
        districtList.add(new ListItem("07", "ARARIA"));
        districtList.add(new ListItem("38", "ARWAL"));
        districtList.add(new ListItem("23", "BANKA"));
        districtList.add(new ListItem("20", "BEGUSARAI"));
        districtList.add(new ListItem("37", "JAMUI"));
        districtList.add(new ListItem("33", "JEHANABAD"));
        districtList.add(new ListItem("10", "KATIHAR"));
        districtList.add(new ListItem("08", "KISHANGANJ"));
        districtList.add(new ListItem("25", "LAKHISARAI"));
        districtList.add(new ListItem("11", "MADHEPURA"));
        districtList.add(new ListItem("24", "MUNGER"));
        districtList.add(new ListItem("01", "NALANDA"));
        districtList.add(new ListItem("27", "PASHCHIM CHAMPARAN"));
        districtList.add(new ListItem("09", "PURNIA"));
        districtList.add(new ListItem("12", "SAHARSA"));
        districtList.add(new ListItem("26", "SHEIKHPURA"));
        districtList.add(new ListItem("03", "SHEOHAR"));
        districtList.add(new ListItem("04", "SITAMARHI"));
        districtList.add(new ListItem("06", "SUPAUL"));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        district2Fragment argFragment = new district2Fragment();
                        // This transaction is not added to the back stack, so the district picker
                        // is the base that Back returns to, and onBackPressed finishes from there
                        // when currentFragmentTag says so.
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                        fragmentTransaction.replace(R.id.fragment1, argFragment);
                        fragmentTransaction.commit();
                        // Harmless when no dialog is showing, since dismissProgress checks
                        // isShowing first.
                        dismissProgress();
                    }
                });
            }
        }, 200);
    }

    /**
     * Requests level 4 for the district, tahsil and RI codes, fills halkList from the option tags
     * under level_4, and pushes the halks picker under the back-stack name halks.
     */
    public void loadHalks() {
        showProgress();
        ApiClient.ApiService apiCall = ApiClient.builder();
        halkList.clear();
        // The fixed "10" matches the state=10 that loadPlotDetails sends, and the level number "4"
        // matches the level_4 tag read back from the response.
        currentCall = apiCall
                .post("http://bhunaksha.bihar.gov.in/ScalarDatahandler", "10",
                        "4", districtCode + "," + tahsilLevelCode + "," + riCode
                        , "2");
        currentCall.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network failures, and calls cancelled from the progress dialog, land here and
                // end in the server-error toast.
                showServerError();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.body() != null) {
                        // Jsoup's selectFirst returns null when the response has no level_4
                        // element. The exception that follows is caught below and shown as a
                        // server error, and a null body also ends in that toast.
                        ArrayList<Element> nodes = Jsoup.parse(response.body()).selectFirst("level_4").getElementsByTag("option");
                        int totalNodes = nodes.size();
                        // Each option adds one ListItem built from its value attribute and its
                        // visible text, in document order.
                        for (int i = 0; i < totalNodes; i++) {
                            String text = nodes.get(i).text();
                            String value = nodes.get(i).val();
                            halkList.add(new ListItem(value, text));
                        }
                        halks2Fragment argFragment = new halks2Fragment();
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                        fragmentTransaction.replace(R.id.fragment1, argFragment);
                        fragmentTransaction.addToBackStack("halks");
                        fragmentTransaction.commit();
                        dismissProgress();
                    } else {
                        Log.d("nullresp", response.body());
                        showServerError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showServerError();
                }
            }
        });
    }

    /**
     * Stores the tapped district and requests its tahsils. It also starts loading the map
     * interstitial, which onCreate does not, so that ad has until the plot search to load.
     */
    @Override
    public void onCategorySelected(int position) {
        showProgress();
        districtName = districtList.get(position).getName();
        districtCode = districtList.get(position).getCode();
        loadTahsils();
        mapAdHelper.loadAd();
    }

    /**
     * Asks the server, with a GET using OP=5, whether plotNo exists in the selected sheet. The
     * level chain carries all six codes in picker order, each comma written as %2C, plus one
     * trailing %2C. A has_data of Y, in any case, continues through the map interstitial to
     * openMapActivity. Any other value shows a not-found dialog instead.
     */
    public void loadPlotDetails(String plotNo) {
        showProgress();
        currentCall = ApiClient.builder()
                .get(("http://bhunaksha.bihar.gov.in/ScalarDatahandler?OP=5&state=10&levels=" + districtCode + "%2C" + tahsilLevelCode + "%2C" +
                        riCode + "%2C" + halkCode + "%2C" + tahsilCode + "%2C" + plotSheetCodeSuffix + "%2C&plotno=" + plotNo));
        currentCall.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showServerError();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.body() != null) {
                        // A body that is not JSON, or that has no has_data key, throws here and
                        // ends as a server error.
                        JSONObject jsonObject = new JSONObject(response.body());
                        String hasData = jsonObject.getString("has_data");
                        if (hasData.equalsIgnoreCase("Y")) {
                            // The progress dialog stays up here; openMapActivity closes it at the
                            // end.
                            showInterstitialForMapMode();
                        } else {
                            new AlertDialog.Builder(context)
                                    .setTitle("Data not found !!!")
                                    .setMessage("No Data available for plot no " + plotNo + "...")
                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Closes the progress dialog that has stayed open
                                            // since onSearch.
                                            dismissProgress();
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        Log.d("nullresp", response.body());
                        showServerError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showServerError();
                }
            }
        });
    }

    /**
     * Stores the tapped tahsil; tahsilLevelCode becomes the second value of every later level
     * chain. The RI step that follows goes through the interstitial before its picker appears.
     */
    @Override
    public void onTahsilSelected(int position) {
        showProgress();
        tahsilName = tahsilList.get(position).getCode();
        tahsilLevelCode = tahsilList.get(position).getName();
        loadRis();
    }

    /**
     * Requests level 3 for the district and tahsil and fills riList from level_3. It does not push
     * the RI picker itself: it hands off to showInterstitialForRi, which shows the picker after
     * the ad is dismissed, when the ad fails, or when no ad is ready. For example, districtCode 07
     * and tahsilLevelCode 1234 make the level argument "07,1234".
     */
    public void loadRis() {
        showProgress();
        ApiClient.ApiService apiCall = ApiClient.builder();
        riList.clear();
        currentCall = apiCall
                .post("http://bhunaksha.bihar.gov.in/ScalarDatahandler", "10",
                        "3", districtCode + "," + tahsilLevelCode
                        , "2");
        currentCall.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showServerError();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.body() != null) {
                        ArrayList<Element> nodes = Jsoup.parse(response.body()).selectFirst("level_3").getElementsByTag("option");
                        int totalNodes = nodes.size();
                        for (int i = 0; i < totalNodes; i++) {
                            String text = nodes.get(i).text();
                            String value = nodes.get(i).val();
                            riList.add(new ListItem(value, text));
                        }
                        showInterstitialForRi();
                    } else {
                        Log.d("nullresp", response.body());
                        showServerError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showServerError();
                }
            }
        });
    }

    /**
     * Stores the tapped village. tahsilCode set here is the fifth value in the level chains and
     * the first part of the gis string.
     */
    @Override
    public void onVillageSelected(int position) {
        showProgress();
        villageName = villageList.get(position).getCode();
        tahsilCode = villageList.get(position).getName();
        loadSheets();
    }

    /**
     * Requests level 6 with the five codes chosen so far and fills sheetList from level_6, then
     * goes either to the sheet picker or straight to the plot search.
     */
    public void loadSheets() {
        showProgress();
        ApiClient.ApiService apiCall = ApiClient.builder();
        sheetList.clear();
        currentCall = apiCall
                .post("http://bhunaksha.bihar.gov.in/ScalarDatahandler", "10",
                        "6", districtCode + "," + tahsilLevelCode + "," +
                                riCode + "," + halkCode + "," + tahsilCode
                        , "2");
        currentCall.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showServerError();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.body() != null) {
                        ArrayList<Element> nodes = Jsoup.parse(response.body()).selectFirst("level_6").getElementsByTag("option");
                        int totalNodes = nodes.size();
                        for (int i = 0; i < totalNodes; i++) {
                            String text = nodes.get(i).text();
                            String value = nodes.get(i).val();
                            sheetList.add(new ListItem(value, text));
                        }
                        // With exactly one sheet the picker is skipped and its values are set just
                        // as onSheetSelected would set them. With no sheets the picker still opens,
                        // with an empty list.
                        if (sheetList.size() == 1) {
                            sheetCode = sheetList.get(0).getCode();
                            plotSheetCodeSuffix = sheetList.get(0).getName();
                            search2Fragment argFragment = new search2Fragment();
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                            fragmentTransaction.replace(R.id.fragment1, argFragment);
                            fragmentTransaction.addToBackStack("search");
                            fragmentTransaction.commit();
                        } else {
                            sheet2Fragment argFragment = new sheet2Fragment();
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                            fragmentTransaction.replace(R.id.fragment1, argFragment);
                            fragmentTransaction.addToBackStack("sheet");
                            fragmentTransaction.commit();
                        }
                        // Runs for both branches and closes the dialog opened by
                        // onVillageSelected.
                        dismissProgress();
                    } else {
                        Log.d("nullresp", response.body());
                        showServerError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showServerError();
                }
            }
        });
    }

    /**
     * position is not used. The typed text becomes plotNumber before the lookup, so the map intent
     * and the PDF name use the same value that was searched.
     */
    @Override
    public void onSearch(int position, String text) {
        showProgress();
        hideKeyboard();
        plotNumber = text;
        loadPlotDetails(plotNumber);
    }

    /**
     * Requests level 2 with only the district code. Each later loader adds one more code, so level
     * N sends N-1 values; for example, loadVillages sends four codes for level 5.
     */
    public void loadTahsils() {
        showProgress();
        ApiClient.ApiService apiCall = ApiClient.builder();
        tahsilList.clear();
        currentCall = apiCall
                .post("http://bhunaksha.bihar.gov.in/ScalarDatahandler",
                        "10", "2", districtCode
                        , "2");
        currentCall.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showServerError();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.body() != null) {
                        ArrayList<Element> nodes = Jsoup.parse(response.body()).selectFirst("level_2").getElementsByTag("option");
                        int totalNodes = nodes.size();
                        for (int i = 0; i < totalNodes; i++) {
                            String text = nodes.get(i).text();
                            String value = nodes.get(i).val();
                            tahsilList.add(new ListItem(value, text));
                        }
                        tahsil2Fragment argFragment = new tahsil2Fragment();
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                        fragmentTransaction.replace(R.id.fragment1, argFragment);
                        // Back from the tahsil picker pops this entry and returns to the district
                        // picker.
                        fragmentTransaction.addToBackStack("tahsil");
                        fragmentTransaction.commit();
                        dismissProgress();
                    } else {
                        Log.d("nullresp", response.body());
                        showServerError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showServerError();
                }
            }
        });
    }


    /**
     * Requests level 5 for the district, tahsil, RI and halk codes, fills villageList from
     * level_5, and pushes the village picker.
     */
    public void loadVillages() {
        showProgress();
        ApiClient.ApiService apiCall = ApiClient.builder();
        villageList.clear();
        currentCall = apiCall
                .post("http://bhunaksha.bihar.gov.in/ScalarDatahandler", "10",
                        "5", districtCode + "," + tahsilLevelCode + "," + riCode + "," + halkCode
                        , "2");
        currentCall.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showServerError();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.body() != null) {
                        ArrayList<Element> nodes = Jsoup.parse(response.body()).selectFirst("level_5").getElementsByTag("option");
                        int totalNodes = nodes.size();
                        for (int i = 0; i < totalNodes; i++) {
                            String text = nodes.get(i).text();
                            String value = nodes.get(i).val();
                            villageList.add(new ListItem(value, text));
                        }
                        village2Fragment argFragment = new village2Fragment();
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                        fragmentTransaction.replace(R.id.fragment1, argFragment);
                        fragmentTransaction.addToBackStack("village");
                        fragmentTransaction.commit();
                        dismissProgress();
                    } else {
                        Log.d("nullresp", response.body());
                        showServerError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showServerError();
                }
            }
        });
    }

    /**
     * Stores the tapped halk. halkName is kept because openMapActivity takes the bracketed number
     * from it.
     */
    @Override
    public void onMauzaSelected(int position) {
        showProgress();
        halkName = halkList.get(position).getCode();
        halkCode = halkList.get(position).getName();
        loadVillages();
    }


    /**
     * Continuation after the first interstitial. It closes the progress dialog left open by
     * onTahsilSelected and loadRis.
     */
    public void showRiFragment() {
        ri2Fragment argFragment = new ri2Fragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.fragment1, argFragment);
        // Pushed under the name ri, so Back from the RI picker returns to the tahsil picker.
        fragmentTransaction.addToBackStack("ri");
        fragmentTransaction.commit();
        dismissProgress();
    }

    /**
     * Builds the gis extra by joining, with no separators, tahsilCode, districtCode,
     * tahsilLevelCode, riCode, halkCode, a three-digit number taken from halkName, and
     * plotSheetCodeSuffix. It then starts WebMapActivity with that string and the plot number. It
     * runs as the continuation of the map interstitial and closes the progress dialog left open
     * since onSearch.
     */
    public void openMapActivity() {
        Intent intent = new Intent(this, WebMapActivity.class);
        String tahsil = halkName;
        // Takes the text between the first "(" and the next ")". A halkName without a bracket
        // gives an empty value, which becomes 000. Example: "X (7)" gives "7", which is padded to
        // "007".
        if (halkName.contains("(")) {
            tahsil = halkName.split("\\(")[1].split("\\)")[0];
        } else {
            tahsil = "";
        }
        tahsil = tahsil.trim();
        // Pads the code found in brackets to three digits
        String prefix = tahsil;
        if (tahsil.length() != 3) {
            // Values longer than three characters match no case and pass through unchanged.
            switch (tahsil.length()) {
                case 0:
                    prefix = "000";
                    break;
                case 1:
                    prefix = "00" + tahsil;
                    break;
                case 2:
                    prefix = "0" + tahsil;
                    break;
            }
        }
        tahsil = prefix;
        // The padding above keeps the bracketed number at three characters inside this joined
        // string.
        String gisInfo = tahsilCode + districtCode + tahsilLevelCode + riCode + halkCode + tahsil + plotSheetCodeSuffix;
        intent.putExtra("gis", gisInfo);
        intent.putExtra("plot", plotNumber);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        dismissProgress();
    }

    /**
     * Stores the tapped sheet, whose name becomes the last code of the plot lookup and of the gis
     * string, and opens the plot search. Unlike the other callbacks it starts no request, so it
     * shows no progress. It also loads a fresh banner into cadView.
     */
    @Override
    public void onSheetSelected(int position) {
        sheetCode = sheetList.get(position).getCode();
        plotSheetCodeSuffix = sheetList.get(position).getName();
        search2Fragment argFragment = new search2Fragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.fragment1, argFragment);
        fragmentTransaction.addToBackStack("search");
        fragmentTransaction.commit();
        new BannerAdHelper(context, cadView).load();
    }


    /**
     * Opens the saved-files screen with show_ad set to the string "true". It is called after a PDF
     * is saved and from openSavedList.
     */
    public void openSavedActivity() {
        Intent i = new Intent(Main3Activity.this, savedActivity.class);
        i.putExtra("show_ad", "true");
        startActivity(i);
    }


    /**
     * Common end of every failed request: a toast plus closing the progress dialog, which leaves
     * the current picker usable so the user can try again.
     */
    public void showServerError() {
        ToastUtil.show(context, "सर्वर कनेक्टिविटी की समस्या लगती है। कृपया पुनः प्रयास करें !!!");
        dismissProgress();
    }

    /**
     * The first Back closes the printable view and its print button, and shows the pickers again
     * without popping anything. After that, Back pops the picker back stack, or finishes the
     * activity when currentFragmentTag is "districtFragment".
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onBackPressed() {
        if (fab.getVisibility() == View.VISIBLE || fragment2.getVisibility() == View.VISIBLE) {
            webview2.setVisibility(View.GONE);
            fab.setVisibility(View.GONE);
            fragment2.setVisibility(View.GONE);
            fragment1.setVisibility(View.VISIBLE);
        } else if (currentFragmentTag != null) {
            if (currentFragmentTag.equalsIgnoreCase("districtFragment")) {
                finish();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Both overrides only defer to WebViewClient, whose default lets links load inside the
     * WebView. Installing any client keeps navigation in the app rather than handing it to a
     * browser.
     */
    private class LandWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Binds the views and prepares the two interstitial managers, the database and preference
     * helpers, three WebViews and the shared progress dialog. It then starts the flow with the
     * district list and a banner. Only the RI interstitial begins loading here; the map one waits
     * for the district choice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        ButterKnife.bind(this);

        context = this;

        // When a loaded Facebook interstitial is dismissed, this continues to the RI picker and at
        // once loads the next ad, so a later pass through the chain can show another. The other
        // callbacks are left empty.
        interstitialAdHelper = new AdManager(context, new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                showRiFragment();
                interstitialAdHelper.loadAd();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAdHelper.loadAd();

        // The same pattern for the map ad: dismissal opens the map screen and reloads. Its first
        // load is started by onCategorySelected.
        mapAdHelper = new AdManager(context, new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                openMapActivity();
                mapAdHelper.loadAd();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        dbHelper = new DbHelper(this);
        prefHelper = new PreferenceHelper(context);
        // webview and webview1 get the same settings. webview2 differs only in turning on built-in
        // zoom controls. Caching is off, so every load goes to the network.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new LandWebViewClient());
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        WebSettings webSettings = webview.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setScrollbarFadingEnabled(true);
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webview.setWebChromeClient(new WebChromeClient());
        webview.getSettings().setSupportMultipleWindows(true);

        // webview2 is the view the floating button prints.
        webview2.getSettings().setJavaScriptEnabled(true);
        webview2.setWebViewClient(new LandWebViewClient());
        webview2.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        WebSettings webSettings2 = webview2.getSettings();
        webSettings2.setLoadWithOverviewMode(true);
        webSettings2.setUseWideViewPort(true);
        webSettings2.setSupportZoom(true);
        webSettings2.setBuiltInZoomControls(true);
        webSettings2.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings2.setDomStorageEnabled(true);
        webview2.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview2.setScrollbarFadingEnabled(true);
        webview2.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webview2.setWebChromeClient(new WebChromeClient());
        webview2.getSettings().setSupportMultipleWindows(true);

        webview1.getSettings().setJavaScriptEnabled(true);
        webview1.setWebViewClient(new LandWebViewClient());
        webview1.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        WebSettings webSettings1 = webview1.getSettings();
        webSettings1.setLoadWithOverviewMode(true);
        webSettings1.setUseWideViewPort(true);
        webSettings1.setSupportZoom(true);
        webSettings1.setBuiltInZoomControls(false);
        webSettings1.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings1.setDomStorageEnabled(true);
        webview1.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview1.setScrollbarFadingEnabled(true);
        webview1.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webview1.setWebChromeClient(new WebChromeClient());
        webview1.getSettings().setSupportMultipleWindows(true);

        // Back cancels the dialog, but a touch outside does not. Cancelling stops the request in
        // flight, and Retrofit then reports the cancelled call to its onFailure, which shows the
        // server-error toast.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("कृपया प्रतीक्षा करें ...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (currentCall != null) {
                    currentCall.cancel();
                }
            }
        });
        // The toolbar's navigation icon follows the same rules as the Back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prints webview2 as it currently stands.
                printPlotDocument(webview2);
            }
        });
        // The district fragment appears about 200 ms after this call, once the delayed commit
        // runs.
        loadDistricts();
        new BannerAdHelper(context, cadView).load();
    }

    /**
     * The print icon opens the saved-files list with show_ad set, the same intent that
     * openSavedActivity builds; it does not print anything.
     */
    @OnClick({R.id.print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.print:
                Intent i = new Intent(Main3Activity.this, savedActivity.class);
                i.putExtra("show_ad", "true");
                startActivity(i);
                break;
        }
    }

    /**
     * Stores the tapped RI; riCode becomes the third value of the later chains, and the halk list
     * is requested next.
     */
    @Override
    public void onRiSelected(int position) {
        showProgress();
        riName = riList.get(position).getCode();
        riCode = riList.get(position).getName();
        loadHalks();
    }

    /**
     * Shows the RI interstitial if one is ready and continues to showRiFragment afterwards, or
     * shows the picker at once when no ad is ready. The work is wrapped in runOnUiThread so the ad
     * and the fragment commit happen on the main thread, whichever thread the network callback
     * used.
     */
    public void showInterstitialForRi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When a holder exists, the RI picker is shown from this listener's onDismissed(),
                // or at once from onFailedToShow(), and onShown() resets the helper.
                AdHolder holder = interstitialAdHelper.getHolder();
                if (holder != null) {
                    holder.setEventListener(new AdEventListener() {
                        @Override
                        public void onDismissed() {
                            showRiFragment();
                            interstitialAdHelper.loadAd();
                        }

                        @Override
                        public void onFailedToShow(AdEvent adEvent) {
                            // Only onDismissed requests a replacement ad; after a failure to show,
                            // the helper is left as it is.
                            showRiFragment();
                        }

                        @Override
                        public void onShown() {
                            interstitialAdHelper.reset();
                        }
                    });
                    holder.show(Main3Activity.this);
                } else {
                    // Without a holder it falls back to the Facebook ad. A loaded, valid ad is
                    // shown, and its dismissal listener from onCreate continues the flow. A
                    // missing, unloaded or invalidated ad goes straight to the picker.
                    InterstitialAd ad = interstitialAdHelper.getInterstitialAd();
                    if (ad != null && ad.isAdLoaded()) {
                        if (ad.isAdInvalidated()) {
                            showRiFragment();
                        } else {
                            ad.show();
                        }
                    } else {
                        showRiFragment();
                    }
                }
            }
        });
    }

    /**
     * Same gate as showInterstitialForRi, but the continuation is openMapActivity and it uses the
     * map ad helper.
     */
    public void showInterstitialForMapMode() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdHolder holder = mapAdHelper.getHolder();
                if (holder != null) {
                    holder.setEventListener(new AdEventListener() {
                        @Override
                        public void onDismissed() {
                            openMapActivity();
                            mapAdHelper.loadAd();
                        }

                        @Override
                        public void onFailedToShow(AdEvent adEvent) {
                            openMapActivity();
                        }

                        @Override
                        public void onShown() {
                            mapAdHelper.reset();
                        }
                    });
                    holder.show(Main3Activity.this);
                } else {
                    // The fallback Facebook ad continues through mapAdHelper's dismissal listener
                    // from onCreate, which calls openMapActivity.
                    InterstitialAd ad = mapAdHelper.getInterstitialAd();
                    if (ad != null && ad.isAdLoaded()) {
                        if (ad.isAdInvalidated()) {
                            openMapActivity();
                        } else {
                            ad.show();
                        }
                    } else {
                        openMapActivity();
                    }
                }
            }
        });
    }

    /**
     * Posted to the UI thread so network callbacks can call it. It is skipped while the activity
     * is finishing and does nothing when no dialog is showing, so extra calls are harmless.
     */
    public void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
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
     * Opens the saved-files list, as openSavedActivity does.
     */
    public void openSavedList() {
        openSavedActivity();
    }

    /**
     * The isFinishing check keeps the dialog off a window that is going away. The isShowing check
     * stops repeated calls, such as a picker callback followed by its loader, from showing it
     * twice.
     */
    public void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!((Activity) context).isFinishing()) {
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            }
        });
    }
}
