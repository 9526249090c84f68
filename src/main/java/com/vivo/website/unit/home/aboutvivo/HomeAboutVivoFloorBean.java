/*
 * Plain data for the home page's about floor: a picture URL, a link URL and a description, each
 * starting as an empty string.
 */
package com.vivo.website.unit.home.aboutvivo;

import com.vivo.website.unit.home.HomeBean;

public class HomeAboutVivoFloorBean extends HomeBean.HomeBaseItemBean {
    public String mAboutVivoPicUrl = "";
    public String mAboutVivoLinkUrl = "";
    public String mDescription = "";
}
