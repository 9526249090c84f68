/*
 * Feeds the home page RecyclerView with floor items of many bean types. The constructor passes
 * each floor bean class with a view binder to n. The adapter keeps its own mItems list and passes
 * it to p after every change. setFloorItems replaces the whole list inside the callback given to
 * k, while updateFlashSaleFloor and updateItem replace a single floor in place and then pass a
 * position within that floor to m. The static fields hold the dataFrom value of the latest update.
 */
package com.vivo.website.unit.home;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.website.unit.home.aboutvivo.HomeAboutVivoFloorBean;
import com.vivo.website.unit.home.aboutvivo.HomeAboutVivoFloorViewBinder;
import com.vivo.website.unit.home.banner.BannerListBean;
import com.vivo.website.unit.home.banner.HomeBannerFloorViewBinder;
import com.vivo.website.unit.home.banner.HomeInterweaveBannerFloorViewBinder;
import com.vivo.website.unit.home.banner.InterweaveBannerBean;
import com.vivo.website.unit.home.flashsale.FlashSaleFloorBean;
import com.vivo.website.unit.home.flashsale.HomeFlashSaleFloorViewBinder;
import com.vivo.website.unit.home.flashsale.HomeFlashSaleItemViewBinder;
import com.vivo.website.unit.home.mindcommunication.HomeMindCommunicationFloorBean;
import com.vivo.website.unit.home.mindcommunication.HomeMindCommunicationFloorViewBinder;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorBannerAdapter;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorBean;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorVideoAdapter;
import com.vivo.website.unit.home.press.HomePressFloorBean;
import com.vivo.website.unit.home.press.HomePressFloorViewBinder;
import com.vivo.website.unit.home.product.HomeProductsFloorGrid1Bean;
import com.vivo.website.unit.home.product.HomeProductsFloorGrid1ViewBinder;
import com.vivo.website.unit.home.product.HomeProductsFloorGrid2Bean;
import com.vivo.website.unit.home.product.HomeProductsFloorGrid2ViewBinder;
import com.vivo.website.unit.home.product.HomeProductsFloorLaneBean;
import com.vivo.website.unit.home.product.HomeProductsFloorLaneViewBinder;
import com.vivo.website.unit.home.promotion.HomePromotionFloorBean;
import com.vivo.website.unit.home.promotion.HomePromotionFloorViewBinder;
import com.vivo.website.unit.home.tips.HomeTipsFloorViewBinder;
import com.vivo.website.unit.home.tips.TipsListBean;
import com.vivo.website.unit.home.vajra.HomeVajraFloorViewBinder;
import com.vivo.website.unit.home.vajra.VajraPositionFloorBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * home page adapter
 */
public class HomeAdapter extends MultiTypeAdapter {

    /**
     * Static, so the value is shared by every adapter instance. setFloorItems sets both fields to
     * dataFrom; updateFlashSaleFloor overwrites only sDataFrom.
     */
    public static int sFloorItemsDataFrom;

    public static int sDataFrom;

    /**
     * Never reassigned, and getItems returns this list itself, not a copy.
     */
    private final List<HomeBean.HomeBaseItemBean> mItems = new ArrayList<>();

    public HomeAdapter(RecyclerView recyclerView, Lifecycle lifecycle,
                       HomeFlashSaleItemViewBinder.OnItemClickListener listener,
                       HomeItemViewMoreViewBinder.ViewMoreListener viewMoreListener) {
        super(recyclerView);
        // Each call pairs one bean class with a new binder; only the banner binder receives the
        // lifecycle, and only the flash sale binder receives the two listeners.
        n(EmptyBean.class, new EmptyViewBinder());
        n(BannerListBean.class, new HomeBannerFloorViewBinder(lifecycle));
        n(HomeMindCommunicationFloorBean.class,
                new HomeMindCommunicationFloorViewBinder());
        n(VajraPositionFloorBean.class, new HomeVajraFloorViewBinder());
        n(HomeNewArrivalFloorBean.NewArrivalBannerProductBean.class,
                new HomeNewArrivalFloorBannerAdapter());
        n(HomeNewArrivalFloorBean.NewArrivalVideoProductBean.class,
                new HomeNewArrivalFloorVideoAdapter());
        n(HomeAboutVivoFloorBean.class, new HomeAboutVivoFloorViewBinder());
        n(HomePressFloorBean.class, new HomePressFloorViewBinder());
        n(HomePromotionFloorBean.class, new HomePromotionFloorViewBinder());
        n(TipsListBean.class, new HomeTipsFloorViewBinder());
        n(HomeProductsFloorLaneBean.class, new HomeProductsFloorLaneViewBinder());
        n(HomeProductsFloorGrid1Bean.class, new HomeProductsFloorGrid1ViewBinder());
        n(HomeProductsFloorGrid2Bean.class, new HomeProductsFloorGrid2ViewBinder());
        n(FlashSaleFloorBean.class, new HomeFlashSaleFloorViewBinder(listener, viewMoreListener));

        n(InterweaveBannerBean.class, new HomeInterweaveBannerFloorViewBinder());
    }

    public int getListSize() {
        if (mItems == null) {
            return 0;
        }
        return mItems.size();
    }

    public List<HomeBean.HomeBaseItemBean> getItems() {
        return mItems;
    }

    public HomeBean.HomeBaseItemBean getItem(int position) {
        // Returns null for any position out of range instead of throwing, for example -1
        // (RecyclerView.NO_POSITION) or a value equal to the size.
        if (mItems != null && position >= 0 && position < mItems.size()) {
            return mItems.get(position);
        }
        return null;
    }

    public void updateFlashSaleFloor(final FlashSaleFloorBean flashSaleFloorBean,
                                     final int floorPosition, final int flashSalePosition,
                                     final int dataFrom,
                                     final boolean needChangeClockFormat) {
        // A null bean or NO_POSITION for either index returns before anything changes, sDataFrom
        // included; any other negative index, or one past the end, makes mItems.set throw
        // IndexOutOfBoundsException.
        if (flashSaleFloorBean == null || floorPosition == RecyclerView.NO_POSITION ||
                flashSalePosition == RecyclerView.NO_POSITION) {
            return;
        }
        sDataFrom = dataFrom;

        // The new bean replaces the whole floor at floorPosition, and the list is then passed to p
        // again.
        mItems.set(floorPosition, flashSaleFloorBean);
        p(mItems);
        // flashSalePosition is passed to m only when the clock format must change; otherwise only
        // p runs.
        if (needChangeClockFormat) {
            m(flashSalePosition);
        }
    }

    public void updateItem(HomeBean.HomeBaseItemBean item, int floorPositon, int itemPositionInFloor) {
        // Only negative indices are rejected here, so a floor index at or past the list size makes
        // set throw. Unlike updateFlashSaleFloor, this method always calls m and never touches the
        // static data-from fields.
        if (item != null && floorPositon >= 0 && itemPositionInFloor >= 0) {
            mItems.set(floorPositon, item);
            p(mItems);
            m(itemPositionInFloor);
        }
    }

    public void setFloorItems(final List<HomeBean.HomeBaseItemBean> items, final int dataFrom) {
        // A null or empty list is ignored: the current floors stay and neither static field
        // changes, so the adapter cannot be emptied through this method.
        if (items == null || items.isEmpty()) {
            return;
        }

        sFloorItemsDataFrom = dataFrom;
        sDataFrom = dataFrom;
        // The statics are set first; the clear, addAll and p steps run only inside the callback
        // handed to k.
        k(new MultiTypeAdapter.e_2() {
            @Override
            public void a() {
                mItems.clear();
                // addAll copies the element references, so adding items to or removing items from
                // the caller's list afterwards leaves mItems unchanged.
                mItems.addAll(items);
                p(mItems);
            }
        });
    }
}
