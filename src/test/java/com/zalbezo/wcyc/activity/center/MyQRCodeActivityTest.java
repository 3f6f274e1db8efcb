package com.zalbezo.wcyc.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;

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
        EditUserActivity editUser = Robolectric.buildActivity(EditUserActivity.class).setup().get();
        editUser.findViewById(R.id.ll_my_qr).performClick();
        MyQRCodeActivity activity = Robolectric.buildActivity(MyQRCodeActivity.class,
                shadowOf(editUser).getNextStartedActivity()).setup().get();

        assertEquals("李四", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        ImageView qr = activity.findViewById(R.id.iv_qrcode);
        StandIn.await(() -> qr.getDrawable() != null);
        assertTrue(qr.getDrawable().getIntrinsicWidth() > 0);
    }
}
