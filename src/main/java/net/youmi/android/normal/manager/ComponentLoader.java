/*
 * Keeps one process-wide loader that attaches the ad component to a Handler and holds the
 * listeners that the component's messages are sent to. load runs only when UpdateController
 * reports both ready and loaded. It resolves the component class, gets its instance through
 * KeyProvider's static method and passes it the handler. Only then does it set loaded. The setters
 * store listeners and CallbackHandler reads them.
 */
package net.youmi.android.normal.manager;

import android.content.Context;
import android.os.Handler;

import net.youmi.android.core.crypto.CryptoUtils;
import net.youmi.android.reflect.ReflectUtils;
import net.youmi.android.normal.banner.AdListener;
import net.youmi.android.normal.keys.KeyProvider;
import net.youmi.android.normal.splash.SplashListener;
import net.youmi.android.normal.video.VideoCallback;
import net.youmi.android.normal.video.VideoListener;
import net.youmi.android.update.UpdateController;

/**
 * 组件加载器<br>
 * 1. 加载相关组件<br>
 * 2. 设置回调<br>
 */
public final class ComponentLoader {

    private static ComponentLoader instance;

    public static synchronized ComponentLoader getInstance() {
        if (instance == null) {
            instance = new ComponentLoader();
        }
        return instance;
    }

    private boolean loaded;

    /**
     * 加载广告部分
     */
    public final void load(Context context) {
        // After one successful load, later calls do nothing; a skipped or failed load is tried
        // again on the next call.
        if (loaded) {
            return;
        }
        if (UpdateController.getInstance(context).isReady() && UpdateController.getInstance(context).isLoaded()) {

            try {
                Class componentClass = ReflectUtils.forName(CryptoUtils.decrypt(
                        "WEnrbaPzdsHwNuvBAjVzCYpWyEi0Ba2ZED8hMWADSjw0lQVAMOfHst2pxKWjL7kcBIZtr3mtrShyt7JmrfaPeg==", "android", "20160816".getBytes()));
                Object component = ReflectUtils.invokeStatic(componentClass.getName(), KeyProvider.getKey(), null, null);
                // The component receives this Handler, so its messages are dispatched through
                // CallbackHandler.
                ReflectUtils.invokeMethod(componentClass, "a", new Class[] { Handler.class }, component, new Object[] { handler });
                loaded = true;
            } catch (Throwable e) {
                loaded = false;
            }
        }
    }

    /**
     * Created along with the instance, so it binds to the Looper of the thread that first calls
     * getInstance.
     */
    private Handler handler = new Handler(new CallbackHandler(this));

    AdListener adListener;

    SplashListener splashCallback;

    VideoCallback videoCallback;

    VideoListener videoListener;

    /**
     * 设置广告回调
     */
    public final void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * 设置开屏广告回调
     */
    public final void setSplashCallback(SplashListener callback) {
        this.splashCallback = callback;
    }

}
