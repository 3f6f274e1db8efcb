/*
 * Exercises the profile editing screen. It covers the shown name and department, the round trip
 * through `EditDeptActivity`, the sex picker dialog, and a head picture picked from the album,
 * cropped and loaded. Robolectric does not run the activities the screen starts. The test
 * therefore builds them or answers them itself and hands results back with `receiveResult`.
 */
package com.zalbezo.wcyc.activity.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import accessportal.AccessPortalServer;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.widgets.pickerview.lib.WheelView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditUserActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    private EditUserActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(EditUserActivity.class).setup().get();
    }

    /**
     * Reads a `TextView`'s text as a plain String.
     */
    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserAndTakesBackTheEditedDepartment() {
        assertEquals("张三", text(activity, R.id.tv_name));
        assertEquals("湖南省人事考试院", text(activity, R.id.tv_dept));

        activity.findViewById(R.id.ll_dept).performClick();
        // The department row starts its editor for a result. Building `EditDeptActivity` from the
        // captured intent gives it the same extras the real launch would.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        EditDeptActivity dept = Robolectric.buildActivity(EditDeptActivity.class, request.intent).setup().get();
        dept.findViewById(R.id.tv_right).performClick();
        // Confirming with an empty field is refused with a toast and no result is set yet.
        assertEquals("请输入单位", ShadowToast.getTextOfLatestToast());

        ((EditText) dept.findViewById(R.id.et_dept)).setText("湖南省人社厅");
        dept.findViewById(R.id.tv_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dept).getResultCode());
        // Returns the editor's result code and intent to the profile screen as if the user came
        // back. `idleMainLooper` then runs any posted UI work before the label is read.
        shadowOf(activity).receiveResult(request.intent, shadowOf(dept).getResultCode(), shadowOf(dept).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("湖南省人社厅", text(activity, R.id.tv_dept));
    }

    @Test
    public void sexPickedInTheDialogIsShown() {
        assertEquals("男", text(activity, R.id.tv_sex));
        activity.findViewById(R.id.ll_sex).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wv)).setCurrentItem(1);
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals("女", text(activity, R.id.tv_sex));
        // Submitting the picker both updates the label and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void headPictureFromTheAlbumIsCroppedAndShown() throws Exception {
        activity.findViewById(R.id.ll_head).performClick();
        // Item 1 of the picture-source chooser leads to the album, as the `ACTION_PICK` check
        // confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked content URI comes back as the result's data. The screen answers by starting a
        // crop request whose data is that same URI.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(picked, crop.intent.getData());

        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No crop app runs, so the test writes an image to the crop's `EXTRA_OUTPUT` path itself.
        // `Files.copy` without a replace option throws if that file already exists.
        Files.copy(new File(AccessPortalServer.DIR + "files/u0001.png").toPath(), new File(output.getPath()).toPath());
        // The crop result carries no intent, so the screen must take the picture from the output
        // file.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
        ImageView head = activity.findViewById(R.id.iv_user_head);
        // Glide loads asynchronously; the test passes once the head view holds a `GlideDrawable`.
        StandIn.await(() -> head.getDrawable() instanceof GlideDrawable);
    }
}
