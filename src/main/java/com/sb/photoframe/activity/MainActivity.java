/*
 * Home screen that routes each of its four buttons to one screen and asks for the app's
 * permissions when created. The answer comes back to onRequestPermissionsResult, which ignores
 * other request codes. It reacts only to the first refused permission, either offering a new
 * request of the whole set or showing the settings dialog.
 */
package com.sb.photoframe.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.sb.photoframe.R;
import com.sb.photoframe.base.BaseActivity;
import com.sb.photoframe.utils.AppUtils;

/**
 * Home screen: starts frame selection, the gallery, the sticker catalogue and the privacy policy,
 * and asks for the storage permissions the app needs.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.button_frames).setOnClickListener(this);
        findViewById(R.id.button_gallery).setOnClickListener(this);
        findViewById(R.id.button_stickers).setOnClickListener(this);
        findViewById(R.id.button_privacy_policy).setOnClickListener(this);

        // Runs on every onCreate, including when the activity is recreated after a configuration
        // change.
        AppUtils.requestAllPermission(this);
    }

    @Override
    public void onClick(View v) {
        // Each button only starts its screen, so this activity stays below it on the back stack;
        // views with other ids do nothing.
        switch (v.getId()) {
            case R.id.button_frames:
                startActivity(new Intent(this, SelectFrameTypeActivity.class));
                break;
            case R.id.button_gallery:
                startActivity(new Intent(this, MyGalleryActivity.class));
                break;
            case R.id.button_stickers:
                startActivity(new Intent(this, StickersActivity.class));
                break;
            case R.id.button_privacy_policy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
        }
    }

    /**
     * A denial that may be asked again offers Retry; one the user asked never to see again points
     * to the app's settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass call above.
        if (requestCode != AppUtils.REQUEST_CODE_ASK_PERMISSIONS) {
            return;
        }
        // permissions and grantResults are parallel arrays: index i of one answers index i of the
        // other.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // Android returns false here after a denial the user asked never to see again, so
                // a new request would be refused at once without a prompt.
                if (shouldShowRequestPermissionRationale(permissions[i])) {
                    AppUtils.showDenyDialog(this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry asks for the whole set again, which brings a fresh result back
                            // to this method.
                            AppUtils.requestAllPermission(MainActivity.this);
                        }
                    });
                } else {
                    AppUtils.showRememberDialog(this);
                }
                // Stops at the first denied permission, so one dialog shows even when several were
                // refused; an empty grantResults, as when the request is interrupted, shows none.
                return;
            }
        }
    }
}
