/*
 * Serves as a menu screen where each tapped tile opens another screen, mostly a web page passed as
 * a "url" extra to web2Activity, while one tile opens a dialog offering six further pages.
 * onCreate sets the layout, binds the views through ButterKnife, and then starts three jobs: an
 * in-app update check, a banner ad load and an in-app review request. The update check and
 * onActivityResult share requestCode, so a declined immediate update triggers a fresh check. Back,
 * whether the system button or the toolbar arrow, never returns to an earlier screen; it clears
 * the task and opens thankYouActivity.
 */
package com.mobile.biharLandRecord;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.mobile.biharLandRecord.map.Main3Activity;

import com.google.android.gms.tasks.Task;

import utils.BannerAdHelper;
import utils.PreferenceHelper;
import utils.ToastUtil;

public class SelectServerActivity extends androidx.appcompat.app.AppCompatActivity {

    @BindView(R.id.ll_web)

    LinearLayout llWeb;

    @BindView(R.id.ll_map)

    LinearLayout llMap;

    @BindView(R.id.ll_map2)

    LinearLayout llMap2;

    @BindView(R.id.ll_app)

    LinearLayout llApp;

    @BindView(R.id.ll_market)

    LinearLayout llMarket;

    @BindView(R.id.ll_registration)

    LinearLayout llRegistration;

    @BindView(R.id.ll_stamp)

    LinearLayout llStamp;

    @BindView(R.id.ll_area)

    LinearLayout llArea;

    @BindView(R.id.ll_loan)

    LinearLayout llLoan;

    @BindView(R.id.ll_qureka)

    LinearLayout llQureka;

    @BindView(R.id.ll_calander)

    LinearLayout llCalander;

    @BindView(R.id.ll_mutation)

    LinearLayout ll_mutation;

    @BindView(R.id.print)

    ImageView print;

    @BindView(R.id.toolbar)

    Toolbar toolbar;

    @BindView(R.id.adView)

    LinearLayout adView;
    @BindView(R.id.ll_lagan)

    LinearLayout llLagan;
    @BindView(R.id.ll_lagan_pending)

    LinearLayout llLaganPending;

    /**
     * Holds this activity. It is assigned in onCreate before checkForUpdate runs, and both the
     * update check and the stamp dialog read it, so calling either of them earlier would pass
     * null.
     */
    Context context;

    PreferenceHelper helper;

    /**
     * Tags the update flow started in startUpdateFlow. onActivityResult compares against this same
     * field, so both sides stay in step when the value is changed here.
     */
    public int requestCode = 91;

    MyApplication app;


    /**
     * Nothing is shown unless task.isSuccessful() holds; otherwise the request ends without any message to
     * the user.
     */
    private void launchReviewFlow(ReviewManager manager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flow = manager.launchReviewFlow(this, reviewInfo); // show flow
            flow.addOnCompleteListener(result -> {
                // Handle result after flow completes
                handleReviewResult(result);
            });
        }
    }

    private static void handleReviewResult(Task<Void> result) {
    }

    /**
     * The update starts only when updateAvailability() reports UPDATE_AVAILABLE and
     * isUpdateTypeAllowed(IMMEDIATE) also holds. In any other
     * state the screen stays as it is.
     */
    private void startUpdateFlow(AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, requestCode);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reached from both the system back button and the toolbar arrow.
     */
    public void goToThankYou() {
        Intent intent = new Intent(this, thankYouActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes every activity in the task, so the thank-you
        // screen becomes the only one and back from it cannot return to this menu.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // finish() only schedules this activity's end, so the startActivity call that follows
        // still runs from a live context.
        finish();
        startActivity(intent);

    }

    /**
     * The request runs asynchronously. The completion listener fires on success and failure alike,
     * and launchReviewFlow uses task.isSuccessful() to decide whether anything is shown.
     */
    public void requestReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();

        request.addOnCompleteListener(task -> launchReviewFlow(manager, task));
    }

    /**
     * Only a success listener is attached, so if the update info cannot be fetched nothing happens
     * and no error reaches the user. A new AppUpdateManager is created on each call, including
     * each retry from onActivityResult.
     */
    public void checkForUpdate() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener((AppUpdateInfo appUpdateInfo) -> startUpdateFlow(appUpdateManager, appUpdateInfo));
    }

    public void openPrint(){
        Intent intent = new Intent(this,savedActivity.class);
        // The flag is passed as the text "false" rather than a boolean, so a receiver reading it
        // with getBooleanExtra would get its default value instead.
        intent.putExtra("show_ad", "false");
        startActivity(intent);

    }

    /**
     * The parameter is named requestCode1 so that the field requestCode stays visible for the
     * comparison. Any result other than RESULT_OK, for example RESULT_CANCELED when the user backs
     * out, starts a fresh check, which relaunches the immediate update for as long as one is
     * available.
     */
    @Override
    protected void onActivityResult(int requestCode1, int resultCode, Intent resultData) {
        // the update flow was not accepted, so ask again
        if (requestCode1 == requestCode) {
            if (resultCode != RESULT_OK) {
                checkForUpdate();
            }
        }
        // super is called for every request code, so results for other requests still pass through
        // the base activity.
        super.onActivityResult(requestCode1, resultCode, resultData);
    }

    @Override
    public void onBackPressed() {
        // don't call super() to disable back
        goToThankYou();
    }

    /**
     * Every id listed here is also wired to this method in the binding class. A tile added to the
     * layout needs its id both in this list and in a case below, otherwise clicking it does
     * nothing. Each navigation branch calls overridePendingTransition right after startActivity,
     * so the enter and exit animations replace the default transition.
     */
    @OnClick({R.id.ll_web, R.id.ll_map, R.id.ll_market, R.id.ll_map2, R.id.ll_app, R.id.ll_registration, R.id.ll_stamp, R.id.ll_area,R.id.ll_loan, R.id.ll_qureka, R.id.ll_calander, R.id.ll_mutation,R.id.ll_lagan,R.id.ll_lagan_pending})
    public void onClick(View view) {

        switch (view.getId()) {

            // Unlike the other web tiles, this one opens webMainActivity and passes the address
            // under the key "data" rather than "url".
            case R.id.ll_web:
                Intent intent2 = new Intent(this, webMainActivity.class);
                intent2.putExtra("data", "http://land.bihar.gov.in/Ror/RoR.aspx");
                startActivity(intent2);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.ll_map2:
                startActivity(new Intent(this, web2Activity.class).putExtra("url", "http://bhunaksha.bihar.gov.in/bhunaksha/"));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.ll_lagan:
                startActivity(new Intent(this, web2Activity.class).putExtra("url", "http://www.bhulagan.bihar.gov.in/citizen/search.aspx"));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.ll_lagan_pending:
                startActivity(new Intent(this, web2Activity.class).putExtra("url", "http://www.bhulagan.bihar.gov.in/dv_pending_receipt.aspx"));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            // This branch, along with ll_app, ll_area, ll_loan and ll_calander, opens a screen
            // inside the app instead of a web page.
            case R.id.ll_map:
                startActivity(new Intent(this, Main3Activity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.ll_app:
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.ll_market:
                startActivity(new Intent(this, web2Activity.class).putExtra("url", "http://biharbhumi.bihar.gov.in/Biharbhumi/ViewJamabandi"));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.ll_registration:
                startActivity(new Intent(this, web2Activity.class).putExtra("url", "http://hccl.bih.nic.in/map/"));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.ll_stamp:

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("***  भूमि जानकर सेवाएं  ***");
                // The order of the six add calls sets the positions 0 to 5 that the item listener
                // switches on. Reordering or inserting an entry means the cases below must be
                // changed to match.
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.select_dialog_item);
                arrayAdapter.add("MVR Market Value");
                arrayAdapter.add("Searching By Party Name");
                arrayAdapter.add("Searching By Deed");
                arrayAdapter.add("View Web Copy");
                arrayAdapter.add("Advance Search");
                arrayAdapter.add("View Flat MVR");

                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // which is the tapped row's position in arrayAdapter. For example, tapping
                // "Searching By Deed", the third entry added, gives which 2 and opens the deed
                // search page. Each case dismisses the dialog before starting the next screen.
                builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                dialog.dismiss();
                                startActivity(new Intent(context, web2Activity.class).putExtra("url", "http://bhumijankari.bihar.gov.in/BiharPortal/Admin/MVR/MVRView.aspx"));
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                break;
                            case 1:
                                dialog.dismiss();
                                startActivity(new Intent(context, web2Activity.class).putExtra("url", "http://bhumijankari.bihar.gov.in/BiharPortal/Admin/PartyReg/PartyReg.aspx"));
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                break;
                            case 2:
                                dialog.dismiss();
                                startActivity(new Intent(context, web2Activity.class).putExtra("url", "http://bhumijankari.bihar.gov.in/BiharPortal/Admin/PartyReg/SearchByDeed.aspx"));
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                break;
                            case 3:
                                dialog.dismiss();
                                startActivity(new Intent(context, web2Activity.class).putExtra("url", "http://bhumijankari.bihar.gov.in/BiharPortal/Admin/CC/Find_CC.aspx"));
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                break;
                            case 4:
                                dialog.dismiss();
                                startActivity(new Intent(context, web2Activity.class).putExtra("url", "http://bhumijankari.bihar.gov.in/BiharPortal/Admin/AdvSearch/AdvSearch.aspx"));
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                break;
                            case 5:
                                dialog.dismiss();
                                startActivity(new Intent(context, web2Activity.class).putExtra("url", "http://bhumijankari.bihar.gov.in/BiharPortal/Admin/MVR/MVRFlat.aspx"));
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                break;
                            // No row exists beyond position 5, so this branch does nothing. The
                            // cancel button is handled by its own listener, not here.
                            default:
                                break;
                        }

                    }
                });
                // With cancelable set to false, neither back nor a tap outside closes the dialog;
                // only the cancel button or choosing a row does.
                builder.setCancelable(false);
                builder.show();

                break;
            case R.id.ll_area:
                startActivity(new Intent(this, AreaActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.ll_loan:
                startActivity(new Intent(this, LoanActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.ll_calander:
                startActivity(new Intent(this, CalanderActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            // This tile does not navigate anywhere; it only calls ToastUtil.show with this
            // activity.
            case R.id.ll_qureka:
                ToastUtil.show(this);
                break;
            case R.id.ll_mutation:
                startActivity(new Intent(this, web2Activity.class).putExtra("url", "http://biharbhumi.bihar.gov.in/BiharEmutation/"));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

        }
    }

    /**
     * Order matters here. setContentView must come before ButterKnife.bind so the ids exist, and
     * both bind and the context assignment must come before the listeners, the update check and
     * the ad load that depend on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_server);
        ButterKnife.bind(this);

        context = this;

        helper = new PreferenceHelper(this);
        app = (MyApplication) getApplication();


        // The toolbar arrow reuses onBackPressed, so it also ends at the thank-you screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The binding class binds print without a click handler, so its listener is set here.
        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPrint();
            }
        });

        // checkForUpdate and requestReview return at once and run on every onCreate; their results
        // arrive later through task listeners.
        checkForUpdate();

        // The banner goes into the adView container bound above, and BannerAdHelper receives the
        // activity as its context.
        new BannerAdHelper(context, adView).load();

        requestReview();

    }


}
