/*
 * Adds a clear button to an EditText: withDeleteView sets the view's visibility from the current
 * text, clears the text on click, and keeps the visibility in step through a TextWatcher. Each
 * call adds another watcher, so call it once per delete view.
 */
package com.bramerel.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

/**
 * EditText that can own a delete view: shown while there is text, and a click on it clears the
 * text.
 */
public class AppEditText extends AppCompatEditText {

    public AppEditText(Context context) {
        super(context);
    }

    public AppEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void withDeleteView(final View deleteView) {
        // Sets the starting state at once, since the watcher only runs on later edits.
        deleteView.setVisibility(TextUtils.isEmpty(getText()) ? View.GONE : View.VISIBLE);
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with empty text, which hides this
                // delete view.
                setText(null);
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                deleteView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
    }
}
