/*
 * Builds recycler view holders for service entries. Each holder inflates the service-item layout
 * once, then on every bind shows the user tips heading only for the row at position 1 and loads
 * the entry's icon from its URL into the list content view. It also sets the title and installs a
 * click listener that opens the entry's link as a deep link and reports a counted event carrying
 * the server name. Finally it sets the bottom margin from the item's flag.
 */
package app.alsavex.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torviria.widget.listitem.VListContent;
import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.ImageDescHolder;
import com.vivo.website.alsavex.R;
import com.vivo.website.alsavex.data.DetectItemServerSubItem;
import com.vivo.website.alsavex.recycler.BaseViewHolder;
import com.vivo.website.alsavex.recycler.ViewHolderFactory;

import analytics.ReportFacade;

import java.util.HashMap;

public class AlsaVexServerAdapter implements ViewHolderFactory<AlsaVexServerAdapter.ServerItemViewHolder> {
    @NonNull
    @Override
    public ServerItemViewHolder createViewHolder(ViewGroup parent) {
        return new ServerItemViewHolder(parent, R.layout.alsavex_detail_service_item);
    }

    static class ServerItemViewHolder extends BaseViewHolder<DetectItemServerSubItem> {
        private VListContent contentView;
        private TextView tipsView;
        private Context context;

        /**
         * The parent's context is kept for image loading, the deep link jump and dimension lookup
         * during later binds.
         */
        public ServerItemViewHolder(@NonNull ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            context = parent.getContext();
        }

        @Override
        public void initView(@NonNull View view) {
            tipsView = view.findViewById(R.id.tv_tips_for_user);
            contentView = view.findViewById(R.id.ll_service_item);
        }

        @Override
        public void bindItem(final DetectItemServerSubItem item, int position) {
            // Only the row at position 1 shows the tips view; position 0 or 2 hides it with GONE,
            // so it takes no space. Both branches are set because holders are reused across
            // positions.
            if (position == 1) {
                tipsView.setVisibility(View.VISIBLE);
            } else {
                tipsView.setVisibility(View.GONE);
            }
            // setAccessibilityHeading exists only from API 28 (P), so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                tipsView.setAccessibilityHeading(true);
            }

            new ImageDescHolder(item.getIconUrl(), context, "DetailServiceDelegate");
            GlideUtils.with(context).loadString(item.getIconUrl()).into(contentView.getIconView());

            contentView.setTitle(item.getTitle());
            // A new listener replaces the old one on every bind, and it captures the final item,
            // so a recycled holder always opens and reports the item it currently shows.
            contentView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DeeplinkUtils.jumpToDeepLink(context, item.getLinkUrl());
                            HashMap<String, String> keyValueMap = new HashMap<>();
                            keyValueMap.put("server_name", item.getTitle());
                            ReportFacade.reportWithCount("031|002|01|009", ReportFacade.sdkBuild, keyValueMap);
                        }
                    }
            );

            // The cast requires the content view's parent layout to hand out LinearLayout params;
            // any other parent would throw ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            // The margin is reset to 0 in the else branch so a recycled holder does not keep a
            // margin from an earlier item.
            if (item.mIsShowBottomMargin) {
                layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.qb_px_6);
            } else {
                layoutParams.bottomMargin = 0;
            }
        }
    }
}
