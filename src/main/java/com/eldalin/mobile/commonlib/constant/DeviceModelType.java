package com.eldalin.mobile.commonlib.constant;

/**
 * 用于标识 实际设备的具体型号
 */
public interface DeviceModelType {

    //默认的型号
    int DEFAULT = 1;
    //新大陆 支付s1
    int NEWLAND_BASE = 3;
    //新大陆 支付 N900
    int NEWLAND_N900 = 5;
}
