/*
 * Exercises a course's detail screen against the server. Following course c01 adds it to the
 * collection screen, and a second click removes just that course. Downloading c02's file must
 * store a copy the downloads screen lists and opens in PdfActivity. Reading c02's file to its last
 * page must bring a star dialog back on the detail screen, and the chosen stars must show in the
 * header's score. Each screen is built fresh so that it reloads what the server holds at that
 * point.
 */
package com.zalbezo.wcyc.activity.weike.wklesinfo;

import static com.zalbezo.wcyc.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.woblog.android.downloader.DownloadService;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.Screens;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.activity.center.weike.CollectionActivity;
import com.zalbezo.wcyc.activity.center.weike.DownloadManageActivity;
import com.zalbezo.wcyc.activity.weike.PdfActivity;
import com.zalbezo.wcyc.finals.ProjectConfig;
import com.zalbezo.wcyc.widgets.showtv.RatingBar;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** A course's detail, as the course lists open it: following it and downloading its file. */
@RunWith(RobolectricTestRunner.class)
public class WkLesDetailAtyTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    /**
     * Set by open and read by the third test, whose own local variable holds the list and not the
     * activity.
     */
    private WkLesDetailAty detail;

    /**
     * Builds the detail with the course id in the "data" extra, waits for its requests and returns
     * the list whose header holds the follow, download and read controls.
     */
    private RecyclerView open(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WkLesDetailAty.class).putExtra("data", (Serializable) map);
        detail = Robolectric.buildActivity(WkLesDetailAty.class, intent).setup().get();
        StandIn.awaitRequests();
        return detail.findViewById(R.id.wk_td_recycler);
    }

    /**
     * A new CollectionActivity on each call, so the rows reflect the server's collection at that
     * moment and not an earlier screen's.
     */
    private String collected() {
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        StandIn.awaitRequests();
        return rows(collection.findViewById(R.id.rv_common));
    }

    @Test
    public void detailShowsTheCourseAndFollowingListsItInTheCollection() {
        // This local shadows the field: here "detail" is the list, while the field keeps the
        // activity.
        RecyclerView detail = open("c01");
        String shown = rows(detail);
        assertTrue(shown, shown.contains("公文写作基础|") && shown.contains("内容实用，讲解清楚|"));
        // The course must be absent before following, or the later check would prove nothing.
        assertFalse(collected().contains("公文写作基础|"));

        detail.findViewById(R.id.wkitem_tdh_favor).performClick();
        StandIn.awaitRequests();
        assertTrue(collected().contains("公文写作基础|"));

        // The result is unused; the call repeats, before the second click, what rows did to the
        // list before the first one.
        rows(detail);
        // The same button now cancels the follow.
        detail.findViewById(R.id.wkitem_tdh_favor).performClick();
        StandIn.awaitRequests();
        shown = collected();
        assertFalse(shown, shown.contains("公文写作基础|"));
        // Another course is expected to stay collected, so cancelling removes only this course and
        // not the whole collection.
        assertTrue(shown, shown.contains("人事考试考务管理|"));
    }

    @Test
    public void courseFileDownloadsAndIsListedInTheDownloadsWhichOpenIt() {
        RecyclerView detail = open("c02");
        rows(detail);
        // The download asks first; the dialog's positive button confirms it.
        detail.findViewById(R.id.wkitem_tdh_download).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download runs in the background, so the test polls the download manager until it
        // lists a finished file.
        StandIn.await(() -> !DownloadService.getDownloadManager(RuntimeEnvironment.getApplication()).findAllDownloaded().isEmpty());
        // The file is stored under the course id in ProjectConfig.DIR_DOWNLOAD, and only its
        // length is compared with the served file stubs/accessportal/files/wk_c02.pdf.
        assertEquals(new File("stubs/accessportal/files/wk_c02.pdf").length(), new File(ProjectConfig.DIR_DOWNLOAD, "c02.pdf").length());

        DownloadManageActivity downloads = Robolectric.buildActivity(DownloadManageActivity.class).setup().get();
        RecyclerView list = downloads.findViewById(R.id.rv_common);
        // The downloads list shows the file by its title "考务管理手册.pdf", not by the stored name
        // c02.pdf.
        assertTrue(rows(list).contains("考务管理手册.pdf|"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        StandIn.awaitRequests();
        // The click only records the start, so the intent is read back instead of a screen being
        // opened.
        Intent opened = shadowOf(downloads).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aCourseReadToItsEndAsksForStarsWhichShowInItsScore() {
        RecyclerView header = open("c02");
        rows(header);
        header.findViewById(R.id.wkitem_tdh_ll).performClick();
        // The activity in the field was started for a result; the intent is kept so the result can
        // be matched to it below.
        Intent started = shadowOf(detail).getNextStartedActivity();
        PdfActivity pdf = Screens.open(started);
        // The pages appear only once the file is loaded, so the test waits until the frame's first
        // child is a ListView.
        StandIn.await(() -> ((ViewGroup) pdf.findViewById(R.id.content_frame)).getChildAt(0) instanceof ListView);
        ListView pages = (ListView) ((ViewGroup) pdf.findViewById(R.id.content_frame)).getChildAt(0);
        // Runs the posted layout work so that the list has a height before it is scrolled.
        ShadowLooper.idleMainLooper();
        // Scrolls one list height at a time until the list cannot move down, so the last page is
        // reached whatever the page height.
        while (pages.canScrollVertically(1)) {
            pages.scrollListBy(pages.getHeight());
        }
        ShadowLooper.idleMainLooper();
        // The indicator is expected to read the last of three pages, which is what marks the
        // course as read to its end.
        assertEquals("3/3", ((TextView) pdf.findViewById(R.id.tv_pdf_page)).getText().toString());
        pdf.findViewById(R.id.iv_left).performClick();
        // Robolectric does not hand a result from one built activity to another, so the
        // PdfActivity's result is delivered to the detail by hand.
        shadowOf(detail).receiveResult(started, Activity.RESULT_OK, shadowOf(pdf).getResultIntent());

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Lets the dialog lay out, so the stars have positions the touch can hit.
        ShadowLooper.idleMainLooper();
        RatingBar stars = dialog.findViewById(R.id.dialog_rating);
        View fourth = stars.getChildAt(3);
        float x = fourth.getRight() - 1;
        // An up event just inside the fourth star's right edge is meant to choose four stars.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        dialog.findViewById(R.id.dialog_done).performClick();
        StandIn.awaitRequests();
        String shown = rows(header);
        // The header is expected to show those four stars as "8.0 分" from one rater, read back
        // after the dialog's done button sent them.
        assertTrue(shown, shown.contains("8.0 分|1 人已评|"));
    }
}
