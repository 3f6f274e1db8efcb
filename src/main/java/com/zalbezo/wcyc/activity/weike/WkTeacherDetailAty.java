/*
 * Shows a teacher's profile, photos and lessons, and lets a user who has not yet rated the teacher
 * give a score that is sent when the screen closes. The teacher id comes from the "data" map in
 * the intent. initViews starts the info and lesson requests, and onTaskSuccess tells the two
 * replies apart by request code, so they may arrive in either order. setHead fills the header and
 * sets needPostStar, which finish reads together with the bottom score label to decide whether to
 * post a rating. Photo taps come back through onPhotoClick and open a full-screen pager.
 */
package com.zalbezo.wcyc.activity.weike;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.activity.weike.wklesinfo.WkLesDetailAty;
import com.zalbezo.wcyc.adapter.WkTdLesAdapter;
import com.zalbezo.wcyc.adapter.WkTeacherPhotoAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.WkTeaLesObj;
import com.zalbezo.wcyc.model.WkTeacherInfoObj;
import com.zalbezo.wcyc.model.WkTeacherPhotosObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.qr.utils.TextUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;
import com.zalbezo.wcyc.utils.StrParseUtil;
import com.zalbezo.wcyc.widgets.pics.ImagePagerAty;
import com.zalbezo.wcyc.widgets.pics.PictureConfig;
import com.zalbezo.wcyc.widgets.showtv.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WkTeacherDetailAty extends BaseProtocolActivity implements WkTeacherPhotoAdapter
        .PhotoClickListener {
    /**
     * Stays null when the intent map is missing or has no "id"; the requests in initViews then go
     * out with null.
     */
    private String teacherID;
    private ImageView iv;
    private TextView name;
    private TextView fen;
    private TextView commNum;
    private TextView label1;
    private TextView label2;
    private TextView label3;
    private ExpandableTextView showTv;
    private RecyclerView recycler;
    private TextView noPhoto;
    private TextView noLes;
    private GridView lesGv;
    private WkTeacherPhotoAdapter adapter;
    private WkTdLesAdapter lesAdapter;
    /**
     * True when the server reports no score from this user, meaning an empty value or "0"; only
     * then does finish post one.
     */
    private boolean needPostStar;
    private RatingBar rating;
    private RatingBar ratingBottom;
    private TextView valueBottom;
    private TextView zy;

    public WkTeacherDetailAty() {
        super(R.layout.aty_wkt_detail, false, true);
    }

    @Override
    public void getIntentData() {
        Map<String, String> map = (Map<String, String>) getIntent().getSerializableExtra("data");
        if (map != null && !TextUtil.isEmpty(map.get("id"))) {
            teacherID = map.get("id");
        }
    }

    @Override
    public void findIds() {
        iv = (ImageView) findViewById(R.id.wktead_iv);
        name = (TextView) findViewById(R.id.wktead_name);
        fen = (TextView) findViewById(R.id.wktead_fen);
        commNum = (TextView) findViewById(R.id.wktead_comm_num);
        label1 = (TextView) findViewById(R.id.wktead_label1);
        label2 = (TextView) findViewById(R.id.wktead_label2);
        label3 = (TextView) findViewById(R.id.wktead_label3);
        showTv = (ExpandableTextView) findViewById(R.id.wktead_content);
        recycler = (RecyclerView) findViewById(R.id.wktead_recycler);
        noPhoto = (TextView) findViewById(R.id.wktead_no_photo);
        noLes = (TextView) findViewById(R.id.wktead_no_les);
        lesGv = (GridView) findViewById(R.id.wktead_gv);
        rating = (RatingBar) findViewById(R.id.wktead_ratingbar);
        ratingBottom = (RatingBar) findViewById(R.id.wktead_bottom_ratingbar);
        valueBottom = (TextView) findViewById(R.id.wktead_bottom_value);
        zy = (TextView) findViewById(R.id.wktead_zhuan_ye);
    }

    @Override
    public void finish() {
        // The posted score is whatever the bottom label shows, which the rating listener keeps in
        // step with the stars.
        if (needPostStar) {
            // score text is "<n> 分", take the number part
            String star = valueBottom.getText().toString().split(" ")[0];
            // A zero score, such as untouched stars leaving "0 分", is not sent.
            if (StrParseUtil.parseInt(star) >= 1) {
                ProtocolBill.getInstance().postTeacherStar(this, this, teacherID, star);
            }
        }
        // Called after the request is started, so every path that calls finish gets the chance to
        // post the score.
        super.finish();
    }

    @Override
    public void initViews() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));
        adapter = new WkTeacherPhotoAdapter(this);
        recycler.setAdapter(adapter);
        lesAdapter = new WkTdLesAdapter();
        lesGv.setAdapter(lesAdapter);
        // Opens the tapped lesson's detail screen, passing its id in the same "id" map format this
        // screen reads.
        lesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WkTeaLesObj obj = lesAdapter.getItem(position);
                Map<String, String> map = new HashMap<>();
                map.put("id", obj.getId());
                startActivity(WkLesDetailAty.class, map);
            }
        });
        ProtocolBill.getInstance().getTeacherInfo(this, this, teacherID, false);
        ProtocolBill.getInstance().getTeacherLes(this, this, teacherID, false);
    }

    @Override
    public void onTaskSuccess(BaseModel result) {
        if ("rq_get_teacher_info".equals(result.getRequest_code())) {
            WkTeacherInfoObj obj = (WkTeacherInfoObj) result.getResult();
            setHead(obj);
            // Uses the same mystar value that setHead just used to decide whether the bottom bar
            // is clickable.
            needPostStar = TextUtils.isEmpty(obj.getMystar()) || TextUtils.equals(obj.getMystar(),
                    "0");
        } else if ("rq_get_teacher_les".equals(result.getRequest_code())) {
            ArrayList<WkTeaLesObj> list = (ArrayList<WkTeaLesObj>) result.getResult();
            // An empty lesson list leaves the no-lessons message as the layout set it.
            if (!list.isEmpty()) {
                noLes.setVisibility(View.GONE);
                lesAdapter.setData(list);
            }
        }
    }

    private void setHead(WkTeacherInfoObj obj) {
        ILFactoryUtil.getLoader().loadNet(iv, obj.getPhoto(), new ILoader.Options(R.drawable
                .ic_head_male, R.drawable.ic_head_male), 1000);
        name.setText(obj.getName());
        fen.setText(String.format("%s 分", obj.getStar()));
        commNum.setText(String.format("%s人已评", obj.getCommentnum()));
        // Scores are on a ten-point scale and the bar shows five stars, so a score of 8 shows 4
        // stars.
        rating.setStar(Float.valueOf(obj.getStar()) / 2);
        if (!TextUtils.isEmpty(obj.getLabel())) {
            String[] labels = obj.getLabel().split(",");
            TextView[] tvs = new TextView[]{label1, label2, label3};
            // At most three labels are shown: "a,b,c,d" fills the three views and drops "d", and
            // views past the label count keep their layout visibility.
            int num = labels.length > 3 ? 3 : labels.length;
            for (int i = 0; i < num; i++) {
                tvs[i].setVisibility(View.VISIBLE);
                tvs[i].setText(labels[i]);
            }
        }
        showTv.setText(obj.getDesrc());
        if (obj.getPhotos().isEmpty()) {
            noPhoto.setVisibility(View.VISIBLE);
        } else {
            noPhoto.setVisibility(View.GONE);
            adapter.setPhotos(obj.getPhotos());
        }
        // A positive stored score locks the bottom bar, so a user who has already rated cannot
        // change it here.
        if (StrParseUtil.parseInt(obj.getMystar()) > 0) {
            ratingBottom.setClickable(false);
        } else {
            ratingBottom.setClickable(true);
        }
        ratingBottom.setStar(Float.valueOf(obj.getMystar()) / 2);
        ratingBottom.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount, RatingBar ratingBar) {
                // Converts stars back to the ten-point scale: 3.5 stars gives 7 and the label
                // reads "7 分".
                int count = (int) (ratingCount * 2);
                valueBottom.setText(String.format("%s 分", String.valueOf(count)));
            }
        });
        // The label starts at the stored score, for example "0 分" for a user who has not rated
        // yet.
        valueBottom.setText(String.format("%s 分", obj.getMystar()));
        zy.setText(obj.getJob());
    }

    @Override
    public void onPhotoClick(ArrayList<WkTeacherPhotosObj> data, int pos) {
        // URLs are collected in adapter order, so pos points at the same photo in the pager.
        ArrayList<String> urls = new ArrayList<>();
        for (WkTeacherPhotosObj obj : data) {
            urls.add(obj.getImg());
        }
        PictureConfig config = new PictureConfig.Builder().setListData(urls).setPosition
                (pos).build();
        ImagePagerAty.startActivity(this, config);
    }
}
