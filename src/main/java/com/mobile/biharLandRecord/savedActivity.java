/*
 * Lists saved land-record PDFs read from DbHelper.getAll() and lets the user open, share or delete
 * each one; the files live in the app's files directory and are handed to other apps through
 * FileProvider content URIs. The list holds one ad row, placed by the same position-10 rule as the
 * district list, and a banner ad fills adView. If a tapped record's PDF is missing, its database
 * row and list entry are removed. Back, from the system or the toolbar, shows an interstitial ad
 * before finishing only when the launching intent's "show_ad" extra is "true"; with no saved
 * records the screen shows a toast and finishes at once.
 */
package com.mobile.biharLandRecord;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;

import adevents.AdEvent;
import adevents.AdEventListener;
import adunits.AdHolder;

import utils.AdManager;
import utils.BannerAdHelper;
import utils.DbHelper;
import utils.SavedFile;
import utils.ToastUtil;

public class savedActivity extends AppCompatActivity {

    /**
     * This activity, set in onCreate; used for the ad manager, the layout manager, the adapter and
     * the banner.
     */
    Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.adView)
    LinearLayout adView;

    DbHelper database;
    /**
     * The adapter reads this list directly and the click handlers remove entries from it, so it is
     * the single source for the rows.
     */
    ArrayList<SavedFile> savedItems = new ArrayList<>();
    MyApplication application;

    AdManager adManager;
    /**
     * 0 until the first bind of the ad row, which sets it to 1; only that first bind hides the
     * loading layout. Reset in onCreate.
     */
    int adShown =0;

    @Override
    public void onBackPressed(){
        String show_ad = this.getIntent().getStringExtra("show_ad");
        // Throws NullPointerException if the intent has no "show_ad" extra, so every caller must
        // pass it. Any value other than "true", compared ignoring case, closes the screen
        // immediately.
        if (Objects.requireNonNull(show_ad).equalsIgnoreCase("true")){
            showInterstitialAd();
        }else {
            closeScreen();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_saved);
        ButterKnife.bind(this);
        adShown =0;

        // The toolbar's back arrow goes through the same ad logic as the system back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        application = (MyApplication) getApplication();
        context = savedActivity.this;


        // Passed to AdManager; of its events only onInterstitialDismissed acts, closing the
        // screen, and the rest do nothing.
        InterstitialAdListener interstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) { }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                closeScreen();
            }
            @Override
            public void onError(Ad ad, AdError adError) { }
            @Override
            public void onAdLoaded(Ad ad) { }
            @Override
            public void onAdClicked(Ad ad) {  }
            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        adManager = new AdManager(context,interstitialListener);
        String show_ad = this.getIntent().getStringExtra("show_ad");
        // The ad is loaded only when it may later be shown on back; a missing extra throws here
        // first.
        if (show_ad.equalsIgnoreCase("true")) adManager.loadAd();

        database = new DbHelper(this);
        savedItems = database.getAll();
        // The list and its ad row are set up only when records exist; otherwise a red bold toast
        // is shown and the activity finishes.
        if (savedItems.size()>0) {
            recyclerList.setHasFixedSize(true);
            recyclerList.setLayoutManager(new LinearLayoutManagerWrapper(context, RecyclerView.VERTICAL, false));
            recyclerList.setAdapter(new SavedAdapter(context));
        }else {
            Toast toast = Toast.makeText(getApplicationContext(), Html.fromHtml("<font color='#FF0000' ><b>No saved files</b></font>"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // finish only schedules the close, so the banner load below still runs on this path.
            this.finish();
        }

        new BannerAdHelper(context,adView).load();
    }

    /**
     * Runs on the UI thread and prefers the AdHolder from AdManager, falling back to the Facebook
     * InterstitialAd. Every branch either closes the screen at once or leaves it to an ad
     * callback: the holder's onDismissed or onFailedToShow, or onInterstitialDismissed set up in
     * onCreate.
     */
    public void showInterstitialAd(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdHolder holder = adManager.getHolder();
                // On this path the screen closes through the onDismissed() callback, or at once
                // when the ad fails to show, and onShown() reloads the ad.
                if (holder != null) {
                    holder.setEventListener(new AdEventListener() {
                        @Override
                        public void onDismissed() {
                            closeScreen();
                        }
                        @Override
                        public void onFailedToShow(AdEvent adEvent) {
                            closeScreen();
                        }
                        @Override
                        public void onShown() {
                            adManager.reset();
                        }
                    });
                    holder.show(savedActivity.this);
                }else {
                    InterstitialAd ad = adManager.getInterstitialAd();
                    if (ad != null && ad.isAdLoaded()) {
                        // A loaded but invalidated ad is not shown; the screen just closes.
                        if (ad.isAdInvalidated()) {
                            closeScreen();
                        } else {
                            ad.show();
                        }
                    }else {
                        closeScreen();
                    }
                }
            }
        });
    }


    /**
     * Single exit used by the back logic and by every ad callback.
     */
    public void closeScreen(){
        this.finish();
    }

    public class SavedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        Context context;
        public SavedAdapter(Context context){
            this.context =context;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            if (getItemViewType(position) == 1) {
                // Rebinding the ad row after a notifyDataSetChanged leaves it untouched, because
                // adShown is already 1.
                if (adShown ==0) {
                    adShown =1;
                    SavedAdViewHolder adviewHolder = (SavedAdViewHolder) holder;
                    adviewHolder.adLoadingLayout.setVisibility(View.GONE);
                }
            }else {
                // Same mapping as the district list: with 15 records position 11 reads index 10;
                // with fewer than 10 the ad is last and no shift applies.
                int index = position;
                // rows after the ad row are shifted by one
                if (index > 10) {
                    index = index-1;
                }
                SavedViewHolder viewHolder = (SavedViewHolder) holder;
                SavedFile row = savedItems.get(index);
                // Only the part before the first "::" is shown, while the file path below uses the
                // full stored name: a name "a::b" shows "a" and opens "a::b.pdf".
                viewHolder.nameText.setText(row.getName().split("::")[0]);
                viewHolder.districtText.setText(row.getDistrict());
                viewHolder.tahsilText.setText(row.getTahsil());
                viewHolder.villageText.setText(row.getVillage());

                // Captured at bind time; after any removal notifyDataSetChanged rebinds all rows,
                // so every handler gets a fresh index.
                int pos = index;
                viewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // allow file URIs to be exposed on API 24+
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                // Reflective call to a StrictMode method that is not public API;
                                // any failure is only printed and the open goes on.
                                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                                m.invoke(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The path is the files directory, "/", the full stored name and ".pdf";
                        // all four handlers build it the same way, so it must match where the PDF
                        // was written.
                        File file = new File(getApplicationContext().getFilesDir().getPath() + "/", row.getName() + ".pdf");
                        if (file.exists()) {
                            // getUriForFile throws IllegalArgumentException if the file lies
                            // outside the paths configured for this authority.
                            Uri uri = FileProvider.getUriForFile(context, "com.mobile.biharLandRecord.provider", file);

                            Intent pdfOpenIntent = new Intent(Intent.ACTION_VIEW);
                            pdfOpenIntent.setDataAndType(uri, "application/pdf");
                            // NO_HISTORY keeps the viewer out of the back stack, and the read
                            // grant lets it open the content URI.
                            pdfOpenIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            try {
                                startActivity(pdfOpenIntent);
                            }
                            catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }else {
                            ToastUtil.show(getApplicationContext(), "File Not Found.\n Please save file Again!!!");
                            // The record id is built into the SQL; the database row goes first,
                            // then the in-memory entry, and a full refresh renumbers the rows
                            // behind it.
                            String sql = "delete from saved where id="+row.getId()+";";
                            database.execute(sql);
                            savedItems.remove(pos);
                            notifyDataSetChanged();
                        }
                    }
                });
                // Does the same as tapping the row itself.
                viewHolder.viewButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // allow file URIs to be exposed on API 24+
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                                m.invoke(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        File file = new File(getApplicationContext().getFilesDir().getPath() + "/", row.getName() + ".pdf");
                        if (file.exists()) {
                            Uri uri = FileProvider.getUriForFile(context, "com.mobile.biharLandRecord.provider", file);

                            Intent pdfOpenIntent = new Intent(Intent.ACTION_VIEW);
                            pdfOpenIntent.setDataAndType(uri, "application/pdf");
                            pdfOpenIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            try {
                                startActivity(pdfOpenIntent);
                            }
                            catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }else {
                            ToastUtil.show(getApplicationContext(), "File Not Found.\n Please save file Again!!!");
                            String sql = "delete from saved where id="+row.getId()+";";
                            database.execute(sql);
                            savedItems.remove(pos);
                            notifyDataSetChanged();
                        }
                    }
                });
                viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // allow file URIs to be exposed on API 24+
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                                m.invoke(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        File file = new File(getApplicationContext().getFilesDir().getPath() + "/", row.getName() + ".pdf");
                        // The URI is built before the existence check here, so a missing file
                        // still passes through getUriForFile.
                        Uri uri = FileProvider.getUriForFile(context, "com.mobile.biharLandRecord.provider", file);
                        if (file.exists()) {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            // setFlags replaces all flags, so the read grant is added after it
                            // with addFlags; in reverse order the grant would be lost.
                            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            share.putExtra(Intent.EXTRA_STREAM, uri);
                            share.setType("application/pdf");
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            try {
                                startActivity(share);
                            }
                            catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }else {
                            // Same cleanup as the open handlers.
                            ToastUtil.show(context, "File Not Found.\n Please save file Again!!!");
                            String sql = "delete from saved where id="+row.getId()+";";
                            database.execute(sql);
                            savedItems.remove(pos);
                            notifyDataSetChanged();
                        }

                    }
                });
                viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the record and its PDF in filesDir.
                        String sql = "delete from saved where id="+row.getId()+";";
                        database.execute(sql);
                        // The delete result is not checked, so the record and list entry are
                        // removed even if the file stays.
                        new File(getApplicationContext().getFilesDir().getPath() + "/", row.getName() + ".pdf").delete();
                        savedItems.remove(pos);
                        notifyDataSetChanged();
                    }
                });

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rect_ad_row,parent,false);
                return new SavedAdViewHolder(view);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item,parent,false);
            return new SavedViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // One extra row for the ad; an empty list would still count one row, but onCreate
            // finishes before that case is shown.
            return savedItems.size()+1;
        }

        // the ad row sits at position 10, or at the end of shorter lists
        @Override
        public int getItemViewType(int position) {
            // E.g. 3 records give 4 rows with the ad at 3; 12 records give 13 rows with the ad at
            // 10.
            if (position == 10) {
                return 1;
            }else if (position == savedItems.size() && position < 10){
                return 1;
            }else {
                return 0;
            }
        }

        public class SavedAdViewHolder extends  RecyclerView.ViewHolder{
            LinearLayout adContainer;
            LinearLayout adLoadingLayout;

            SavedAdViewHolder(View view) {
                super(view);
                adContainer = view.findViewById(R.id.ll_ad);
                adLoadingLayout = view.findViewById(R.id.ll_ad_load);
            }
        }

        public class SavedViewHolder extends RecyclerView.ViewHolder {
            TextView nameText,districtText,tahsilText,villageText;
            /**
             * LinearLayouts used as tap targets for view, share and delete.
             */
            LinearLayout viewButton,shareButton,deleteButton;
            ConstraintLayout rowLayout;

            public SavedViewHolder(View view){
                super(view);
                rowLayout = view.findViewById(R.id.ll);
                nameText =view.findViewById(R.id.txt_name);
                districtText =view.findViewById(R.id.txt_dist);
                tahsilText =view.findViewById(R.id.txt_tah);
                villageText =view.findViewById(R.id.txt_village);
                viewButton =view.findViewById(R.id.ll_view);
                shareButton =view.findViewById(R.id.ll_share);
                deleteButton =view.findViewById(R.id.ll_delete);
            }

        }

    }

}
