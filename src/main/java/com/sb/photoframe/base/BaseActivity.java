package com.sb.photoframe.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sb.photoframe.utils.AppUtils;
import com.sb.photoframe.utils.Toasts;

/**
 * Base of the app's screens. It readies Toasts before any screen shows a message.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toasts.init(getApplicationContext());
    }

    /**
     * True when the permission is already granted; otherwise asks for it and returns false, so the
     * caller acts on a later try.
     */
    public boolean requestPermission(String permission) {
        if (AppUtils.isPermissionAllow(this, permission)) {
            return true;
        }
        AppUtils.requestPermission(this, permission, AppUtils.REQUEST_CODE_ASK_PERMISSIONS);
        return false;
    }
}
