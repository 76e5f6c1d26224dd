package com.eldalin.mobile.commonlib.os;

/**
 * onEachTask runs on the executor thread, not the timer's thread.
 */
public interface OnCallBackCountDown {
    /**
     * 每次回调时间
     *
     * @param taskUntilFinished 单次任务计时
     */
    void onEachTask(long taskUntilFinished);

    /**
     * 一个循环任务周期完成
     */
    void onTaskCycleFinish();
}
