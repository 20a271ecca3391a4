// Stand-in for the open-source licences screen of play-services-oss-licenses (not served here): the screen opens, but
// no licence list is generated into this build, so it shows nothing.
package com.google.android.gms.oss.licenses;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for the library's licences menu screen; the app only starts it. */
public class OssLicensesMenuActivity extends AppCompatActivity {
}
