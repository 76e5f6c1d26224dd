package com.eldalin.mobile.commonlib.view.wheelview;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted, onScrollingFinished methods are called when a wheel view's scrolling has started or
 * finished. This may be caused by user starting to scrolling the wheel view with gestures.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling finished.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
