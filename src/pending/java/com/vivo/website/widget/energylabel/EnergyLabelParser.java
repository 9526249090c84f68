package com.vivo.website.widget.energylabel;

import com.vivo.website.core.utils.JsonParserUtils;

import org.json.JSONObject;

public class EnergyLabelParser {

    /**
     * Returns null only for null input. Otherwise a bean is always returned, even if keys are
     * missing, so bindData's isValid check decides visibility.
     */
    public static EnergyLabelWidget.EnergyLabelBean parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        EnergyLabelWidget.EnergyLabelBean bean = new EnergyLabelWidget.EnergyLabelBean();
        bean.mProductInfoContent = JsonParserUtils.getString("productInfoContent", jsonObject);
        bean.mProductInfoDownloadUrl = JsonParserUtils.getString("productInfoDownloadUrl", jsonObject);

        bean.mEnergyLevelImageUrl = JsonParserUtils.getString("energyLevelImageUrl", jsonObject);
        bean.mEnergyLevelDescription = JsonParserUtils.getString("energyLevelDescription", jsonObject);
        bean.mEnergyDownloadUrl = JsonParserUtils.getString("energyDownloadUrl", jsonObject);
        return bean;
    }
}
