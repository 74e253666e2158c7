/*
 * Shows Main3Activity.halkList as a numbered list under a header. The jilha and tahsil texts come
 * from Main3Activity.districtName and riName, and the title is fixed to "4. Select Mauza". The
 * hosting activity must implement MauzaClickListener, since onAttach casts to it. A tap stores the
 * row name in Main3Activity.villageName and then passes the position to onMauzaSelected. onResume
 * sets Main3Activity.currentFragmentTag to "halkFragment".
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

public class halks2Fragment extends Fragment {
    @BindView(R.id.category_list)
    RecyclerView categoryList;
    @BindView(R.id.tahsil)
    TextView tahsil;
    @BindView(R.id.jilha)
    TextView jilha;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Set in onAttach, before the view is created, so it exists before any row can be tapped.
     */
    private MauzaClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_village3, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Main3Activity.currentFragmentTag = "halkFragment";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        categoryList.setAdapter(new MauzaAdapter());
        // Copied from the static fields once, when the view is created, so the header shows
        // whatever those fields hold at that moment.
        jilha.setText(Main3Activity.districtName);
        tahsil.setText(Main3Activity.riName);
        textView.setText("4. Select Mauza");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (MauzaClickListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public interface MauzaClickListener {
        void onMauzaSelected(int position);
    }

    /**
     * Reads halkList on every bind and count, so the list must be non-null when the RecyclerView
     * lays out.
     */
    public class MauzaAdapter extends RecyclerView.Adapter<MauzaAdapter.MauzaViewHolder> {
        @Override
        public MauzaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row_listitem, parent, false);
            return new MauzaViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MauzaViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Items come from halkList through getName. Position 0 shows "1) ".
            final String name = Main3Activity.halkList.get(position).getName();
            holder.nameText.setText(name);
            holder.srNo.setText((position + 1) + ") ");
            holder.rowItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row name is stored before the callback, so the host can read villageName
                    // while handling onMauzaSelected.
                    Main3Activity.villageName = name;
                    listener.onMauzaSelected(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return Main3Activity.halkList.size();
        }

        /**
         * Finds its three views once per inflated row, so rebinding only sets text and the click
         * listener.
         */
        public class MauzaViewHolder extends RecyclerView.ViewHolder {
            TextView nameText, srNo;
            ConstraintLayout rowItem;

            public MauzaViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.txt_name);
                rowItem = itemView.findViewById(R.id.row_item);
                srNo = itemView.findViewById(R.id.sr_no);
            }
        }
    }
}
