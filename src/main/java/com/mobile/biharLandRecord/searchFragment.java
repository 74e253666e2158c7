/*
 * Runs the land-record search screen, where a radio choice of five modes decides how the query is
 * entered and what is sent to the host activity. The host must implement SearchListener: onAttach
 * casts the context to it, each radio check reports its mode through onModeSelected, and the
 * search button or the IME done action calls onSearch. Modes 1 and 2 take digits from the system
 * keyboard, and mode 3 takes text from an on-screen Devanagari keyboard built from 32 character
 * keys plus control keys. Modes 4 and 5 hide the text field and search with an empty value. The
 * on-screen keyboard swaps its key labels and tags between three character sets, and onClick reads
 * the tags to decide what each tap does.
 */
package com.mobile.biharLandRecord;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Objects;

import utils.ToastUtil;

/**
 * Acts as the click, touch and focus listener for its own keys and text field, so onClick, onTouch
 * and onFocusChange each check which view fired before acting.
 */
public class searchFragment extends Fragment implements View.OnTouchListener, View.OnClickListener,
        View.OnFocusChangeListener {
    /**
     * Static so that the static hideKeyboard can reach them; they are assigned in onViewCreated
     * and are shared by every instance, so the last created view owns them.
     */
    private static ConstraintLayout keyboardHost;
    private static RelativeLayout keyboardLayout;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    @BindView(R.id.edtTxt)
    EditText edtTxt;
    @BindView(R.id.jilha)
    TextView jilha;
    /**
     * Selected search mode, 1 to 5 from the radio buttons; it stays 0 until a radio is checked,
     * and in that state a search does nothing.
     */
    int inputMode;
    private KeyboardButton backButton;
    /**
     * Host callback, set in onAttach and cleared in onDetach.
     */
    private SearchListener listener;
    private KeyboardButton changeButton;
    private KeyboardButton numButton;
    private KeyboardButton doneButton;
    private KeyboardButton spaceButton;
    /**
     * Each of the three key sets has exactly 32 entries, one per slot of keyButtons, so index i is
     * always the label and tag of keyButtons[i].
     */
    private String[] lowerKeys = {

            "क", "ख", "ग", "घ", "ङ", "च", "छ", "ज",
            "झ", "ञ", "ट", "ठ", "ड", "ढ", "ण", "त",
            "थ", "द", "ध", "न", "ा", "ि", "ी", "ु", "ू", "े", "ै", "ो", "ँ", "ं", "अ", "इ"


    };
    private String[] upperKeys = {
            "प", "फ", "ब", "भ", "म", "य", "र", "ल",
            "व", "श", "ष", "स", "ह", "व", "ह", "ब", "भ", "य", "फ",
            "इ", "आ", "ई", "उ", "ऋ", "ए", "ऐ", "ओ", "औ", "श्र", "क्ष", "ऊ", "ऋ"


    };
    private String[] numberKeys = {
            "१", "२", "३", "४", "५", "६", "७", "८", "९", "०",
            "!", ")", "'", "#", "$", "%", "&", "*", "?", "/", "+", "-", "@", "(", "\"", "_", "=", "]", "[", "<", ">", "|",

    };
    /**
     * When true, setupKeyboard routes field input through the on-screen keyboard; otherwise it
     * restores plain text input and hides that keyboard.
     */
    boolean useCustomKeyboard = true;
    /**
     * Used only for toasts; only the one-argument constructor sets it.
     */
    Context context;
    /**
     * Filled in bindKeyButtons in the same order as the key-set arrays; the control keys are held
     * in their own fields.
     */
    private KeyboardButton[] keyButtons = new KeyboardButton[32];
    /**
     * Gate for appendKeyText and deleteLastChar; it becomes true on the first key tap or when the
     * field gains focus, and nothing resets it.
     */
    private boolean inputActive = false;
    private boolean isReady = false;
    private int screenWidth;
    private int keyWidth;
    /**
     * Compared in onClick against changeButton's tag to decide which character set to switch to.
     */
    private String upperCaseTag = "upper";
    private String lowerCaseTag = "lower";
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.radio4)
    RadioButton radio4;

    @BindView(R.id.radio5)
    RadioButton radio5;
    @BindView(R.id.radioGrpMain)
    RadioGroup radioGrpMain;

    @BindView(R.id.tahsil)
    TextView tahsil;
    @BindView(R.id.village)
    TextView village;


    public searchFragment() {

    }

    /**
     * Keeps the context for the toasts in onViewClicked.
     */
    public searchFragment(Context context) {
        this.context = context;
    }

    /**
     * Inserts the tapped key's tag, not its label, at the end of the field; a key with a null tag
     * adds nothing.
     */
    private void appendKeyText(View button) {
        if (!inputActive) return;

        String s = (String) button.getTag();
        if (s != null)
            edtTxt.append(s);
    }

    /**
     * Changes labels only; the matching tags are set by tagUpperKeys, so callers must call both or
     * taps will insert the previous set's characters.
     */
    private void showUpperKeys() {
        changeButton.setVisibility(View.VISIBLE);
        for (int i = 0; i < upperKeys.length; i++)
            keyButtons[i].setText(upperKeys[i]);
        // Marks the upper set as showing, so the next change-key tap goes back to the lower set.
        changeButton.setTag("upper");
        numButton.setText("12#");
    }

    /**
     * Tags "num" on the number key, so its next tap opens the number set.
     */
    private void tagUpperKeys() {
        for (int i = 0; i < upperKeys.length; i++)
            keyButtons[i].setTag(upperKeys[i]);
        numButton.setTag("num");
    }

    /**
     * Also makes the change key visible again, because showing the number set hides it.
     */
    private void showLowerKeys() {
        changeButton.setVisibility(View.VISIBLE);
        for (int i = 0; i < lowerKeys.length; i++)
            keyButtons[i].setText(lowerKeys[i]);
        numButton.setTag("12#");
    }

    /**
     * Sets the "lower" marker here, so a change-key tap swaps to the upper set only after this has
     * run.
     */
    private void tagLowerKeys() {
        for (int i = 0; i < lowerKeys.length; i++)
            keyButtons[i].setTag(lowerKeys[i]);

        changeButton.setTag("lower");
        numButton.setTag("num");

    }

    /**
     * Leaves the change key as it is; onClick hides it right after this call.
     */
    private void showNumberKeys() {
        for (int i = 0; i < numberKeys.length; i++)
            keyButtons[i].setText(numberKeys[i]);
        numButton.setText("ABC");
    }

    /**
     * The "ABC" tag makes the next number-key tap go back to the upper set.
     */
    private void tagNumberKeys() {
        for (int i = 0; i < numberKeys.length; i++)
            keyButtons[i].setTag(numberKeys[i]);
        numButton.setTag("ABC");
    }

    /**
     * Depends on onViewCreated having assigned the two static views; the host collapses with GONE
     * while the inner layout becomes INVISIBLE.
     */
    public static void hideKeyboard() {
        keyboardHost.setVisibility(View.GONE);
        keyboardLayout.setVisibility(View.INVISIBLE);
    }

    private void showKeyboard() {
        keyboardHost.setVisibility(View.VISIBLE);
        keyboardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Any exception, for example no attached activity, is swallowed so that onPause and the mode
     * switches can always call it.
     */
    private void hideSoftInput() {

        try {
            InputMethodManager inputManager = (InputMethodManager)
                    Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(edtTxt.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Removes one char from the end; a multi-char key such as "श्र" (three chars) needs three
     * presses to remove.
     */
    private void deleteLastChar(View button) {
        if (!inputActive) return;
        CharSequence text = edtTxt.getText();
        if (text != null) {
            if (text.length() > 0) {
                // Clearing and then appending the prefix leaves the cursor at the end; for "abc"
                // this gives "ab".
                edtTxt.setText("");
                edtTxt.append(text.subSequence(0, text.length() - 1));
            }
        }
    }

    /**
     * Sizes the bottom row as ten key widths: space takes four, and three character keys and three
     * control keys take one each; on a 1080-wide screen keyWidth is 108 and space 432, and any
     * remainder of the division by 10 stays unused.
     */
    private void layoutBottomRow() {
        keyWidth = screenWidth / 10;
        spaceButton.setSize(keyWidth * 4, 50);
        keyButtons[29].setSize(keyWidth, 50);
        keyButtons[30].setSize(keyWidth, 50);
        keyButtons[31].setSize(keyWidth, 50);
        numButton.setSize(keyWidth, 50);
        doneButton.setSize(keyWidth, 50);
        changeButton.setSize(keyWidth, 50);
        changeButton.setBackgroundResource(R.drawable.change);
        doneButton.setBackgroundResource(R.drawable.hide_high);
    }

    /**
     * Each row method recomputes keyWidth from screenWidth, so bindKeyButtons must run first to
     * set it; the top row has ten keys.
     */
    private void layoutTopRow() {
        keyWidth = screenWidth / 10;
        keyButtons[16].setSize(keyWidth, 50);
        keyButtons[22].setSize(keyWidth, 50);
        keyButtons[4].setSize(keyWidth, 50);
        keyButtons[17].setSize(keyWidth, 50);
        keyButtons[19].setSize(keyWidth, 50);
        keyButtons[24].setSize(keyWidth, 50);
        keyButtons[20].setSize(keyWidth, 50);
        keyButtons[8].setSize(keyWidth, 50);
        keyButtons[14].setSize(keyWidth, 50);
        keyButtons[15].setSize(keyWidth, 50);
    }

    /**
     * Reads the display width that the row layouts use, then maps the keyboard views to the array
     * slots whose order matches the key-set arrays.
     */
    private void bindKeyButtons(View view) {
        screenWidth = Objects.requireNonNull(getActivity())
                .getWindowManager().getDefaultDisplay().getWidth();
        keyButtons[0] = view.findViewById(R.id.xQ);
        keyButtons[1] = view.findViewById(R.id.xW);
        keyButtons[2] = view.findViewById(R.id.xE);
        keyButtons[3] = view.findViewById(R.id.xR);
        keyButtons[4] = view.findViewById(R.id.xT);
        keyButtons[5] = view.findViewById(R.id.xY);
        keyButtons[6] = view.findViewById(R.id.xU);
        keyButtons[7] = view.findViewById(R.id.xI);
        keyButtons[8] = view.findViewById(R.id.xO);
        keyButtons[9] = view.findViewById(R.id.xP);
        keyButtons[10] = view.findViewById(R.id.xL);
        keyButtons[11] = view.findViewById(R.id.xA);
        keyButtons[12] = view.findViewById(R.id.xS);
        keyButtons[13] = view.findViewById(R.id.xD);
        keyButtons[14] = view.findViewById(R.id.xF);
        keyButtons[15] = view.findViewById(R.id.xG);
        keyButtons[16] = view.findViewById(R.id.xH);
        keyButtons[17] = view.findViewById(R.id.xJ);
        keyButtons[18] = view.findViewById(R.id.xK);
        keyButtons[19] = view.findViewById(R.id.xS1);
        keyButtons[20] = view.findViewById(R.id.xS2);
        keyButtons[21] = view.findViewById(R.id.xZ);
        keyButtons[22] = view.findViewById(R.id.xX);
        keyButtons[23] = view.findViewById(R.id.xC);
        keyButtons[24] = view.findViewById(R.id.xV);
        keyButtons[25] = view.findViewById(R.id.xB);
        keyButtons[26] = view.findViewById(R.id.xN);
        keyButtons[27] = view.findViewById(R.id.xM);
        keyButtons[28] = view.findViewById(R.id.xS3);
        keyButtons[29] = view.findViewById(R.id.xS4);
        keyButtons[30] = view.findViewById(R.id.xS5);
        keyButtons[31] = view.findViewById(R.id.xS6);

        spaceButton = view.findViewById(R.id.xSpace);
        doneButton = view.findViewById(R.id.xDone);
        changeButton = view.findViewById(R.id.xChange);
        backButton = view.findViewById(R.id.xBack);
        numButton = view.findViewById(R.id.xNum);

        // Every key reports to onClick, which uses the identity of the view to tell the control
        // keys from the character keys.
        for (int i = 0; i < keyButtons.length; i++)
            keyButtons[i].setOnClickListener(this);
        spaceButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        numButton.setOnClickListener(this);
    }

    /**
     * Ten distinct character keys make up the middle row.
     */
    private void layoutMiddleRow() {
        keyWidth = screenWidth / 10;
        keyButtons[0].setSize(keyWidth, 50);
        keyButtons[18].setSize(keyWidth, 50);
        keyButtons[3].setSize(keyWidth, 50);
        keyButtons[5].setSize(keyWidth, 50);
        keyButtons[6].setSize(keyWidth, 50);
        keyButtons[7].setSize(keyWidth, 50);
        keyButtons[26].setSize(keyWidth, 50);
        keyButtons[9].setSize(keyWidth, 50);
        keyButtons[10].setSize(keyWidth, 50);
        keyButtons[11].setSize(keyWidth, 50);

        keyButtons[26].setSize(keyWidth, 50);
    }

    /**
     * Nine character keys plus the back key make a ten-width row.
     */
    private void layoutLowerRow() {
        keyWidth = screenWidth / 10;
        keyButtons[25].setSize(keyWidth, 50);
        keyButtons[23].setSize(keyWidth, 50);
        keyButtons[2].setSize(keyWidth, 50);
        keyButtons[21].setSize(keyWidth, 50);
        keyButtons[1].setSize(keyWidth, 50);
        keyButtons[13].setSize(keyWidth, 50);
        keyButtons[12].setSize(keyWidth, 50);
        keyButtons[27].setSize(keyWidth, 50);
        keyButtons[28].setSize(keyWidth, 50);
        backButton.setSize(keyWidth, 50);
        backButton.setBackgroundResource(R.drawable.back_top_layout_hover);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Binds the @BindView fields and the @OnClick search handler to this view; all the views
        // used in onViewCreated rely on it.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Forces the system keyboard up unless it already appears to be showing, since a toggle would
     * otherwise hide a keyboard that is open.
     */
    private void toggleSystemKeyboard() {
        try {
            InputMethodManager inputMgr = (InputMethodManager)
                    Objects.requireNonNull(getActivity())
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
            Rect r = new Rect();
            constraint.getWindowVisibleDisplayFrame(r);
            int screenHeight = constraint.getRootView().getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;
            // A keyboard is assumed to be open when it covers more than 15% of the root height:
            // with a root of 2000 and r.bottom of 1200, 800 > 300 returns; with r.bottom at 1950,
            // 50 < 300 shows it.
            if (keypadHeight > screenHeight * 0.15) { // keypad is already shown
                return;
            }
            inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        // Hides the system keyboard before leaving so it does not stay over the next screen.
        hideSoftInput();
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement SearchListener.
        listener = (SearchListener) context;

    }

    @Override
    public void onResume() {
        // Records on the activity which fragment is in front.
        MainActivity.currentFragment = "searchFragment";
        super.onResume();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the location labels from the activity's static selections.
        jilha.setText(MainActivity.districtName);
        tahsil.setText(MainActivity.tahsilName);
        village.setText(MainActivity.villageName);
        // radio1

        radio1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mode 1 clears the field, limits it to digits and swaps the on-screen keyboard
                // for the system one.
                if (isChecked) {
                    inputMode = 1;
                    edtTxt.setVisibility(View.VISIBLE);
                    edtTxt.setText("");
                    edtTxt.setFocusableInTouchMode(true);
                    edtTxt.requestFocus();
                    edtTxt.setSelection(0);
                    edtTxt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    hideKeyboard();
                    toggleSystemKeyboard();
                    // Replaces the click listener that setupKeyboard set, so taps on the field no
                    // longer reach onClick.
                    edtTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    listener.onModeSelected(1);
                }
            }
        });

        //radio2
        radio2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    inputMode = 2;
                    edtTxt.setVisibility(View.VISIBLE);
                    edtTxt.setText("");
                    edtTxt.setFocusableInTouchMode(true);
                    edtTxt.requestFocus();
                    edtTxt.setSelection(0);
                    edtTxt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    hideKeyboard();
                    toggleSystemKeyboard();
                    edtTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    listener.onModeSelected(2);
                }
            }
        });
        //radio3
        radio3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mode 3 keeps the current text, removes the key listener so the system keyboard
                // cannot type into the field, and shows the on-screen keyboard instead.
                if (isChecked) {
                    inputMode = 3;
                    edtTxt.setVisibility(View.VISIBLE);
                    edtTxt.setFocusableInTouchMode(true);
                    edtTxt.requestFocus();
                    edtTxt.setSelection(0);

                    edtTxt.setKeyListener(null);
                    hideSoftInput();
                    showKeyboard();
                    listener.onModeSelected(3);

                }
            }
        });
        //radio4
        radio4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Modes 4 and 5 hide the field and both keyboards because their search sends no
                // text.
                if (isChecked) {
                    inputMode = 4;
                    edtTxt.setVisibility(View.GONE);
                    edtTxt.setText("");
                    edtTxt.setFocusableInTouchMode(true);
                    edtTxt.requestFocus();
                    edtTxt.setSelection(0);
                    edtTxt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    hideKeyboard();
                    hideSoftInput();
                    edtTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    listener.onModeSelected(4);
                }

            }
        });
        //radio5
        radio5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    inputMode = 5;
                    edtTxt.setVisibility(View.GONE);
                    edtTxt.setText("");
                    edtTxt.setFocusableInTouchMode(true);
                    edtTxt.requestFocus();
                    edtTxt.setSelection(0);
                    edtTxt.setInputType(InputType.TYPE_CLASS_NUMBER);
                    hideKeyboard();
                    hideSoftInput();
                    edtTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    listener.onModeSelected(5);
                }
            }
        });
        //end radio



        keyboardHost = view.findViewById(R.id.xK1);
        keyboardLayout = view.findViewById(R.id.xKeyBoard);
        // The order matters: the key views must be bound and screenWidth read before the rows are
        // sized, and the labels and tags must be set before the listeners go live.
        bindKeyButtons(view);
        layoutTopRow();
        layoutMiddleRow();
        layoutLowerRow();
        layoutBottomRow();
        showLowerKeys();
        tagLowerKeys();
        setupKeyboard();
        // If the keyboard's done key is pressed
        edtTxt.setOnEditorActionListener((v, actionId, event) -> {
                    // The IME done action runs the same search as the search button; any other
                    // action is left to the default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        onViewClicked();
                        return true;
                    }

                    return false;
                }
        );
    }

    /**
     * On the custom path the field gets TYPE_NULL so no system keyboard opens from it; modes 1 and
     * 2 later set a numeric input type again.
     */
    public void setupKeyboard() {
        if (useCustomKeyboard) {
            edtTxt.setInputType(InputType.TYPE_NULL);
            try {
                for (int i = 0; i < keyButtons.length; i++)
                    keyButtons[i].setOnClickListener(this);

                spaceButton.setOnClickListener(this);
                doneButton.setOnClickListener(this);
                backButton.setOnClickListener(this);
                changeButton.setOnClickListener(this);
                numButton.setOnClickListener(this);
                // Touch, focus and click on the field all come back to this fragment, where
                // onTouch picks the keyboard by mode.
                edtTxt.setOnTouchListener(this);
                edtTxt.setOnFocusChangeListener(this);
                edtTxt.setOnClickListener(this);
            } catch (Exception e) {
                Log.w(this.getClass().getName(), e.toString());
            }
        } else {
            edtTxt.setInputType(InputType.TYPE_CLASS_TEXT);
            edtTxt.setOnTouchListener(null);
            edtTxt.setOnFocusChangeListener(null);
            edtTxt.setOnClickListener(null);
            hideKeyboard();
        }
    }

    /**
     * The change key toggles the lower and upper sets, the done key hides the keyboard, the back
     * key deletes, the number key switches between the number and upper sets, and any other view
     * appends its tag.
     */
    @Override
    public void onClick(View v) {
        // Handled first and returns, so the change key never reaches the append path at the end.
        if (v == changeButton) {
            if (changeButton.getTag().equals(upperCaseTag)) {
                showLowerKeys();
                tagLowerKeys();
            } else if (changeButton.getTag().equals(lowerCaseTag)) {
                showUpperKeys();
                tagUpperKeys();
            }
            return;
        }
        if (v == doneButton || v == backButton || v == changeButton
                || v == numButton) {
            if (v == doneButton) {
                hideKeyboard();
            } else if (v == backButton) {
                deleteLastChar(v);
            } else if (v == numButton) {
                // Tag "num" opens the number set and hides the change key; tag "ABC" returns to
                // the upper set, and showUpperKeys makes the change key visible again.
                String s = (String) numButton.getTag();
                if (s.equals("num")) {
                    showNumberKeys();
                    tagNumberKeys();
                    changeButton.setVisibility(View.INVISIBLE);
                }
                if (s.equals("ABC")) {
                    showUpperKeys();
                    tagUpperKeys();
                }
            }
            return;
        }

        // Reached by the character keys and by any other view that sends clicks here, such as the
        // space key or the field itself.
        inputActive = true;
        appendKeyText(v);
    }

    /**
     * Focus on the field enables key input even before any key has been tapped.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == edtTxt && hasFocus) {
            inputActive = true;
        }
    }

    /**
     * Returning true consumes the touch, so the field's default cursor and focus handling does not
     * run, which is why focus and cursor are set by hand; in mode 3 the on-screen keyboard is
     * shown, and in any other mode the system one is.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == edtTxt) {
            if (inputMode == 3) {
                hideSoftInput();
                showKeyboard();
            } else {
                hideSoftInput();
                edtTxt.setFocusableInTouchMode(true);
                edtTxt.setCursorVisible(true);
                edtTxt.requestFocus();
                toggleSystemKeyboard();
            }
        }
        return true;
    }


    /**
     * Runs from the search button and from the IME done action; modes 1 to 3 send the field text
     * only when it is non-empty and show a prompt toast otherwise.
     */
    @OnClick(R.id.btnSearch)
    public void onViewClicked() {
        switch (inputMode) {
            case 1:
                if (edtTxt.getText().toString().length() > 0) {
                    listener.onSearch(inputMode, edtTxt.getText().toString());
                } else {
                    ToastUtil.show(context, "खाता संख्या दर्ज करें ...");
                }
                break;
            case 2:
                if (edtTxt.getText().toString().length() > 0) {
                    listener.onSearch(inputMode, edtTxt.getText().toString());
                } else {
                    ToastUtil.show(context, "खेसरा संख्या दर्ज करें ...");
                }
                break;
            case 3:
                if (edtTxt.getText().toString().length() > 0) {
                    listener.onSearch(inputMode, edtTxt.getText().toString());
                } else {
                    ToastUtil.show(context, "नाम दर्ज करें ...");
                }
                break;
            // Modes 4 and 5 hide the field, so they always send an empty value; mode 0, before any
            // radio is checked, falls to default and sends nothing.
            case 4:
                listener.onSearch(inputMode, "");
                break;

            case 5:
                listener.onSearch(inputMode, "");
                break;
            default:
                break;
        }

    }


    /**
     * Implemented by the host activity: onModeSelected fires on each radio check with its mode
     * from 1 to 5, and onSearch gets that mode with the entered text, or an empty string for modes
     * 4 and 5.
     */
    public interface SearchListener {
        void onSearch(int inputMode, String inputValue );

        void onModeSelected(int mode);
    }


}
