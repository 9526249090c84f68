package com.torviria.widget.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker UI kit's list popup (obfuscated members as its callers use them): a
 * framework ListPopupWindow of one-line rows. E0(items) sets the rows, U0(position, selected)
 * changes one row's selected state (shown bold and in the accent colour), M() dismisses it.
 * F0/G0/A0/B0 set the kit's row style, item mode, width mode and mask flag, which the host
 * popup does not have.
 */
public class VListPopupWindow extends ListPopupWindow {
    private final Context context;
    private final List<a_2> items = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();

    public VListPopupWindow(Context context) {
        super(context);
        this.context = context;
        setAdapter(adapter);
        setModal(true);
    }

    public void E0(List<a_2> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        adapter.notifyDataSetChanged();
    }

    public void U0(int position, boolean selected) {
        if (position >= 0 && position < items.size()) {
            items.get(position).q(selected);
            adapter.notifyDataSetChanged();
        }
    }

    public void M() {
        dismiss();
    }

    public void F0(int style) {
    }

    public void G0(int mode) {
    }

    public void A0(int widthMode) {
    }

    public void B0(boolean mask) {
    }

    private final class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            a_2 item = items.get(position);
            row.setTypeface(item.isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            row.setTextColor(item.isSelected() ? 0xFF456FFF : 0xE6000000);
            item.bind(row);
            return row;
        }
    }
}
