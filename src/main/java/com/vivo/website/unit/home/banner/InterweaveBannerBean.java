/*
 * Data for an interleaved banner floor: its floor type, id, name, image and jump URL with a jump
 * type, and an icon with text and colour strings.
 */
package com.vivo.website.unit.home.banner;

import com.vivo.website.unit.home.HomeBean;

public class InterweaveBannerBean extends HomeBean.HomeBaseItemBean {
    public String mFloorType = "";
    public int mBannerId = -1;
    public String mName = "";
    public String mImgUrl = "";
    public String mJumpUrl = "";
    public int mJumpType = 0;
    public String mIconImgUrl = "";
    public String mIconText = "";
    public String mIconTextColor = "";
    public String mIconBackgroundColor = "";
}
