/*
 * Shows Main3Activity.districtList as a numbered RecyclerView list and reports a tapped row to the
 * hosting activity. onAttach casts the activity to CategoryClickListener, so a host that does not
 * implement it fails with ClassCastException. onCreateView inflates and binds the layout, and
 * onViewCreated then sets up the list. A tap first stores the row's name in
 * Main3Activity.districtName and then passes its position to onCategorySelected. onResume records
 * "districtFragment" in Main3Activity.currentFragmentTag.
 */
package com.mobile.biharLandRecord.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.biharLandRecord.R;

public class district2Fragment extends Fragment {
    @BindView(R.id.category_list)
    RecyclerView categoryList;
    /**
     * Set in onAttach, which runs before any view exists, so it is in place before a row can be
     * tapped.
     */
    private CategoryClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_district2, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Main3Activity.currentFragmentTag = "districtFragment";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        categoryList.setAdapter(new CategoryAdapter());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (CategoryClickListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface CategoryClickListener {
        void onCategorySelected(int position);
    }

    /**
     * Reads the static list on every bind and count, so it reflects Main3Activity.districtList at
     * that moment. The list must be non-null when the RecyclerView lays out.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row_listitem, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // position is captured at bind time: row 0 shows "1) " and a tap on it sends 0.
            // @SuppressLint silences the lint warning about using the bound position inside the
            // listener.
            final String name = Main3Activity.districtList.get(position).getName();
            holder.nameText.setText(name);
            holder.srNo.setText((position + 1) + ") ");

            holder.rowItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The name is written before the callback, so the listener can already read
                    // districtName.
                    Main3Activity.districtName = name;
                    listener.onCategorySelected(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return Main3Activity.districtList.size();
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            TextView nameText, srNo;
            ConstraintLayout rowItem;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.txt_name);
                rowItem = itemView.findViewById(R.id.row_item);
                srNo = itemView.findViewById(R.id.sr_no);
            }
        }
    }
}
