/*
 * ListView adapter that shows keyword strings, one per row, and reports taps on a row's text to a
 * single listener by position. Rows are reused through the view-holder pattern. setItems replaces
 * the whole list and tells the list to redraw.
 */
package faq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.module.faq.R;

import java.util.ArrayList;
import java.util.List;

public class HotKeyAdapter extends BaseAdapter {

    private List<String> items = new ArrayList<>();
    private OnHotKeyClickListener listener;

    /**
     * newItems must not be null, because addAll throws on null; its contents are copied into the
     * adapter's own list.
     */
    public void setItems(List<String> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setListener(OnHotKeyClickListener listener) {
        this.listener = listener;
    }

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its text view is cached in the tag, while a recycled row
        // reuses the cached holder without calling findViewById again.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_item_hot, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.hot_key_word);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(items.get(position));
        // A new click listener is set on every bind so that the captured position matches the
        // row's current item. The listener field is read only at click time, so a listener set
        // later still takes effect.
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(v, position);
                }
            }
        });
        ClickEffectUtils.clearClickEffect(viewHolder.textView);
        return convertView;
    }


    /**
     * Callback for keyword taps, where position indexes the list last passed to setItems.
     */
    public interface OnHotKeyClickListener {
        /**
         * on item click
         *
         * @param parentView the clicked keyword view
         * @param position   clicked event's position
         */
        void onItemClick(View parentView, int position);
    }

    private static class ViewHolder {
        TextView textView;
    }
}
