/*
 * Checks that opening an announcement marks it read. The only read marker tested is the title
 * color in the list, compared with two of the app's color resources.
 */
package com.zalbezo.wcyc.activity.home.announcement;

import static com.zalbezo.wcyc.Screens.clickRow;
import static com.zalbezo.wcyc.Screens.open;
import static com.zalbezo.wcyc.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.Screens;
import com.zalbezo.wcyc.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    /**
     * Reads the current text color of tv_title in the row at the given position.
     */
    private static int titleColor(RecyclerView rv, int position) {
        return ((TextView) row(rv, position, R.id.tv_title)).getCurrentTextColor();
    }

    @Test
    public void openedNoticeIsMarkedRead() throws Exception {
        AnnouncementActivity list = open(AnnouncementActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.rv_common);
        // Colors are taken from resources so the test follows them: t3c3c3c means unread and
        // t787878 means read.
        int unread = list.getResources().getColor(R.color.t3c3c3c);
        int read = list.getResources().getColor(R.color.t787878);
        assertEquals(unread, titleColor(rv, 0));

        clickRow(rv, 0);
        // Opening the detail from the started intent is what marks the notice read.
        AnnouncementDetailActivity detail = open(shadowOf(list).getNextStartedActivity());
        assertEquals("关于2025年人事考试业务培训的通知", ((TextView) detail.findViewById(R.id.tv_news_title)).getText().toString());

        RecyclerView again = open(AnnouncementActivity.class, null).findViewById(R.id.rv_common);
        // Row 0 turns to the read color while row 2 keeps the unread one, so only the opened
        // notice changed.
        assertEquals(read, titleColor(again, 0));
        assertEquals(unread, titleColor(again, 2));
    }
}
