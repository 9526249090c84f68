/*
 * Wraps a library list popup inside a RelativeLayout so callers can build a dropdown from
 * PopupItem titles and selected flags and anchor it to a view. initPopup must run first: it
 * creates the popup, builds one entry per item, sets the anchor and forwards item clicks. Every
 * public method other than the constructors and the two setters uses the popup it creates, so
 * calling them before initPopup throws a NullPointerException. Selection state is refreshed later
 * through updateItems, and the dismiss listener is called only from dismissPopup.
 */
package com.vivo.website.widget.customerlistpopupwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.torviria.widget.popup.VListPopupWindow;
import com.torviria.widget.popup.a_2;
import com.vivo.website.module.main.R;

import java.util.ArrayList;
import java.util.List;

import base.BaseItem;

/**
 * 封装originui库的列表popupWindow
 */
public class CustomerListPopupWindow extends RelativeLayout {

    /**
     * Kept to create the popup in initPopup and to resolve the offset dimension in showPopup.
     */
    private final Context context;

    /**
     * Stays null until initPopup runs.
     */
    private VListPopupWindow popupWindow;

    private AdapterView.OnItemClickListener itemClickListener;
    private PopupWindow.OnDismissListener dismissListener;

    /**
     * Holds the last list passed to initPopup or updateItems.
     */
    private ArrayList<PopupItem> items;

    public CustomerListPopupWindow(Context context) {
        this(context, null);
    }

    public CustomerListPopupWindow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The dismiss listener is never registered on the popup itself, so it runs only when the popup
     * is closed through this method.
     */
    public void dismissPopup() {
        popupWindow.dismiss();

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public boolean isPopupShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Each call builds a new popup and replaces the reference to the previous one.
     */
    public void initPopup(ArrayList<PopupItem> items, View targetView) {
        this.items = items;

        popupWindow = new VListPopupWindow(context);
        List<a_2> arrayList = new ArrayList<>();
        // Entries are built in list order, and index i is handed to each entry alongside its title
        // and selected flag.
        for (int i = 0; i < this.items.size(); i++) {
            a_2 item = new a_2(this.items
                    .get(i).title);
            item.r(i);
            item.q(this.items.get(i).selected);
            // Runs the given callback on each entry to apply the mediumBoldText appearance to the
            // view returned by f().
            item.s(new a_2.a_3() {
                @Override
                public void a(a_2 menuItem) {
                    menuItem.f()
                            .setTextAppearance(R.style.mediumBoldText);
                }
            });
            arrayList.add(item);
        }
        popupWindow.E0(arrayList);
        popupWindow.F0(1);
        popupWindow.G0(1);
        popupWindow.A0(2);
        popupWindow.setDropDownGravity(Gravity.START);
        popupWindow.B0(false);
        popupWindow.setHorizontalOffset(0);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(adapterView, view, position, id);
                }
                popupWindow.M();
            }
        });

        popupWindow.setAnchorView(targetView);
    }


    /**
     * The vertical offset is read again from the qb_px_n_4 dimension on every show.
     */
    public void showPopup() {
        popupWindow.setVerticalOffset(context.getResources().getDimensionPixelSize(R.dimen.qb_px_n_4));
        popupWindow.show();
    }

    /**
     * Only each position's selected flag is passed to the popup; titles in the new list are not
     * used, so its entries must line up by position with the list given to initPopup.
     */
    public void updateItems(ArrayList<PopupItem> items) {
        this.items = items;
        for (int i = 0; i < this.items.size(); i++) {
            popupWindow.U0(i, this.items.get(i).selected);
        }
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPopupDismissListener(PopupWindow.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * The id goes to BaseItem; title is the text shown and selected is the initial or updated
     * state.
     */
    public static class PopupItem extends BaseItem {

        public String title;
        public boolean selected;

        public PopupItem(int id, String title, boolean selected) {
            super(id);
            this.title = title;
            this.selected = selected;
        }
    }
}
