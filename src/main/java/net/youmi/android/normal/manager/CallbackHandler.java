/*
 * Routes messages from the loaded ad component to the listeners held in ComponentLoader. It runs
 * as the Callback of the Handler that ComponentLoader gives to that component, so messages are
 * handled on that Handler's Looper. The codes fall into groups: 1000–1002 for banner, 1003–1006
 * for splash, 1007–1008 for video playback and 1009–1014 for video ads. Each group is checked only
 * when its listener field is non-null.
 */
package net.youmi.android.normal.manager;

import android.os.Handler;
import android.os.Message;

import net.youmi.android.normal.banner.AdListener;
import net.youmi.android.normal.splash.SplashListener;
import net.youmi.android.normal.video.VideoCallback;
import net.youmi.android.normal.video.VideoListener;

final class CallbackHandler implements Handler.Callback {

    /**
     * The shared loader's listener fields are read again on every message, so a listener set after
     * loading still sees later messages.
     */
    final ComponentLoader manager;

    CallbackHandler(ComponentLoader componentLoader) {
        manager = componentLoader;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // banner广告回调监听
        if (manager.adListener != null) {
            switch (msg.what) {
            case 1000: {
                AdListener listener = manager.adListener;
                break;
            }
            case 1001: {
                AdListener listener = manager.adListener;
                break;
            }
            case 1002: {
                AdListener listener = manager.adListener;
                break;
            }
            }
        }

        // 开屏广告回调监听
        if (manager.splashCallback != null) {
            switch (msg.what) {
            case 1003: {
                // Code 1003 ends the splash flow by calling onSplashDismissed on the callback that
                // is current when the message arrives.
                manager.splashCallback.onSplashDismissed();
                break;
            }
            case 1004: {
                SplashListener listener = manager.splashCallback;
                break;
            }
            case 1005: {
                SplashListener listener = manager.splashCallback;
                break;
            }
            case 1006: {
                SplashListener callback = manager.splashCallback;
                // Code 1006 needs msg.obj to be a Boolean; a null or another type throws out of
                // handleMessage during the cast or unboxing.
                boolean clickUrgent = (Boolean) msg.obj;
                break;
            }
            }
        }

        // 激励视频播放回调监听
        if (manager.videoCallback != null) {
            switch (msg.what) {
            case 1007: {
                VideoCallback callback = manager.videoCallback;
                break;
            }
            case 1008: {
                VideoCallback callback = manager.videoCallback;
                // Code 1008 carries its integer payload in arg1 rather than in obj.
                int code = msg.arg1;
                break;
            }
            }
        }

        // 激励视频广告回调
        if (manager.videoListener != null) {
            switch (msg.what) {
            case 1009: {
                VideoListener adCache = manager.videoListener;
                break;
            }
            case 1010: {
                VideoListener adShow = manager.videoListener;
                break;
            }
            case 1011: {
                VideoListener adShowFailed = manager.videoListener;
                break;
            }
            case 1012: {
                VideoListener adClose = manager.videoListener;
                Object o = msg.obj;
                break;
            }
            case 1013: {
                VideoListener adClick = manager.videoListener;
                break;
            }
            case 1014: {
                VideoListener reward = manager.videoListener;
                break;
            }
            }
        }

        // Returning true marks every message as handled, so the Handler's own handleMessage is
        // never reached.
        return true;
    }
}
