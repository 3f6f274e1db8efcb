/*
 * Drives ManageActivity as a teacher with role "2" through three flows. The first starts a class's
 * assessment after a confirm dialog. The second follows a 2024 class to its exam results, and the
 * third follows a 2025 class to its first-evaluation submissions. The int passed to open picks the
 * list: 4 shows the 2025 classes and 5 the 2024 class. Each next screen is built from the intent
 * the previous one started, so every step runs the app's own navigation.
 */
package com.zalbezo.wcyc.activity.home;

import static com.zalbezo.wcyc.Screens.clickRow;
import static com.zalbezo.wcyc.Screens.open;
import static com.zalbezo.wcyc.Screens.row;
import static com.zalbezo.wcyc.Screens.rows;
import static com.zalbezo.wcyc.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.Screens;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.activity.home.historyclass.HistoryClassDetailActivity;
import com.zalbezo.wcyc.activity.home.historyclass.TestResultListActivity;
import com.zalbezo.wcyc.activity.home.myclass.FirstPgListActivity;
import com.zalbezo.wcyc.activity.home.myclass.MyClassDetailActivity;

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
        // Row 1 is the class whose status still reads "启动评估".
        RecyclerView classes = open(ManageActivity.class, 4).findViewById(R.id.rv_common);
        assertEquals("2025年档案信息化培训班", text(classes, 1, R.id.tv_title));
        assertEquals("启动评估", text(classes, 1, R.id.tv_pg_status));

        // Tapping the status first fetches the class's counts, so the dialog only exists after the
        // wait.
        row(classes, 1, R.id.tv_pg_status).performClick();
        StandIn.awaitRequests();
        AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
        // The message carries the class's student count and reported count, both 0 for this class.
        assertEquals("该培训班共0名学员，已报到0名，确定启动评估吗？", shadowOf(check).getMessage().toString());
        // Confirming sends the start request, which needs its own wait before the label changes.
        check.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.awaitRequests();

        assertEquals("已启动评估", text(classes, 1, R.id.tv_pg_status));
        // Reopening the list proves the new status comes back from stored data, not only from the
        // row redrawn in place.
        RecyclerView again = open(ManageActivity.class, 4).findViewById(R.id.rv_common);
        assertEquals("已启动评估", text(again, 1, R.id.tv_pg_status));
    }

    @Test
    public void aHistoryClassShowsItsExamResults() {
        ManageActivity history = open(ManageActivity.class, 5);
        RecyclerView classes = history.findViewById(R.id.rv_common);
        assertEquals("2024年公文写作培训班", text(classes, 0, R.id.tv_title));
        clickRow(classes, 0);
        // clickRow makes the list start the detail screen, and the started intent is what gets
        // opened here.
        HistoryClassDetailActivity detail = Screens.open(shadowOf(history).getNextStartedActivity());
        rows(detail.findViewById(R.id.lv_course));
        // ll_5 is the detail's entry that starts TestResultListActivity.
        detail.findViewById(R.id.ll_5).performClick();
        TestResultListActivity results = Screens.open(shadowOf(detail).getNextStartedActivity());
        String shown = rows(results.findViewById(R.id.rv_common));
        // rows joins each row's texts with "|", so "张三|92|" means name and score sit next to each
        // other in one row.
        assertTrue(shown, shown.contains("张三|92|") && shown.contains("王五|85|"));
    }

    @Test
    public void myClassShowsWhoSubmittedTheFirstEvaluation() {
        ManageActivity classes = open(ManageActivity.class, 4);
        clickRow(classes.findViewById(R.id.rv_common), 0);
        MyClassDetailActivity detail = Screens.open(shadowOf(classes).getNextStartedActivity());
        rows(detail.findViewById(R.id.lv_course));
        // ll_two_pgmb is the entry that starts FirstPgListActivity.
        detail.findViewById(R.id.ll_two_pgmb).performClick();
        FirstPgListActivity list = Screens.open(shadowOf(detail).getNextStartedActivity());
        String shown = rows(list.findViewById(R.id.rv_common));
        // Both states must show, one student who has not submitted and one who has.
        assertTrue(shown, shown.contains("张三|未提交|") && shown.contains("王五|已提交|"));
    }
}
