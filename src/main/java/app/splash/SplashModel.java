package app.splash;

import com.vivo.website.core.mvp.base.LifecycleAware;
import com.vivo.website.unit.splash.SplashInfoBean;

/**
 * 开屏页面Model层接口
 */
public interface SplashModel extends LifecycleAware {
    /**
     * 返回开屏页面信息
     *
     * @return SplashInfoBean 开屏页面信息
     */
    SplashInfoBean getSplashInfo();

}
