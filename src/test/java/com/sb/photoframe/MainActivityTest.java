/*
 * Robolectric tests of the home screen and the privacy policy screen. They cover the screen each
 * home button starts, the two dialogs shown when the permissions asked for at start-up are
 * refused, and where back and Up lead from the policy. Each test builds its own activity through
 * create, start and resume. It reads started intents and permission requests back from
 * Robolectric's shadows.
 */
package com.sb.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.sb.photoframe.activity.MainActivity;
import com.sb.photoframe.activity.MyGalleryActivity;
import com.sb.photoframe.activity.PrivacyPolicyActivity;
import com.sb.photoframe.activity.SelectFrameTypeActivity;
import com.sb.photoframe.activity.StickersActivity;
import com.sb.photoframe.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonStartsItsScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The two arrays are paired by index: the button at i must start the screen at i.
        int[] buttons = {R.id.button_frames, R.id.button_gallery, R.id.button_stickers, R.id.button_privacy_policy};
        Class<?>[] screens = {SelectFrameTypeActivity.class, MyGalleryActivity.class, StickersActivity.class,
                PrivacyPolicyActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes the most recent started intent off Robolectric's list,
            // so each pass reads the intent its own click produced.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void deniedStorageOffersRetryThenSettings() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Starting the activity is enough to make it ask for permissions; the answers below replay
        // that request's own code and permission names.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(AppUtils.REQUEST_CODE_ASK_PERMISSIONS, request.requestCode);
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);

        // Denied, but may be asked again: Retry asks again.
        for (String permission : request.requestedPermissions) {
            // With the rationale flag true, the refusal is one the user may still reconsider,
            // which calls for the retry dialog.
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.message_permission_denied), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the button click posted before the new request is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // A different request object shows that Retry asked again rather than leaving the first
        // request as the last one.
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());

        // Denied for good: Settings opens the app's settings page.
        for (String permission : request.requestedPermissions) {
            // With the flag false, the refusal counts as permanent and the dialog switches to the
            // remember message.
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.message_permission_denied_remember), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void privacyPolicyShowsTextBackGoesHomeUpCloses() {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        TextView text = activity.findViewById(R.id.webView_BookingTab);
        assertTrue(text.getText().toString().contains("Privacy Policy"));

        // Back and Up differ: back starts the home screen as well as finishing, while Up, tried on
        // a fresh activity below, only finishes.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Up only closes the policy.
        PrivacyPolicyActivity up = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        // Returning true means the activity handled the home item itself.
        assertTrue(up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(up.isFinishing());
        assertNull(shadowOf(up).getNextStartedActivity());
    }
}
