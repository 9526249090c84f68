/*
 * Maps adapter positions to view-type codes for lists with a fixed layout, a header row, or
 * neither, each with an optional footer.
 */
package app.recycler;

import androidx.annotation.NonNull;

import com.vivo.website.alsavex.recycler.SuperRecyclerItem;

import java.util.List;

public class RecyclerViewTypes {

    /**
     * Positions 0 and 1 depend on flag, position 2 is type 2, and every later position type 3.
     */
    public static int getItemTypeWithEmpty(int position, boolean flag) {
        if (position == 0) {
            return flag ? 1 : 3;
        }
        if (position == 1) {
            return flag ? 3 : 2;
        }
        if (position != 2) {
            return 3;
        }
        return 2;
    }

    /**
     * The header at position 0 is type 1, and positions 1 to size use items[position - 1], where a
     * null item gives -1. With 3 items and showFooter, position 4 is the footer type 2, and any
     * other position gives 4.
     */
    public static <T extends SuperRecyclerItem> int getItemTypeWithHeader(int position, @NonNull List<T> items, boolean showFooter) {
        if (position == 0) {
            return 1;
        }
        if (position <= items.size()) {
            int index = position - 1;
            if (items.get(index) == null) {
                return -1;
            }
            return items.get(index).getItemViewType();
        } else if (!showFooter || position - items.size() != 1) {
            return 4;
        } else {
            return 2;
        }
    }

    /**
     * Works the same as the header version without the shift: with 3 items, positions 0 to 2 are
     * items and position 3 is the footer when showFooter is set.
     */
    public static <T extends SuperRecyclerItem> int getItemTypeWithoutHeader(int position, @NonNull List<T> items, boolean showFooter) {
        if (position < items.size()) {
            if (items.get(position) == null) {
                return -1;
            }
            return items.get(position).getItemViewType();
        } else if (!showFooter || position != items.size()) {
            return 4;
        } else {
            return 2;
        }
    }
}
