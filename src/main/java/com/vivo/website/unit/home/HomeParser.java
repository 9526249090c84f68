/*
 * Turns the home-page JSON response into a HomeBean whose mList holds one bean per floor: banners,
 * navigation icons, new arrivals, flash sale, product grids and lanes, promotions, tips, press,
 * and others. parseRaw checks the response status and data object, then calls one private parse
 * method per floor. Each of those methods builds its bean from JsonParserUtil lookups and appends
 * it to the shared homeBean.mList only when the data meets that floor's size rules. Several floors
 * measure their text with throwaway TextViews so that every card in a row can share the tallest
 * title or content. After all floors are parsed, the list is sorted and an EmptyBean spacer is put
 * at index 0.
 */
package com.vivo.website.unit.home;

import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torviria.core.utils.DeviceUtils;
import com.vivo.tipssdk.TipsSdk;
import com.vivo.website.core.mvp.base.BaseItemBean;
import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.DimenUtils;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.ScreenUtil;
import com.vivo.website.core.utils.StringUtils;
import com.vivo.website.module.main.R;
import com.vivo.website.unit.home.aboutvivo.HomeAboutVivoFloorBean;
import com.vivo.website.unit.home.banner.BannerListBean;
import com.vivo.website.unit.home.banner.InterweaveBannerBean;
import com.vivo.website.unit.home.flashsale.FlashSaleFloorBean;
import com.vivo.website.unit.home.mindcommunication.HomeMindCommunicationFloorBean;
import com.vivo.website.unit.home.mindcommunication.HomeMindCommunicationFloorBean.MindCommunicationItemBean;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorBean.NewArrivalBannerProductBean;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorBean.NewArrivalBannerVideoBean;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorBean.NewArrivalProductsBean;
import com.vivo.website.unit.home.newArrival.HomeNewArrivalFloorBean.NewArrivalVideoProductBean;
import com.vivo.website.unit.home.press.HomePressFloorBean;
import com.vivo.website.unit.home.product.HomeProductsFloorBean;
import com.vivo.website.unit.home.product.HomeProductsFloorGrid1Bean;
import com.vivo.website.unit.home.product.HomeProductsFloorGrid2Bean;
import com.vivo.website.unit.home.product.HomeProductsFloorLaneBean;
import com.vivo.website.unit.home.promotion.HomePromotionFloorBean;
import com.vivo.website.unit.home.tips.TipsListBean;
import com.vivo.website.unit.home.vajra.VajraPositionFloorBean;
import com.vivo.website.widget.energylabel.EnergyLabelParser;
import com.vivo.website.widget.energylabel.EnergyLabelWidget;

import helper.InterpolatorFactory;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for the home response, plugged into JsonParser2 with HomeBean as its result type; it
 * declares no instance fields of its own, so each parseRaw call builds a fresh bean.
 */
public class HomeParser extends JsonParser2<HomeBean> {

    private static final String TAG = "HomeParser";

    /**
     * Returns null for unparseable rawData, a root that fails isSuccess, or a missing data object;
     * otherwise returns the HomeBean. Because homeBean is assigned before the floors are parsed,
     * an exception thrown part-way is logged and whatever was added so far is returned, unsorted
     * and without the spacer. Each floor parser only appends to mList, but the sort and the spacer
     * insertion must stay after all of them.
     */
    @Override
    public HomeBean parseRaw(String rawData) {
        HomeBean homeBean = null;
        try {
            JSONObject rootObject = new JSONObject(rawData);

            LogUtils.info(TAG, "home parserData start");

            // The success check comes before anything is built, so a failed response yields null
            // rather than an empty bean.
            boolean isSuccess = isSuccess(rootObject);
            if (!isSuccess) {
                LogUtils.info(TAG, "home parserData, code!=200");
                return null;
            }

            // Every floor below is read from this data object.
            JSONObject data = getValueData(rootObject);
            if (data == null) {
                LogUtils.info(TAG, "home parserData, data==null");
                return null;
            }

            // From here on the method does not return null, even when no floor qualifies; callers
            // then get a bean whose mList is empty.
            homeBean = new HomeBean();

            homeBean.mCode = getValueCode(rootObject);
            homeBean.mMsg = getValueMsg(rootObject);
            // The untouched response text is kept on the bean alongside the parsed floors.
            homeBean.mRawData = rawData;

            JSONObject topBannerJsonObject = JsonParserUtil.getJsonObject("topBannerFloor", data);
            JSONArray bannerList = JsonParserUtil.getJsonArray("bannerList", topBannerJsonObject);
            int bannerFloorPosition = JsonParserUtil.getInt("position", topBannerJsonObject);
            // The banner floor is appended only when bannerList has at least one entry; its list
            // and position are read here and passed in rather than read by the parser itself.
            parseBannerFloor(homeBean, bannerList, bannerFloorPosition);

            //心意互通
            parseMindCommunicationFloor(homeBean,data);

            JSONObject navigationFloorObject = JsonParserUtil.getJsonObject("navigationFloor", data);
            int vajraFloorPosition = JsonParserUtil.getInt("position", navigationFloorObject);
            JSONArray vajraArray = JsonParserUtil.getJsonArray("navList", navigationFloorObject);
            parseVajraFloor(homeBean, vajraArray, vajraFloorPosition);

            // parseNewArrivalFloor, parseMindCommunicationFloor and parseAboutVivoFloor look up
            // their own floor object inside data, unlike the banner, navigation and tips floors,
            // whose pieces are read here first.
            parseNewArrivalFloor(homeBean, data);

            // Interweave banners arrive as an array of independent floors; each entry becomes its
            // own bean with its own position.
            JSONArray interweavedBannerFloor = JsonParserUtil.getJsonArray("interweaveBannerFloors", data);
            if (interweavedBannerFloor != null && interweavedBannerFloor.length() > 0) {
                parseInterweaveBannerFloors(homeBean, interweavedBannerFloor);
            }

            JSONObject flashSaleFloorObject = JsonParserUtil.getJsonObject("flashSaleFloor", data);
            if (flashSaleFloorObject != null) {
                parseFlashSaleFloor(homeBean, flashSaleFloorObject);
            }

            JSONObject bestSellerFloorObject = JsonParserUtil.getJsonObject("bestSellerFloor", data);
            if (bestSellerFloorObject != null) {
                // parseProductsFloor handles three floors; the third argument (1 for
                // bestSellerFloor, 2 for productFloor, 3 for accessoriesFloor) is stored as
                // mFloorType on the floor and on each of its rows or cards, recording which key it
                // came from.
                parseProductsFloor(homeBean, bestSellerFloorObject, 1);
            }

            JSONObject productFloorObject = JsonParserUtil.getJsonObject("productFloor", data);
            if (productFloorObject != null) {
                parseProductsFloor(homeBean, productFloorObject, 2);
            }

            JSONObject accessoriesFloorObject = JsonParserUtil.getJsonObject("accessoriesFloor", data);
            if (accessoriesFloorObject != null) {
                parseProductsFloor(homeBean, accessoriesFloorObject, 3);
            }

            JSONObject activityFloorObject = JsonParserUtil.getJsonObject("activityFloor", data);
            if (activityFloorObject != null) {
                parsePromotionFloor(homeBean, activityFloorObject);
            }

            // Tips need both a long enough list and the SDK check inside parseTipsFloor; the
            // position is read even when the floor ends up skipped.
            JSONObject tipFloorObject = JsonParserUtil.getJsonObject("useTipFloor", data);
            JSONArray tipList = JsonParserUtil.getJsonArray("tipList", tipFloorObject);
            int tipsPosition = JsonParserUtil.getInt("position", tipFloorObject);
            parseTipsFloor(homeBean, tipList, tipsPosition);

            JSONObject pressFloor = JsonParserUtil.getJsonObject("pressFloor", data);
            if (pressFloor != null) {
                parsePressFloor(homeBean, pressFloor);
            }

            parseAboutVivoFloor(homeBean, data);

            // Reorders mList with the InterpolatorFactory comparator; the spacer below is inserted
            // after sorting, so the comparator never moves it away from index 0.
            Collections.sort(homeBean.mList, new InterpolatorFactory());

            // The spacer is only added when at least one floor was parsed, so a page with no
            // floors stays an empty list.
            if (!homeBean.mList.isEmpty()) {
                EmptyBean emptyBean = new EmptyBean();
                emptyBean.mFloorPosition = 0;
                // The application instance supplies the context for the screen-size and dimension
                // lookups.
                BaseApplication context = BaseApplication.getInstance();
                int toolbarHeight;
                // The toolbar height comes from getDp61Size on large screens and from getPx64Size
                // otherwise.
                if (DeviceUtils.isLargeScreen(context)) {
                    toolbarHeight = DimenUtils.getDp61Size(context);
                } else {
                    toolbarHeight = DimenUtils.getPx64Size(context);
                }
                // Spacer height is status bar plus toolbar plus one pixel; for example, a 72-pixel
                // status bar and a 168-pixel toolbar give 241.
                emptyBean.mHeight = ScreenUtil.getInstance().getStatusBarHeight() + toolbarHeight + 1;
                homeBean.mList.add(0, emptyBean);
            }

        } catch (Exception exception) {
            // The catch is broad: JSON errors, resource lookups and TextView measurement failures
            // inside any floor parser all end here and leave the partly built bean as the result.
            LogUtils.infoWithThrowable(TAG, "HomeParser error", exception);
        }

        return homeBean;

    }

    /**
     * The aboutVivoFloor object supplies only the position. The floor is added only when its
     * nested aboutVivo object exists, and it carries a single picture, link and description rather
     * than a list.
     */
    private void parseAboutVivoFloor(HomeBean homeBean, JSONObject dataObject) {
        JSONObject aboutVivoFloor = JsonParserUtil.getJsonObject("aboutVivoFloor", dataObject);
        int position = JsonParserUtil.getInt("position", aboutVivoFloor);
        JSONObject aboutVivoObject = JsonParserUtil.getJsonObject("aboutVivo", aboutVivoFloor);
        if (aboutVivoObject != null) {
            HomeAboutVivoFloorBean homeAboutVivoFloorBean = new HomeAboutVivoFloorBean();
            homeAboutVivoFloorBean.mFloorPosition = position;
            homeAboutVivoFloorBean.mAboutVivoPicUrl = JsonParserUtil.getString("aboutVivoPicUrl", aboutVivoObject);
            homeAboutVivoFloorBean.mAboutVivoLinkUrl = JsonParserUtil.getString("aboutVivoLinkUrl", aboutVivoObject);
            homeAboutVivoFloorBean.mDescription = JsonParserUtil.getString("description", aboutVivoObject);
            homeBean.mList.add(homeAboutVivoFloorBean);
        }
    }

    /**
     * Builds the press floor from pressArea.pressList. Entry 0 fills the floor bean itself as the
     * lead item, and each later entry becomes a PressItemBean. The floor is added only when
     * exactly three smaller items were collected: a list of four objects qualifies, while lists of
     * three or five are dropped.
     */
    private void parsePressFloor(HomeBean homeBean, JSONObject pressFloor) throws JSONException {
        JSONObject pressArea = JsonParserUtil.getJsonObject("pressArea", pressFloor);
        int floorPosition = JsonParserUtil.getInt("position", pressFloor);
        String floorName = JsonParserUtil.getString("name", pressFloor);

        // Position and name are read before this check but are discarded when pressArea or
        // pressList is missing or empty.
        if (pressArea == null) {
            return;
        }

        // The home link is read once and stored only together with the lead item's fields on the
        // floor bean.
        String pressHomeLinkUrl = JsonParserUtil.getString("pressHomeLinkUrl", pressArea);

        JSONArray pressList = JsonParserUtil.getJsonArray("pressList", pressArea);
        if (pressList == null || pressList.length() <= 0) {
            return;
        }

        HomePressFloorBean homePressFloorBean = new HomePressFloorBean();
        homePressFloorBean.mFloorPosition = floorPosition;
        homePressFloorBean.mFloorName = floorName;

        JSONObject pressJson;
        for (int i = 0; i < pressList.length(); i++) {
            // getJSONObject throws JSONException for a non-object element, which aborts the whole
            // home parse in parseRaw rather than just this floor.
            pressJson = pressList.getJSONObject(i);
            if (pressJson == null) {
                continue;
            }
            // mPos on the floor bean records the lead item's index, which is always 0 here.
            if (i == 0) {
                //1.第一个大图
                homePressFloorBean.mPos = i;
                homePressFloorBean.mPressHomeLinkUrl = pressHomeLinkUrl;

                homePressFloorBean.mPressTitle = JsonParserUtil.getString("pressTitle", pressJson);
                homePressFloorBean.mPressTime = JsonParserUtil.getString("pressTime", pressJson);

                homePressFloorBean.mPressPicUrl = JsonParserUtil.getString("pressPicUrl", pressJson);
                homePressFloorBean.mPressLinkUrl = JsonParserUtil.getString("pressLinkUrl", pressJson);
            } else {
                //2.其余小图
                HomePressFloorBean.PressItemBean pressItemBean = new HomePressFloorBean.PressItemBean();

                // Small items keep their original array index, so the first one has mPos 1, not 0.
                pressItemBean.mPos = i;

                pressItemBean.mPressTitle = JsonParserUtil.getString("pressTitle", pressJson);
                pressItemBean.mPressTime = JsonParserUtil.getString("pressTime", pressJson);

                pressItemBean.mPressPicUrl = JsonParserUtil.getString("pressPicUrl", pressJson);
                pressItemBean.mPressLinkUrl = JsonParserUtil.getString("pressLinkUrl", pressJson);

                homePressFloorBean.mPressItemBeans.add(pressItemBean);
            }
        }

        // This counts only the small items; the lead entry at index 0 lives on the floor bean and
        // is not part of this list.
        if (homePressFloorBean.mPressItemBeans.size() == 3) {
            homeBean.mList.add(homePressFloorBean);
        }
    }

    /**
     * Builds the promotion floor from activityList with one PromotionItemBean per entry. A second
     * pass then gives every item the same title line count, so the cards share one value. A
     * missing or empty list adds nothing, and its position and name go unused.
     */
    private void parsePromotionFloor(HomeBean homeBean, JSONObject activityFloorObject)
            throws JSONException {
        int promotionPosition = JsonParserUtil.getInt("position", activityFloorObject);
        String promotionName = JsonParserUtil.getString("name", activityFloorObject);

        JSONArray promotionList = JsonParserUtil.getJsonArray("activityList", activityFloorObject);
        if (promotionList == null || promotionList.length() <= 0) {
            return;
        }

        HomePromotionFloorBean homePromotionFloorBean = new HomePromotionFloorBean();
        homePromotionFloorBean.mFloorPosition = promotionPosition;
        homePromotionFloorBean.mFloorName = promotionName;

        int maxTitleStringHeight = 0;
        for (int i = 0; i < promotionList.length(); i++) {
            JSONObject promotionItemJson = promotionList.getJSONObject(i);
            if (promotionItemJson == null) {
                continue;
            }

            HomePromotionFloorBean.PromotionItemBean promotionItemBean = new HomePromotionFloorBean.PromotionItemBean();
            // Only the first card gets mShowBlankView; when the list has exactly one entry, that
            // card is also flagged mOnlyOne.
            if (i == 0) {
                promotionItemBean.mShowBlankView = true;
            }
            if (promotionList.length() == 1) {
                promotionItemBean.mOnlyOne = true;
            }

            // mPos keeps the array index, so a skipped null entry leaves a gap in the positions.
            promotionItemBean.mPos = i;

            promotionItemBean.mPromotionId = JsonParserUtil.getString("id", promotionItemJson);
            promotionItemBean.mPromotionTitle = JsonParserUtil.getString("title", promotionItemJson);

            promotionItemBean.mPromotionPicUrl = JsonParserUtil.getString("activityPicUrl", promotionItemJson);
            promotionItemBean.mPromotionLinkUrl = JsonParserUtil.getString("activityLinkUrl", promotionItemJson);

            homePromotionFloorBean.mPromotionItemBeans.add(promotionItemBean);

            // A lone card skips measuring, so for a one-entry list maxTitleStringHeight stays 0
            // and that card receives a title line count of 0.
            if (!promotionItemBean.mOnlyOne) {
                int lineCount = measurePromotionLineCount(promotionItemBean.mPromotionTitle);
                // The running maximum is capped at 2, matching the two-line limit in
                // measurePromotionLineCount; for example, measured counts 1, 2, 1 give 2 for every
                // card.
                if (lineCount > maxTitleStringHeight) {
                    maxTitleStringHeight = Math.min(lineCount,2);
                }
            }
        }

        // This pass must run after the loop above, because the maximum is only known once every
        // title has been measured.
        for (int i = 0; i < homePromotionFloorBean.mPromotionItemBeans.size(); i++) {
            if (homePromotionFloorBean.mPromotionItemBeans.get(i) instanceof HomePromotionFloorBean.PromotionItemBean) {
                ((HomePromotionFloorBean.PromotionItemBean) homePromotionFloorBean.mPromotionItemBeans
                        .get(i)).mTitleLineCount = maxTitleStringHeight;
            }
        }

        // Guards against every entry having been skipped as null.
        if (!homePromotionFloorBean.mPromotionItemBeans.isEmpty()) {
            homeBean.mList.add(homePromotionFloorBean);
        }
    }

    /**
     * Builds the tips floor from the first tips of the list. It measures each title and content in
     * pixels, assigns the maxima to every tip, and appends a MoreBean as the row's last entry.
     */
    private void parseTipsFloor(HomeBean homeBean, JSONArray tipList, int tipsPosition)
            throws JSONException {
        // All three conditions are checked before any tip is read. With only 2 tips, or when
        // TipsSdk reports no support, nothing is added and the other floors are unaffected.
        if (tipList == null || tipList.length() < 3 || !TipsSdk.getInstance().tipsSupport()) {
            return;
        }

        LogUtils.info(TAG, "home parserData, parserTips, length>3, support tips, tipsPosition=" + tipsPosition);

        // at most 10 tips are shown
        int tipsCount = Math.min(tipList.length(), 10);

        TipsListBean tipsListBean = new TipsListBean();
        tipsListBean.mFloorPosition = tipsPosition;

        // Resources are fetched once and passed to both measuring helpers instead of once per tip.
        Resources resources = BaseApplication.getInstance().getResources();
        int maxTitleHeight = 0;
        int maxContentHeight = 0;
        // For example, 14 tips in the list are cut to the first 10, while 5 tips are all used.
        for (int i = 0; i < tipsCount; i++) {
            JSONObject tipsJson = tipList.getJSONObject(i);
            if (tipsJson == null) {
                continue;
            }

            TipsListBean.TipsBean tipsBean = new TipsListBean.TipsBean();
            tipsBean.mPos = i;
            tipsBean.mTipsTitle = JsonParserUtil.getString("title", tipsJson);
            tipsBean.mTipsContent = JsonParserUtil.getString("content", tipsJson);
            tipsBean.mTipsPicUrl = JsonParserUtil.getString("picUrl", tipsJson);
            tipsBean.mTipsType = JsonParserUtil.getInt("type", tipsJson);
            tipsBean.mTipsId = JsonParserUtil.getInt("id", tipsJson);
            tipsBean.mCategoryId = JsonParserUtil.getInt("categoryId", tipsJson);
            tipsBean.mTipsSceneName = JsonParserUtil.getString("sceneName", tipsJson);

            // An empty title or content is not measured, so its height stays at the bean's
            // default.
            if (!StringUtils.isEmptyText(tipsBean.mTipsTitle)) {
                tipsBean.mTitleHeight = measureTipsTitleHeight(resources, tipsBean.mTipsTitle);
            }
            if (!StringUtils.isEmptyText(tipsBean.mTipsContent)) {
                tipsBean.mContentHeight = measureTipsContentHeight(resources, tipsBean.mTipsContent);
            }

            // These are running maxima in pixels; titles measuring 40 and 60 pixels leave
            // maxTitleHeight at 60.
            if (maxTitleHeight < tipsBean.mTitleHeight) {
                maxTitleHeight = tipsBean.mTitleHeight;
            }
            if (maxContentHeight < tipsBean.mContentHeight) {
                maxContentHeight = tipsBean.mContentHeight;
            }

            tipsListBean.mTipsBeanList.add(tipsBean);
        }

        // all tips share the tallest title and content height
        for (int i = 0; i < tipsListBean.mTipsBeanList.size(); i++) {
            if (tipsListBean.mTipsBeanList.get(i) instanceof TipsListBean.TipsBean) {
                ((TipsListBean.TipsBean) tipsListBean.mTipsBeanList.get(i)).mTitleHeight = maxTitleHeight;
                ((TipsListBean.TipsBean) tipsListBean.mTipsBeanList.get(i)).mContentHeight = maxContentHeight;
            }
        }

        // The MoreBean is added after the height pass, so the instanceof check there never sees
        // it, and it always sits last in the tips row.
        tipsListBean.mTipsBeanList.add(new HomeBean.MoreBean());
        homeBean.mList.add(tipsListBean);
    }

    /**
     * Reads the flash-sale timing fields and more link into a FlashSaleFloorBean. The floor
     * reaches mList only through parseFlashSaleItems, so a missing or empty flashCommodityList
     * drops the whole floor even when the times are present.
     */
    private void parseFlashSaleFloor(HomeBean homeBean, JSONObject flashSaleFloorObject)
            throws JSONException {

        FlashSaleFloorBean flashSaleFloorBean = new FlashSaleFloorBean();
        int flashSalePosition = JsonParserUtil.getInt("position", flashSaleFloorObject);
        flashSaleFloorBean.mFloorPosition = flashSalePosition;

        flashSaleFloorBean.mFlashSaleServerTime = JsonParserUtil.getLong("nowTime", flashSaleFloorObject);
        flashSaleFloorBean.mFlashSaleFromTime = JsonParserUtil.getLong("beginTime", flashSaleFloorObject);
        flashSaleFloorBean.mFlashSaleEndTime = JsonParserUtil.getLong("endTime", flashSaleFloorObject);
        // Device uptime from the monotonic clock, taken at the time the server's nowTime is
        // stored. Time elapsed since this response can then be measured without depending on the
        // wall clock.
        flashSaleFloorBean.mResponseBootDuration = SystemClock.elapsedRealtime();

        // The more link must be read before the items, because parseFlashSaleItems uses it both
        // for each item's right spacer and for appending a MoreBean.
        flashSaleFloorBean.mMoreFlashSaleLink = JsonParserUtil.getString("moreJumpLink", flashSaleFloorObject);

        JSONArray flashSaleProductArray = JsonParserUtil.getJsonArray("flashCommodityList", flashSaleFloorObject);
        if (flashSaleProductArray != null && flashSaleProductArray.length() > 0) {
            LogUtils.info(TAG, "home parserData, parserFlashSaleList, FlashSalePosition=" + flashSalePosition);
            parseFlashSaleItems(homeBean, flashSaleFloorBean, flashSaleProductArray);
        }

    }

    /**
     * Fills one FlashSaleItemBean per commodity, then sets floor-wide values on every item in a
     * second pass. Those values are whether no item has an old price, the shared title line count,
     * whether no item has a valid energy label, and the last valid label seen. A MoreBean follows
     * when a more link exists, and the floor is then appended to mList.
     */
    private void parseFlashSaleItems(HomeBean homeBean, FlashSaleFloorBean flashSaleFloorBean, JSONArray flashSaleProductArray) throws JSONException {
        int maxTitleStringHeight = 0;
        boolean hasOneOldPrice = false;
        boolean hasEnergyBean = false;
        EnergyLabelWidget.EnergyLabelBean otherEnergyLabelBean = null;

        // This loop collects the items and the floor-wide facts together; the facts are applied in
        // the loop further down.
        for (int i = 0; i < flashSaleProductArray.length(); i++) {
            JSONObject flashSaleItemJson = flashSaleProductArray.getJSONObject(i);
            if (flashSaleItemJson == null) {
                continue;
            }

            FlashSaleFloorBean.FlashSaleItemBean flashSaleItemBean = new FlashSaleFloorBean.FlashSaleItemBean();

            flashSaleItemBean.mPos = i;

            flashSaleItemBean.mFlashSalePicUrl = JsonParserUtil.getString("imageUrl", flashSaleItemJson);
            flashSaleItemBean.mFlashSaleTitle = JsonParserUtil.getString("commodityName", flashSaleItemJson);
            flashSaleItemBean.mFlashSaleNewPrice = JsonParserUtil.getString("promotionPrice", flashSaleItemJson);
            flashSaleItemBean.mFlashSaleOldPrice = JsonParserUtil.getString("marketPrice", flashSaleItemJson);
            flashSaleItemBean.mFlashSaleLinkUrl = JsonParserUtil.getString("prodDetailUrl", flashSaleItemJson);
            flashSaleItemBean.mIsSoldOut = JsonParserUtil.getBoolean("stockOut", flashSaleItemJson);

            flashSaleItemBean.mSkuId = JsonParserUtil.getInt("skuId", flashSaleItemJson);

            flashSaleItemBean.mCommodityType = JsonParserUtil.getInt("commodityType", flashSaleItemJson);

            // The label is parsed from the same item object; the check below handles both a null
            // and an invalid label.
            flashSaleItemBean.mEnergyLabelBean = EnergyLabelParser.parse(flashSaleItemJson);

            // The last product hides its right spacer only when a more link exists, since a
            // MoreBean is appended right after it. With three products and a link, only index 2
            // gets true.
            flashSaleItemBean.mRightEmptyViewGone = i == flashSaleProductArray.length() - 1
                    && !StringUtils.isEmptyText(flashSaleFloorBean.mMoreFlashSaleLink);

            // A single product with a market price is enough to turn mAllNoOldPrice false on every
            // item.
            if (!StringUtils.isEmptyText(flashSaleItemBean.mFlashSaleOldPrice)) {
                hasOneOldPrice = true;
            }

            // Titles are measured at the qb_px_89 width, and the running maximum is capped at 2 as
            // in the other floors.
            int lineCount = measureLineCount(flashSaleItemBean.mFlashSaleTitle, R.dimen.qb_px_89);
            if (lineCount > maxTitleStringHeight) {
                maxTitleStringHeight = Math.min(lineCount,2);
            }

            // otherEnergyLabelBean ends up holding the last valid label in list order. With valid
            // labels on items 0 and 2 it is item 2's label, and that same object is set on every
            // item.
            if (flashSaleItemBean.mEnergyLabelBean != null && flashSaleItemBean.mEnergyLabelBean.isValid()) {
                hasEnergyBean = true;
                otherEnergyLabelBean = flashSaleItemBean.mEnergyLabelBean;
            }

            flashSaleFloorBean.mFlashSaleItemBeans.add(flashSaleItemBean);
        }

        // Runs after the loop so the flags reflect all products; the MoreBean is added later and
        // never receives these fields.
        for (BaseItemBean flashSaleItemBean : flashSaleFloorBean.mFlashSaleItemBeans) {
            if (flashSaleItemBean instanceof FlashSaleFloorBean.FlashSaleItemBean) {
                ((FlashSaleFloorBean.FlashSaleItemBean) flashSaleItemBean).mAllNoOldPrice = !hasOneOldPrice;
                ((FlashSaleFloorBean.FlashSaleItemBean) flashSaleItemBean).mTitleLineCount = maxTitleStringHeight;
                ((FlashSaleFloorBean.FlashSaleItemBean) flashSaleItemBean).mAllNoEnergyLabel = !hasEnergyBean;
                ((FlashSaleFloorBean.FlashSaleItemBean) flashSaleItemBean).mOtherEnergyLabelBean = otherEnergyLabelBean;
            }
        }

        // The more entry follows the last product, which is why that product's right spacer was
        // hidden above.
        if (!StringUtils.isEmptyText(flashSaleFloorBean.mMoreFlashSaleLink)) {
            HomeBean.MoreBean moreBean = new HomeBean.MoreBean();
            moreBean.mShowDividerLine = true;
            flashSaleFloorBean.mFlashSaleItemBeans.add(moreBean);
        }

        homeBean.mList.add(flashSaleFloorBean);
    }

    /**
     * Measures how many lines content wraps to at the sp_px_12 text size and at the width of the
     * given dimension resource, using an off-screen TextView limited to two lines with end
     * ellipsis.
     */
    private int measureLineCount(String content, int discountTextWidthId) {
        Resources resources = BaseApplication.getInstance().getResources();
        // A new TextView is built on every call from the application context; it is never attached
        // to a window and is only used to run layout.
        TextView textView = new TextView(BaseApplication.getInstance());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.sp_px_12));
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(content);
        // Width is fixed exactly to the resource width while height is unspecified, so the text
        // wraps as it would at that width without a height limit beyond maxLines.
        textView.measure(View.MeasureSpec.makeMeasureSpec(resources
                        .getDimensionPixelSize(discountTextWidthId),
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        // getLineCount reads the layout created during measure, so it has to come after the
        // measure call.
        return textView.getLineCount();
    }

    /**
     * Same measurement as measureLineCount, fixed to the sp_px_14 size and the qb_px_244 width
     * used for promotion titles.
     */
    private int measurePromotionLineCount(String content) {
        Resources resources = BaseApplication.getInstance().getResources();
        TextView textView = new TextView(BaseApplication.getInstance());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.sp_px_14));
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(content);
        textView.measure(View.MeasureSpec.makeMeasureSpec(resources
                        .getDimensionPixelSize(R.dimen.qb_px_244),
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        return textView.getLineCount();
    }

    /**
     * Returns the measured pixel height of tip content at the sp_px_12 size and qb_px_130 width,
     * with at most two lines. Unlike the line-count helpers, it reports height, including any
     * padding, so the caller compares pixels.
     */
    private int measureTipsContentHeight(Resources resources, String content) {
        TextView textView = new TextView(BaseApplication.getInstance());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.sp_px_12));
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(content);
        textView.measure(View.MeasureSpec.makeMeasureSpec(resources
                        .getDimensionPixelSize(R.dimen.qb_px_130),
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredHeight();
    }

    /**
     * Title counterpart of measureTipsContentHeight, using the sp_px_14 size at the same qb_px_130
     * width.
     */
    private int measureTipsTitleHeight(Resources resources, String title) {
        TextView textView = new TextView(BaseApplication.getInstance());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.sp_px_14));
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(title);
        textView.measure(View.MeasureSpec.makeMeasureSpec(resources
                        .getDimensionPixelSize(R.dimen.qb_px_130),
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredHeight();
    }

    /**
     * Adds one InterweaveBannerBean per array object directly to mList, with no count limit, so
     * each entry becomes a separate floor carrying its own position. The method is static because
     * it uses no instance helpers.
     */
    private static void parseInterweaveBannerFloors(HomeBean homeBean, JSONArray array)
            throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject floorJsonObject = array.getJSONObject(i);
            if (floorJsonObject == null) {
                continue;
            }
            InterweaveBannerBean bannerFloor = new InterweaveBannerBean();
            bannerFloor.mFloorType = JsonParserUtil.getString("floorType", floorJsonObject);
            // The floorId key is stored as mBannerId.
            bannerFloor.mBannerId = JsonParserUtil.getInt("floorId", floorJsonObject);
            bannerFloor.mFloorPosition = JsonParserUtil.getInt("position", floorJsonObject);
            bannerFloor.mName = JsonParserUtil.getString("name", floorJsonObject);
            bannerFloor.mImgUrl = JsonParserUtil.getString("imgUrl", floorJsonObject);
            bannerFloor.mJumpUrl = JsonParserUtil.getString("jumpUrl", floorJsonObject);
            bannerFloor.mJumpType = JsonParserUtil.getInt("jumpType", floorJsonObject);
            bannerFloor.mIconImgUrl = JsonParserUtil.getString("iconImgUrl", floorJsonObject);
            bannerFloor.mIconText = JsonParserUtil.getString("iconText", floorJsonObject);
            bannerFloor.mIconTextColor = JsonParserUtil.getString("iconTextColor", floorJsonObject);
            bannerFloor.mIconBackgroundColor = JsonParserUtil.getString("iconBackgroundColor", floorJsonObject);
            homeBean.mList.add(bannerFloor);
        }
    }

    /**
     * Builds the navigation icon floor, choosing how many icons to use from the list length. Fewer
     * than 4 adds nothing, 4 to 7 uses the first 4, and 8 or more uses the first 8; for example, 6
     * entries give 4 icons and 11 give 8.
     */
    private void parseVajraFloor(HomeBean homeBean, JSONArray vajraArray, int vajraFloorPosition)
            throws JSONException {
        if (vajraArray == null || vajraArray.length() < 4) {
            return;
        }

        LogUtils.info(TAG, "home parserData, parserVajra, length>=4, vajraFloorPosition=" + vajraFloorPosition);

        VajraPositionFloorBean vajraPositionFloorBean = new VajraPositionFloorBean();
        vajraPositionFloorBean.mFloorPosition = vajraFloorPosition;

        int iconCount;
        int length = vajraArray.length();
        if (length >= 4 && length < 8) {
            iconCount = 4;
        } else {
            iconCount = 8;
        }

        // Loops by the chosen count rather than the array length, so entries beyond the first 4 or
        // 8 are ignored.
        for (int i = 0; i < iconCount; i++) {
            JSONObject vajraJson = vajraArray.getJSONObject(i);
            if (vajraJson == null) {
                continue;
            }
            VajraPositionFloorBean.VajraItemBean vajraItemBean = new VajraPositionFloorBean
                    .VajraItemBean();
            vajraItemBean.mId = JsonParserUtil.getInt("id", vajraJson);
            vajraItemBean.mIconUrl = JsonParserUtil.getString("picUrl", vajraJson);
            vajraItemBean.mTitle = JsonParserUtil.getString("name", vajraJson);
            vajraItemBean.mLink = JsonParserUtil.getString("jumpLink", vajraJson);
            vajraItemBean.mJumpType = JsonParserUtil.getInt("jumpType", vajraJson);
            // A skipped null entry leaves fewer icons than iconCount; later entries are not used
            // to refill it.
            vajraPositionFloorBean.mVajraItemBeans.add(vajraItemBean);
        }

        homeBean.mList.add(vajraPositionFloorBean);
    }

    /**
     * 解析首页banner楼层数据
     */
    private void parseBannerFloor(HomeBean homeBean, JSONArray bannerArray, int bannerFloorPosition)
            throws JSONException {
        // All banners go into one BannerListBean with no upper limit; a missing or empty list adds
        // no floor.
        if (bannerArray == null || bannerArray.length() <= 0) {
            return;
        }

        BannerListBean bannerListBean = new BannerListBean();
        bannerListBean.mFloorPosition = bannerFloorPosition;

        JSONObject bannerJson;
        for (int i = 0; i < bannerArray.length(); i++) {
            bannerJson = bannerArray.getJSONObject(i);
            if (bannerJson == null) {
                continue;
            }
            BannerListBean.BannerBean bannerBean = new BannerListBean.BannerBean();
            // Each parsed banner is explicitly marked as real data.
            bannerBean.mIsEmptyData = false;
            bannerBean.mBannerId = JsonParserUtil.getInt("bannerId", bannerJson);
            bannerBean.mBannerTitle = JsonParserUtil.getString("title", bannerJson);

            bannerBean.mBannerPicUrl = JsonParserUtil.getString("bannerPicUrl", bannerJson);
            bannerBean.mBannerLinkUrl = JsonParserUtil.getString("bannerLinkUrl", bannerJson);
            bannerBean.mDescription = JsonParserUtil.getString("description", bannerJson);
            bannerBean.mNewData = JsonParserUtil.getBoolean("newData", bannerJson);

            bannerListBean.mBannerListBean.add(bannerBean);
        }

        homeBean.mList.add(bannerListBean);
    }

    /**
     * Builds the new-arrival floor, which requires a bannerInfo object. The product pair is
     * optional: parseNewArrivalProducts gives null unless exactly two products parse, and the
     * floor is still added with that null. layoutType picks the bean class: 1 and 2 give
     * NewArrivalBannerProductBean, the only one that receives configType; 3 and 4 give
     * NewArrivalVideoProductBean; any other value adds nothing.
     */
    private void parseNewArrivalFloor(HomeBean homeBean, JSONObject data)
            throws JSONException {
        JSONObject newProductFloor = JsonParserUtil.getJsonObject("newProductFloor", data);
        if (newProductFloor == null) {
            return;
        }

        // Position, name, layout type and config type are read before the banner check and are all
        // discarded if bannerInfo is missing.
        int floorPosition = JsonParserUtil.getInt("position", newProductFloor);
        String activityName = JsonParserUtil.getString("activityName", newProductFloor);
        int layoutType = JsonParserUtil.getInt("layoutType", newProductFloor);
        String configType = JsonParserUtil.getString("configType", newProductFloor);

        JSONObject bannerInfoJson = JsonParserUtil.getJsonObject("bannerInfo", newProductFloor);
        NewArrivalBannerVideoBean newArrivalBannerVideoBean = parseNewArrivalBannerVideo(bannerInfoJson);
        if (newArrivalBannerVideoBean == null) {
            return;
        }

        // Products are parsed only after the banner check passes, so a missing bannerInfo skips
        // this work.
        JSONArray productAreaArray = JsonParserUtil.getJsonArray("productArea", newProductFloor);
        NewArrivalProductsBean newArrivalProductsBean = parseNewArrivalProducts(productAreaArray);

        // Branches 1 and 2 build identical beans apart from the stored mLayoutType, and the same
        // holds for branches 3 and 4.
        if (layoutType == 1) {
            NewArrivalBannerProductBean newArrivalBannerProductBean = new NewArrivalBannerProductBean();
            newArrivalBannerProductBean.mFloorPosition = floorPosition;
            newArrivalBannerProductBean.mActivityName = activityName;
            newArrivalBannerProductBean.mLayoutType = layoutType;
            newArrivalBannerProductBean.mConfigType = configType;
            newArrivalBannerProductBean.mNewArrivalBannerVideoBean = newArrivalBannerVideoBean;
            newArrivalBannerProductBean.mNewArrivalProductsBean = newArrivalProductsBean;
            homeBean.mList.add(newArrivalBannerProductBean);
        } else if (layoutType == 2) {
            NewArrivalBannerProductBean newArrivalBannerProductBean = new NewArrivalBannerProductBean();
            newArrivalBannerProductBean.mFloorPosition = floorPosition;
            newArrivalBannerProductBean.mActivityName = activityName;
            newArrivalBannerProductBean.mLayoutType = layoutType;
            newArrivalBannerProductBean.mConfigType = configType;
            newArrivalBannerProductBean.mNewArrivalBannerVideoBean = newArrivalBannerVideoBean;
            newArrivalBannerProductBean.mNewArrivalProductsBean = newArrivalProductsBean;
            homeBean.mList.add(newArrivalBannerProductBean);
        } else if (layoutType == 3) {
            NewArrivalVideoProductBean newArrivalVideoProductBean = new NewArrivalVideoProductBean();
            newArrivalVideoProductBean.mFloorPosition = floorPosition;
            newArrivalVideoProductBean.mActivityName = activityName;
            newArrivalVideoProductBean.mLayoutType = layoutType;
            newArrivalVideoProductBean.mNewArrivalBannerVideoBean = newArrivalBannerVideoBean;
            newArrivalVideoProductBean.mNewArrivalProductsBean = newArrivalProductsBean;
            homeBean.mList.add(newArrivalVideoProductBean);
        } else if (layoutType == 4) {
            NewArrivalVideoProductBean newArrivalVideoProductBean = new NewArrivalVideoProductBean();
            newArrivalVideoProductBean.mFloorPosition = floorPosition;
            newArrivalVideoProductBean.mActivityName = activityName;
            newArrivalVideoProductBean.mLayoutType = layoutType;
            newArrivalVideoProductBean.mNewArrivalBannerVideoBean = newArrivalBannerVideoBean;
            newArrivalVideoProductBean.mNewArrivalProductsBean = newArrivalProductsBean;
            homeBean.mList.add(newArrivalVideoProductBean);
        }
    }

    /**
     * Requires exactly two entries, so three entries return null rather than using the first two.
     * Either side parsing to null also returns null, so a half-filled pair is never returned.
     */
    private NewArrivalProductsBean parseNewArrivalProducts(JSONArray productAreaArray) throws JSONException {
        if (productAreaArray == null || productAreaArray.length() != 2) {
            return null;
        }
        NewArrivalProductsBean newArrivalProductsBean = new NewArrivalProductsBean();
        JSONObject leftProductJson = productAreaArray.getJSONObject(0);
        newArrivalProductsBean.mLeftProductItemBean = parseProductItem(leftProductJson);

        JSONObject rightProductJson = productAreaArray.getJSONObject(1);
        newArrivalProductsBean.mRightProductItemBean = parseProductItem(rightProductJson);

        if (newArrivalProductsBean.mLeftProductItemBean == null
                || newArrivalProductsBean.mRightProductItemBean == null) {
            return null;
        }
        return newArrivalProductsBean;
    }

    /**
     * Copies the banner's image, video, text, colour and button fields as strings. It returns null
     * only when bannerInfo is absent, so an object with no fields still counts as a banner.
     */
    private NewArrivalBannerVideoBean parseNewArrivalBannerVideo(JSONObject bannerInfoJson) {
        if (bannerInfoJson == null) {
            return null;
        }
        NewArrivalBannerVideoBean newArrivalBannerVideoBean = new NewArrivalBannerVideoBean();
        newArrivalBannerVideoBean.mImageUrl = JsonParserUtil.getString("imageUrl", bannerInfoJson);
        newArrivalBannerVideoBean.mVideoUrl = JsonParserUtil.getString("videoUrl", bannerInfoJson);
        newArrivalBannerVideoBean.mJumpUrl = JsonParserUtil.getString("jumpUrl", bannerInfoJson);
        newArrivalBannerVideoBean.mDescription = JsonParserUtil.getString("description", bannerInfoJson);
        newArrivalBannerVideoBean.mBackgroundColor = JsonParserUtil.getString("backgroundColor", bannerInfoJson);
        newArrivalBannerVideoBean.mLayerColor = JsonParserUtil.getString("layerColor", bannerInfoJson);
        newArrivalBannerVideoBean.mHotAreaText = JsonParserUtil.getString("hotAreaText", bannerInfoJson);
        newArrivalBannerVideoBean.mHotAreaTextColor = JsonParserUtil.getString("hotAreaTextColor", bannerInfoJson);
        newArrivalBannerVideoBean.mMoreJumpUrl = JsonParserUtil.getString("moreJumpUrl", bannerInfoJson);
        newArrivalBannerVideoBean.mTitle = JsonParserUtil.getString("title", bannerInfoJson);
        newArrivalBannerVideoBean.mSubtitle = JsonParserUtil.getString("subtitle", bannerInfoJson);
        newArrivalBannerVideoBean.mFontColor = JsonParserUtil.getString("fontColor", bannerInfoJson);
        newArrivalBannerVideoBean.mButtonIconUrl = JsonParserUtil.getString("buttonIconUrl", bannerInfoJson);
        newArrivalBannerVideoBean.mButtonText = JsonParserUtil.getString("buttonText", bannerInfoJson);
        newArrivalBannerVideoBean.mButtonTextColor = JsonParserUtil.getString("buttonTextColor", bannerInfoJson);
        newArrivalBannerVideoBean.mButtonColor = JsonParserUtil.getString("buttonColor", bannerInfoJson);
        return newArrivalBannerVideoBean;
    }

    /**
     * Handles three layouts chosen by layoutType. Layouts 1 and 2 pair products two per row into
     * Grid1 or Grid2 beans, and layout 3 builds a lane with one bean per product. Grids need at
     * least 2 products and the lane at least 3. Common floor fields are set at the end, and the
     * floor is added only if it holds at least one row or card.
     */
    private void parseProductsFloor(HomeBean homeBean, JSONObject productsFloorJson, int floorType)
            throws JSONException {
        // Stays null for a layoutType other than 1, 2 or 3, which skips the final block and adds
        // nothing.
        HomeProductsFloorBean homeProductsFloorBean = null;
        String floorName = JsonParserUtil.getString("name", productsFloorJson);
        int layoutType = JsonParserUtil.getInt("layoutType", productsFloorJson);
        String moreJumpUrl = JsonParserUtil.getString("moreJumpUrl", productsFloorJson);
        int floorPosition = JsonParserUtil.getInt("position", productsFloorJson);
        JSONArray productArray = JsonParserUtil.getJsonArray("products", productsFloorJson);

        // A missing or empty products array ends the method before any layout bean is created.
        if (productArray == null || productArray.length() <= 0) {
            return;
        }

        if (layoutType == 1) {
            homeProductsFloorBean = new HomeProductsFloorGrid1Bean();
            HomeProductsFloorGrid1Bean.HomeProductGrid1Bean gridBean;
            int length = productArray.length();
            if (length >= 2) {
                for (int i = 0; i < length; i++) {
                    // Rows start on even indexes, so products pair as (0,1), (2,3) and so on. With
                    // 5 products the rows are (0,1), (2,3) and (4) alone, and mPosRight is left
                    // unset on that last row.
                    if (i % 2 == 0) {
                        gridBean = new HomeProductsFloorGrid1Bean.HomeProductGrid1Bean();
                        gridBean.mFloorType = floorType;

                        JSONObject jsonLeft = productArray.getJSONObject(i);
                        gridBean.mPosLeft = i;
                        HomeBean.ProductItemBean productItemBeanLeft = parseProductItem(jsonLeft);
                        if (productItemBeanLeft != null) {
                            gridBean.mLeftProductItemBean = productItemBeanLeft;
                        }

                        if (productArray.length() >= 1) {
                            // The right product is read only when i + 1 is still inside the array,
                            // which excludes the last index of an odd-length list.
                            if (i + 1 <= length - 1) {
                                JSONObject jsonRight = productArray.getJSONObject(i + 1);
                                gridBean.mPosRight = i + 1;
                                HomeBean.ProductItemBean productItemBeanRight =
                                        parseProductItem(jsonRight);
                                if (productItemBeanRight != null) {
                                    gridBean.mRightProductItemBean = productItemBeanRight;
                                }
                            }
                        }

                        // A row is kept only when its left product parsed; a missing right product
                        // still keeps the row.
                        if (gridBean.mLeftProductItemBean != null) {
                            ((HomeProductsFloorGrid1Bean) homeProductsFloorBean).mProductBeansList
                                    .add(gridBean);
                        }
                    }
                }
            }
        } else if (layoutType == 2) {
            homeProductsFloorBean = new HomeProductsFloorGrid2Bean();
            HomeProductsFloorGrid2Bean.HomeProductGrid2Bean gridBean;
            int length = productArray.length();
            if (length >= 2) {
                for (int i = 0; i < length; i++) {
                    // Same pairing as layout 1, filling HomeProductsFloorGrid2Bean rows instead.
                    if (i % 2 == 0) {
                        gridBean = new HomeProductsFloorGrid2Bean.HomeProductGrid2Bean();
                        gridBean.mFloorType = floorType;
                        JSONObject jsonLeft = productArray.getJSONObject(i);
                        gridBean.mPosLeft = i;
                        HomeBean.ProductItemBean productItemBeanLeft =
                                parseProductItem(jsonLeft);
                        if (productItemBeanLeft != null) {
                            gridBean.mLeftProductItemBean = productItemBeanLeft;
                        }

                        if (productArray.length() >= 1) {
                            if (i + 1 <= length - 1) {
                                JSONObject jsonRight = productArray.getJSONObject(i + 1);
                                gridBean.mPosRight = i + 1;
                                HomeBean.ProductItemBean productItemBeanRight =
                                        parseProductItem(jsonRight);
                                if (productItemBeanRight != null) {
                                    gridBean.mRightProductItemBean = productItemBeanRight;
                                }
                            }
                        }

                        if (gridBean.mLeftProductItemBean != null) {
                            ((HomeProductsFloorGrid2Bean) homeProductsFloorBean).mProductBeansList
                                    .add(gridBean);
                        }
                    }
                }
            }
        } else if (layoutType == 3) {
            homeProductsFloorBean = new HomeProductsFloorLaneBean();
            int length = productArray.length();

            // Floor-wide facts are collected across all lane products and then copied to each
            // card.
            boolean hasCornerPicUrl = false;
            boolean hasPrice = false;
            boolean hasOneEnergyBean = false;
            int maxTitleStringHeight = 0;
            EnergyLabelWidget.EnergyLabelBean otherEnergyLabelBean = null;

            // With fewer than 3 products, the lane bean is still created but stays empty, so the
            // emptiness check at the end keeps it out of mList.
            if (length >= 3) {
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = productArray.getJSONObject(i);
                    HomeBean.ProductItemBean productItemBean = parseProductItem(jsonObject);
                    if (productItemBean != null) {
                        // The lane bean keeps the product's array index i.
                        HomeProductsFloorLaneBean.HomeProductLaneBean homeProductBean =
                                new HomeProductsFloorLaneBean.HomeProductLaneBean(i,
                                        productItemBean);
                        homeProductBean.mFloorType = floorType;
                        ((HomeProductsFloorLaneBean) homeProductsFloorBean).mProductBeansList
                                .add(homeProductBean);

                        // These flags become true as soon as one product has a corner picture or a
                        // price, and are then copied to every card so all cards carry the same
                        // mNeedLabel and mNeedPrice.
                        if (!StringUtils.isEmptyText(productItemBean.mCornerPicUrl)) {
                            hasCornerPicUrl = true;
                        }

                        if (!StringUtils.isEmptyText(productItemBean.mPrice)) {
                            hasPrice = true;
                        }

                        // Short names are measured at the qb_px_106 width, with the same cap-at-2
                        // running maximum used elsewhere.
                        int lineCount = measureLineCount(productItemBean.mShortName, R.dimen.qb_px_106);
                        if (lineCount > maxTitleStringHeight) {
                            maxTitleStringHeight = Math.min(lineCount,2);
                        }

                        // Same energy-label handling as the flash sale: one valid label clears
                        // mAllNoEnergyLabel for all cards, and the last valid one is shared.
                        if (productItemBean.mEnergyLabelBean != null && productItemBean.mEnergyLabelBean.isValid()) {
                            hasOneEnergyBean = true;
                            otherEnergyLabelBean = productItemBean.mEnergyLabelBean;
                        }
                    }
                }

                // Runs after every product is measured; the MoreBean added below is not a
                // HomeProductLaneBean and gets none of these values.
                for (BaseItemBean baseItemBean : ((HomeProductsFloorLaneBean) homeProductsFloorBean).mProductBeansList) {
                    if (baseItemBean instanceof HomeProductsFloorLaneBean.HomeProductLaneBean) {
                        ((HomeProductsFloorLaneBean.HomeProductLaneBean) baseItemBean).mTitleLineCount = maxTitleStringHeight;
                        ((HomeProductsFloorLaneBean.HomeProductLaneBean) baseItemBean).mNeedLabel = hasCornerPicUrl;
                        ((HomeProductsFloorLaneBean.HomeProductLaneBean) baseItemBean).mNeedPrice = hasPrice;
                        ((HomeProductsFloorLaneBean.HomeProductLaneBean) baseItemBean).mAllNoEnergyLabel = !hasOneEnergyBean;
                        ((HomeProductsFloorLaneBean.HomeProductLaneBean) baseItemBean).mOtherEnergyLabelBean = otherEnergyLabelBean;
                    }
                }

                // The more entry goes last in the lane list, after every product card.
                if (!StringUtils.isEmptyText(moreJumpUrl)) {
                    HomeBean.MoreBean moreBean = new HomeBean.MoreBean();
                    ((HomeProductsFloorLaneBean) homeProductsFloorBean).mProductBeansList.add
                            (moreBean);
                }
            }
        }

        // floorType is stored here as well as on each row or card. mMoreLink is set only when the
        // URL is non-empty, leaving the bean's default otherwise.
        if (homeProductsFloorBean != null) {
            homeProductsFloorBean.mFloorPosition = floorPosition;
            homeProductsFloorBean.mFloorName = floorName;
            homeProductsFloorBean.mFloorType = floorType;
            homeProductsFloorBean.mLayoutType = layoutType;
            if (!StringUtils.isEmptyText(moreJumpUrl)) {
                homeProductsFloorBean.mMoreLink = moreJumpUrl;
            }
            // For a lane, the MoreBean counts toward this check, but it is only added once at
            // least 3 products were read.
            if (!homeProductsFloorBean.mProductBeansList.isEmpty()) {
                homeBean.mList.add(homeProductsFloorBean);
            }
        }
    }

    /**
     * Maps one product object to a ProductItemBean, copying names, colours, price texts, image and
     * link URLs, corner info, and the energy label from EnergyLabelParser. It returns null only
     * for a null object; absent keys take whatever JsonParserUtil returns for them.
     */
    @Nullable
    private HomeBean.ProductItemBean parseProductItem(JSONObject jsonProduct) {
        if (jsonProduct == null) {
            return null;
        }
        HomeBean.ProductItemBean productItemBean = new HomeBean.ProductItemBean();
        productItemBean.mSpuId = JsonParserUtil.getInt("spuId", jsonProduct);
        productItemBean.mSkuId = JsonParserUtil.getInt("skuId", jsonProduct);
        productItemBean.mShortName = JsonParserUtil.getString("shortName", jsonProduct);
        productItemBean.mProductNameColor = JsonParserUtil.getString("productNameColor", jsonProduct);
        productItemBean.mSellerPoint = JsonParserUtil.getString("sellerPoint", jsonProduct);
        productItemBean.mSellerPointColor = JsonParserUtil.getString("sellerPointColor", jsonProduct);
        productItemBean.mStartPriceText = JsonParserUtil.getString("startPriceText", jsonProduct);
        productItemBean.mStartPriceTextPosition = JsonParserUtil.getString("startPriceTextPosition", jsonProduct);
        productItemBean.mStartPriceTextColor = JsonParserUtil.getString("startPriceTextColor", jsonProduct);
        productItemBean.mPrice = JsonParserUtil.getString("price", jsonProduct);
        productItemBean.mPriceColor = JsonParserUtil.getString("priceColor", jsonProduct);
        productItemBean.mImageUrl = JsonParserUtil.getString("imageUrl", jsonProduct);
        productItemBean.mDetailLinkUrl = JsonParserUtil.getString("detailLinkUrl", jsonProduct);
        productItemBean.mProductBackgroundColor = JsonParserUtil.getString("productBackgroundColor", jsonProduct);
        productItemBean.mDescription = JsonParserUtil.getString("description", jsonProduct);
        productItemBean.mCornerPicUrl = JsonParserUtil.getString("cornerPicUrl", jsonProduct);
        productItemBean.mCornerDescription = JsonParserUtil.getString("cornerDescription", jsonProduct);
        productItemBean.mEnergyLabelBean = EnergyLabelParser.parse(jsonProduct);
        return productItemBean;
    }

    /**
     * Builds the mind-communication floor, which needs exactly three entries in its data array;
     * each entry becomes an item with an icon URL and a name.
     */
    private void parseMindCommunicationFloor(HomeBean homeBean, JSONObject data) throws JSONException {
        JSONObject jsonObject=JsonParserUtil.getJsonObject("mindCommunicationFloor",data);
        int position = JsonParserUtil.getInt("position", jsonObject);
        JSONArray jsonArray = JsonParserUtil.getJsonArray("data", jsonObject);
        // The position is read before this check and is discarded if the array is missing or not
        // exactly three long.
        if(jsonArray==null||jsonArray.length()!=3){
            return;
        }
        HomeMindCommunicationFloorBean floorBean = new HomeMindCommunicationFloorBean();
        floorBean.mFloorPosition = position;
        for(int i=0;i<jsonArray.length();i++){
            JSONObject itemJson= jsonArray.getJSONObject(i);
            if(itemJson==null){
                continue;
            }
            MindCommunicationItemBean mindCommunicationItemBean = new MindCommunicationItemBean();
            mindCommunicationItemBean.mIconUrl=JsonParserUtil.getString("iconImgUrl", itemJson);
            mindCommunicationItemBean.mTitle=JsonParserUtil.getString("name", itemJson);
            floorBean.mMindCommunicationBeans.add(mindCommunicationItemBean);
        }
        // If any entry was skipped as null, this check drops the floor, so a partial row of two is
        // never added.
        if(floorBean.mMindCommunicationBeans.size()==3){
            homeBean.mList.add(floorBean);
        }
    }
}
