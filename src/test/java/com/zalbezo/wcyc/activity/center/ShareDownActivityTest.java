/*
 * Checks that the download screen loads both the Android and the iOS picture into their image
 * views.
 */
package com.zalbezo.wcyc.activity.center;


import android.widget.ImageView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareDownActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    @Test
    public void showsTheDownloadPicturesFromTheServer() {
        ShareDownActivity activity = Robolectric.buildActivity(ShareDownActivity.class).setup().get();
        ImageView android = activity.findViewById(R.id.iv_android);
        ImageView ios = activity.findViewById(R.id.iv_ios);
        // Loading is asynchronous; the test only completes once both views hold a drawable.
        StandIn.await(() -> android.getDrawable() != null && ios.getDrawable() != null);
    }
}
