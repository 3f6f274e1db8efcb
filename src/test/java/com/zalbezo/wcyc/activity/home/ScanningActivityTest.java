/*
 * Passes decoded QR text straight to ScanningActivity.handleDecode, without any camera, and checks
 * what follows. The cases are a student signing in at a site, a refused unknown site, a head
 * teacher registering a student, and decoding a QR image file. The "type" extra picks the scan
 * purpose: "2" for site sign-in and "1" for the image case. Outcomes are checked on KqxxActivity
 * and ReportListActivity, reopened afterwards, so they must come from stored data.
 */
package com.zalbezo.wcyc.activity.home;

import static com.zalbezo.wcyc.Screens.map;
import static com.zalbezo.wcyc.Screens.open;
import static com.zalbezo.wcyc.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.Screens;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.activity.home.manage.RegistrationStudentActivity;
import com.zalbezo.wcyc.activity.home.manage.ReportListActivity;
import com.zalbezo.wcyc.activity.home.training.KqxxActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanningActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    /**
     * Runs before every test, so each decode in this class happens with the ringer silenced.
     */
    @Before
    public void silentPhone() {
        // 静音时不放提示音
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    @Test
    public void scannedSiteSignsTheStudentInAndTheAttendanceListShowsIt() {
        // Attendance for class c001 is read first, and row 0 must be unsigned so that any later
        // change comes from the scan.
        RecyclerView before = open(KqxxActivity.class, "c001").findViewById(R.id.rv_list);
        assertEquals("未签到", text(before, 0, R.id.tv_state));

        ScanningActivity scan = open(ScanningActivity.class, map("type", "2"));
        // The second argument is passed as null, and only the decoded text "s001" drives the
        // request.
        scan.handleDecode("s001", null);
        StandIn.awaitRequests();

        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // On success the screen sets RESULT_OK and finishes itself.
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertTrue(scan.isFinishing());
        RecyclerView after = open(KqxxActivity.class, "c001").findViewById(R.id.rv_list);
        // Row 0 now carries the site's name and the signed state.
        assertEquals("报到大厅", text(after, 0, R.id.tv_address));
        assertEquals("已签到", text(after, 0, R.id.tv_state));
    }

    @Test
    public void unknownSiteShowsTheRefusalAndScansOn() {
        ScanningActivity scan = open(ScanningActivity.class, map("type", "2"));
        scan.handleDecode("s999", null);
        StandIn.awaitRequests();

        // The refusal text from the reply is shown as the toast.
        assertEquals("签到点不存在", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the screen open, so the user can scan again.
        assertFalse(scan.isFinishing());
    }

    @Test
    public void headTeachersScanRegistersTheStudentAndTheReportListShowsIt() throws Exception {
        // Switches to a teacher with role "2" before any screen of this test opens.
        standIn.login("teacher", "123456", "2");
        RegistrationStudentActivity students = open(RegistrationStudentActivity.class, "c001");
        students.findViewById(R.id.tv_scan).performClick();
        // The scan screen is built from the intent tv_scan starts, so it gets whatever extras
        // RegistrationStudentActivity sets, not a type chosen here.
        ScanningActivity scan = open(shadowOf(students).getNextStartedActivity());

        scan.handleDecode("u0003", null);
        StandIn.awaitRequests();

        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        RecyclerView reports = open(ReportListActivity.class, "c001").findViewById(R.id.rv_common);
        // After decoding "u0003", row 1 of c001's report list must show 王五 as reported.
        assertEquals("王五", text(reports, 1, R.id.tv_name));
        assertEquals("已报到", text(reports, 1, R.id.tv_status));
    }

    @Test
    public void qrCodeInAPictureIsDecoded() {
        ScanningActivity scan = open(ScanningActivity.class, map("type", "1"));
        // decodeQrImage takes a file path relative to the working directory and returns a result
        // whose getText is the encoded text.
        assertEquals("u0001", scan.decodeQrImage("stubs/accessportal/files/u0001.png").getText());
    }
}
