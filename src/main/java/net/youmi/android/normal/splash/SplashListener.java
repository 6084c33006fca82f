package net.youmi.android.normal.splash;

/**
 * <strong>开屏广告回调监听</strong>
 */
public interface SplashListener {

    /**
     * 开屏页面关闭回调
     */
    void onSplashDismissed();
}
