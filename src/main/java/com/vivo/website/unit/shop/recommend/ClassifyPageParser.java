/*
 * Converts the classify page's JSON response into a ClassifyPageBean whose component list holds
 * one typed bean per recognised entry of data.components, in response order. parseRaw first checks
 * the envelope (non-empty text, a success status, a data object) and copies code, message, page
 * number and hasNext. It then dispatches each component on its componentType string to one of five
 * static helpers, and each helper builds a new component bean and appends it to the page's list.
 * The product and top-list helpers also walk nested product, color and activity arrays and pass
 * every product object to EnergyLabelParser, and exceptions thrown by any helper are caught and
 * logged in parseRaw.
 */
package com.vivo.website.unit.shop.recommend;

import android.text.TextUtils;

import com.vivo.website.core.mvp.base.JsonParser2;
import com.vivo.website.core.utils.JsonParserUtil;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.widget.energylabel.EnergyLabelParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyPageParser extends JsonParser2<ClassifyPageBean> {
    /**
     * Returns null for empty input, unparsable JSON, a non-success status or a missing data
     * object, and otherwise a bean built from data. The bean is created before the component loop,
     * so an exception inside the loop still returns it, holding the components parsed before the
     * failing one.
     */
    @Override
    public ClassifyPageBean parseRaw(String response) {
        // Stays null until the envelope checks pass, so every exit before construction yields
        // null.
        ClassifyPageBean classifyDataBean = null;
        if (TextUtils.isEmpty(response)) {
            LogUtils.info("ClassifyRecommendParser", "parserData, data is empty");
            return null;
        }

        try {
            // Malformed text throws JSONException here, before any bean exists, so the catch below
            // logs it and the method returns null; a plain-text response gives null, not an empty
            // page.
            JSONObject respJson = new JSONObject(response);
            if (JsonParser2.isSuccess(respJson)) {
                LogUtils.info("ClassifyRecommendParser", "parserData, code==200");
                // Components live under the data object; without it the whole page counts as
                // unparsed and null is returned.
                JSONObject data = JsonParser2.getValueData(respJson);
                if (data == null) {
                    return null;
                }
                classifyDataBean = new ClassifyPageBean();
                classifyDataBean.mCode = JsonParser2.getValueCode(respJson);
                classifyDataBean.mMsg = JsonParser2.getValueMsg(respJson);
                // The page number is fixed at 1 here, while hasNext comes from data and tells the
                // caller whether another page exists.
                classifyDataBean.mPageNum = 1;
                classifyDataBean.mHasNext = JsonParserUtil.getBoolean("hasNext", data);

                JSONArray components = JsonParserUtil.getJsonArray("components", data);
                // A page without components still returns a bean carrying code, message and
                // hasNext, with nothing added to its component list.
                if (components == null || components.length() <= 0) {
                    return classifyDataBean;
                }
                for (int i = 0; i < components.length(); i++) {
                    // getJSONObject throws if an entry is not an object, which ends the loop at
                    // the catch and drops this and all later components.
                    JSONObject componentJson = components.getJSONObject(i);
                    // The constant-first equals calls below let a null or unknown type match no
                    // branch, so such entries are skipped; for example components of types banner,
                    // video, product give a list of two beans, banner then product.
                    String type = JsonParserUtil.getString("componentType", componentJson);
                    if ("banner".equals(type)) {
                        parseBannerComponent(componentJson, type, classifyDataBean.mComponentList);
                    } else if ("navigation".equals(type)) {
                        parseNavigationComponent(componentJson, type, classifyDataBean.mComponentList);
                    } else if ("topList".equals(type)) {
                        parseTopListComponent(componentJson, type, classifyDataBean.mComponentList);
                    } else if ("sellerPoint".equals(type)) {
                        parseSellerPointComponent(componentJson, type, classifyDataBean.mComponentList);
                    } else if ("product".equals(type)) {
                        // The product helper receives the whole page bean but only appends to its
                        // component list, the same list the other helpers get directly.
                        parseProductComponent(componentJson, type, classifyDataBean);
                    }
                }
                return classifyDataBean;
            }
        } catch (Exception e) {
            LogUtils.infoWithThrowable("ClassifyRecommendParser",
                    "ClassifyRecommendParser parserData error", e);
        }
        return classifyDataBean;
    }

    /**
     * 分类页面-Banner解析
     */
    private static void parseBannerComponent(JSONObject json, String type, List<ClassifyPageComponentBean> components) {
        // A banner is flat: name, jump URL, image URL and description are read straight from the
        // component object, with no nested array.
        ClassifyPageComponentBean.ClassifyPageBannerBean bannerComponent = new ClassifyPageComponentBean.ClassifyPageBannerBean();
        bannerComponent.setMComponentType(type);
        bannerComponent.setMName(JsonParserUtil.getString("name", json));
        bannerComponent.setMJumpUrl(JsonParserUtil.getString("jumpUrl", json));
        bannerComponent.setMImageUrl(JsonParserUtil.getString("imageUrl", json));
        bannerComponent.setDesc(JsonParserUtil.getString("desc", json));
        components.add(bannerComponent);
    }

    /**
     * 分类页面-Navigation解析
     */
    private static void parseNavigationComponent(JSONObject json, String type, List<ClassifyPageComponentBean> components) throws JSONException {
        ClassifyPageComponentBean.ClassifyPageNavigationBean pageNavigationBean = new ClassifyPageComponentBean.ClassifyPageNavigationBean();
        pageNavigationBean.setMComponentType(type);
        // Navigation entries come from the component's data array, each giving a name, jump URL
        // and image URL.
        JSONArray array = JsonParserUtil.getJsonArray("data", json);
        List<ClassifyPageComponentBean.ClassifyNavigationBean> navigationBeans = new ArrayList<ClassifyPageComponentBean.ClassifyNavigationBean>();
        // The list is created and set even when data is missing or empty, so the page always gains
        // a navigation bean, possibly with no entries.
        if (array != null && array.length() > 0) {
            for (int j = 0; j < array.length(); j++) {
                ClassifyPageComponentBean.ClassifyNavigationBean bean = new ClassifyPageComponentBean.ClassifyNavigationBean();
                // A non-object entry throws JSONException here, which passes through the throws
                // clause to parseRaw and stops the whole page parse.
                JSONObject dataObject = array.getJSONObject(j);
                bean.setMName(JsonParserUtil.getString("name", dataObject));
                bean.setMJumpUrl(JsonParserUtil.getString("jumpUrl", dataObject));
                bean.setMImageUrl(JsonParserUtil.getString("imageUrl", dataObject));
                navigationBeans.add(bean);
            }
        }
        pageNavigationBean.setMDatas(navigationBeans);
        components.add(pageNavigationBean);
    }

    /**
     * 分类页面-商品精选解析
     */
    private static void parseProductComponent(JSONObject json, String type, ClassifyPageBean page) throws JSONException {
        ClassifyPageComponentBean.ClassifyPageProductBean productComponent = new ClassifyPageComponentBean.ClassifyPageProductBean();
        // compareLinkUrl and smartSwitch are component-level settings; the products themselves
        // come from the products array below.
        productComponent.setMComponentType(type);
        productComponent.setMCompareLinkUrl(JsonParserUtil.getString("compareLinkUrl", json));
        productComponent.setMSmartSwitch(JsonParserUtil.getBoolean("smartSwitch", json));
        List<ClassifyPageComponentBean.ClassifyProductBean> products = new ArrayList<ClassifyPageComponentBean.ClassifyProductBean>();
        JSONArray array = JsonParserUtil.getJsonArray("products", json);
        if (array != null && array.length() > 0) {
            for (int j = 0; j < array.length(); j++) {
                ClassifyPageComponentBean.ClassifyProductBean productBean = new ClassifyPageComponentBean.ClassifyProductBean();
                JSONObject dataObject = array.getJSONObject(j);
                productBean.setMName(JsonParserUtil.getString("name", dataObject));
                // The product's productId is stored in the code field.
                productBean.setMCode(JsonParserUtil.getString("productId", dataObject));
                productBean.setMJumpUrl(JsonParserUtil.getString("jumpUrl", dataObject));
                productBean.setMImageUrl(JsonParserUtil.getString("imageUrl", dataObject));
                productBean.setMSpuId(JsonParserUtil.getString("spuId", dataObject));
                productBean.setMSalePrice(JsonParserUtil.getString("salePrice", dataObject));
                productBean.setMPromotionPrice(JsonParserUtil.getString("promotionPrice", dataObject));
                productBean.setMDiscount(JsonParserUtil.getString("discount", dataObject));
                productBean.setMSellerPoint(JsonParserUtil.getString("sellerPoint", dataObject));
                productBean.setMCornerPicUrl(JsonParserUtil.getString("cornerPicUrl", dataObject));
                productBean.setMCornerDescription(JsonParserUtil.getString("cornerDescription", dataObject));
                // skuId and stock are the only integer fields; the product list's click handler
                // later reports this skuId.
                productBean.setMSkuId(JsonParserUtil.getInt("skuId", dataObject));
                productBean.setMStock(JsonParserUtil.getInt("stock", dataObject));

                // Colors and activity lines are set only when their arrays are present and
                // non-empty; otherwise their setters are not called and the bean keeps its
                // defaults for them.
                JSONArray selectableColorsJson = JsonParserUtil.getJsonArray("selectableColorObjs", dataObject);
                if (selectableColorsJson != null && selectableColorsJson.length() > 0) {
                    List<ClassifyPageComponentBean.ProductColorBean> colorList = new ArrayList<ClassifyPageComponentBean.ProductColorBean>();
                    for (int k = 0; k < selectableColorsJson.length(); k++) {
                        JSONObject colorObject = selectableColorsJson.getJSONObject(k);
                        ClassifyPageComponentBean.ProductColorBean colorBean = new ClassifyPageComponentBean.ProductColorBean();
                        colorBean.setMColor(JsonParserUtil.getString("color", colorObject));
                        colorBean.setMDescription(JsonParserUtil.getString("description", colorObject));
                        colorList.add(colorBean);
                    }
                    productBean.setMSelectableColorList(colorList);
                }

                JSONArray activityInfosJson = JsonParserUtil.getJsonArray("activityInfos", dataObject);
                if (activityInfosJson != null && activityInfosJson.length() > 0) {
                    List<String> infoList = new ArrayList<String>();
                    for (int k = 0; k < activityInfosJson.length(); k++) {
                        // Activity lines are kept as strings in array order; the product list
                        // shows at most the first two.
                        String infoText = activityInfosJson.getString(k);
                        infoList.add(infoText);
                    }
                    productBean.setMActivityInfos(infoList);
                }

                // preRenderJson is kept as an unparsed string.
                productBean.setMPreRenderJson(JsonParserUtil.getString("preRenderJson", dataObject));
                // The energy label is read from the same product object rather than a nested one.
                productBean.setMEnergyLabelBean(EnergyLabelParser.parse(dataObject));
                products.add(productBean);
            }
        }
        productComponent.setMProducts(products);
        // The component is appended even when products is missing or empty, giving a bean with an
        // empty product list.
        page.mComponentList.add(productComponent);
    }

    /**
     * 分类页面-卖点解析
     */
    private static void parseSellerPointComponent(JSONObject json, String type, List<ClassifyPageComponentBean> components) {
        ClassifyPageComponentBean.ClassifyPageSellerPointBean sellerPointBean = new ClassifyPageComponentBean.ClassifyPageSellerPointBean();
        sellerPointBean.setMComponentType(type);
        // A seller-point component carries only a title and subtitle read from the component
        // object.
        sellerPointBean.setMTitle(JsonParserUtil.getString("title", json));
        sellerPointBean.setMSubtitle(JsonParserUtil.getString("subtitle", json));
        components.add(sellerPointBean);
    }

    /**
     * 分类页面-Top榜解析
     */
    private static void parseTopListComponent(JSONObject json, String type, List<ClassifyPageComponentBean> components) throws JSONException {
        ClassifyPageComponentBean.ClassifyPageTopListBean pageTopListBean = new ClassifyPageComponentBean.ClassifyPageTopListBean();
        pageTopListBean.setMComponentType(type);
        // Each data entry is one ranking list with its own name, showOrderNum flag and a nested
        // productComponent object holding that list's products.
        JSONArray array = JsonParserUtil.getJsonArray("data", json);
        List<ClassifyPageComponentBean.ClassifyTopListBean> topListBeans = new ArrayList<ClassifyPageComponentBean.ClassifyTopListBean>();
        if (array != null && array.length() > 0) {
            for (int j = 0; j < array.length(); j++) {
                ClassifyPageComponentBean.ClassifyTopListBean bean = new ClassifyPageComponentBean.ClassifyTopListBean();
                JSONObject dataObject = array.getJSONObject(j);
                bean.setMName(JsonParserUtil.getString("name", dataObject));
                bean.setMShowOrderNum(JsonParserUtil.getBoolean("showOrderNum", dataObject));
                ClassifyPageComponentBean.ClassifyTopListProductComponent productComponent = new ClassifyPageComponentBean.ClassifyTopListProductComponent();
                // Unlike the JsonParserUtil getters used elsewhere, JSONObject.getJSONObject
                // throws JSONException when productComponent is absent or not an object, so one
                // incomplete entry aborts the rest of the page through the catch in parseRaw.
                JSONObject productComponentJson = dataObject.getJSONObject("productComponent");
                // The nested componentType is copied as given, not the outer topList type.
                productComponent.setMComponentType(JsonParserUtil.getString("componentType", productComponentJson));
                productComponent.setMCompareLinkUrl(JsonParserUtil.getString("compareLinkUrl", productComponentJson));
                JSONArray productArray = JsonParserUtil.getJsonArray("products", productComponentJson);

                List<ClassifyPageComponentBean.ClassifyProductBean> listProduct = new ArrayList<ClassifyPageComponentBean.ClassifyProductBean>();
                if (productArray != null && productArray.length() > 0) {
                    for (int k = 0; k < productArray.length(); k++) {
                        // These products read the same fields as in parseProductComponent except
                        // productId, skuId, stock and preRenderJson, which are not set here.
                        ClassifyPageComponentBean.ClassifyProductBean productBean = new ClassifyPageComponentBean.ClassifyProductBean();
                        JSONObject productObject = productArray.getJSONObject(k);
                        productBean.setMName(JsonParserUtil.getString("name", productObject));
                        productBean.setMJumpUrl(JsonParserUtil.getString("jumpUrl", productObject));
                        productBean.setMImageUrl(JsonParserUtil.getString("imageUrl", productObject));
                        productBean.setMSpuId(JsonParserUtil.getString("spuId", productObject));
                        productBean.setMSalePrice(JsonParserUtil.getString("salePrice", productObject));
                        productBean.setMPromotionPrice(JsonParserUtil.getString("promotionPrice", productObject));
                        productBean.setMDiscount(JsonParserUtil.getString("discount", productObject));
                        productBean.setMSellerPoint(JsonParserUtil.getString("sellerPoint", productObject));
                        productBean.setMCornerPicUrl(JsonParserUtil.getString("cornerPicUrl", productObject));
                        productBean.setMCornerDescription(JsonParserUtil.getString("cornerDescription", productObject));

                        JSONArray selectableColorsJson = JsonParserUtil.getJsonArray("selectableColorObjs", productObject);
                        if (selectableColorsJson != null && selectableColorsJson.length() > 0) {
                            List<ClassifyPageComponentBean.ProductColorBean> colorList = new ArrayList<ClassifyPageComponentBean.ProductColorBean>();
                            for (int n = 0; n < selectableColorsJson.length(); n++) {
                                JSONObject colorObject = selectableColorsJson.getJSONObject(n);
                                ClassifyPageComponentBean.ProductColorBean colorBean = new ClassifyPageComponentBean.ProductColorBean();
                                colorBean.setMColor(JsonParserUtil.getString("color", colorObject));
                                colorBean.setMDescription(JsonParserUtil.getString("description", colorObject));
                                colorList.add(colorBean);
                            }
                            productBean.setMSelectableColorList(colorList);
                        }

                        JSONArray activityInfosJson = JsonParserUtil.getJsonArray("activityInfos", productObject);
                        if (activityInfosJson != null && activityInfosJson.length() > 0) {
                            List<String> infoList = new ArrayList<String>();
                            for (int n = 0; n < activityInfosJson.length(); n++) {
                                String infoText = activityInfosJson.getString(n);
                                infoList.add(infoText);
                            }
                            productBean.setMActivityInfos(infoList);
                        }
                        // As in parseProductComponent, the energy label is parsed from the product
                        // object itself.
                        productBean.setMEnergyLabelBean(EnergyLabelParser.parse(productObject));
                        listProduct.add(productBean);
                    }
                }
                productComponent.setMProducts(listProduct);
                bean.setMProductComponent(productComponent);
                topListBeans.add(bean);
            }
        }
        // The top-list bean is added even when data is missing or empty, with an empty list of
        // ranking entries.
        pageTopListBean.setMDatas(topListBeans);
        components.add(pageTopListBean);
    }
}
