/*
 * Binds an interest item card, whose WebsiteG2CornerRelativeLayout root holds nine child views.
 * These are an arrow symbol, a background image, an action text, a content LinearLayout,
 * description, name, status and time texts, and an icon. A caller uses inflate, which forwards the
 * new view to bind, or calls bind on an existing root. bind reuses the root as containerLayout and
 * then looks up the nine children one by one in a fixed order. The first child missing aborts with
 * a NullPointerException carrying its resource name, so a returned binding always has every field
 * filled. The constructor takes descriptive parameter names, such as arrowIcon, actionButton and
 * statusText, and stores them in the fields named after the layout ids.
 */
package com.vivo.website.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.website.core.widget.g2corner.WebsiteG2CornerRelativeLayout;
import com.vivo.website.widget.SymbolImageView;
import com.vivo.website.module.main.R;

public final class MainInterestItemLayoutBinding implements ViewBinding {
    @NonNull
    private final WebsiteG2CornerRelativeLayout rootLayout;

    /**
     * Holds the same object as rootLayout, because bind assigns both from the one root view.
     */
    @NonNull
    public final WebsiteG2CornerRelativeLayout containerLayout;

    /**
     * Bound to main_interest_item_arrow. The constructor receives it under the name arrowIcon.
     */
    @NonNull
    public final SymbolImageView mainInterestItemArrow;

    @NonNull
    public final ImageView bgImage;

    /**
     * A TextView bound to main_interest_item_btn. The constructor receives it as actionButton.
     */
    @NonNull
    public final TextView mainInterestItemBtn;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nameText;

    /**
     * Bound to main_interest_item_status. The constructor receives it as statusText.
     */
    @NonNull
    public final TextView mainInterestItemStatus;

    @NonNull
    public final TextView timeText;

    /**
     * The arguments must follow the order that bind uses. Swapping two arguments of the same type,
     * for example nameText and descText, would compile but store each view in the wrong field.
     */
    private MainInterestItemLayoutBinding(@NonNull WebsiteG2CornerRelativeLayout rootLayout, @NonNull WebsiteG2CornerRelativeLayout containerLayout, @NonNull SymbolImageView arrowIcon, @NonNull ImageView bgImage, @NonNull TextView actionButton, @NonNull LinearLayout contentLayout, @NonNull TextView descText, @NonNull ImageView icon, @NonNull TextView nameText, @NonNull TextView statusText, @NonNull TextView timeText) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.mainInterestItemArrow = arrowIcon;
        this.bgImage = bgImage;
        this.mainInterestItemBtn = actionButton;
        this.contentLayout = contentLayout;
        this.descText = descText;
        this.icon = icon;
        this.nameText = nameText;
        this.mainInterestItemStatus = statusText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public WebsiteG2CornerRelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MainInterestItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The view is inflated against the parent for layout params but left detached. It is then
        // added only if attachToRoot is true, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.main_interest_item_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainInterestItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first records its id, so a break from this labeled block reports the exact
        // view that was not found.
        missingId: {
            // The root itself serves as the container, so it needs no lookup. A root of another
            // type fails here with ClassCastException before any child is searched.
            WebsiteG2CornerRelativeLayout containerLayout = (WebsiteG2CornerRelativeLayout) rootView;
            // The children are searched in this order: arrow, background, button, content,
            // description, icon, name, status, time. When several are missing, the earliest one in
            // this order is the one reported.
            id = R.id.main_interest_item_arrow;
            SymbolImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }
            id = R.id.main_interest_item_bg_img;
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }
            id = R.id.main_interest_item_btn;
            TextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.main_interest_item_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.main_interest_item_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }
            id = R.id.main_interest_item_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.main_interest_item_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.main_interest_item_status;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.main_interest_item_time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            // The root is cast again for rootLayout, which ends up being the same object as
            // containerLayout.
            return new MainInterestItemLayoutBinding((WebsiteG2CornerRelativeLayout) rootView,
                    containerLayout, arrowIcon, bgImage, actionButton, contentLayout, descText, icon,
                    nameText, statusText, timeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
