/*
 * Shows the app's privacy policy as styled text by converting an inline HTML string with
 * Html.fromHtml when the screen is created. The back key starts MainActivity and closes this
 * screen, while the toolbar home item only closes it.
 */
package com.sb.photoframe.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.sb.photoframe.R;

@SuppressWarnings("ALL")
public class PrivacyPolicyActivity extends AppCompatActivity {

    /**
     * The TextView with id webView_BookingTab that shows the converted policy; it is set once in
     * initUI.
     */
    private TextView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Window window = this.getWindow();

        // The status bar color is set only on Marshmallow and above; older devices keep the
        // theme's color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        // The policy text is built after the layout is set, because initUI looks up its TextView
        // in that layout.
        this.initUI();
    }

    private void initUI() {

        // The view must exist in activity_privacy_policy, or the setText call below fails on a
        // null view.
        webView = findViewById(R.id.webView_BookingTab);

        // fromHtml handles only basic tags. Div and p elements become paragraph breaks, h3 tags
        // with only a non-breaking space become blank lines, and class and id attributes and the
        // leading HTML comment are ignored. Entities such as &ldquo; and &nbsp; become the
        // matching characters. Edits here must stay inside that tag set or they will show up
        // unstyled or be dropped.
        webView.setText(Html.fromHtml("<!-- #######  YAY, I AM THE SOURCE EDITOR! #########-->\n" +
                "<div class=\"PwMt2d\">1) Overview :</div>\n" +
                "<p id=\"h.p_DquL80qV0zzz\" class=\"zfr3Q\">This Privacy Policy describes the information collected by <strong>Photo Frame</strong> through our mobile applications and how we use that information. Also Our Product Category is &ldquo; Photography, Video, Entertainment&rdquo;. These all class Apps we created is only for User Entertainment purpose. Our Company developers continuously work on All Apps And We Give Periodic Updates to Solve Problems And Bugs as well as to provide new features all for smooth User Experience.</p>\n" +
                "<h3 id=\"h.p_2vi2GH4K0zzz\" class=\"zfr3Q OmQG5e\">&nbsp;</h3>\n" +
                "<div class=\"PwMt2d\">\n<div class=\"a4qjWd EKJj3b\">&nbsp;</div>\n2) Information that we collect :</div>\n" +
                "<p id=\"h.p_mvadGgJ50z0D\" class=\"zfr3Q\">Information that we get about you from other services Such as Google Analytics, Flurry, Google Play and others. This information includes:</p>\n" +
                "<p id=\"h.p_ZRkyqPbz0z0D\" class=\"zfr3Q\"><strong>-Device information</strong> - Device-specific information such as your hardware model and operating system version. We DO NOT collect any of your unique identification.</p>\n" +
                "<p id=\"h.p_tkv83ZTG0z0D\" class=\"zfr3Q\"><strong>-Anonymous identifiers</strong> - we use anonymous identifiers when you interact with services such as advertising services and others.</p>\n" +
                "<p id=\"h.p_BTJzc8dg0z0D\" class=\"zfr3Q\">-<strong>Unique application numbers</strong> - Certain services include a unique application number. This number and information about your installation (for example, the operating system type and application version number)</p>\n<h3 id=\"h.p_DXY0W-SR0z0D\" class=\"zfr3Q OmQG5e\">&nbsp;</h3>\n" +
                "<div class=\"PwMt2d\">\n<div class=\"a4qjWd EKJj3b\">&nbsp;</div>\n3) Personal Information That We May Collect :</div>\n" +
                "<p id=\"h.p_pQcVx6A90z0D\" class=\"zfr3Q\"><strong>Take Photos and Videos:</strong> This permission allows us to use your device&rsquo;s camera to take photos / videos and turn ON/OFF Camera Flash.</p>\n" +
                "<p id=\"h.p_ry5wOp4C0z0D\" class=\"zfr3Q\"><strong>Expand/collapse status bar:</strong>This permission is used for the gesture feature of User System to expand and collapse the status bar.</p>\n" +
                "<p id=\"h.p_cykpcATP0z0D\" class=\"zfr3Q\"><strong>Anonymous identifiers:</strong>we use anonymous identifiers when you interact with services such as advertising services and others.</p>\n" +
                "<p id=\"h.p_XJz3IMMi0z0D\" class=\"zfr3Q\"><strong>Photos / Media Files:</strong>Modify or delete the contents of your Storage.</p>\n" +
                "<p id=\"h.p_oVx8MG-E0z0D\" class=\"zfr3Q\"><strong>Full network access:</strong>This permission is used to access the device&rsquo;s network for certain functions including receiving update notifications or accessing app classification labels.</p>\n" +
                "<p id=\"h.p_psW3os9g0z0D\" class=\"zfr3Q\"><strong>Connect and disconnect from Wi-Fi:</strong>This permission is used in settings and notification toolbar in order to connect and disconnect from Wi-Fi.</p>\n" +
                "<p id=\"h.p_Jy2Hs6vc0z0D\" class=\"zfr3Q\"><strong>Measure app storage space:</strong>This permission is used to acquire the amount of storage space used by an application.</p>\n<p id=\"h.p_Ia9xENEK0z0D\" class=\"zfr3Q\">&nbsp;</p>\n" +
                "<div class=\"PwMt2d\">\n<div class=\"a4qjWd EKJj3b\">&nbsp;</div>\n4) Non- Personal Information :</div>\n" +
                "<p id=\"h.p_qkLNuo9M0z0D\" class=\"zfr3Q\">We may collect and use non-personal information in the following circumstances: To have a better understanding in user&rsquo;s behavior , to solve problems in products and services, improve our products, services and advertising. We may collect non-personal information such as installed application name and package name, Installed data, frequency of use, country, equipment and channel. If non-personal information is combined with personal information, we treat the combined information as personal information for the purposes of this Privacy Policy.</p>\n" +
                "<p id=\"h.p_xh9j9Z_F0z0D\" class=\"zfr3Q\">We use the information that we collect from all of our applications to improve our applications and make it better for you. We may share aggregated, non-personally identifiable information with our partners such as publishers and advertisers. Our Privacy Policy may change from time to time. We will not reduce your rights under this Privacy Policy without your explicit consent.</p>\n" +
                "<p id=\"h.p_jGhBAvIo0z0D\" class=\"zfr3Q\">&nbsp;</p>\n<div class=\"PwMt2d\">\n<div class=\"a4qjWd EKJj3b\">&nbsp;</div>\n5) Third- Party Sites :</div>\n" +
                "<p id=\"h.p_ed9DT7sB0z0D\" class=\"zfr3Q\">We may provide links to third-party Web sites, such as Facebook, as a service to our Users. The Site may also carry advertisements from other companies. When you click on links of third parties in an Application, the Services or the Site, you may leave the Application, the Services or the Site. We do not collect your information on and through and This Policy does not address, and we are not responsible for, the privacy practices of Web sites operated by third parties, whether they are linked to or otherwise accessible from an Application, the Services or the Site. The inclusion of a link or accessibility of third party Websites does not imply endorsement of such third party Website by us.</p>\n" +
                "<p id=\"h.p_91CKmTKL0z0D\" class=\"zfr3Q\">&nbsp;</p>\n<div class=\"PwMt2d\">\n<div class=\"a4qjWd EKJj3b\">&nbsp;</div>\n6) Security :</div>\n" +
                "<p id=\"h.p_7uJB8Y7l0z0S\" class=\"zfr3Q\"><strong>Photo Frame</strong> is very concerned about safeguarding the confidentiality of your information. We do not collect Personal Information, and we employ administrative, physical and electronic measures designed to protect your Non-Personal Information from unauthorized access and use. Please be aware that no security measures that we take to protect your information is absolutely guaranteed to avoid unauthorized access or use of your Non-Personal Information which is impenetrable. We haven't any Intention To Copy or use Others Product use and Access in company&rsquo;s Application...</p>\n" +
                "<p id=\"h.p_TM1iMg6S0z0S\" class=\"zfr3Q\">&nbsp;</p>\n" +
                "<div class=\"PwMt2d\">\n" +
                "<div class=\"a4qjWd EKJj3b\">&nbsp;</div>\n7) Privacy Policy Changes :</div>\n" +
                "<p id=\"h.p_eirXcKBF0z0S\" class=\"zfr3Q\">We reserve the right, at our sole discretion, to change, modify or otherwise alter this Policy at any time. In Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances. If you do not agree to any modifications to this Policy, your sole recourse is to immediately stop all use of all Applications, the Services and the Site.</p>\n" +
                "<p id=\"h.p_efwq_bAG0z0S\" class=\"zfr3Q\">Your continued use of any Application, the Services or the Site following the posting of any modifications to this Policy will constitute your acceptance of the revised Policy. Please note that none of our employees or agents has the authority to vary any of our Policies.</p>\n" +
                "<p id=\"h.p_vKYT4lyc0z0S\" class=\"zfr3Q\">&nbsp;</p>\n" +
                "<div class=\"PwMt2d\">\n<div class=\"a4qjWd EKJj3b\">&nbsp;</div>\n8) Advertisement in App :</div>\n" +
                "<p id=\"h.p_a2Xzz2XU0z0S\" class=\"zfr3Q\">We use Google Admob SDK for advertisements in our applications. There could be errors in the programming and sometime programming errors may cause unwanted side effects." +
                "<p id=\"h.p_z8gJIMwqTMgP\" class=\"zfr3Q\">&nbsp;</p>\n" +
                "<p id=\"h.p_BTVB_iBi0z0S\" class=\"zfr3Q\">&nbsp;</p>\n" +
                "<div class=\"PwMt2d\">\n<div class=\"a4qjWd EKJj3b\">&nbsp;</div>\n9) Contacting us :</div>\n" +
                "<p id=\"h.p_sRZHwyhQ0z0S\" class=\"zfr3Q\">If you have any questions about this Privacy Policy, the practices of this site, or your dealings with this site please feel free to contact us at : <strong>contact@mail.example</strong></p>\n" +
                "<p id=\"h.p_jJYDvUbI0z0S\" class=\"zfr3Q\">&nbsp;</p>\n" +
                "<div class=\"PwMt2d\">\n" +
                "<div class=\"a4qjWd EKJj3b\">&nbsp;</div>\nThank You....</div>"));

    }

    /**
     * Back does more than close this screen: MainActivity is started after the default back
     * handling, so leaving by back opens MainActivity whichever screen launched this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // MainActivity is started without flags, so a new instance is launched on top of the task.
        startActivity(new Intent(this, MainActivity.class));
        finish();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar up arrow only closes this screen, going back to the previous one without
            // starting MainActivity, unlike the back key above.
            case android.R.id.home:
                finish();
                return true;
        }
        // Items other than home are handled by the default menu handling.
        return super.onOptionsItemSelected(item);
    }
}
