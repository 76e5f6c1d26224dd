package com.eldalin.mobile.commonlib;

/** The tests' Application, joined to the library as an app joins it. */
public class TestApp extends BaseApplication {
}
