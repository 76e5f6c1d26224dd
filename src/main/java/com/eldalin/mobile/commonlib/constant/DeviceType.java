package com.eldalin.mobile.commonlib.constant;

/**
 *  用于标识大的设备硬件类型，如新大陆， 本地化等
 */
public interface DeviceType {

    /**
     * These are the same numbers 1, 3 and 5 as in DeviceModelType, but with different meanings, so
     * the two sets must not be mixed.
     */
    int COMMON_DEFAULT= 1 ;
    int NEWLAND  = 3 ; //新大陆
    int BASEWIN  = 5 ; //本地化
}
