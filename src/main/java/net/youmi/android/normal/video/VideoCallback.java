package net.youmi.android.normal.video;

/**
 * 激励视频播放回调
 */
public interface VideoCallback {

}
