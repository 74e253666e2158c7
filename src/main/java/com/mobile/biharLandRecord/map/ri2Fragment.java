/*
 * Shows the rows of Main3Activity.riList as a numbered, tappable list and reports the tapped
 * position to the hosting activity. onAttach casts the host to CategorySelectListener,
 * onCreateView inflates fragment_village3 and binds the views, and onViewCreated then attaches the
 * adapter and fills the header from Main3Activity's static districtName and tahsilName. The
 * adapter reads riList directly for every count and bind, so that list must be filled before the
 * screen is shown. A tap stores the row's name in Main3Activity.villageName before calling
 * onRiSelected.
 */
package com.mobile.biharLandRecord.map;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.mobile.biharLandRecord.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ri2Fragment extends Fragment {

    /**
     * Set in onAttach; the row click listeners call through it.
     */
    private CategorySelectListener listener;

    @BindView(R.id.category_list)
    RecyclerView categoryList;

    @BindView(R.id.tahsil)
    TextView tahsil;
    @BindView(R.id.jilha)
    TextView jilha;
    @BindView(R.id.textView)
    TextView textView;


    // Implemented by the hosting activity to receive the tapped row position.
    public interface CategorySelectListener {
        void onRiSelected(int position);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_village3, container,false);
        // Fills the @BindView fields, which stay null until this runs, so onViewCreated can use
        // them only because it follows this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen's tag in the shared static currentFragmentTag, which every screen
        // in this flow overwrites the same way.
        Main3Activity.currentFragmentTag="riFragment";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tells RecyclerView that its own size does not change with the adapter's contents, which
        // lets it skip some layout passes.
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(),RecyclerView.VERTICAL,false));
        categoryList.setAdapter(new CategoryAdapter());

        jilha.setText(Main3Activity.districtName);
        tahsil.setText(Main3Activity.tahsilName);
        // The step number in this title is fixed text and is not derived from any list.
        textView.setText("3. Select Circle");
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement CategorySelectListener makes this cast throw
        // ClassCastException when the fragment attaches.
        listener = (CategorySelectListener)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView serialNumberView;
            ConstraintLayout rowItem;

            public CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.txt_name);
                rowItem = itemView.findViewById(R.id.row_item);
                serialNumberView = itemView.findViewById(R.id.sr_no);
            }
        }


        @Override
        public int getItemCount() {
            // riList is read on every call, so a null list throws here and an empty list shows no
            // rows.
            return Main3Activity.riList.size();
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row_listitem, parent, false);
            return new CategoryViewHolder(view);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {

            String name = Main3Activity.riList.get(position).getName();
            holder.nameView.setText(name);
            // Shows a one-based serial, so position 0 becomes "1) " and position 4 becomes "5) ".
            holder.serialNumberView.setText((position + 1)+") ");
            // The listener captures this bind's position and name, and SuppressLint quiets the
            // lint check on using position inside it, so a tap reports the values from the last
            // bind of this row.
            holder.rowItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is written before the callback so the host can read the chosen name
                    // while onRiSelected runs.
                    Main3Activity.villageName= name;
                    listener.onRiSelected(position);
                }
            });

        }
    }

}
