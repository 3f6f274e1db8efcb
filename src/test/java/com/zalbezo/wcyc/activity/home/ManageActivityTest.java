package com.zalbezo.wcyc.activity.home;

import static com.zalbezo.wcyc.Screens.open;
import static com.zalbezo.wcyc.Screens.row;
import static com.zalbezo.wcyc.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.Screens;
import com.zalbezo.wcyc.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ManageActivityTest {

    @Rule
    public StandIn standIn = new StandIn("teacher", "2");

    @Test
    public void assessmentStartsAfterItsCheck() {
        RecyclerView classes = open(ManageActivity.class, 4).findViewById(R.id.rv_common);
        assertEquals("2025年档案信息化培训班", text(classes, 1, R.id.tv_title));
        assertEquals("启动评估", text(classes, 1, R.id.tv_pg_status));

        row(classes, 1, R.id.tv_pg_status).performClick();
        StandIn.awaitRequests();
        AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该培训班共0名学员，已报到0名，确定启动评估吗？", shadowOf(check).getMessage().toString());
        check.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.awaitRequests();

        assertEquals("已启动评估", text(classes, 1, R.id.tv_pg_status));
        RecyclerView again = open(ManageActivity.class, 4).findViewById(R.id.rv_common);
        assertEquals("已启动评估", text(again, 1, R.id.tv_pg_status));
    }
}
