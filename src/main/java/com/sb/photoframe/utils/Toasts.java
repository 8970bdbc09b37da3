/*
 * Shows toasts through one static context stored by init, which must run before any show; int
 * overloads treat the number as a string resource id, and short is the default duration.
 */
package com.sb.photoframe.utils;

import android.content.Context;
import android.widget.Toast;

public class Toasts {
    private static Context context;

    public static void init(Context context) {
        Toasts.context = context;
    }

    public static void show(String message) {
        Toasts.show(message, Toast.LENGTH_SHORT);
    }

    public static void show(int message) {
        show(context.getString(message), Toast.LENGTH_SHORT);
    }

    public static void show(String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void show(int message, int duration) {
        show(context.getString(message), duration);
    }
}
