package com.zalbezo.wcyc.activity.weike;

import static com.zalbezo.wcyc.Screens.rows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;

import java.io.Serializable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The course search, as the course list opens it. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public StandIn standIn = new StandIn("student", "1");

    @Test
    public void searchForAHotWordListsTheMatchingCourses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("data", (Serializable) null);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        StandIn.awaitRequests();
        GridView words = search.findViewById(R.id.gv);
        assertTrue(rows(words), rows(words).contains("公文|"));
        for (int i = 0; i < words.getChildCount(); i++) {
            View word = words.getChildAt(i).findViewById(R.id.tv);
            if ("公文".equals(((TextView) word).getText().toString())) {
                word.performClick();
            }
        }
        StandIn.awaitRequests();
        String shown = rows(search.findViewById(R.id.rv_common));
        assertTrue(shown, shown.contains("公文写作基础|") && shown.contains("公文写作规范讲义|"));
        assertFalse(shown, shown.contains("高效职场沟通|"));
    }
}
