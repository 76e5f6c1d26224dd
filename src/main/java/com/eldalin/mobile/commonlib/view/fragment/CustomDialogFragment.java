package com.eldalin.mobile.commonlib.view.fragment;

import android.support.v4.app.DialogFragment;

/**
 * Common base of the library's dialog fragments (CommonInputDialog and the DialogSelect*
 * dialogs). Style, dialog, arguments and dismissal all come from DialogFragment.
 */
public class CustomDialogFragment extends DialogFragment {
}
