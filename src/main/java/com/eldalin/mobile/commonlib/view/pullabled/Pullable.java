package com.eldalin.mobile.commonlib.view.pullabled;

/**
 * 内容是否可拉动的接口
 */
public interface Pullable
{
		//是否可以下拉
        boolean canPullDown();

        //是否可以上拉
        boolean canPullUp();
}
