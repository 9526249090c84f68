/*
 * Binds one promotion card in the horizontal row: an optional leading blank view, a rounded
 * picture and a title. Card size is set after the parent list has been laid out. A single card
 * stretches to nearly the list's width, while several cards use a fixed size. Tapping a card that
 * has a link builds a tracked URL that carries the slot number, opens it, and reports the click
 * with the same fields the floor uses for exposure.
 */
package com.vivo.website.unit.home.promotion;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import analytics.ReportFacade;
import analytics.UtmLinkBuilder;

import app.view.corner.CornerUtil;

import com.vivo.website.core.utils.DeeplinkUtils;
import com.vivo.website.core.utils.GlideUtils;
import com.vivo.website.core.utils.ImageDescHolder;
import com.vivo.website.core.utils.ScreenUtil;
import com.vivo.website.core.widget.ClickEffectUtils;
import com.vivo.website.core.widget.recyclerview.BaseViewBinder;
import com.vivo.website.module.main.R;

import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

public class HomePromotionItemViewBinder extends ItemViewBinder<HomePromotionFloorBean.PromotionItemBean,
    HomePromotionItemViewBinder.HomePromotionItemViewHolder> {

  @Override
  protected void onBindViewHolder(@NonNull HomePromotionItemViewHolder holder,
      @NonNull HomePromotionFloorBean.PromotionItemBean itemBean) {
    holder.bind(itemBean);
  }

  @NonNull
  @Override
  protected HomePromotionItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    View view = inflater.inflate(R.layout.main_home_promotion_recyclerview_item, parent, false);
    // The parent list is passed in so the holder can read its width when sizing a single card.
    return new HomePromotionItemViewHolder(view, parent);
  }

  public static class HomePromotionItemViewHolder extends
      BaseViewBinder<HomePromotionFloorBean.PromotionItemBean> {
    private Context context;
    private View itemLayout;  // item布局
    private View blankView;  // item前面的空白view
    private View parentView; // item父View
    private ImageView imageView;
    private TextView titleView;

    public HomePromotionItemViewHolder(View itemView, View parentView) {
      super(itemView);
      this.parentView = parentView;
    }

    @Override
    protected void onInitView(View view) {
      context = view.getContext();
      itemLayout = view.findViewById(R.id.promotion_item_layout);
      imageView = view.findViewById(R.id.promotion_item_img);
      titleView = view.findViewById(R.id.promotion_item_title);
      blankView = view.findViewById(R.id.blank_front);
    }

    /**
     * Sizes the card and its image. A lone card takes the parent width minus twice qb_px_4, and
     * ScreenUtil derives its image height from the default qb_px_268 by qb_px_160 size and that
     * width. Otherwise both the card and the image use the default size.
     */
    private void applyLayoutParams(final HomePromotionFloorBean.PromotionItemBean itemBean) {
      int defaultWidth = context.getResources().getDimensionPixelOffset(R.dimen.qb_px_268);
      int defaultHeight = context.getResources().getDimensionPixelOffset(R.dimen.qb_px_160);

      ViewGroup.LayoutParams itemParams = itemLayout.getLayoutParams();
      ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
      if (itemBean.mOnlyOne) {
        // parentView.getWidth() is only meaningful after layout, which is why onBind posts this
        // call instead of running it directly.
        int width =
            parentView.getWidth() - context.getResources().getDimensionPixelSize(R.dimen.qb_px_4) * 2;
        itemParams.width = width;
        imgParams.width = width;
        imgParams.height = ScreenUtil.calcScaledHeight(defaultWidth, defaultHeight, width);
      } else {
        itemParams.width = defaultWidth;
        imgParams.width = defaultWidth;
        imgParams.height = defaultHeight;
      }
      // Setting the params back requests a new layout, so the changed sizes take effect.
      itemLayout.setLayoutParams(itemParams);
      imageView.setLayoutParams(imgParams);
    }

    @Override
    protected void onBind(final HomePromotionFloorBean.PromotionItemBean itemBean) {
      if (itemBean == null) {
        return;
      }

      // GONE is set as well as VISIBLE because holders are reused. A recycled card would otherwise
      // keep the blank view of an earlier item.
      if (itemBean.mShowBlankView) {
        blankView.setVisibility(View.VISIBLE);
      } else {
        blankView.setVisibility(View.GONE);
      }

      // The call is posted to the parent's queue so the width is read after the parent has been
      // measured. The posted call sizes for the bean captured here.
      parentView.post(() -> applyLayoutParams(itemBean));

      CornerUtil.INSTANCE.applyCornerToView(context, itemLayout, R.dimen.qb_px_9);

      // 图片
      new ImageDescHolder(itemBean.mPromotionPicUrl, context, "HomePromotionItemViewHolder");
      GlideUtils.with(context)
          .load(itemBean.mPromotionPicUrl)
          .placeholder(R.drawable.main_home_image_loading)
          .error(R.drawable.main_home_image_loading)
          .into(imageView);

      // 标题
      if (itemBean.mTitleLineCount > 0) {
        // A positive count reserves at least that many lines. Zero or a negative count falls back
        // to a minimum of one line.
        titleView.setMinLines(itemBean.mTitleLineCount);
      } else {
        titleView.setMinLines(1);
      }
      titleView.setEllipsize(TextUtils.TruncateAt.END);
      // A null title is shown as empty text rather than passing null to setText.
      titleView.setText(itemBean.mPromotionTitle == null ? "" : itemBean.mPromotionTitle);

      // 可点击
      ClickEffectUtils.clearClickEffect(itemLayout);
      // The listener is replaced on each bind, so a tap acts on the bean bound most recently.
      itemLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Tapping a card without a link does nothing: there is no navigation and no click
          // report.
          if (!TextUtils.isEmpty(itemBean.mPromotionLinkUrl)) {
            // The slot label is built from mPos, so mPos 2 gives "slot2" and the default -1 gives
            // "slot-1".
            String cidUrl = UtmLinkBuilder.buildCidUrl(itemBean.mPromotionLinkUrl, itemBean.mPromotionTitle,
                "homepage",
                "promotion",
                "slot" + itemBean.mPos);
            DeeplinkUtils.jumpToDeepLink(context, cidUrl);

            HashMap<String, String> reportStateName = new HashMap<>();
            reportStateName.put("activity_id", itemBean.mPromotionId);
            reportStateName.put("title", itemBean.mPromotionTitle);
            reportStateName.put("url", itemBean.mPromotionLinkUrl);
            reportStateName.put("position", String.valueOf(itemBean.mPos));
            ReportFacade.reportWithCount("005|018|01|009", ReportFacade.TYPE_CLICK, reportStateName);
          }
        }
      });
    }
  }

}
