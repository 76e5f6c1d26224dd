/*
 * Keeps a process-wide reference to the running application object, set in onCreate just before
 * SystemUtil.init runs. getInstance returns it and throws IllegalArgumentException until some
 * subclass's onCreate has run. It also carries a customer-environment flag that stays false unless
 * setCustomerEnv changes it.
 */
package com.eldalin.mobile.commonlib;

import android.support.multidex.MultiDexApplication;

import com.eldalin.mobile.commonlib.utils.SystemUtil;

/**
 * 对于app中的类必须继承自:{@link BaseApplication} <p>
 * 1.在内部需要用到application为{@link BaseApplication}的实例<br>
 * 2.需要初始化一些必不可少的工具类，如：{@link com.eldalin.mobile.commonlib.utils.SystemUtil}
 * </p>
 */
public abstract class BaseApplication extends MultiDexApplication {

    /**
     * Null until onCreate runs; getInstance reads it and throws while it is still null.
     */
    private static BaseApplication baseApplication;

    //默认是false
    private boolean isCustomerEnv = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before SystemUtil.init, so getInstance already succeeds from this point on.
        baseApplication = this;

        //全局的application在创建的时候，初始化一次
        SystemUtil.init(this);
    }

    public static BaseApplication getInstance() {
        if (null == baseApplication) {
            throw new IllegalArgumentException("you are not extends com.eldalin.mobile.commonlib.aseApplication at this APP");
        }
        return baseApplication;
    }


    public boolean isCustomerEnv() {
        return isCustomerEnv;
    }

    public void setCustomerEnv(boolean customerEnv) {
        isCustomerEnv = customerEnv;
    }
}
