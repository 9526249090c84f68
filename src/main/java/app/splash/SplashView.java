package app.splash;

import com.vivo.website.core.mvp.base.BasePresenter;
import com.vivo.website.unit.splash.SplashInfoBean;

/**
 * 开屏页面View层接口
 */
public interface SplashView extends BasePresenter {
    /**
     * 显示图片
     *
     * @param imgPath String
     */
    void showImage(String imgPath);

    /**
     * 获取开屏页面数据信息
     *
     * @return SplashInfoBean
     */
    SplashInfoBean getSplashInfo();
}
