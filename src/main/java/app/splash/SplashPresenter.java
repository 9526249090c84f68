package app.splash;

import com.vivo.website.core.mvp.base.BaseView;

/**
 * 开屏页面Presenter层接口
 */
public interface SplashPresenter extends BaseView<SplashView> {
    /**
     * 开屏页图片展示
     *
     * @param imagePath String
     */
    void showSplash(String imagePath);

}
