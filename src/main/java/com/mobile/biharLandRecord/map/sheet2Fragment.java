/*
 * Lists Main3Activity.sheetList as numbered rows and reports the tapped position to the hosting
 * activity through SheetSelectListener. The order of calls is the same as in the other list
 * screens: onAttach casts the host, onCreateView inflates the shared fragment_village3 layout and
 * binds the views, and onViewCreated sets up the list and fills the header from districtName and
 * riName. The adapter reads sheetList on every count and bind. A tap writes the row's name to
 * Main3Activity.villageName before the callback runs.
 */
package com.mobile.biharLandRecord.map;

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

public class sheet2Fragment extends Fragment {



    @BindView(R.id.category_list)
    RecyclerView categoryList;

    @BindView(R.id.tahsil)
    TextView tahsil;
    @BindView(R.id.jilha)
    TextView jilha;
    @BindView(R.id.textView)
    TextView textView;

    /**
     * Assigned in onAttach; it is null before then, and row taps depend on it.
     */
    private SheetSelectListener listener;

    // Implemented by the hosting activity to receive the tapped row position.
    public interface SheetSelectListener {
        void onSheetSelected(int position);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_village3, container,false);
        // The @BindView fields are filled here, which is why onViewCreated may use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen's tag in the shared static currentFragmentTag.
        Main3Activity.currentFragmentTag="sheetFragment";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tells RecyclerView that its own size does not change with the adapter's contents, which
        // lets it skip some layout passes.
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(),RecyclerView.VERTICAL,false));
        categoryList.setAdapter(new SheetAdapter());

        jilha.setText(Main3Activity.districtName);
        tahsil.setText(Main3Activity.riName);
        // The step number is fixed text in this title.
        textView.setText("6. Select Sheet No");
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement SheetSelectListener makes this cast throw
        // ClassCastException.
        listener = (SheetSelectListener)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public class SheetAdapter extends RecyclerView.Adapter<SheetAdapter.SheetViewHolder> {

        public class SheetViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView serialNumberView;
            ConstraintLayout rowItem;

            public SheetViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.txt_name);
                rowItem = itemView.findViewById(R.id.row_item);
                serialNumberView = itemView.findViewById(R.id.sr_no);
            }
        }


        @Override
        public int getItemCount() {
            // sheetList is read on every call, so a null list throws here and an empty one shows
            // no rows.
            return Main3Activity.sheetList.size();
        }

        @Override
        public SheetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row_listitem, parent, false);
            return new SheetViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SheetViewHolder holder, int position) {

            String name = Main3Activity.sheetList.get(position).getName();
            holder.nameView.setText(name);
            // A one-based serial, so position 0 shows "1) ".
            holder.serialNumberView.setText((position + 1)+") ");
            // Captures the position and name from this bind, so a tap reports the values the row
            // was last bound with.
            holder.rowItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // Written before the callback so the host can read the chosen name inside
                // onSheetSelected.
                Main3Activity.villageName=name;
                    listener.onSheetSelected(position);

                }
            });

        }
    }

}
