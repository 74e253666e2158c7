package com.mobile.biharLandRecord;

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

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Tahsil picker over MainActivity.tahsilList. The host activity must implement TahsilListener.
 */
public class tahsilFragment extends Fragment {

    @BindView(R.id.category_list)
    RecyclerView categoryList;
    private TahsilListener listener;

    public interface TahsilListener {
        void onTahsilSelected(int position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_district, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onResume() {
        MainActivity.currentFragment = "tahsilFragment";
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        categoryList.setAdapter(new TahsilAdapter());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        listener = (TahsilListener) context;
    }

    public class TahsilAdapter extends RecyclerView.Adapter<TahsilAdapter.TahsilViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull TahsilViewHolder holder, int position) {
            String itemName = MainActivity.tahsilList.get(position);
            holder.nameText.setText(itemName);
            holder.serialText.setText((position + 1) + ") ");
            holder.rowLayout.setOnClickListener(v -> {
                MainActivity.tahsilName = itemName;
                listener.onTahsilSelected(position);
            });
        }

        @NonNull
        @Override
        public TahsilViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TahsilViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row_listitem, parent, false));
        }

        @Override
        public int getItemCount() {
            return MainActivity.tahsilList.size();
        }

        public class TahsilViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            TextView serialText;
            ConstraintLayout rowLayout;

            public TahsilViewHolder(View view) {
                super(view);
                nameText = view.findViewById(R.id.txt_name);
                rowLayout = view.findViewById(R.id.row_item);
                serialText = view.findViewById(R.id.sr_no);
            }
        }
    }
}
