package net.youmi.android.normal.video;

import android.app.Activity;
import android.os.Bundle;

import net.youmi.android.core.crypto.CryptoUtils;
import net.youmi.android.reflect.ReflectUtils;
import net.youmi.android.update.UpdateController;

/**
 * <strong>激励视频代理活动类</strong>
 */
public class VideoActivity extends Activity {

    private Object proxy;
    private Class proxyClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // When the controller is not ready or not loaded, execute(4) runs before the proxy is
            // built. Its outcome is not checked.
            if (!UpdateController.getInstance(this).isReady() || !UpdateController.getInstance(this).isLoaded()) {
                UpdateController.getInstance(this).execute(4);
            }
            // Any failure here leaves proxy null and finishes the activity. The lifecycle methods
            // below then fail silently, and only their superclass calls take effect.
            proxy = ReflectUtils.newInstance(CryptoUtils.decrypt("WEnrbaPzdsHa7MkLNER7ojP8TjZFBbAQVcKjwsptfoPxPMYY6eRqQg==", "android", "20160816".getBytes()),
                    new Class[] { Activity.class }, new Object[] { this });
            proxyClass = proxy.getClass();
            ReflectUtils.invokeMethod(proxyClass, "onCreate", new Class[] { Bundle.class }, proxy, new Object[] { savedInstanceState });
        } catch (Throwable e) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        try {
            // The proxy hook runs before the superclass call in resume, pause and destroy.
            ReflectUtils.invokeMethod(proxyClass, "onResume", null, proxy, null);
        } catch (Throwable e) {}
        super.onResume();
    }

    @Override
    protected void onPause() {
        try {
            ReflectUtils.invokeMethod(proxyClass, "onPause", null, proxy, null);
        } catch (Throwable e) {}
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        try {
            ReflectUtils.invokeMethod(proxyClass, "onDestroy", null, proxy, null);
        } catch (Throwable e) {}
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try {
            // Back does only what the proxy does. If the proxy is missing or fails, the default
            // back runs instead.
            ReflectUtils.invokeMethod(proxyClass, "onBackPressed", null, proxy, null);
        } catch (Throwable e) {
            super.onBackPressed();
        }
    }

}
