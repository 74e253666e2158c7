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
 * Village picker over MainActivity.villageList. The host activity must implement VillageListener.
 */
public class villageFragment extends Fragment {

    @BindView(R.id.category_list)
    RecyclerView categoryList;
    private VillageListener listener;

    public interface VillageListener {
        void onVillageSelected(int position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_district, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onResume() {
        MainActivity.currentFragment = "villageFragment";
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        categoryList.setAdapter(new VillageAdapter());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        listener = (VillageListener) context;
    }

    public class VillageAdapter extends RecyclerView.Adapter<VillageAdapter.VillageViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull VillageViewHolder holder, int position) {
            String itemName = MainActivity.villageList.get(position);
            holder.nameText.setText(itemName);
            holder.serialText.setText((position + 1) + ") ");
            holder.rowLayout.setOnClickListener(v -> {
                MainActivity.villageName = itemName;
                listener.onVillageSelected(position);
            });
        }

        @NonNull
        @Override
        public VillageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VillageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row_listitem, parent, false));
        }

        @Override
        public int getItemCount() {
            return MainActivity.villageList.size();
        }

        public class VillageViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            TextView serialText;
            ConstraintLayout rowLayout;

            public VillageViewHolder(View view) {
                super(view);
                nameText = view.findViewById(R.id.txt_name);
                rowLayout = view.findViewById(R.id.row_item);
                serialText = view.findViewById(R.id.sr_no);
            }
        }
    }
}
