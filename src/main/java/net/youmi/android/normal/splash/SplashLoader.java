/*
 * Gives one process-wide entry point for splash ads and reaches the implementation class by
 * reflection. ensureLoaded resolves that class from a decrypted name, gets its instance through
 * KeyProvider's static method and caches both. Every public method calls it first and then
 * forwards to a method on that instance. showSplash and preload also make ComponentLoader load and
 * store the callback first, so the dismiss message can reach it. createSplash wraps the
 * implementation's view object in a ProxySplashView, which showSplash later passes back to the
 * implementation.
 */
package net.youmi.android.normal.splash;

import android.content.Context;

import net.youmi.android.core.crypto.CryptoUtils;
import net.youmi.android.reflect.ReflectUtils;
import net.youmi.android.normal.keys.KeyProvider;
import net.youmi.android.normal.manager.ComponentLoader;
import net.youmi.android.update.BaseComponent;

/**
 * <strong>开屏广告加载器</strong><br>
 * 1. 加载开屏页
 */
public final class SplashLoader extends BaseComponent {

    private static SplashLoader instance;

    /**
     * Only the first Context is kept; later arguments are ignored.
     */
    public static synchronized SplashLoader getInstance(Context context) {
        if (instance == null) {
            instance = new SplashLoader(context);
        }
        return instance;
    }

    private Class splashClass;
    private Object splashObject;

    private SplashLoader(Context context) {
        super(context);
    }

    /**
     * Each field is set only after its step succeeds, so a failure leaves it null and it is tried
     * again on the next public call.
     */
    private void ensureLoaded() {
        try {
            if (splashClass == null) {
                splashClass = ReflectUtils.forName(CryptoUtils.decrypt(
                        "WEnrbaPzdsEOPT2VryC5HVNgHeuATxe12oJ/QbQCmnY=", "android", "20160816".getBytes()));
            }
            if (splashObject == null) {
                // The implementation object is built with the singleton's stored context, not the
                // context that later calls pass in.
                splashObject = ReflectUtils.invokeStatic(splashClass.getName(), KeyProvider.getKey(), new Class[]{Context.class}, new Object[]{context});
            }
        } catch (Exception e) {

        }
    }

    /**
     * 设置倒计时
     */
    public final void setCountdown(int timeSeconds) {
        try {
            ensureLoaded();
            ReflectUtils.invokeMethod(splashClass, CryptoUtils.decrypt("urJZeVoOJEpl0AoAltusy8qM9jYtHVFZ", "android", "20160816".getBytes()), new Class[] { int.class }, splashObject,
                    new Object[] { timeSeconds });
        } catch (Exception e) {

        }
    }

    /**
     * 展示开屏页
     */
    public final void showSplash(Context context, ProxySplashView proxyView, SplashListener callback) {
        try {
            // Loading and registering the callback come before the show call, so dismiss messages
            // sent during the splash find the listener.
            ComponentLoader.getInstance().load(this.context);
            ComponentLoader.getInstance().setSplashCallback(callback);
            ensureLoaded();
            // A null proxyView throws when getProxy is called, the exception is swallowed, and
            // nothing is shown.
            ReflectUtils.invokeMethod(splashClass,
                    CryptoUtils.decrypt("WY96CcAfX++fVJ6W1S8dBduJxnS0S1LD", "android", "20160816".getBytes()),
                    new Class[]{Context.class, Object.class}, splashObject, new Object[]{context, proxyView.getProxy()});
        } catch (Exception e) {

        }
    }

    /**
     * 预加载开屏页
     */
    public final void preload(Context application, SplashListener callback) {
        try {
            ComponentLoader.getInstance().load(this.context);
            ComponentLoader.getInstance().setSplashCallback(callback);
            ensureLoaded();
            // Passes the given application argument on, apart from the singleton's own stored
            // context.
            ReflectUtils.invokeMethod(splashClass, CryptoUtils.decrypt("3hdWom40KSxB+F21l7u08w==", "android", "20160816".getBytes()), new Class[] { Context.class }, splashObject,
                    new Object[] { application });
        } catch (Exception e) {

        }
    }

    /**
     * 创建开屏广告视图代理
     */
    public final ProxySplashView createSplash(Context context) {
        try {
            ensureLoaded();
            Object splashView = ReflectUtils.invokeMethod(splashClass,
                    CryptoUtils.decrypt("eQIoAfrem08JPVosRvYY4Q==", "android", "20160816".getBytes()), new Class[] { Context.class }, splashObject,
                    new Object[] { context });
            // The wrapper gets the singleton's context; if the implementation returned null, a
            // wrapper with no target is still returned.
            return new ProxySplashView(this.context, splashView);
        } catch (Exception e) {
            return null;
        }
    }
}
