/*
 * Lists the entries of the static MainActivity.khataList, each shown as owner name and khata
 * number, under a header showing the district, tahsil and village picked on earlier screens, read
 * from the matching MainActivity static fields. The host activity must implement
 * NameSelectListener, since onAttach casts its context to it. A tap stores the row text in
 * MainActivity.recordName and then calls onNameSelected with the row position and the type "1".
 * Unlike the district list there is no ad row, so adapter positions equal list indexes.
 */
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

public class nameFragment extends Fragment {

    @BindView(R.id.category_list)
    RecyclerView categoryList;
    @BindView(R.id.jilha) TextView jilha;
    @BindView(R.id.village) TextView village;
    @BindView(R.id.tahsil) TextView tahsil;
    @BindView(R.id.txt_label) TextView txtLabel;
    String pendingText ="";


    private NameSelectListener listener;
    /**
     * position is the khataList index; this fragment always passes "1" as the type.
     */
    public interface NameSelectListener{
            void onNameSelected(int position,String type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_name, container, false);
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onDetach(){
        super.onDetach();
        this.listener=null;
    }
    @Override
    public void onResume(){
        MainActivity.currentFragment ="nameFragment";
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(),RecyclerView.VERTICAL,false));
        NameAdapter adapter = new NameAdapter();
        categoryList.setAdapter(adapter);

        // Read once when the view is created, so these static fields must be set before this
        // fragment is shown.
        jilha.setText(MainActivity.districtName);
        tahsil.setText(MainActivity.tahsilName);
        village.setText(MainActivity.villageName);
        // Fixed Hindi prompt for step 5 of the selection flow.
        txtLabel.setText("५ :  रैयतधारी - पिता/पति का नाम चुनें");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        listener = (NameSelectListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public class NameAdapter extends RecyclerView.Adapter<NameAdapter.NameViewHolder>{


        @Override
        public void onBindViewHolder(@NonNull NameViewHolder holder, int position) {
            // Row text is the owner name, " - ", then the khata number, e.g. owner "X" with khata
            // 12 shows "X - 12".
            String itemName = MainActivity.khataList.get(position).getOwnerName()+ " - "+MainActivity.khataList.get(position).getKhataNo();

            holder.nameText.setText(itemName);
            // 1-based serial: position 0 shows "1) ".
            String number = (position+1)+") ";
            holder.serialText.setText(number);
            holder.rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the callback so the host can read the selected row text while
                    // handling it.
                    MainActivity.recordName = itemName;
                    listener.onNameSelected(position,"1");
                }
            });
        }

        @Override
        public NameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row_listitem,parent,false);
            return new NameViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Exactly one row per khata entry; an empty list shows no rows.
            return MainActivity.khataList.size();
        }

        public class NameViewHolder extends RecyclerView.ViewHolder {

            TextView nameText;
            TextView serialText;
            ConstraintLayout rowLayout;

            public NameViewHolder(View view){
                super(view);
                nameText =view.findViewById(R.id.txt_name);
                rowLayout = view.findViewById(R.id.row_item);
                serialText = view.findViewById(R.id.sr_no);
            }

        }
    }

}
