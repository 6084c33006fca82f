/*
 * Wraps the object returned by SplashLoader.createSplash and forwards splash-view operations to it
 * by reflection. Each call looks up a method by decrypted name on the wrapped object's class. The
 * constructor records the object and its class. Every forwarding method catches exceptions, so a
 * wrapper around a failed object does nothing, and getView returns null.
 */
package net.youmi.android.normal.splash;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.youmi.android.core.crypto.CryptoUtils;
import net.youmi.android.reflect.ReflectUtils;
import net.youmi.android.update.BaseComponent;

/**
 * <strong>开屏广告代理实现</strong>
 */
public final class ProxySplashView extends BaseComponent {

    private Object proxy;
    private Class proxyClass;

    /**
     * Protected, so within this package SplashLoader.createSplash is the place shown that builds
     * it.
     */
    protected ProxySplashView(Context context, Object proxy) {
        super(context);
        try {
            // A null object is rejected, but the exception is caught right here, so the wrapper is
            // still created with proxy and proxyClass null.
            if (proxy == null) {
                throw new IllegalArgumentException("ProxySplashView can not be null.");
            }
            this.proxy = proxy;
            proxyClass = proxy.getClass();
        } catch (Exception e) {}
    }

    /**
     * 获取内部代理对象
     */
    public final Object getProxy() {
        // SplashLoader.showSplash hands this object back to the splash implementation.
        return proxy;
    }

    /**
     * 分发意向事件入口
     */
    public final void dispatchIntent(Intent intent) {
        try {
            ReflectUtils.invokeMethod(proxyClass, CryptoUtils.decrypt("B/Jfu9hVL5bn3KPWkhFKeQ==", "android", "20160816".getBytes()),
                    new Class[] { Intent.class }, proxy, new Object[] { intent });
        } catch (Exception e) {}
    }

    /**
     * 是否展示广告
     */
    public final void setAdVisible(boolean visible) {
        try {
            ReflectUtils.invokeMethod(proxyClass,
                    CryptoUtils.decrypt("RyUvvR7VXPeJe/vvgXy7xMAJSJ1MH/X3", "android", "20160816".getBytes()), new Class[] { boolean.class }, proxy,
                    new Object[] { visible });
        } catch (Exception e) {}
    }

    /**
     * 展示开屏页自身
     */
    public final void show() {
        try {
            // show always passes true to a method that takes a boolean.
            ReflectUtils.invokeMethod(proxyClass,
                    CryptoUtils.decrypt("GM1MJm6AC3VI16tVySR040f1vvhLQxbo", "android", "20160816".getBytes()), new Class[] { boolean.class }, proxy,
                    new Object[] { true });
        } catch (Exception e) {}
    }

    /**
     * 是否允许跳过
     */
    public final void setAllowSkip(boolean allow) {
        try {
            ReflectUtils.invokeMethod(proxyClass,
                    CryptoUtils.decrypt("HXISCVukF5F0m71hoVHx0w==", "android", "20160816".getBytes()), new Class[] { boolean.class }, proxy,
                    new Object[] { allow });
        } catch (Exception e) {}
    }

    /**
     * 获取视图对象
     */
    public final View getView() {
        try {
            // Uses the same decrypted name as SplashLoader.createSplash, but calls it with no
            // arguments.
            return (View) ReflectUtils.invokeMethod(proxyClass,
                    CryptoUtils.decrypt("eQIoAfrem08JPVosRvYY4Q==", "android", "20160816".getBytes()), null, proxy, null);
        } catch (Exception e) {
            return null;
        }
    }

}
