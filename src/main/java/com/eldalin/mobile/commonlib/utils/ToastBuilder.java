/*
 * Shows toasts from a string resource ID or a literal string, at the default position, centred, or
 * at the top, chosen by one of six type codes passed to make. make stores the context and message
 * in static fields, then switches to a worker. The plain workers build and show a new Toast each
 * time. The single workers go through showToastSingle, which reuses one shared Toast and
 * suppresses quick repeats of the same text. Every worker writes the same static toast field, so
 * plain calls and single calls affect each other.
 */
package com.eldalin.mobile.commonlib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * All state is static, so each make() overwrites the context and message of earlier calls. Only
 * the application context is kept, so no Activity is held. The returned instance carries nothing
 * of its own.
 */
public final class ToastBuilder {

    private static final String ERROR_CATEGORY = "toast builder category error";

    /**
     * Internal position codes for filterToastGravity, kept apart from the public type codes.
     * GRAVITY_DEFAULT matches no case there, so it leaves the gravity unchanged.
     */
    private static final int GRAVITY_DEFAULT = 10;
    private static final int GRAVITY_MIDDLE = 11;
    private static final int GRAVITY_TOP = 12;

    /**
     * Values accepted by make's type argument. Any other value prints a stack trace and shows
     * nothing.
     */
    public static final int DEFAULT_TOAST = 0;
    public static final int DEFAULT_TOAST_SINGLE = 1;
    public static final int MIDDLE_TOAST = 2;
    public static final int MIDDLE_TOAST_SINGLE = 3;
    public static final int TOP_TOAST = 4;
    public static final int TOP_TOAST_SINGLE = 5;

    private static Context context;
    private static int msgID;
    private static String msgStr;
    private static Toast toast;
    private static ToastBuilder mToastBuilder;

    /**
     * Passed straight to Toast.makeText, where 0 is Toast.LENGTH_SHORT. showToastSingle also
     * compares this same value with elapsed milliseconds.
     */
    private static int duration = 0;

    private ToastBuilder() {
    }

    private static void defaultIDWorker() {
        toast = Toast.makeText(context, msgID, duration);
        toast.show();
    }

    private static void middleIDWorker() {
        toast = Toast.makeText(context, msgID, duration);
        filterToastGravity(toast, GRAVITY_MIDDLE);
        toast.show();
    }

    private static void topIDWorker() {
        toast = Toast.makeText(context, msgID, duration);
        filterToastGravity(toast, GRAVITY_TOP);
        toast.show();
    }

    private static void middleIDWorkerSingle() {
        showToastSingle(context, msgID, GRAVITY_MIDDLE);
    }

    private static void topIDWorkerSingle() {
        showToastSingle(context, msgID, GRAVITY_TOP);
    }

    private static void defaultIDWorkerSingle() {
        showToastSingle(context, msgID, GRAVITY_DEFAULT);
    }

    private static void defaultStrWorker() {
        toast = Toast.makeText(context, msgStr, duration);
        toast.show();
    }

    private static void middleStrWorker() {
        toast = Toast.makeText(context, msgStr, duration);
        filterToastGravity(toast, GRAVITY_MIDDLE);
        toast.show();
    }

    private static void topStrWorker() {
        toast = Toast.makeText(context, msgStr, duration);
        filterToastGravity(toast, GRAVITY_TOP);
        toast.show();
    }

    private static void defaultStrWorkerSingle() {
        showToastSingle(context, msgStr, GRAVITY_DEFAULT);
    }

    private static void middleStrWorkerSingle() {
        showToastSingle(context, msgStr, GRAVITY_MIDDLE);
    }

    private static void topStrWorkerSingle() {
        showToastSingle(context, msgStr, GRAVITY_TOP);
    }

    public static Toast getToast() {
        return toast;
    }

    public static int getDuration() {
        return duration;
    }

    public static void setDuration(int duration) {
        ToastBuilder.duration = duration;
    }

    /**
     * Returns the same shared instance every time, created lazily on the first call. The context
     * must not be null, because getApplicationContext is called on it.
     */
    public static ToastBuilder make(Context context, int msgID, int type) {
        if (mToastBuilder == null)
            mToastBuilder = new ToastBuilder();
        ToastBuilder.context = context.getApplicationContext();
        ToastBuilder.msgID = msgID;
        switch (type) {
            case DEFAULT_TOAST:
                defaultIDWorker();
                break;
            case DEFAULT_TOAST_SINGLE:
                defaultIDWorkerSingle();
                break;
            case MIDDLE_TOAST:
                middleIDWorker();
                break;
            case MIDDLE_TOAST_SINGLE:
                middleIDWorkerSingle();
                break;
            case TOP_TOAST:
                topIDWorker();
                break;
            case TOP_TOAST_SINGLE:
                topIDWorkerSingle();
                break;
            default:
                new Throwable(ERROR_CATEGORY).printStackTrace();
                break;
        }
        return mToastBuilder;
    }

    public static ToastBuilder make(Context context, String msgStr, int type) {
        if (mToastBuilder == null)
            mToastBuilder = new ToastBuilder();
        ToastBuilder.context = context.getApplicationContext();
        ToastBuilder.msgStr = msgStr;
        switch (type) {
            case DEFAULT_TOAST:
                defaultStrWorker();
                break;
            case DEFAULT_TOAST_SINGLE:
                defaultStrWorkerSingle();
                break;
            case MIDDLE_TOAST:
                middleStrWorker();
                break;
            case MIDDLE_TOAST_SINGLE:
                middleStrWorkerSingle();
                break;
            case TOP_TOAST:
                topStrWorker();
                break;
            case TOP_TOAST_SINGLE:
                topStrWorkerSingle();
                break;
            default:
                new Throwable(ERROR_CATEGORY).printStackTrace();
                break;
        }
        return mToastBuilder;
    }

    /**
     * Timing and last-text state used only by showToastSingle to decide whether a repeated message
     * is shown again.
     */
    private static long lastTime;
    private static long currentTime;
    private static String oldMsg;

    /**
     * There are three paths. With no toast yet, a new one is created and shown. With a non-null
     * message, text equal to oldMsg is shown again only if more than duration milliseconds have
     * passed since the previous call, while different text is set on the existing toast. A null
     * message re-shows whatever the toast already holds. lastTime moves on every call, shown or
     * not, so with duration 0 the same text sent twice in one millisecond appears once.
     */
    private static void showToastSingle(Context context, String msg, int gravityType) {
        if (toast == null) {
            // oldMsg is not recorded on this path, so the next non-null message always takes the
            // setText branch.
            toast = Toast.makeText(context, msg, duration);
            filterToastGravity(toast, gravityType);
            toast.show();
            currentTime = System.currentTimeMillis();
        } else if (msg != null) {
            currentTime = System.currentTimeMillis();
            if (msg.equals(oldMsg)) {
                if (currentTime - lastTime > duration) {
                    filterToastGravity(toast, gravityType);
                    toast.show();
                }
            } else {
                oldMsg = msg;
                // Updating the existing toast, rather than making a new one, keeps a single toast
                // object for all single-mode calls.
                toast.setText(msg);
                filterToastGravity(toast, gravityType);
                toast.show();
            }
        } else {
            toast.show();
            currentTime = System.currentTimeMillis();
        }
        lastTime = currentTime;
    }

    /**
     * Resolves the resource ID first. A missing ID throws from getString, and an empty string only
     * prints a stack trace without showing anything.
     */
    private static void showToastSingle(Context context, int id, int gravityType) {
        String msg = context.getString(id);
        if(!TextUtils.isEmpty(msg)){
            showToastSingle(context, msg, gravityType);
        }else{
            new NullPointerException("showToastSingle message is empty!").printStackTrace();
        }
    }

    /**
     * Gravity set on the shared toast persists, so a default single call that follows a middle or
     * top one keeps the earlier position. A null toast is ignored.
     */
    private static void filterToastGravity(Toast toast, int gravityType) {
        if (toast != null) {
            switch (gravityType) {
                case GRAVITY_MIDDLE:
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    break;
                case GRAVITY_TOP:
                    toast.setGravity(Gravity.TOP, 0, 0);
                    break;
            }
        }
    }
}
