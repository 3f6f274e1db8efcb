package com.zalbezo.wcyc.activity.weike.filter;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.StandIn;
import com.zalbezo.wcyc.model.WkJpObj;
import com.zalbezo.wcyc.widgets.recyclerview.PullViewTest;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FilterLesAdapterTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void courseCoverServedByTheServerReachesItsImageView() {
        PullViewTest.ListActivity activity = Robolectric.buildActivity(PullViewTest.ListActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity, null);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv);
        ArrayList<WkJpObj> list = new ArrayList<>();
        WkJpObj course = new WkJpObj();
        course.setImg(standIn.server.address() + "/files/u0001.png");
        course.setCourseName("课程一");
        course.setTakestatus("0");
        list.add(course);
        FilterLesAdapter adapter = new FilterLesAdapter(activity);
        adapter.setData(list);
        rv.setAdapter(adapter);
        ShadowLooper.idleMainLooper();

        ImageView iv = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wk_itemf_les_iv);
        StandIn.await(() -> iv.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth() > 0);
    }
}
