/*
 * Builds an EnergyLabelBean from a JSON object by copying five strings under fixed keys. A null
 * object gives null. The bean's validity checks, not this parser, decide which parts of the label
 * appear.
 */
package com.vivo.website.widget.energylabel;

import com.vivo.website.core.utils.JsonParserUtil;

import org.json.JSONObject;

public class EnergyLabelParser {

    public static EnergyLabelWidget.EnergyLabelBean parse(JSONObject jsonObject) {
        // Callers must handle this null result before calling bindData, whose bean parameter is
        // @NonNull.
        if (jsonObject == null) {
            return null;
        }

        EnergyLabelWidget.EnergyLabelBean bean = new EnergyLabelWidget.EnergyLabelBean();
        bean.mProductInfoContent = JsonParserUtil.getString("productInfoContent", jsonObject);
        bean.mProductInfoDownloadUrl = JsonParserUtil.getString("productInfoDownloadUrl", jsonObject);

        // These three keys together make up the energy-level part, which isValidEnergyLevel
        // requires to be all non-empty.
        bean.mEnergyLevelImageUrl = JsonParserUtil.getString("energyLevelImageUrl", jsonObject);
        bean.mEnergyLevelDescription = JsonParserUtil.getString("energyLevelDescription", jsonObject);
        bean.mEnergyDownloadUrl = JsonParserUtil.getString("energyDownloadUrl", jsonObject);
        return bean;
    }
}
