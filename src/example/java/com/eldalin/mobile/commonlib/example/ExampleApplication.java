package com.eldalin.mobile.commonlib.example;

import com.eldalin.mobile.commonlib.BaseApplication;

/**
 * The example app's Application: extending BaseApplication is all an app has to do.
 */
public class ExampleApplication extends BaseApplication {
}
