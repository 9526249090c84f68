/*
 * Turns a VSearchView2 inflated from a layout into a search field with a back button and a clear
 * button, and reports events to a TextChangeListener and a BackButtonListener. initViews wires
 * everything during construction: the EditText gets focus, the keyboard is asked for 300 ms later,
 * edits reach onTextChanged, the IME search action reaches onSearch, and losing focus hides the
 * keyboard. Text handed to listeners comes from getEditText and is trimmed, so whitespace-only
 * input counts as empty. The back key is handled both by the back image and in dispatchKeyEvent.
 */
package com.vivo.website.general.ui.widget;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.widget.search.VSearchView2;
import com.vivo.website.general.ui.R;

public class SearchEditText extends LinearLayout implements TextWatcher {

    private EditText editText;
    private ImageView clearButton;
    private TextChangeListener textChangeListener;
    private BackButtonListener backButtonListener;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ui_search_edit_text, this, true);

        // The layout may carry either of two back-image ids; the first found gets the listener,
        // and with neither present no back click is wired.
        View backImg = (ImageView) findViewById(R.id.torviria_vsearch_back_img);
        if (backImg == null) {
            backImg = (ImageView) findViewById(R.id.torviria_vsearch2_back_img);
        }
        if (backImg != null) {
            backImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (backButtonListener != null) {
                        backButtonListener.onBackClicked();
                    }
                }
            });
        }

        VSearchView2 searchView = (VSearchView2)
                findViewById(R.id.search_view);
        searchView.enterActiveLayout();
        editText = searchView.getSearchEdit();
        // On API 29 and up the field opts out of system force-dark so its colours are not
        // inverted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            (editText).setForceDarkAllowed(false);
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Gaining focus notifies onEditTextFocused; losing it hides the keyboard and clears focus
        // through hideSoftInput(true).
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (textChangeListener != null) {
                        textChangeListener.onEditTextFocused();
                    }
                } else {
                    hideSoftInput(true);
                }
            }
        });
        editText.addTextChangedListener(this);
        editText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int pos, KeyEvent event) {
                // Only the search action is consumed; other IME actions return false so default
                // handling still runs.
                if (pos == EditorInfo.IME_ACTION_SEARCH) {
                    if (textChangeListener != null) {
                        textChangeListener.onSearch(getEditText());
                    }
                    return true;
                }
                return false;
            }
        });

        // Posted with a delay so the keyboard request comes after the view has had time to attach
        // and take focus.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput();
            }
        }, 300);

        clearButton = (ImageView) findViewById(R.id.minelin_search_clear_image);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires onTextChanged, which hides this button and calls
                // onTextCleared.
                setText("");
            }
        });
    }

    private void showSoftInput() {
        View focusedView = editText;
        if (focusedView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) focusedView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Focus is cleared only when clearFocus is true and an InputMethodManager was obtained.
     */
    public void hideSoftInput(boolean clearFocus) {
        View focusedView = editText;
        if (focusedView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) focusedView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            if (clearFocus) {
                editText.clearFocus();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back key event, down and up alike, is consumed here, so it never reaches children
        // or the activity. Only the up event reaches onBackClicked.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (backButtonListener != null && event.getAction() == KeyEvent.ACTION_UP) {
                backButtonListener.onBackClicked();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Returns trimmed text, or "" when the field or its text is missing.
     */
    public String getEditText() {
        if (editText != null && editText.getText() != null) {
            return editText.getText().toString().trim();
        }
        return "";
    }

    public String getEditTextHint() {
        if (editText != null && editText.getHint() != null) {
            return editText.getHint().toString().trim();
        }
        return "";
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Whitespace-only text counts as empty: typing "  " calls onTextCleared and then
        // onTextChange with "", and the clear button is hidden.
        if (TextUtils.isEmpty(getEditText())) {
            if (textChangeListener != null) {
                textChangeListener.onTextCleared();
            }
            if (clearButton != null && clearButton.getVisibility() != GONE) {
                clearButton.setVisibility(GONE);
            }
        } else {
            if (clearButton != null && clearButton.getVisibility() != View.VISIBLE) {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
        if (textChangeListener != null) {
            textChangeListener.onTextChange(getEditText());
        }
    }

    public void setBackButtonOnClickListener(BackButtonListener l) {
        backButtonListener = l;
    }

    public void setEditTextHint(String hint) {
        if (editText != null && hint != null) {
            editText.setHint(hint.trim());
        }
    }

    /**
     * Replaces every existing input filter with a single length cap.
     */
    public void setEditTextLength(int length) {
        if (editText != null) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    /**
     * Null is ignored and the text is trimmed before it is set, which triggers onTextChanged.
     */
    public void setText(String text) {
        if (editText != null && text != null) {
            editText.setText(text.trim());
        }
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;

    }

    public interface TextChangeListener {
        void onTextChange(String text);

        void onTextCleared();

        void onSearch(String text);

        void onEditTextFocused();
    }

    public interface BackButtonListener {

        void onBackClicked();
    }


}
