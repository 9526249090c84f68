package view.listener;

import android.view.View;

/**
 * A click on a data row of the list adapter: the row's item, its view, its index in the data list
 * and its view type.
 */
public interface ItemClickListener {
    void onItemClick(Object item, View itemView, int position, int viewType);
}
