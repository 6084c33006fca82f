package net.youmi.android.normal.video;

/**
 * 激励视频回调监听
 */
public interface VideoListener {

}
