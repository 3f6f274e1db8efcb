package com.zalbezo.wcyc.activity.weike;

import static com.zalbezo.wcyc.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Rating and commenting a course, as the course's detail opens the screen. */
@RunWith(RobolectricTestRunner.class)
public class CommentCourseActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    private CommentCourseActivity open(String courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentCourseActivity.class).putExtra("data", courseId);
        return Robolectric.buildActivity(CommentCourseActivity.class, intent).setup().get();
    }

    @Test
    public void ratedCommentShowsInTheCourseComments() {
        CommentCourseActivity comment = open("c02");
        comment.findViewById(R.id.iv_star_4).performClick();
        ((EditText) comment.findViewById(R.id.et_content)).setText("手册条理清楚");
        comment.findViewById(R.id.tv_commit).performClick();
        StandIn.awaitRequests();
        assertTrue(comment.isFinishing());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseCommentActivity.class).putExtra("data", "c02");
        CourseCommentActivity comments = Robolectric.buildActivity(CourseCommentActivity.class, intent).setup().get();
        StandIn.awaitRequests();
        String shown = rows(comments.findViewById(R.id.rv_common));
        assertTrue(shown, shown.contains("张三|刚刚|手册条理清楚"));
    }

    @Test
    public void sendingWithoutARatingIsRefused() {
        CommentCourseActivity comment = open("c02");
        ((EditText) comment.findViewById(R.id.et_content)).setText("手册条理清楚");
        comment.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择评分", ShadowToast.getTextOfLatestToast());
    }
}
