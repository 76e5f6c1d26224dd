package com.eldalin.mobile.commonlib.view.smartadapter;

/**
 * Model/ViewModel和Data和ViewBinder联系的桥梁
 */

public interface Linker {

    /**
     * 注册Model的ViewBinder
     *
     * @param model
     * @param binder
     */
    void register(Class<?> model, ViewBinder binder);

    /**
     * 取位置Type的Model类型
     *
     * @param type
     * @return
     */
    Class<?> getType(int type);

    /**
     * 取ViewModel对应的View类型Binder
     *
     * @param viewModelType ViewModel的类型
     * @return
     */
    ViewBinder getBinder(Class<?> viewModelType);

    /**
     * 取ViewModel的类型
     *
     * @param viewModelType ViewModel的类型
     * @return
     */
    int indexOfType(Class<?> viewModelType);

    /**
     * 取消注册Model的View类型
     *
     * @param model
     */
    void unregister(Class<?> model);
}
