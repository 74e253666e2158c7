package com.mobile.biharLandRecord;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A key of searchFragment's in-app Devanagari keyboard. Its tag is the text that it types.
 */
public class KeyboardButton extends AppCompatButton {

    public KeyboardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Width and height in pixels.
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }
}
