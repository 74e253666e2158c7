/*
 * Shows a numbered, tappable list of names drawn from a static list on MainActivity, and reports
 * the tapped row to the host activity. items, onPicked and screenName are the three points a
 * subclass overrides; villageFragment swaps in the village list, its own listener and name. Data
 * lives in MainActivity's static fields, which this class reads in the adapter and writes in
 * onPicked and onResume. The view must be created and bound in onCreateView before onViewCreated
 * installs the adapter.
 */
package com.mobile.biharLandRecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

/**
 * Tahsil picker over MainActivity.tahsilList. The host activity must implement TahsilListener.
 * villageFragment is the same picker over the villages.
 */
public class tahsilFragment extends Fragment {

    @BindView(R.id.category_list)
    RecyclerView categoryList;

    /**
     * The host activity must implement this, or onPicked fails with a ClassCastException when the
     * cast runs.
     */
    public interface TahsilListener {
        void onTahsilSelected(int position);
    }

    /**
     * Read on every adapter call, not copied, so the row count and names follow whatever
     * MainActivity.tahsilList holds at that moment.
     */
    ArrayList<String> items() {
        return MainActivity.tahsilList;
    }

    // Stores the chosen name before the host clicks the row on the site.
    void onPicked(int position, String name) {
        // The name is stored before the listener runs, so the host can read it inside
        // onTahsilSelected.
        MainActivity.tahsilName = name;
        ((TahsilListener) requireActivity()).onTahsilSelected(position);
    }

    String screenName() {
        return "tahsilFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_district, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onResume() {
        // Records which picker is on screen in a static field every time the fragment returns to
        // the foreground, before the superclass's onResume runs.
        MainActivity.currentFragment = screenName();
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list's items do not change its size, so RecyclerView can skip re-measuring it.
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        categoryList.setAdapter(new PickerAdapter());
    }

    public class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.PickerViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull PickerViewHolder holder, int position) {
            // position is zero-based, so the first row shows "1) " beside its name.
            String itemName = items().get(position);
            holder.nameText.setText(itemName);
            holder.serialText.setText((position + 1) + ") ");
            // The lambda captures this bind's position and name. A tap reports the row as it was
            // when bound.
            holder.rowLayout.setOnClickListener(v -> onPicked(position, itemName));
        }

        @NonNull
        @Override
        public PickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row_listitem, parent, false));
        }

        @Override
        public int getItemCount() {
            return items().size();
        }

        public class PickerViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            TextView serialText;
            /**
             * The whole row is the click target, not just the name text.
             */
            ConstraintLayout rowLayout;

            public PickerViewHolder(View view) {
                super(view);
                nameText = view.findViewById(R.id.txt_name);
                rowLayout = view.findViewById(R.id.row_item);
                serialText = view.findViewById(R.id.sr_no);
            }
        }
    }
}
