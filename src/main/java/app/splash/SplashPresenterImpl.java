/*
 * Sits between the model and the presenter. It implements SplashView and creates SplashModelImpl
 * with itself as the view, so the model's showImage calls reach the SplashPresenter's showSplash.
 * start begins loading.
 */
package app.splash;

import com.vivo.website.unit.splash.SplashInfoBean;

/**
 * 开屏页面Presenter层实现类
 */
public class SplashPresenterImpl implements SplashView {
    private SplashModel model;
    private SplashPresenter presenter;

    /**
     * SplashPresenterImpl 的构造函数，
     *
     * @param splashPresenter splashPresenter
     */
    public SplashPresenterImpl(SplashPresenter splashPresenter) {
        this.presenter = splashPresenter;
        model = new SplashModelImpl(this);
    }

    @Override
    public SplashInfoBean getSplashInfo() {
        return model.getSplashInfo();
    }

    /**
     * 图片展示
     *
     * @param imagePath String
     */
    @Override
    public void showImage(String imagePath) {
        if (presenter != null) {
            presenter.showSplash(imagePath);
        }
    }

    @Override
    public void detachView() {
        // After detaching, later showImage calls are ignored.
        presenter = null;
    }

    /**
     * start
     */
    @Override
    public void start() {
        // The model's onDestroy is what reads the cache and queues the network fetch.
        model.onDestroy();
    }

}
