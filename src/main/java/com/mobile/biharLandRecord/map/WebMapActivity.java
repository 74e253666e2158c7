/*
 * Fetches a plot report PDF for the "gis" and "plot" intent extras, writes it to app-private
 * storage and shows it in a PDFView. onCreate shows the progress dialog and calls loadPlotReport.
 * The Retrofit callback stores the response body in pdfBase64 and calls showPdf, which decodes it,
 * writes the file and swaps view visibility on the UI thread. A network failure, a null body or an
 * exception while handling the response shows a toast through showServerError and finishes the
 * activity. The floating button inserts or updates a row in the saved table under the same file
 * name, then opens savedActivity.
 */
package com.mobile.biharLandRecord.map;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobile.biharLandRecord.R;
import com.mobile.biharLandRecord.savedActivity;
import com.pdfview.PDFView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import utils.ApiClient;
import utils.BannerAdHelper;
import utils.DbHelper;
import utils.ToastUtil;

public class WebMapActivity extends AppCompatActivity {
    /**
     * Created in onCreate. saveMapRecord runs its lookup and its insert or update through it.
     */
    DbHelper database;
    Context context;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.c_adView)
    LinearLayout cadView;
    @BindView(R.id.adView)
    LinearLayout adView;

    /**
     * Raw base64 body of the report response. onCreate resets it to empty, and onResponse fills it
     * before showPdf reads it.
     */
    String pdfBase64 = "";

    int pageNumber = 0;

    String districtName = "";
    String mauzaName = "";
    /**
     * Looked up with findViewById in onCreate, because WebMapActivity_ViewBinding does not cover
     * it.
     */
    PDFView pdfView;

    Call<String> pendingRequest = null;

    /**
     * selectedIndex is static. It is shared by all instances and holds whatever the most recent
     * onCreate set.
     */
    static int selectedIndex = -1;
    /**
     * Created in onCreate. showProgress, hideProgress and showPdf each check it for null before
     * touching it.
     */
    ProgressDialog progressDialog;

    // Doubles single quotes so a value can be embedded in an SQL string literal.
    static String sqlEscape(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Builds the same name showPdf uses for the PDF file and stores it in both name and photo. For
     * example, plotNumber 12, riCode 5 and halkCode 7 give "12_Map::5::7". A findSavedId result of
     * "N", in any case, means insert. Any other result is taken as the row id and placed unquoted
     * into the update's where clause. Exceptions are logged and swallowed. Because openSavedList
     * sits inside the try, a failed save neither toasts nor opens the saved list.
     */
    @SuppressLint("RestrictedApi")
    private void saveMapRecord() {
        try {
            String fileName = Main3Activity.plotNumber + "_Map::" + Main3Activity.riCode + "::" + Main3Activity.halkCode;
            String id = database.findSavedId(fileName);
            if (id.equalsIgnoreCase("N")) {
                String query = "insert into saved(name,dist,tah,vil,type,photo) values('" + sqlEscape(fileName) + "','" + sqlEscape(Main3Activity.districtName) + "','" + sqlEscape(Main3Activity.tahsilName) + "','" + sqlEscape(Main3Activity.villageName) + "','','" + sqlEscape(fileName) + "');";
                database.execute(query);
                ToastUtil.show(getApplicationContext(), "File saved ...");
            } else {
                String query = "update saved set name='" + sqlEscape(fileName) + "',dist='" + sqlEscape(Main3Activity.districtName) + "',tah='" + sqlEscape(Main3Activity.tahsilName) + "',vil='" + sqlEscape(Main3Activity.villageName) + "',type='',photo='" + sqlEscape(fileName) + "' where id=" + id + ";";
                database.execute(query);
                ToastUtil.show(getApplicationContext(), "File updated ...");
            }
            openSavedList();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("Logs", "-------------- Error : " + e);
        }
    }

    /**
     * Hides the soft keyboard for the toolbar's window. Any exception is ignored.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Prepends a data-URL prefix and then strips that same prefix with an anchored regex, so only
     * pdfBase64 reaches Base64.decode. Malformed base64 makes decode throw
     * IllegalArgumentException. That is not an IOException, so it escapes to the outer catch in
     * onResponse. If the file does not exist after writing, nothing is shown and the dialog stays
     * up.
     */
    public void showPdf() throws IOException {
        String dPdf = "data:application/pdf;base64,";

        String path = getApplicationContext().getFilesDir().getPath() + "/";
        File directory = new File(path);
        // Creates the files directory if it is absent, so the output stream below has a parent to
        // write into.
        if (!directory.exists()) {
            directory.mkdirs();
        }

        String fileName = Main3Activity.plotNumber + "_Map::" + Main3Activity.riCode + "::" + Main3Activity.halkCode;
        final File pdfFile = new File(getApplicationContext().getFilesDir().getPath() + "/" + fileName + ".pdf");

        String base64EncodedPDF = dPdf + pdfBase64;
        byte[] decodedBytes = Base64.decode(base64EncodedPDF.replaceFirst("^data:application/pdf;base64,", ""), Base64.DEFAULT);

        // Opened with append false, so a report saved earlier under the same name is overwritten.
        // The stream is closed even when write throws, and the IOException passes to the caller.
        try (FileOutputStream os = new FileOutputStream(pdfFile, false)) {
            os.write(decodedBytes);
            os.flush();
        }

        if (pdfFile.exists()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pdfView.fromFile(pdfFile).show();
                    webview.setVisibility(View.GONE);
                    pdfView.setVisibility(View.VISIBLE);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Sends the "gis" and "plot" extras with fixed remaining arguments. getStringExtra gives null
     * for a missing extra, and that null is passed on. Each error branch below ends in
     * showServerError followed by finish.
     */
    public void loadPlotReport() {
        String gisCode = getIntent().getStringExtra("gis");
        String plotNo = getIntent().getStringExtra("plot");
        ApiClient.builder().getPlotReportPdf("http://bhunaksha.bihar.gov.in/rest/Reports/PlotReportPDF", "10", gisCode, plotNo, "false", "-1", "-1", "0", "").enqueue(
                new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        t.printStackTrace();
                        showServerError();
                        finish();
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            if (response.body() != null) {
                                // Stored in the field because showPdf takes no argument and reads
                                // pdfBase64 itself.
                                pdfBase64 = response.body();
                                try {
                                    showPdf();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    showServerError();
                                    finish();
                                }
                            } else {
                                Log.d("nullresp", response.body());
                                showServerError();
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showServerError();
                            finish();
                        }
                    }
                }
        );
    }

    public void openSavedList() {
        Intent intent = new Intent(this, savedActivity.class);
        intent.putExtra("show_ad", "false");
        startActivity(intent);
    }

    /**
     * Dismisses the progress dialog when a page finishes loading and hides one page element. The
     * error callbacks only defer to the default handling.
     */
    public class MapWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("URL:", url);

            hideProgress();

            // Runs after each page load and hides the first element carrying all of these classes.
            // If none exists, indexing [0] fails inside the page's script and the Java side is
            // unaffected.
            webview.loadUrl("javascript:(function() {document.getElementsByClassName('ui-widget ui-widget-content ui-corner-all no-print')[0].style.display='none'})()");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * Uses context, which onCreate sets. Every caller in this class finishes the activity right
     * after it.
     */
    public void showServerError() {
        ToastUtil.show(context, "सर्वर कनेक्टिविटी की समस्या लगती है। कृपया पुनः प्रयास करें !!!");
        hideProgress();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which finds the bound views in the
        // content view. The fab, webview and toolbar calls below depend on that binding.
        setContentView(R.layout.activity_web_map2);
        ButterKnife.bind(this);
        // Assigned before loadPlotReport, whose error paths reach showServerError and need
        // context.
        context = this;

        pdfView = findViewById(R.id.pdfview);

        // The dialog can be cancelled with back but not by touching outside it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("कृपया प्रतीक्षा करें ...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);

        database = new DbHelper(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // JavaScript is needed for the script MapWebViewClient injects. Multiple-window support
        // plus automatic window opening let page pop-ups reach MapChromeClient.onCreateWindow.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setBuiltInZoomControls(true);

        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setTextZoom(110);
        // Serves cached content whenever it is present, even if expired, and uses the network only
        // otherwise.
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setSupportMultipleWindows(true);
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webview.setWebViewClient(new MapWebViewClient());
        webview.setWebChromeClient(new MapChromeClient());
        // Shown before the request starts. showPdf, showServerError or onPageFinished hides it.
        showProgress();

        selectedIndex = -1;

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveMapRecord();
            }
        });

        // Starts with the web view visible and the PDF view hidden. showPdf swaps them once the
        // file is written.
        pdfBase64 = "";
        webview.setVisibility(View.VISIBLE);
        pdfView.setVisibility(View.GONE);
        loadPlotReport();

        new BannerAdHelper(context, cadView).load();

        hideKeyboard();
    }

    /**
     * Posts to the UI thread so callbacks on any thread can call it. It does nothing once the
     * activity is finishing, and it dismisses only a showing dialog, so repeated calls are
     * harmless.
     */
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Mirror of hideProgress. It shows the dialog only when it is not already showing and the
     * activity is not finishing.
     */
    public void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
            }
        });
    }

    private class MapChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The child WebView is attached inside the calling view and handed back through the
            // WebViewTransport in resultMsg. sendToTarget tells WebView to load the new window
            // into it, and returning true accepts the window.
            WebView newWebView = new WebView(WebMapActivity.this);
            view.addView(newWebView);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            // Pop-up windows are redirected into the main web view.
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webview.loadUrl(url);
                        }
                    });

                    // Returning true stops the child view from loading the URL itself. The main
                    // webview loads it instead, posted to the UI thread.
                    return true;
                }
            });
            return true;
        }
    }
}
