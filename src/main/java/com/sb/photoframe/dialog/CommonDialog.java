/*
 * Two static helpers that build and show an AlertDialog over the given activity. One has a
 * positive and a negative button; the other has a single button. message is a string resource id.
 */
package com.sb.photoframe.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The app's message dialogs. They can't be cancelled from outside, so every way out goes through
 * a button.
 */
public class CommonDialog {

    public static void showDialogConfirm(Activity activity, int message, String positive, String negative,
                                         DialogInterface.OnClickListener positiveListener,
                                         DialogInterface.OnClickListener negativeListener) {
        // A null listener still lets its button close the dialog, since AlertDialog dismisses on
        // any button click.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .show();
    }

    public static void showInfoDialog(Activity activity, int message, String button,
                                      DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button, listener)
                .show();
    }
}
