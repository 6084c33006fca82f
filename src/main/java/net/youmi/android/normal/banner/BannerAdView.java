/*
 * Provides one process-wide banner component that reaches its implementation through reflection.
 * getInstance keeps the instance built from the first Context passed in. registerListener first
 * makes ComponentLoader load its component and then stores the listener there, so banner messages
 * go through the shared handler. createView resolves the implementation class from a decrypted
 * name and gets an object from KeyProvider's static method. It then asks that object for a View
 * and returns null when any of this throws an Exception.
 */
package net.youmi.android.normal.banner;

import android.content.Context;
import android.view.View;

import net.youmi.android.core.crypto.CryptoUtils;
import net.youmi.android.reflect.ReflectUtils;
import net.youmi.android.normal.keys.KeyProvider;
import net.youmi.android.normal.manager.ComponentLoader;
import net.youmi.android.update.BaseComponent;

/**
 * <strong>banner广告</strong>
 */
public final class BannerAdView extends BaseComponent {

    private static BannerAdView instance;
    private Class adClass;
    private Object adObject;

    private BannerAdView(Context context) {
        super(context);
    }

    /**
     * Later calls return the first instance and ignore their Context argument.
     */
    public static synchronized BannerAdView getInstance(Context context) {
        if (instance == null) {
            instance = new BannerAdView(context);
        }
        return instance;
    }

    /**
     * 注册回调监听
     * @param listener 广告事件监听器
     */
    public final void registerListener(AdListener listener) {
        try {
            ComponentLoader.getInstance().load(context);
            ComponentLoader.getInstance().setAdListener(listener);
        } catch (Exception e) {}
    }

    /**
     * 获取广告组件视图对象
     * @param context 上下文
     * @return 广告组件视图对象
     */
    public final View createView(Context context) {
        try {
            // adClass and adObject are kept only once each succeeds, so a failed lookup is tried
            // again on the next call.
            if (adClass == null) {
                adClass = ReflectUtils.forName(CryptoUtils.decrypt(
                        "WEnrbaPzdsGJKXFRBJYcxpa1kYpz99I8YW+656Xx81Q=", "android", "20160816".getBytes()));
            }
            if (adObject == null) {
                adObject = ReflectUtils.invokeStatic(adClass.getName(),
                        KeyProvider.getKey(), new Class[] { Context.class }, new Object[] { this.context });
            }
        } catch (Exception e) {}
        try {
            // The implementation object was built with the singleton's stored context, but the
            // View request passes the caller's context argument.
            return (View) ReflectUtils.invokeMethod(adClass, CryptoUtils.decrypt("SmisDQ/sBrPvPmaC9OESjw==", "android", "20160816".getBytes()),
                    new Class[] { Context.class }, adObject, new Object[] { context });
        } catch (Exception e) {
            return null;
        }
    }
}
