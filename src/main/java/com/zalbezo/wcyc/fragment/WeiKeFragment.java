/*
 * Builds a course home screen from one recycler: a header with a banner pager and a grid of
 * followed course types, followed by up to four course sections. initViews wires the adapters and
 * fires one banner request, one followed-types request and four course requests. onTaskSuccess
 * routes each response by request code into the shared lists. Course results go through setList,
 * which uses the listnum counter so the sections are sorted and redrawn only after all pending
 * course requests have answered. onActivityResult re-requests some sections when a launched screen
 * returns RESULT_OK, and adjusts listnum so the same counting still ends at four.
 */
package com.zalbezo.wcyc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.weike.AllTypeActivity;
import com.zalbezo.wcyc.activity.weike.CourseDetailsActivity;
import com.zalbezo.wcyc.activity.weike.CourseListActivity;
import com.zalbezo.wcyc.activity.weike.MyCourseActivity;
import com.zalbezo.wcyc.activity.weike.SearchActivity;
import com.zalbezo.wcyc.activity.weike.WeiKeNewsDetailActivity;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.adapter.OnCustomListener1;
import com.zalbezo.wcyc.adapter.WeikeHeadGVAdapter;
import com.zalbezo.wcyc.adapter.WeikeListAdapter;
import com.zalbezo.wcyc.adapter.WeikePageAdapter;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.model.BannerObj;
import com.zalbezo.wcyc.model.WeikeClassListObj;
import com.zalbezo.wcyc.model.WeikeClassObj;
import com.zalbezo.wcyc.model.WeikeListObj;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.utils.StrParseUtil;
import com.zalbezo.wcyc.widgets.BannerPager;
import com.zalbezo.wcyc.widgets.BannerSelectListener;
import com.zalbezo.wcyc.widgets.MyGridView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.base.FrameAdapter;
import com.zalbezo.wcyc.widgets.recyclerview.base.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class WeiKeFragment extends BaseProtocolFragment implements View.OnClickListener{
	/**
	 * Refilled in place on each banner response, never replaced, because the banner click and
	 * select listeners index into this same instance.
	 */
	private ArrayList<BannerObj> mList_banner = new ArrayList<BannerObj>();
	private WeikePageAdapter mAdapter_banner;
	protected ImageView iv_search;
	protected RecyclerView rv_common;
	private View headview;
	private RelativeLayout rl_banner;
	private BannerPager bp_pic;
	private TextView tv_pic_text;
	private LinearLayout ll_index;
	private MyGridView gv;
	private WeikeHeadGVAdapter headGVAdapter;
	/**
	 * Followed course types from the server, plus one trailing "more" entry appended after every
	 * types response.
	 */
	private ArrayList<WeikeClassObj> headlist = new ArrayList<WeikeClassObj>();
	/**
	 * One entry per non-empty course section, keyed by type "1" to "4"; sorted by type each time
	 * listnum reaches four.
	 */
	private ArrayList<WeikeListObj> list = new ArrayList<WeikeListObj>();
	private WeikeListAdapter adapter1;
	private FrameAdapter adapter;
	/**
	 * Counts course responses, successes and failures alike, since the last reset; setList sorts
	 * and redraws only once it reaches 4.
	 */
	private int listnum = 0;
	/**
	 * Indexed by section type minus one, so type "3" gets the third title.
	 */
	private String[] categoryTitles = {"必修课程", "我的课程", "热门推荐", "最新上架"};
	/**
	 * data must implement Serializable or the cast throws ClassCastException; null passes the
	 * cast.
	 */
	public static WeiKeFragment newInstance(Object data) {
		WeiKeFragment fragment = new WeiKeFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", (Serializable) data);
		fragment.setArguments(bundle);
		return fragment;
	}

	public WeiKeFragment() {
		super(R.layout.frag_weike);
	}

	@Override
	public void findIds(View v) {
		iv_search = (ImageView) v.findViewById(R.id.iv_search);
		rv_common = (RecyclerView) v.findViewById(R.id.rv_common);
		rv_common.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
		// Inflated without a parent so it can be attached later as the recycler's header view.
		headview = mActivity.getLayoutInflater().inflate(R.layout.head_list_weike, null);
		rl_banner = (RelativeLayout) headview.findViewById(R.id.rl_banner);
		bp_pic = (BannerPager) headview.findViewById(R.id.bp_pic);
		tv_pic_text = (TextView) headview.findViewById(R.id.tv_pic_text);
		ll_index = (LinearLayout) headview.findViewById(R.id.ll_index);
		gv = (MyGridView) headview.findViewById(R.id.gv);
	}

    @Override
    public void initViews() {
        iv_search.setOnClickListener(this);
        initHead();
        adapter1 = new WeikeListAdapter(mActivity, list);
        adapter1.setListener(new OnCustomListener() {
            @Override
            public void onCustomerListener(View v, int position) {
                startActivityForResult(MyCourseActivity.class, list.get(position).getType(), 2002);
            }
        });
        adapter1.setListener1(new OnCustomListener1() {
    		@Override
    		public void onCustomerListener1(View v, int parent, int child) {
    			Map<String, String> map = new HashMap<String, String>();
    			map.put("left", "微课");
    			map.put("id", list.get(parent).getList().get(child).getId());
    			startActivityForResult(CourseDetailsActivity.class, map, 2002);
    		}
    	});
        // Wraps the section adapter so the header sits above the sections; the footer stays
        // hidden.
        adapter = new FrameAdapter(adapter1);
        adapter.setShowFooter(false);
        adapter.addHeaderView(headview);
        rv_common.setAdapter(adapter);
        ProtocolBill.getInstance().getBanners(mActivity, this, false);
        ProtocolBill.getInstance().getFollowedCourseTypes(mActivity, this, false);
        // Reset before the four course requests below, so the first sort and redraw wait for all
        // four responses.
        listnum = 0;
        // One request per section type "1" to "4"; onTaskSuccess maps rq_get_course1 to
        // rq_get_course4 back to these types.
        ProtocolBill.getInstance().getCourse(mActivity, this, "1", 1, 4, false);
        ProtocolBill.getInstance().getCourse(mActivity, this, "2", 1, 4, false);
        ProtocolBill.getInstance().getCourse(mActivity, this, "3", 1, 4, false);
        ProtocolBill.getInstance().getCourse(mActivity, this, "4", 1, 4, false);
    }

	
	private void initHead(){
		mAdapter_banner = new WeikePageAdapter(mList_banner, mActivity);
		mAdapter_banner.setOnCustomListener(new OnCustomListener() {
			
			@Override
			public void onCustomerListener(View v, int position) {
				// A banner type of "1" opens course details by the banner's id; any other value,
				// including null, opens the news page with its title and href, without a request
				// code.
				if("1".equals(mList_banner.get(position).getBannerType())){
    	    		//详情
    	    		Map<String, String> map = new HashMap<String, String>();
					map.put("left", "微课");
					map.put("id", mList_banner.get(position).getId());
					startActivityForResult(CourseDetailsActivity.class, map, 2002);
    	    	}else{
    	    		Map<String, String> map = new HashMap<String, String>();
    	    		map.put("left", "微课");
    	    		map.put("title", mList_banner.get(position).getTitle());
    	    		map.put("url", mList_banner.get(position).getHref());
    	    		startActivity(WeiKeNewsDetailActivity.class, map);
    	    	}  
			}
		});
		bp_pic.setAdapter(mAdapter_banner);
		mAdapter_banner.notifyDataSetChanged();
		bp_pic.setListener(new BannerSelectListener() {
			
			@Override
			public void onBannerSelectListener(int position) {
				// Guards the title lookup against a position past the end of the banner list.
				if(position<mList_banner.size()){
					tv_pic_text.setText(mList_banner.get(position).getTitle());
				}
				
			}
		});
		
		headGVAdapter = new WeikeHeadGVAdapter(mActivity, headlist);
		gv.setAdapter(headGVAdapter);
		headGVAdapter.setOnCustomListener(new OnCustomListener() {
			
			@Override
			public void onCustomerListener(View v, int position) {
				// The appended "more" entry uses the same string as id and type name, so this
				// match sends it to AllTypeActivity under code 2001.
				if("更多课程".equals(headlist.get(position).getId())){
					startActivityForResult(AllTypeActivity.class, null, 2001);
				}
				else{
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("left", "微课");
					// Carries the type's parent id as "first" and its own id as "second".
					map.put("first", headlist.get(position).getParentid());
					map.put("second", headlist.get(position).getId());
					startActivityForResult(CourseListActivity.class, map, 2002);
				}
				
			}
		});
	}
	
	
	@Override
	public void onTaskSuccess(BaseModel result) {
		if("rq_get_banner".equals(result.getRequest_code())){
			ArrayList<BannerObj> banners = (ArrayList<BannerObj>) result.getResult();
			mList_banner.clear();
			// A null or empty banner result hides the banner area and leaves mList_banner cleared.
			if(banners!=null&&banners.size()!=0){
				rl_banner.setVisibility(View.VISIBLE);
				mList_banner.addAll(banners);
				bp_pic.setOvalLayout(mActivity, ll_index, (int) getResources().getDimension(R.dimen.dim64), (int) getResources().getDimension(R.dimen.dim19), mList_banner.size(), R.drawable.sl_banner_index);
				tv_pic_text.setText(mList_banner.get(0).getTitle());
				// With several banners the pager starts at size times 50, e.g. 3 banners give item
				// 150, and auto-scrolls; a single banner stays at item 0 without scrolling.
				if(mList_banner.size()!=1){
					bp_pic.setCurrentItem(mList_banner.size()*50);
					bp_pic.startScroll(mActivity);	
				}else{
					bp_pic.setCurrentItem(0);
				}
			}else{
				rl_banner.setVisibility(View.GONE);
			}
		}else if("rq_get_follow_course_types".equals(result.getRequest_code())){
			ArrayList<WeikeClassObj> classes = (ArrayList<WeikeClassObj>) result.getResult();
			headlist.clear();
			if(classes!=null){
				headlist.addAll(classes);
			}
			// Appended even when classes is null, so the grid always ends with the "more" cell.
			WeikeClassObj obj = new WeikeClassObj();
			obj.setTypename("更多课程");
			obj.setId("更多课程");
			headlist.add(obj);
			headGVAdapter.notifyDataSetChanged();
		}else if("rq_get_course1".equals(result.getRequest_code())){
			ArrayList<WeikeClassListObj> courses = (ArrayList<WeikeClassListObj>) result.getResult();
			setList("1",courses);
		}else if("rq_get_course2".equals(result.getRequest_code())){
			ArrayList<WeikeClassListObj> courses = (ArrayList<WeikeClassListObj>) result.getResult();
			setList("2",courses);
		}else if("rq_get_course3".equals(result.getRequest_code())){
			ArrayList<WeikeClassListObj> courses = (ArrayList<WeikeClassListObj>) result.getResult();
			setList("3",courses);
		}else if("rq_get_course4".equals(result.getRequest_code())){
			ArrayList<WeikeClassListObj> courses = (ArrayList<WeikeClassListObj>) result.getResult();
			setList("4",courses);
		}
	}
	
	@Override
	public void onTaskFail(BaseModel result) {
		super.onTaskFail(result);
		// Any failed course request is counted through setList with null, which skips the data and
		// only bumps listnum, so the redraw still happens after four answers.
		if(result.getRequest_code().contains("rq_get_course")){
			setList("1",null);
		}
	}
	private void setList(String type,ArrayList<WeikeClassListObj> courses) {
		// Example: courses for type "2" with 3 items replace the existing type "2" section, or add
		// one if none exists; an empty result removes an existing section and adds nothing.
		if(courses!=null){
        	WeikeListObj obj = new WeikeListObj();
            obj.setType(type);
            int i = StrParseUtil.parseInt(type) - 1;
            if (i < 4 && i >= 0) {
            	obj.setTitle(categoryTitles[i]);
			}
            obj.setList(courses);
        	boolean ishas = false;
        	for(WeikeListObj obj0:list){
        		if(obj0.getType().equals(type)){
        			if(courses.size()!=0){
        				obj0.setList(courses);
        			}else{
        				// Removing inside the for-each is only sound because the loop breaks right
        				// after.
        				list.remove(obj0);
        			}
        			ishas = true;
        			break;
        		}
        	}
        	if(!ishas){
        		if(courses.size()!=0){
            		list.add(obj);
        		}
        	}
        }
        listnum ++;
        // Example: after initViews, the fourth course answer takes listnum from 3 to 4 and
        // triggers the sort.
        if(listnum>=4){
        	// Responses arrive in any order, so sections are sorted by numeric type to keep them
        	// in order 1 to 4.
        	Collections.sort(list, new Comparator<WeikeListObj>(){
				@Override
				public int compare(WeikeListObj lhs, WeikeListObj rhs) {
					int value1 = StrParseUtil.parseInt(lhs.getType());
					int value2 = StrParseUtil.parseInt(rhs.getType());
					if(value1>value2){
						return 1;
					}else if(value1<value2){
						return -1;
					}else{
						return 0;
					}
				}
        	});
        	adapter.notifyDataSetChanged();	
        }
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.iv_search:
				//搜索
				startActivityForResult(SearchActivity.class, null, 2002);
				break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK returns trigger reloading; other result codes are ignored.
		if(mActivity.RESULT_OK==resultCode){
			if(2001==requestCode){
				ProtocolBill.getInstance().getFollowedCourseTypes(mActivity, this, false);
				// Starts at 1 for the three requests below, so three answers reach 4; if the type
				// "2" section is missing or has fewer than 4 courses, the decrement to 0 means
				// four answers, including type "2", are needed.
				listnum = 1;
				ProtocolBill.getInstance().getCourse(mActivity, this, "1", 1, 4, false);
				ProtocolBill.getInstance().getCourse(mActivity, this, "3", 1, 4, false);
				ProtocolBill.getInstance().getCourse(mActivity, this, "4", 1, 4, false);
				int size = 0;
				for(WeikeListObj obj:list){
					if(obj.getType().equals("2")){
						size = obj.getList().size();
						break;
					}
				}
				if(size<4){
					listnum--;
					ProtocolBill.getInstance().getCourse(mActivity, this, "2", 1, 4, false);
				}
				return;
			}
			else if(2002==requestCode){
				// Only the type "2" section is refreshed; when missing or short, listnum drops by
				// one, e.g. 4 to 3, so the single answer brings it back to 4 and redraws.
				int size = 0;
				for(WeikeListObj obj:list){
					if(obj.getType().equals("2")){
						size = obj.getList().size();
						break;
					}
				}
				if(size<4){
					listnum--;
					ProtocolBill.getInstance().getCourse(mActivity, this, "2", 1, 4, false);
				}
				return;
			}
		}
	}
	
}
