/*
 * Full-screen image viewer that pages through the URLs of a PictureConfig, shows the current
 * position over the total, and closes when an image is tapped. startActivity passes the config as
 * an extra. getIntentData and findIds fill the fields that initViews then uses to build the pager
 * adapter and the page listener, which keeps the counter in step.
 */
package com.zalbezo.wcyc.widgets.pics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 大图浏览：左右滑动切换，顶部显示 当前/总数，点击图片关闭
 */
public class ImagePagerAty extends BaseActivity {
    private ArrayList<String> urls;
    private int position;
    private ViewPager vp;
    private TextView tv_index;

    public ImagePagerAty() {
        super(R.layout.aty_image_pager);
    }

    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerAty.class);
        // PictureConfig travels as a Serializable extra under the key "data", which getIntentData
        // reads back.
        intent.putExtra("data", config);
        context.startActivity(intent);
    }

    @Override
    public void getIntentData() {
        // initViews relies on urls and position, so it has to run after this method and after
        // findIds.
        PictureConfig config = (PictureConfig) getIntent().getSerializableExtra("data");
        urls = config.list;
        position = config.position;
    }

    @Override
    public void findIds() {
        vp = (ViewPager) findViewById(R.id.vp_pics);
        tv_index = (TextView) findViewById(R.id.tv_index);
    }

    @Override
    public void initViews() {
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a fresh ImageView that Glide loads with a placeholder, and
                // destroyItem removes it again.
                ImageView iv = new ImageView(ImagePagerAty.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Activity 重载：不走 FragmentActivity 的 support fragment 路径
                Glide.with((Activity) ImagePagerAty.this).load(urls.get(position))
                        .placeholder(R.drawable.im_default_load_image).dontAnimate().into(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Reading back getCurrentItem covers cases where onPageSelected doesn't fire: ViewPager
        // skips it when the item is already current, as with position 0, and clamps out-of-range
        // positions.
        vp.setCurrentItem(position);
        showIndex(vp.getCurrentItem());
    }

    private void showIndex(int position) {
        // The index is shown one-based: position 2 of 5 images reads 3/5.
        tv_index.setText((position + 1) + "/" + urls.size());
    }
}
