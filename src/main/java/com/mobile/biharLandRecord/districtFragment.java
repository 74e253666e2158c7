/*
 * Shows the districts held in the static MainActivity.districtList as a vertical RecyclerView list
 * with one extra ad row spliced in, and hands the user's choice back to the host activity. The
 * host must implement CategoryClickListener, because onAttach casts its context to it; the
 * listener and context are dropped again in onDetach. A tap stores the district name in
 * MainActivity.districtName and then calls onItemClick with the list index, so the host can read
 * the name inside the callback. onResume marks this screen in MainActivity.currentFragment.
 */
package com.mobile.biharLandRecord;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class districtFragment extends Fragment {

    @BindView(R.id.category_list)
    RecyclerView categoryList;
    Context context;
    /**
     * Set only in onAttach and cleared in onDetach, so row clicks reach the host only while the
     * fragment is attached.
     */
    private CategoryClickListener listener;
    /**
     * Receives the index into MainActivity.districtList, not the adapter position, so ad-row
     * shifts are already undone.
     */
    public interface CategoryClickListener{
            void onItemClick(int position);
    }

    int selectedPosition=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_district, container, false);
        // Fills categoryList from the inflated view; onViewCreated depends on this having run
        // first.
        ButterKnife.bind(this,v);

        return v;
    }

    @Override
    public void onDetach(){
        super.onDetach();
        this.listener=null;
        this.context=null;
    }
    @Override
    public void onResume(){
        selectedPosition = 0;
        // Static marker shared with the activity that names the screen currently shown.
        MainActivity.currentFragment ="districtFragment";
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(),RecyclerView.VERTICAL,false));
        CategoryAdapter adapter = new CategoryAdapter();
        categoryList.setAdapter(adapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException at attach time if the host activity does not implement
        // CategoryClickListener.
        listener = (CategoryClickListener) context;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Rows come from the static MainActivity.districtList, which is read again on every bind.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The ad row has no data; binding it only hides its loading layout.
            if (getItemViewType(position) == 1) {
                CategoryAdViewHolder adviewHolder = (CategoryAdViewHolder) holder;
                adviewHolder.loadingLayout.setVisibility(View.GONE);
            }else {
                // Maps the adapter position back to a list index: with 15 districts, position 9
                // reads index 9, position 10 is the ad, and position 11 reads index 10. In lists
                // shorter than 10 the ad is last, so no position above 10 exists and no shift
                // happens.
                int index = position;
                // rows after the ad row are shifted by one
                if (index > 10) {
                    index = index-1;
                }
                CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
                String itemName = MainActivity.districtList.get(index);
                viewHolder.nameText.setText(itemName);
                // Numbering uses the list index plus one, so the ad row takes no number: position
                // 11 shows "11) ".
                String number = (index + 1) + ") ";
                viewHolder.serialText.setText(number);

                // Copied into an effectively final local so the click listener keeps the index
                // from this bind.
                int selectedIndex = index;
                viewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before the callback so the host can already read the chosen name
                        // while handling onItemClick.
                        MainActivity.districtName = itemName;
                        listener.onItemClick(selectedIndex);
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rect_ad_row,parent,false);
                return new CategoryAdViewHolder(view);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row_listitem,parent,false);
            return new CategoryViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // One more than the list for the single ad row; an empty list still yields one row,
            // the ad.
            return MainActivity.districtList.size()+1;
        }
        // the ad row sits at position 10, or at the end of shorter lists
        @Override
        public int getItemViewType(int position) {
            // Worked cases: 15 districts give 16 rows with the ad at 10; 5 districts give 6 rows
            // with the ad at 5; 0 districts give 1 row, the ad at 0. With exactly 10 districts,
            // the ad also lands at 10.
            if (position == 10) {
                return 1;
            }else if (position == MainActivity.districtList.size() && position < 10){
                return 1;
            }else {
                return 0;
            }
        }
        public class CategoryAdViewHolder extends  RecyclerView.ViewHolder{
            LinearLayout loadingLayout;
            CategoryAdViewHolder(View itemView) {
                super(itemView);
                loadingLayout = itemView.findViewById(R.id.ll_ad_load);
            }
        }
        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            TextView serialText;
            ConstraintLayout rowLayout;
            public CategoryViewHolder(View view){
                super(view);
                nameText =view.findViewById(R.id.txt_name);
                rowLayout = view.findViewById(R.id.row_item);
                serialText = view.findViewById(R.id.sr_no);
            }
        }
    }

}
