/*
 * Collects a plot number and hands it to the hosting activity. onAttach casts the host to
 * SearchListener and onCreateView binds the views. onViewCreated fills three header labels from
 * Main3Activity's static districtName, riName and halkName and asks for a numeric keyboard.
 * onResume empties the field and records the screen tag. The search button, which the binding
 * class wires to onClick, forwards non-empty text through onSearch and shows a toast otherwise.
 */
package com.mobile.biharLandRecord.map;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mobile.biharLandRecord.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import utils.ToastUtil;

public class search2Fragment extends Fragment {
    /**
     * Set from the host context in onAttach; onClick calls it with the entered text.
     */
    private SearchListener listener;


    @BindView(R.id.edt_txt)
    EditText edtTxt;

    @BindView(R.id.btn_search)
    Button btnSearch;

    @BindView(R.id.village)
    TextView village;

    @BindView(R.id.tahsil)
    TextView tahsil;

    @BindView(R.id.jilha)
    TextView jilha;

    @BindView(R.id.scroll)
    ScrollView scroll;


    // Implemented by the hosting activity to receive the entered plot number.
    public interface SearchListener {
        void onSearch(int i, String pltNo);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search2, container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any earlier entry each time this runs, then records this screen's tag in
        // currentFragmentTag.
        edtTxt.setText("");
        Main3Activity.currentFragmentTag="searchFragment";
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        jilha.setText(Main3Activity.districtName);
        tahsil.setText(Main3Activity.riName);
        village.setText(Main3Activity.halkName);

        // setRawInputType only selects a number keyboard and adds no input filter, so the text may
        // still hold characters other than digits.
        edtTxt.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement SearchListener makes this cast throw ClassCastException.
        listener = (SearchListener)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn_search)
    public void onClick() {
        // Only a zero length counts as empty, so a string of spaces passes and is sent unchanged.
        if (edtTxt.getText().toString().length()>0){
            // The first argument is always 0 from this call site.
            listener.onSearch(0,edtTxt.getText().toString());

        }else{
            ToastUtil.show(edtTxt.getContext(),"Please Enter Plot Number ...");
        }
    }
}
