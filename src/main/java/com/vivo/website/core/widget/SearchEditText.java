/*
 * Builds a search bar around a VSearchView2 from an inflated layout, with a back button, a clear
 * button and an automatically shown keyboard. The inner EditText takes focus during construction,
 * and the soft keyboard is requested 300 ms later; losing focus hides the keyboard again.
 * onTextChanged toggles the clear icon and forwards trimmed text to TextChangeListener. The IME
 * search action submits the text, and the back key or back image notifies BackButtonListener.
 * Listeners are set after construction, so events fired before that reach no listener.
 */
package com.vivo.website.core.widget;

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
import com.vivo.website.general.core.R;

public class SearchEditText extends LinearLayout implements TextWatcher {
    private BackButtonListener backButtonListener;
    private TextChangeListener textChangeListener;
    private EditText editText;
    private ImageView clearImage;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The layout is attached to this LinearLayout, so its ids are found through findViewById. The
     * back image is looked up under two ids; if neither exists, only the back key notifies the
     * listener.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ui_search_edit_text, this, true);

        ImageView backImage = findViewById(R.id.torviria_vsearch_back_img);
        if (backImage == null) {
            backImage = findViewById(R.id.torviria_vsearch2_back_img);
        }
        if (backImage != null) {
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (backButtonListener != null) {
                        backButtonListener.onBackClicked();
                    }
                }
            });
        }

        VSearchView2 searchView = findViewById(R.id.search_view);
        searchView.enterActiveLayout();
        // The edit field comes from the search view, not from this layout directly.
        editText = searchView.getSearchEdit();
        // setForceDarkAllowed exists only from API 29, hence the version guard.
        if (Build.VERSION.SDK_INT >= 29) {
            editText.setForceDarkAllowed(false);
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus is requested before the focus listener below is attached, so this first gain is
        // not reported.
        editText.requestFocus();
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (textChangeListener != null) {
                        textChangeListener.onFocusGained();
                    }
                } else {
                    // Passing true also clears focus on the field.
                    hideSoftInput(true);
                }
            }
        });
        editText.addTextChangedListener(this);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is consumed. Other actions return false so the EditText's
                // default handling runs. The submitted text is trimmed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (textChangeListener != null) {
                        textChangeListener.onTextSubmitted(getEditText());
                    }
                    return true;
                }
                return false;
            }
        });

        // The constructor runs before the view is attached to a window, so showing the keyboard is
        // deferred through the field's message queue.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboardDelayed();
            }
        }, 300);

        clearImage = findViewById(R.id.minelin_search_clear_image);
        clearImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty text goes through onTextChanged, which reports the clear and hides
                // this icon.
                setText("");
            }
        });
    }

    /**
     * Does nothing without an InputMethodManager. SHOW_IMPLICIT marks the request as not
     * explicitly made by the user.
     */
    private void showKeyboardDelayed() {
        if (editText == null) {
            return;
        }
        final Context context = editText.getContext();
        final InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Focus is cleared only when an InputMethodManager was obtained and clearFocus is true.
     */
    public void hideSoftInput(boolean clearFocus) {
        if (editText == null) {
            return;
        }
        final Context context = editText.getContext();
        final InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            if (clearFocus) {
                editText.clearFocus();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both down and up of the back key end here; the listener is called only on up. Back
        // never reaches super, even without a listener.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (backButtonListener != null && event.getAction() == KeyEvent.ACTION_UP) {
                backButtonListener.onBackClicked();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Always returns trimmed text, or "" when there is no field or text. Example: "  phone " gives
     * "phone".
     */
    public String getEditText() {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }

    public String getEditTextHint() {
        if (editText == null || editText.getHint() == null) {
            return "";
        }
        return editText.getHint().toString().trim();
    }

    /**
     * Whitespace-only input counts as empty because getEditText trims. In that case onTextCleared
     * fires first, then onTextChange with "".
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(getEditText())) {
            if (textChangeListener != null) {
                textChangeListener.onTextCleared();
            }

            // Visibility is set only when it differs from the current value.
            if (clearImage != null && clearImage.getVisibility() != View.GONE) {
                clearImage.setVisibility(GONE);
            }
        } else {
            if (clearImage != null && clearImage.getVisibility() != View.VISIBLE) {
                clearImage.setVisibility(VISIBLE);
            }
        }

        if (textChangeListener != null) {
            textChangeListener.onTextChange(getEditText());
        }
    }

    public void setBackButtonOnClickListener(BackButtonListener listener) {
        backButtonListener = listener;
    }

    public void setEditTextHint(String hint) {
        if (editText != null && hint != null) {
            editText.setHint(hint.trim());
        }
    }

    /**
     * Replaces every existing input filter with a single length filter.
     */
    public void setEditTextLength(int maxLength) {
        if (editText != null) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * Null is ignored and the text is trimmed; setting it fires the text-change callbacks.
     */
    public void setText(String text) {
        if (editText != null && text != null) {
            editText.setText(text.trim());
        }
    }

    /**
     * Holds a single listener, so setting a new one replaces the previous one.
     */
    public void setTextChangeListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    /**
     * 文本改变监听回调
     */
    public interface TextChangeListener {
        /**
         * 搜索文本提交
         *
         * @param text 输入文本
         */
        void onTextSubmitted(String text);

        /**
         * 搜索文本改变
         *
         * @param newText 新的文本
         */
        void onTextChange(String newText);

        /**
         * 当前搜索文本框获得焦点
         */
        void onFocusGained();

        /**
         * 文本被清空
         */
        void onTextCleared();
    }

    public interface BackButtonListener {
        void onBackClicked();
    }
}
