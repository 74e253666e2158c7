/*
 * Lists Main3Activity.tahsilList as numbered rows under a district label and passes the tapped
 * position to the host through TahsilSelectListener. Unlike the other list screens, it inflates
 * fragment_tahsil2 and binds only the list and the jilha label. onAttach casts the host,
 * onCreateView binds the views, and onViewCreated attaches the adapter, which reads tahsilList on
 * every count and bind. A tap stores the row's name in Main3Activity.tahsilName, which ri2Fragment
 * later shows in its tahsil label, and then calls onTahsilSelected.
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

public class tahsil2Fragment extends Fragment {

    /**
     * Set in onAttach from the host; row taps call onTahsilSelected on it.
     */
    private TahsilSelectListener listener;

    @BindView(R.id.category_list)
    RecyclerView categoryList;

    @BindView(R.id.jilha)
    TextView jilha;


    // Implemented by the hosting activity to receive the tapped row position.
    public interface TahsilSelectListener {
        void onTahsilSelected(int position);
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tahsil2, container,false);
        // Assigns categoryList and jilha; both are null until this call, and onViewCreated runs
        // after it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen's tag in the shared static currentFragmentTag.
        Main3Activity.currentFragmentTag="tahsilFragment";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tells RecyclerView that its own size does not change with the adapter's contents, which
        // lets it skip some layout passes.
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(),RecyclerView.VERTICAL,false));
        categoryList.setAdapter(new TahsilAdapter());

        jilha.setText(Main3Activity.districtName);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement TahsilSelectListener makes this cast throw
        // ClassCastException.
        listener = (TahsilSelectListener)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public class TahsilAdapter extends RecyclerView.Adapter<TahsilAdapter.TahsilViewHolder> {

        public class TahsilViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView serialNumberView;
            ConstraintLayout rowItem;

            public TahsilViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.txt_name);
                rowItem = itemView.findViewById(R.id.row_item);
                serialNumberView = itemView.findViewById(R.id.sr_no);
            }
        }


        @Override
        public int getItemCount() {
            // tahsilList is read on every call, so a null list throws and an empty one shows
            // nothing.
            return Main3Activity.tahsilList.size();
        }

        @Override
        public TahsilViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row_listitem, parent, false);
            return new TahsilViewHolder(view);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull TahsilViewHolder holder, int position) {

            String name = Main3Activity.tahsilList.get(position).getName();
            holder.nameView.setText(name);
            // Serials start at one, so position 2 shows "3) ".
            holder.serialNumberView.setText((position + 1)+") ");
            // The listener keeps this bind's position and name, and SuppressLint quiets the lint
            // warning about using position in it.
            holder.rowItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // Stored before the callback so the host already sees the new tahsilName when it
                // handles onTahsilSelected.
                Main3Activity.tahsilName=name;
                    listener.onTahsilSelected(position);

                }
            });

        }
    }

}
