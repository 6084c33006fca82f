package net.youmi.android.normal.banner;

/**
 * <strong>广告接口回调</strong>
 */
public interface AdListener {

}
