package com.torviria.widget.popup;

import android.widget.TextView;

/**
 * Stand-in for the maker UI kit's popup menu item (called by its obfuscated name): a title, a
 * position (r), a selected state (q) and a callback (s) told when the item's row text view (f)
 * is bound.
 */
public class a_2 {

    /** Told when the item's row is bound. */
    public interface a_3 {
        void a(a_2 menuItem);
    }

    private final CharSequence title;
    private int position;
    private boolean selected;
    private a_3 bindCallback;
    private TextView textView;

    public a_2(CharSequence title) {
        this.title = title;
    }

    public void r(int position) {
        this.position = position;
    }

    public void q(boolean selected) {
        this.selected = selected;
    }

    public void s(a_3 callback) {
        this.bindCallback = callback;
    }

    /** The row's text view, once the row is bound. */
    public TextView f() {
        return textView;
    }

    boolean isSelected() {
        return selected;
    }

    void bind(TextView view) {
        this.textView = view;
        view.setText(title);
        view.setSelected(selected);
        if (bindCallback != null) {
            bindCallback.a(this);
        }
    }
}
