/*
 * Groups string codes for app variants, plus TypeDef, an annotation for parameters that is kept
 * only in source and does no checking itself.
 */
package com.eldalin.mobile.commonlib.constant;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface AppType {

    @Target({ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    @interface TypeDef {
    }


    /**
     * 口袋移动点单
     */
    String KRY_MOBILE = "8";

    /**
     * os 手持
     */
    String OS_MOBILE = "12";

    /**
     * os 云
     */
    String RED_CLOUD = "18";
}
