/*
 * Reaches the QR code screen the way a user does: main screen, fifth menu tab, then the QR icon.
 * It checks that the user's name is shown and that a non-empty picture is loaded into the QR view.
 */
package com.zalbezo.wcyc.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.Screens;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyQRCodeActivityTest {

    @Rule
    public StandIn standIn = new StandIn("teacher", "2");

    @Test
    public void showsTheUsersQrPictureFromTheServer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's requests are answered before switching tab, and the tab's own requests
        // before tapping the icon.
        StandIn.awaitRequests();
        main.findViewById(R.id.ll_menu5).performClick();
        StandIn.awaitRequests();
        main.findViewById(R.id.iv_qrcode).performClick();
        MyQRCodeActivity activity = Screens.open(shadowOf(main).getNextStartedActivity());

        assertEquals("李四", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        ImageView qr = activity.findViewById(R.id.iv_qrcode);
        // The picture arrives asynchronously. A positive intrinsic width shows that the drawable
        // set on the view has real content.
        StandIn.await(() -> qr.getDrawable() != null);
        assertTrue(qr.getDrawable().getIntrinsicWidth() > 0);
    }
}
