/*
 * Factory interface whose createHolder method returns a holder instance.
 */
package com.eldalin.mobile.commonlib.view.convenientbanner.holder;

/**
 * Holder创建器
 */
public interface CBViewHolderCreator<Holder>{
    Holder createHolder();
}
