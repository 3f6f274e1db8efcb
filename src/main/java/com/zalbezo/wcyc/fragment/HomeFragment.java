package com.zalbezo.wcyc.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.center.found.CollectPracticeActivity;
import com.zalbezo.wcyc.activity.center.weike.CollectionActivity;
import com.zalbezo.wcyc.activity.center.weike.DownloadManageActivity;
import com.zalbezo.wcyc.activity.found.QuestionnaireInfoActivity;
import com.zalbezo.wcyc.activity.home.AllActivity;
import com.zalbezo.wcyc.activity.home.ManageActivity;
import com.zalbezo.wcyc.activity.home.ScanningActivity;
import com.zalbezo.wcyc.activity.home.announcement.AnnouncementActivity;
import com.zalbezo.wcyc.activity.home.announcement.AnnouncementDetailActivity;
import com.zalbezo.wcyc.activity.home.coursetime.CourseTimeActivity;
import com.zalbezo.wcyc.activity.home.gwpc.GwpcActivity;
import com.zalbezo.wcyc.activity.home.notification.NotificationActivity;
import com.zalbezo.wcyc.activity.home.notification.SendNotificationActivity;
import com.zalbezo.wcyc.activity.home.pxpg.MyEvaluationActivity;
import com.zalbezo.wcyc.activity.home.qianke.QiankeListActivity;
import com.zalbezo.wcyc.activity.home.signup.SignUpListActivity;
import com.zalbezo.wcyc.activity.home.training.MyTrainingActivity;
import com.zalbezo.wcyc.activity.home.training.TrainingDetailActivity;
import com.zalbezo.wcyc.activity.weike.MyCourseActivity;
import com.zalbezo.wcyc.activity.weike.wklesinfo.WkLesDetailAty;
import com.zalbezo.wcyc.adapter.AdPageAdapter;
import com.zalbezo.wcyc.adapter.HomeAdapter;
import com.zalbezo.wcyc.adapter.HomeGVAdapter;
import com.zalbezo.wcyc.adapter.OnCustomListener;
import com.zalbezo.wcyc.bill.ProtocolBill;
import com.zalbezo.wcyc.bill.UserInfoManager;
import com.zalbezo.wcyc.event.ChangeToHomeTagEvent;
import com.zalbezo.wcyc.model.AnnounceObj;
import com.zalbezo.wcyc.model.HomeBannerObj;
import com.zalbezo.wcyc.model.LatestClassInfoObj;
import com.zalbezo.wcyc.model.MainTeacherNumberModel;
import com.zalbezo.wcyc.model.ModularObj;
import com.zalbezo.wcyc.model.NewsObj;
import com.zalbezo.wcyc.model.StudentNumberModel;
import com.zalbezo.wcyc.model.TeacherCourserModel;
import com.zalbezo.wcyc.model.TeacherNumberModel;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.qr.utils.TextUtil;
import com.zalbezo.wcyc.utils.StrParseUtil;
import com.zalbezo.wcyc.widgets.BannerPager;
import com.zalbezo.wcyc.widgets.BannerSelectListener;
import com.zalbezo.wcyc.widgets.MyGridView;
import com.zalbezo.wcyc.widgets.recyclerview.adapter.MyItemClickListener;
import com.zalbezo.wcyc.widgets.recyclerview.base.DataHolder;
import com.zalbezo.wcyc.widgets.recyclerview.base.LayoutWrapper;
import com.zalbezo.wcyc.widgets.recyclerview.base.SuperViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 * 
 */
public class HomeFragment extends BaseProtocolFragment implements OnClickListener{
	private View headView;
	private BannerPager bp_pic;
	private TextView tv_pic_text;
	private LinearLayout ll_index;
	private AdPageAdapter mAdapter_banner;
	private ArrayList<HomeBannerObj> mList_banner = new ArrayList<>();
	private MyGridView gv;
	private HomeGVAdapter gvAdapter;
	private LinearLayout ll_announce;
	private TextView tv_more,tv_more1;
	
	private RecyclerView rv_list;
	private HomeAdapter adapter;
	private List<LayoutWrapper> listdata = new ArrayList<>();
	private TextView tv_class_name;
	private RelativeLayout rl_join;
	private RelativeLayout rl_notice;
	private TextView tv_new_notice;//未读消息数量
	
	private boolean isFirst = true; //是否第一次刷新
	private ArrayList<AnnounceObj> announceList = new ArrayList<>(); // 通知列表
	
	private ArrayList<ModularObj> modular = new ArrayList<>();
	private ArrayList<ModularObj> modularObjs = new ArrayList<>();
	private LatestClassInfoObj classInfoObj;
	
	private int click_p = -1;//记录点击
	private int praise_p = -1;//记录点赞
	
	public static HomeFragment newInstance(Object param) {
		HomeFragment fragment = new HomeFragment();

		Bundle args = new Bundle();
		args.putSerializable("data", (Serializable)param);
		fragment.setArguments(args);

		return fragment;
	}
	public HomeFragment() {
		super(R.layout.frag_home);
	}
	@Override
	public void findIds(View v) {
		headView = LayoutInflater.from(mActivity).inflate(R.layout.head_list_home, null);
		rl_notice = (RelativeLayout) v.findViewById(R.id.rl_notice);
		tv_new_notice = (TextView) v.findViewById(R.id.tv_new_notice);
		rv_list = (RecyclerView) v.findViewById(R.id.rv_list);
	}

	@Override
	public void initViews() {
		initList();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(!isFirst){
			//如果不是首次初始化调用，那么就刷新待处理数量
			refreshNumber();
		}
	}
	
	/**
	 * 切换的时候判断刷新
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden); 
		if (!hidden) {
			refreshNumber();
		}
	}

	/**
	 * 刷新待处理事件的数量
	 */
	public void refreshNumber() {
		tv_new_notice.setVisibility(View.GONE);
		for (ModularObj obj : modularObjs) {
			obj.setNumber("0");
		}
		if (gvAdapter!=null) {
			gvAdapter.notifyDataSetChanged();
		}
		
		if (UserInfoManager.getInstance().getNowUser() != null) {
			String type = UserInfoManager.getInstance().getNowUser().getCurrentroletype();
			switch(type){
			case "1"://学员
				ProtocolBill.getInstance().getStudentIndexPageReminds(mActivity, this);
				if (classInfoObj!=null&&!TextUtils.isEmpty(classInfoObj.getClassid())) {
					rl_join.setVisibility(View.VISIBLE);
				}
				break;
			case "2"://班主任
				ProtocolBill.getInstance().getBzrIndexPageReminds(mActivity, this);
				rl_join.setVisibility(View.GONE);
				break;
			case "3"://老师
				ProtocolBill.getInstance().getTeacherClassReminds(mActivity, this);
				ProtocolBill.getInstance().getTeacherIndexReminds(mActivity, this);
				rl_join.setVisibility(View.GONE);
				break;
			default :
				break;
			}
			ProtocolBill.getInstance().getNotViewMessage(mActivity, this);
		}
		
	}
	
	private void initList() {
		rv_list.setLayoutManager(new LinearLayoutManager(mActivity));
		adapter = new HomeAdapter(mActivity);
		rv_list.setAdapter(adapter);
		adapter.setOnCustomListener(new OnCustomListener() {
			
			@Override
			public void onCustomerListener(View v, int position) {
				if (position!=0&&!"1".equals(((NewsObj)listdata.get(position).getData()).getIspraise())) {//不是头布局
					//点赞
					praise_p = position;
					ProtocolBill.getInstance().doPraiseNewsInfo(mActivity, HomeFragment.this, ((NewsObj)listdata.get(position).getData()).getId());
				}  
			}
		});
		adapter.setMyItemClickListener(new MyItemClickListener() {
			
			@Override
			public void onItemClick(View view, int position) {
				if (position!=0) {
					click_p = position;
					Map<String, String> map = new HashMap<>();
					map.put("type", "2");
					map.put("id", ((NewsObj)listdata.get(position).getData()).getId());
					map.put("left", "首页");
					startActivityForResult(AnnouncementDetailActivity.class, map, 111);
				}
			}
		});
		
		listdata.add(new LayoutWrapper(R.layout.head_list_home, new NewsObj(), new DataHolder<NewsObj>() {
			@Override
			public void bind(Context context, SuperViewHolder holder, NewsObj item, int position) {
				initHead(holder);
			}
		}));
		
		adapter.setData(listdata);
	}
	
	/** 初始化头布局 */
	private void initHead(SuperViewHolder holder) {
		bp_pic = (BannerPager)holder.getView(R.id.bp_pic);
		tv_pic_text = (TextView)holder.getView(R.id.tv_pic_text);
		ll_index = (LinearLayout) holder.getView(R.id.ll_index);
		gv = (MyGridView) holder.getView(R.id.gv);
		tv_more = (TextView) holder.getView(R.id.tv_more);
		gvAdapter = new HomeGVAdapter(mActivity, modularObjs);
		gvAdapter.setOnCustomListener(new OnCustomListener() {
			
			@Override
			public void onCustomerListener(View v, int position) {
				if (modularObjs.get(position).getListener()!=null) {
					modularObjs.get(position).getListener().onClick(v);
				}
			}
		});
		gv.setAdapter(gvAdapter);
		ll_announce = (LinearLayout) holder.getView(R.id.ll_announce);
		tv_more1 = (TextView) holder.getView(R.id.tv_more1);
		tv_class_name = (TextView) holder.getView(R.id.tv_class_name);
		rl_join = (RelativeLayout) holder.getView(R.id.rl_join);
		rl_join.setOnClickListener(this);
		
		changeRole();
		if (isFirst) {
			//首次初始化该首页的时候，请求所有必要数据
			mAdapter_banner =  new AdPageAdapter(mList_banner, mActivity);
			mAdapter_banner.setOnCustomListener(new OnCustomListener() {
			@Override
			public void onCustomerListener(View v, int position) {
				HashMap<String, String> map = new HashMap<>();
				//1：大公告  2：小通知  3：问卷  4：课程
				map.put("type", mList_banner.get(position).getType());
				map.put("id", mList_banner.get(position).getLinkid());
				map.put("left", "首页");
				switch(mList_banner.get(position).getType()) {
				case "1" ://大公告
				case "2" ://小通知
					startActivity(AnnouncementDetailActivity.class, map);
					break;
				case "3" ://问卷
					startActivity(QuestionnaireInfoActivity.class, map);
					break;
				case "4" ://微课
					startActivityForResult(WkLesDetailAty.class, map, 2002);
					break;
				default :
					break;
				}
			}
		});
		bp_pic.setAdapter(mAdapter_banner);
		bp_pic.setListener(new BannerSelectListener() {
			@Override
			public void onBannerSelectListener(int position) {
				tv_pic_text.setText(mList_banner.get(position).getTitle());
			}
		});
			isFirst = false;
			refreshNumber();
			// 获取首页新闻列表
			String timeflag = "";// 取出数据中最后一个的时间戳
			if (listdata != null && listdata.size() > 0) {
				timeflag = ((NewsObj) listdata.get(listdata.size() - 1).getData()).getTimeflag();
			} 
			ProtocolBill.getInstance().getIndexNewsList(mActivity, this, timeflag);
			ProtocolBill.getInstance().getIndexBanner(mActivity, this, false);
			rl_join.setVisibility(View.GONE);
			ProtocolBill.getInstance().getStudentIndexLatestClassInfo(mActivity, this, false);
			//获取三条最新的公告
			ProtocolBill.getInstance().getNoticeList(mActivity, this, 1, 3, false);
			ProtocolBill.getInstance().getFunctionList(mActivity, this, "1", false);
		}
		tv_more.setOnClickListener(this);
		tv_more1.setOnClickListener(this);
		rl_notice.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(NotificationActivity.class);
			}
		});
	}
	
	/**
	 * 填充公告
	 * @param list
	 */
	private void initAnnounce(final ArrayList<AnnounceObj> list){
		ll_announce.removeAllViews();
		announceList.clear();
		if (list==null) {
			return;
		}
		announceList.addAll(list);
		for (int i = 0; i < list.size(); i++) {
			View v = LayoutInflater.from(mActivity).inflate(R.layout.item_home_announce, null);
			TextView tv_status = (TextView)v.findViewById(R.id.tv_status);
			TextView tv_title = (TextView)v.findViewById(R.id.tv_title);
			TextView tv_time = (TextView)v.findViewById(R.id.tv_time);
			tv_title.setText(list.get(i).getTitle());
			//日期只显示前10位
			if (list.get(i).getAdddate().length()>10) {
				tv_time.setText(list.get(i).getAdddate().substring(0, 10));
			}else {
				tv_time.setText(list.get(i).getAdddate()); 
			}
			GradientDrawable grad = (GradientDrawable)tv_status.getBackground().mutate();
			if ("1".equals(list.get(i).getIsread())) {
				grad.setStroke(getResources().getDimensionPixelOffset(R.dimen.dim3), Color.parseColor("#9b9b9b"));//已读
				tv_status.setTextColor(Color.parseColor("#9b9b9b"));
				tv_status.setText("已读");
			}else {
				grad.setStroke(getResources().getDimensionPixelOffset(R.dimen.dim3), Color.parseColor("#5ec47d"));//未读
				tv_status.setTextColor(Color.parseColor("#5ec47d"));
				tv_status.setText("未读");
			}
			final int finalI = i;
			v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					//点击公告
					HashMap<String, String> map = new HashMap<>();
					map.put("type", "1");
					map.put("id", list.get(finalI).getSeqkey());
					map.put("left", "首页");
					// 点击条目进入详情
					startActivity(AnnouncementDetailActivity.class, map);
				}
			});
			ll_announce.addView(v);
		}

	}
	
	/**
	 * noticeid : 公告id
	 */
	public void checkAnnounce(String noticeid) {
		for (AnnounceObj obj : announceList) {
			if (!obj.getSeqkey().equals(noticeid)) {
				continue ;
			}
			if (!"1".equals(obj.getIsread())) {
				obj.setIsread("1");
				ArrayList<AnnounceObj> l = new ArrayList<>();
				l.addAll(announceList);
				initAnnounce(l);
			}
			break ;
		}
	}

	
	@SuppressWarnings("unchecked")
	@Override
	public void onTaskSuccess(BaseModel result) {
		if ("rq_get_index_news_list".equals(result.getRequest_code())) {
			//获取首发新闻列表
			ArrayList<NewsObj> temp = (ArrayList<NewsObj>) result.getResult();
			LayoutWrapper first =null;
			if (listdata.size()!=0) {
				first = listdata.get(0);
			}
			listdata.clear();
			listdata.add(first);
			if (temp!=null&&temp.size()>0) {
				int num = 0;
				for (NewsObj obj : temp) {
					if (num==4) {//只取4个
						break ;
					}
					num++;
					listdata.add(new LayoutWrapper(R.layout.item_list_home_news, obj, adapter.holderSuper));
				}
				adapter.refreshData(1, listdata.size()-1);
			}
		} else if ("rq_get_student_index_page_reminds".equals(result.getRequest_code())) {
			// 获取学员待处理数量
			StudentNumberModel messageNumObj = (StudentNumberModel)result.getResult();
			if (!TextUtil.isEmpty(messageNumObj.getCheckins())&&!"0".equals(messageNumObj.getCheckins())) {
				//签到数量
				int i = modularObjs.indexOf(new ModularObj("0103", "", -1, null));
				if (i!=-1) {
					modularObjs.get(i).setNumber(messageNumObj.getCheckins());
					gvAdapter.notifyDataSetChanged();
				}
			}
			if (!TextUtil.isEmpty(messageNumObj.getSignups())&&!"0".equals(messageNumObj.getSignups())) {
				//报到数量
				int i = modularObjs.indexOf(new ModularObj("0102", "", -1, null));
				if (i!=-1) {
					modularObjs.get(i).setNumber(messageNumObj.getSignups());
					gvAdapter.notifyDataSetChanged();
				}
			}
			if (!TextUtil.isEmpty(messageNumObj.getEvaluates())&&!"0".equals(messageNumObj.getEvaluates())) {
				//评估数量
				int i = modularObjs.indexOf(new ModularObj("0104", "", -1, null));
				if (i!=-1) {
					modularObjs.get(i).setNumber(messageNumObj.getEvaluates());
					gvAdapter.notifyDataSetChanged();
				}
			}
		} else if ("rq_get_bzr_index_page_reminds".equals(result.getRequest_code())) {
			// 获取班主任待处理数量
			MainTeacherNumberModel result1 = (MainTeacherNumberModel)result.getResult();
		} else if ("rq_get_teacher_class_reminds".equals(result.getRequest_code())) {
			// 获取老师待处理数量
			TeacherNumberModel messageNumObj = (TeacherNumberModel)result.getResult();
			if (!TextUtil.isEmpty(messageNumObj.getReminds())&&!"0".equals(messageNumObj.getReminds())) {
				if ("3".equals(UserInfoManager.getInstance().getNowUser().getCurrentroletype())) {
					modularObjs.get(1).setNumber(messageNumObj.getReminds());
					gvAdapter.notifyDataSetChanged();
				}
			}
		} else if ("rq_get_teacher_index_reminds".equals(result.getRequest_code())) {
			// 获取老师进入课程数量
			TeacherCourserModel messageNumObj = (TeacherCourserModel)result.getResult();
			if (!TextUtil.isEmpty(messageNumObj.getTakecoursenum())&&!"0".equals(messageNumObj.getTakecoursenum())) {
				//进入课程数量
				if ("3".equals(UserInfoManager.getInstance().getNowUser().getCurrentroletype())) {
					modularObjs.get(5).setNumber(messageNumObj.getTakecoursenum());
					gvAdapter.notifyDataSetChanged();
				}
			} 
		} else if ("rq_get_not_view_message".equals(result.getRequest_code())) {
			//获取未读消息数量
			MainTeacherNumberModel messageNumObj = (MainTeacherNumberModel)result.getResult();
			if (!TextUtil.isEmpty(messageNumObj.getCounts())&&!"0".equals(messageNumObj.getCounts())) {
				tv_new_notice.setVisibility(View.VISIBLE);
				if (StrParseUtil.parseInt(messageNumObj.getCounts())>99) {
					tv_new_notice.setText("...");
				}else {
					tv_new_notice.setText(messageNumObj.getCounts());
				}
			}else {
				tv_new_notice.setVisibility(View.GONE);
			}
		} else if ("rq_get_latest_class".equals(result.getRequest_code())) {
			//查询当前最新的班级
			classInfoObj = (LatestClassInfoObj)result.getResult();
			if (classInfoObj!=null&&!TextUtils.isEmpty(classInfoObj.getClassid())) {
				//如果有班级
				if ("1".equals(UserInfoManager.getInstance().getNowUser().getCurrentroletype())) {
					rl_join.setVisibility(View.VISIBLE);
				}
				tv_class_name.setText(classInfoObj.getClassname());
			}
		} else if ("rq_get_notice_list".equals(result.getRequest_code())) {
			//获取通知列表，只展示3条
			ArrayList<AnnounceObj> list = (ArrayList<AnnounceObj>) result.getResult();
			initAnnounce(list);
		} else if ("rq_get_home_banner".equals(result.getRequest_code())) {
			//获取首页banner
			ArrayList<HomeBannerObj> list = (ArrayList<HomeBannerObj>) result.getResult();
			if (list!=null&&list.size()>0) {
				mList_banner.clear();
				mList_banner.addAll(list);
				if (mList_banner.size()!=1) {
					bp_pic.setCurrentItem(mList_banner.size()*50);
				}else {//避免循环
					bp_pic.setCurrentItem(0);
				}
				bp_pic.setOvalLayout(mActivity, ll_index,(int)getResources().getDimension(R.dimen.dim64), (int)getResources().getDimension(R.dimen.dim19), mList_banner.size(), R.drawable.sl_banner_index);
				tv_pic_text.setText(mList_banner.get(0).getTitle());
				mAdapter_banner.notifyDataSetChanged();
				bp_pic.startScroll(mActivity);
			} 
		} else if ("rq_get_config_usr_function".equals(result.getRequest_code())) {
			// 获取配置的模块
			ArrayList<ModularObj> m = (ArrayList<ModularObj>) result.getResult();
			setModular(m);
			if ("1".equals(UserInfoManager.getInstance().getNowUser().getCurrentroletype())) {
				//如果当前是学员身份，那么刷新列表
				changeRole();
			} 
		} else if ("rq_do_praise_news_info".equals(result.getRequest_code())) {
			//点赞成功，更改界面显示
			if (praise_p>0&&listdata.size()>praise_p) {
				showToast(result.getMsg());
				((NewsObj)listdata.get(praise_p).getData()).setIspraise("1");
				int num = StrParseUtil.parseInt(((NewsObj)listdata.get(praise_p).getData()).getPraisenum());
				num++;
				((NewsObj)listdata.get(praise_p).getData()).setPraisenum(""+num);
				adapter.refreshData(1, listdata.size()-1);
			} 
		}
	}
	
	/**
	 * 设置配置信息
	 * @param l
	 */
	private void setModular(ArrayList<ModularObj> l) {
		if (l!=null) {
			modular.clear();
			for (ModularObj obj : l) {
				switch(obj.getCode()) {
				case "0101"://报名
					modular.add(new ModularObj("0101", "我要报名", R.drawable.ic_home_wybm, new OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(SignUpListActivity.class);
						}
					}));
					break ;
				case "0102"://报到
					modular.add(new ModularObj("0102", "我要报到", R.drawable.ic_home_report, new OnClickListener() {
						@Override
						public void onClick(View v) {
							HashMap<String, String> map = new HashMap<>();
							map.put("type", "1");
							startActivity(ScanningActivity.class, map);
						}
					}));
					break ;
				case "0103"://签到
					modular.add(new ModularObj("0103", "我要签到", R.drawable.ic_home_kq, new OnClickListener() {
						@Override
						public void onClick(View v) {
							HashMap<String, String> map2 = new HashMap<>();
							map2.put("type", "2");
							startActivity(ScanningActivity.class, map2);
						}
					}));
					break ;
				case "0104"://评估
					modular.add(new ModularObj("0104", "我的评估", R.drawable.ic_home_pxpg, new OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(MyEvaluationActivity.class);
						}
					}));
					break ;
				case "0105"://培训列表
					modular.add(new ModularObj("0105", "我的培训", R.drawable.ic_home_wdpx, new OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(MyTrainingActivity.class);
						}
					}));
					break ;
				case "0106"://岗位评测
					modular.add(new ModularObj("0106", "岗位评测", R.drawable.ic_home_gwcp, new OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(GwpcActivity.class);
						}
					}));
					break ;
				case "0201" ://微课
					modular.add(new ModularObj("0201", "微课", R.drawable.ic_menu2_selected, new OnClickListener() {
						@Override
						public void onClick(View v) {
							EventBus.getDefault().post(new ChangeToHomeTagEvent(129));
						}
					}));
					break ;
				case "0202" ://我的课程
					modular.add(new ModularObj("0202", "我的课程", R.drawable.ic_all_my_course, new OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(MyCourseActivity.class,"02"); 
						}
					}));
					break ; 
				case "0203" ://我的收藏
					modular.add(new ModularObj("0203", "我的收藏", R.drawable.ic_all_collect_weike, new OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(CollectionActivity.class, "首页");
						}
					}));
					break ;
				case "0204"://我的下载
					modular.add(new ModularObj("0204", "我的下载", R.drawable.ic_all_download_weike, new OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(DownloadManageActivity.class, "首页");
						}
					}));
					break ;
				case "0301" ://考试
					modular.add(new ModularObj("0301", "考试", R.drawable.ic_all_exam, new OnClickListener() {
						@Override
						public void onClick(View v) {
							EventBus.getDefault().post(new ChangeToHomeTagEvent(193));
						}
					}));
					break ;
				case "0302" ://练习
					modular.add(new ModularObj("0302", "练习", R.drawable.ic_all_practice, new OnClickListener() {
						@Override
						public void onClick(View v) {
							EventBus.getDefault().post(new ChangeToHomeTagEvent(194));
						}
					}));
					break ;
				case "0303" ://问卷
					modular.add(new ModularObj("0303", "调查问卷", R.drawable.ic_all_questionnaire, new OnClickListener() {
						@Override
						public void onClick(View v) {
							EventBus.getDefault().post(new ChangeToHomeTagEvent(195));
						}
					}));
					break ;
				case "0304"://习题收藏
					modular.add(new ModularObj("0304", "习题收藏", R.drawable.ic_all_collect_practice, new OnClickListener() {
						@Override
						public void onClick(View v) {
							startActivity(CollectPracticeActivity.class, "首页");
						}
					}));
					break ;
				case "0401" ://资讯
					modular.add(new ModularObj("0401", "资讯", R.drawable.ic_all_news, new OnClickListener() {
						@Override
						public void onClick(View v) {
							EventBus.getDefault().post(new ChangeToHomeTagEvent(1));
						}
					}));
					break ;
				case "0402" ://知道
					modular.add(new ModularObj("0402", "知道", R.drawable.ic_all_know, new OnClickListener() {
						@Override
						public void onClick(View v) {
							EventBus.getDefault().post(new ChangeToHomeTagEvent(2));
						}
					}));
					break ;
				default :
					break ;
				}
			}
		}
	}
	
	/**
	 * 获取配置项完毕后，需要配置
	 */
	public void doConfig(ArrayList<ModularObj> list) {
		setModular(list);
		changeRole();
	}
	
	/**
	 * 根据角色变化刷新
	 */
	public void changeRole() {
		String type = UserInfoManager.getInstance().getNowUser().getCurrentroletype();
		//清空工具栏目列表
		modularObjs.clear();
		if ("1".equals(type)) {//学员
			//将配置项中的东西全部全部加载，后面根据任务重置数量
			modularObjs.addAll(modular);
			modularObjs.add(new ModularObj("0000", "全部",R.drawable.ic_home_all, new OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> code = new ArrayList<>();
					for (ModularObj obj : modular) {
						code.add(obj.getCode());
					}
					startActivity(AllActivity.class, code);
				}
			}));
		} else if ("2".equals(type)) {//班主任
			modularObjs.add(new ModularObj("21", getString(R.string.ui_home_bmgl), R.drawable.ic_home_wybm, new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(ManageActivity.class, 1);
				}
			}));
			modularObjs.add(new ModularObj("22", getString(R.string.ui_home_bdgl), R.drawable.ic_home_report, new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(ManageActivity.class, 2);
				}
			}));
			modularObjs.add(new ModularObj("23", getString(R.string.ui_home_kqgl), R.drawable.ic_home_kq, new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(ManageActivity.class, 3);
				}
			}));
			modularObjs.add(new ModularObj("24", getString(R.string.ui_home_wdpxb), R.drawable.ic_home_wdpx, new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(ManageActivity.class, 4);
				}
			}));
			modularObjs.add(new ModularObj("25", getString(R.string.ui_home_lspxb), R.drawable.ic_home_pxpg, new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(ManageActivity.class, 5);
				}
			}));
			modularObjs.add(new ModularObj("26", getString(R.string.ui_home_ketj), R.drawable.ic_home_kstj, new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(CourseTimeActivity.class);
				}
			}));
			modularObjs.add(new ModularObj("27", getString(R.string.ui_home_xxfb), R.drawable.ic_home_xxfb, new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(SendNotificationActivity.class);
				}
			}));
		}else {//老师
			modularObjs.add(new ModularObj("31", getString(R.string.ui_home_qdck), R.drawable.ic_home_qdck, new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(ManageActivity.class, 6);
				}
			}));
			modularObjs.add(new ModularObj("32", getString(R.string.ui_home_skbj), R.drawable.ic_home_skbj, new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(ManageActivity.class, 7);
				}
			}));
			modularObjs.add(new ModularObj("33", getString(R.string.ui_home_lssk), R.drawable.ic_home_lssk, new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(ManageActivity.class, 8);
				}
			}));
			
			modularObjs.add(new ModularObj("34", getString(R.string.ui_home_ketj), R.drawable.ic_home_kstj, new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(CourseTimeActivity.class);
				}
			}));
			modularObjs.add(new ModularObj("35", getString(R.string.ui_home_xxfb), R.drawable.ic_home_xxfb, new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(SendNotificationActivity.class);
				}
			}));
			modularObjs.add(new ModularObj("36", "抢单授课", R.drawable.ic_qianke, new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(QiankeListActivity.class, "首页");
				}
			}));
		}
		//填充成4的倍数
		while (modularObjs.size()%4!=0) {
			modularObjs.add(new ModularObj("", "", -1, null));
		}
		gvAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 刷新角色
	 */
	public void changeRoleAndRefresh() {
		changeRole();
	}
 
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.tv_more:
				//全部资讯
				EventBus.getDefault().post(new ChangeToHomeTagEvent(1));
				break ;
			case R.id.tv_more1:
				//全部公告
				startActivity(AnnouncementActivity.class);
				break ;
			case R.id.rl_join:
				//加入班级
				if (classInfoObj!=null&&!TextUtils.isEmpty(classInfoObj.getClassid())) {
					HashMap<String, String> map = new HashMap<>();
					map.put("left", "首页");
					map.put("id", classInfoObj.getClassid());
					//跳转到班级
					startActivity(TrainingDetailActivity.class, map);
				}
				break ;
		}
	}
	
  	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mActivity.RESULT_OK==resultCode) {
			//从新闻进入的详情，需要刷新点赞和查看数量
			if (requestCode==111) {
				String id = data.getStringExtra("id");
				int num = data.getIntExtra("num", 0);
				int view = data.getIntExtra("view", 0);
				//更新ui 
				if (!TextUtils.isEmpty(id)&&click_p>0&&click_p<listdata.size()&&id.equals(((NewsObj)listdata.get(click_p).getData()).getId())) {
					if (num>0) {
						((NewsObj)listdata.get(click_p).getData()).setPraisenum(""+num);
						((NewsObj)listdata.get(click_p).getData()).setIspraise("1");
					}
					if (view>0) {
						((NewsObj)listdata.get(click_p).getData()).setViewnum(""+view);
					}
					adapter.refreshData(1, listdata.size()-1);
				}
			} else if (requestCode==2002
					&& mActivity !=null && mActivity instanceof com.zalbezo.wcyc.activity.MainActivity){
				((com.zalbezo.wcyc.activity.MainActivity) mActivity).CourseDetailsBack(requestCode, resultCode, data);
			}
		}
	}
}
