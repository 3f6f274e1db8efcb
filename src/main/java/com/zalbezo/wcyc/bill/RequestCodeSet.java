/*
 * Declares the string request codes as one flat set of constants, grouped by comment headings into
 * banners and points, questionnaires, exams and practice, courses and comments, training classes
 * and attendance, knowledge and news, notices, headmaster and teacher reminders, and search and
 * settings. As interface fields they are implicitly public, static and final, so they carry no
 * state and no methods. Most values are the constant's name in lower case, but several differ from
 * their names or keep mixed case, and a few constants share a value. Any code that compares these
 * strings sees the values, not the names.
 */
package com.zalbezo.wcyc.bill;

/**
 * Holding only constants, the interface serves as a namespace: fields are read as
 * RequestCodeSet.NAME or, from an implementing class, by bare name. Matching by equals is
 * case-sensitive, so mixed-case values further down such as rq_getCanSignupClassForStudent,
 * rq_register_foClass, rq_bzrAttendanceForStudent and rq_get_Exercises_last_sort equal only a
 * string with that exact casing.
 */
public interface RequestCodeSet {

    /**
     * Each field is a compile-time constant, so javac copies its value into every class that reads
     * it; after a value is edited, classes using it must be recompiled for the new text to take
     * effect.
     */
    String RQ_GET_BANNER = "rq_get_banner";
    /**
     * Differs from RQ_GET_INTEGRAL_LIST only by the user_ segment, and the values, not the names,
     * are what a string comparison sees.
     */
    String RQ_GET_USER_INTEGRAL = "rq_get_user_integral";
    /**
     * These three codes sit above the first heading; RQ_GET_HOME_BANNER further down has its own
     * value, rq_get_home_banner, so the two banner codes never compare equal.
     */
    String RQ_GET_INTEGRAL_LIST = "rq_get_integral_list";

    /**
     *   questionnaire
     */
    String RQ_GET_QUESTIONNAIRE_LIST = "rq_get_questionnaire_list";
    /**
     * Questionnaires have this list/info pair plus RQ_GET_MY_QUESTIONNAIRE_LIST and
     * RQ_GET_QUESTIONNAIRE_TOPIC_LIST below; all four values are distinct.
     */
    String RQ_GET_QUESTIONNAIRE_INFO = "rq_get_questionnaire_info";
    /**
     * The group mixes test, exam and practice codes with no subheadings; this test list is a
     * separate value from RQ_GET_USER_EXAM_LIST.
     */
    String RQ_GET_USER_TEST_LIST = "rq_get_user_test_list";

    /**
     * Values starting with rq_do_ name actions such as commit, delete or collect, while rq_get_
     * values name fetches; the prefix is part of the value itself.
     */
    String RQ_DO_COMMIT_QUESTIONNAIRE = "rq_do_commit_questionnaire";
    /**
     * RQ_GET_EXAMINATION_LIST below is a separate value, rq_get_examination_list, so the two exam
     * lists are never the same code.
     */
    String RQ_GET_USER_EXAM_LIST = "rq_get_user_exam_list";
    /**
     * Despite the INfO name, its value ends in _list and is the same string as
     * RQ_GET_USER_EXAM_TOPIC_LIST below, so equals treats the two constants as one code.
     */
    String RQ_GET_USER_EXAM_TOPIC_INfO = "rq_get_user_exam_topic_list";
    /**
     * Only value in the file using the rq_do_del_ form; other deletions use rq_del_ or
     * rq_do_delete_.
     */
    String RQ_DO_DEL_USER_TEST = "rq_do_del_user_test";
    String RQ_GET_STUDENT_EXAM_RESULTS = "rq_get_student_exam_results";
    /**
     * The my_ variant has its own value, distinct from RQ_GET_QUESTIONNAIRE_LIST above.
     */
    String RQ_GET_MY_QUESTIONNAIRE_LIST = "rq_get_my_questionnaire_list";
    String RQ_GET_QUESTIONNAIRE_TOPIC_LIST = "rq_get_questionnaire_topic_list";
    String RQ_GET_EXAMINATION_LIST = "rq_get_examination_list";
    /**
     * Practice tests have their own list, submit and topic codes (this one,
     * RQ_DO_COMMIT_PRACTICE_TEST and RQ_GET_USER_PRACTICE_TOPIC_INfO), parallel to the exam trio
     * RQ_GET_EXAMINATION_LIST, RQ_DO_COMMIT_EXAM and RQ_GET_EXAM_TOPIC_LIST.
     */
    String RQ_GET_PRACTICE_TEST_LIST = "rq_get_practice_test_list";
    String RQ_DO_COMMIT_PRACTICE_TEST = "rq_do_commit_practice_test";
    /**
     * The three submit codes in this group, for questionnaire, practice test and exam, all have
     * distinct values; exercises use RQ_DO_COMMIT_EXERCISES at the end of the file.
     */
    String RQ_DO_COMMIT_EXAM = "rq_do_commit_exam";
    /**
     * Lacks the user_ segment, so its value does not equal rq_get_user_exam_topic_list.
     */
    String RQ_GET_EXAM_TOPIC_LIST = "rq_get_exam_topic_list";
    /**
     * Despite the INfO name, the value ends in _list; it also lacks the _test segment, so it
     * differs from RQ_GET_USER_PRACTICE_TEST_TOPIC_LIST below.
     */
    String RQ_GET_USER_PRACTICE_TOPIC_INfO = "rq_get_user_practice_topic_list";
    /**
     * Same string as RQ_GET_USER_EXAM_TOPIC_INfO above, so a string switch cannot list both as
     * case labels without a duplicate-label compile error. RQ_GET_GET_HOT_WORDS and
     * RQ_GET_HOT_WORDS further down share rq_get_hot_words in the same way.
     */
    String RQ_GET_USER_EXAM_TOPIC_LIST= "rq_get_user_exam_topic_list";

    /**
     * Differs from RQ_GET_USER_PRACTICE_TOPIC_INfO only by _test:
     * rq_get_user_practice_test_topic_list against rq_get_user_practice_topic_list.
     */
    String RQ_GET_USER_PRACTICE_TEST_TOPIC_LIST = "rq_get_user_practice_test_topic_list";

    /**
     * 课程评论
     */
    String RQ_TD_POST_COMMENT_DATA="rq_post_comment_data";

    /**
     * 获取首页 banner 广告位
     */
    String RQ_GET_HOME_BANNER = "rq_get_home_banner";

    /**
     * 获取报餐信息
     */
    String RQ_GET_REPAST_INFOS = "rq_get_repast_infos";

    /**
     * 登录请求
     */
    String RQ_LOGIN = "rq_login";

    /**
     * 修改密码
     */
    String RQ_CHANGE_PWD = "rq_change_pwd";

    /**
     * 修改用户头像或用户信息
     */
    String RQ_CHANGE_USER="rq_change_user";

    /**
     * 获取用户信息
     */
    String RQ_GET_USERINFO ="rq_get_userinfo";



    /**
     * 获取课程用户
     */
    String RQ_GET_COURSE_USER="rq_get_course_user";

    /**
     *获取会堂的课
     */
    String RQ_GET_HALL_LES="rq_get_hall_les";

    /**
     *获取用户课表
     */
    String RQ_GET_MY_LES_LIST="rq_get_my_les_list";

    /**
     * 最近的班级
     */
    String RQ_GET_LATEST_CLASS="rq_get_latest_class";

    /**
     *最近上的课程
     */
    String RQ_GET_COURSE_PLAN_MESSAGES="rq_get_course_plan_messages";

    /**
     * 课程历史信息
     */
    String RQ_GET_HISTORY_MESSAGES="rq_get_history_messages";

    /**
     * 未查看消息
     */
    String RQ_GET_NOT_VIEW_MESSAGE="rq_get_not_view_message";

    /**
     * 历史评价
     */
    String RQ_GET_HISTORY_EVALUATE="rq_get_history_evaluate";

    /**
     * 获取消息
     */
    String RQ_GET_MESSAGES="rq_get_messages";
    /**
     * 课程月份信息
     */
    String RQ_GET_COURSE_MONTH_INFO_BY_YEAR="rq_get_course_month_info_by_year";

    /**
     * 按年月获取课时
     */
    String RQ_GET_YEAR_MONTH_COURSE_HOURS = "rq_get_year_month_course_hours";


    /**
     * 课时统计列表
     */
    String RQ_GET_COURSE_STATISTICS = "rq_get_course_statistics";

    /**
     * 课时统计列表
     */
    String RQ_GET_TCH_COURSE_STATISTICS = "rq_get_tch_course_statistics";


    /**
     * 课程通知列表
     */
    String RQ_GET_COURSE = "rq_get_course";


    /**
     * 获取课程的评价
     */
    String RQ_GET_COURSE_COMMENT="rq_get_course_comment";

    /**
     * 获取课程评分
     */
    String RQ_GET_COURSE_STAR="rq_get_course_star";

    /**
     * 发送站内信
     */
    String RQ_SEND_MESSAGE="rq_send_message";

    /**
     * 评价老师
     */
    String RQ_POST_TEACHER_STAR="rq_post_teacher_star";

    /**
     * 评价课程
     */
    String RQ_POST_LES_STAR="rq_post_les_star";

    /**
     * 获取首页悬浮框的个数
     */
    String RQ_GET_NEW_MESSAGE_NUMBER="rq_get_new_message_number";

    /**
     * 获取课程订购
     */
    String RQ_GET_TEACHER_LES="rq_get_teacher_les";

    /**
     * 获取讲师列表
     */
    String RQ_GET_TEACHER_LIST="rq_get_teacher_list";

    /**
     * 获取讲师详情
     */
    String RQ_GET_TEACHER_INFO="rq_get_teacher_info";

    /**
     * 获取课的详情
     */
    String RQ_GET_LES_INFO="rq_get_les_info";

    /**
     * 获取热门课程
     */
    String RQ_GET_LES_HOT="rq_get_les_hot";

    /**
     * 判断课程是否已经参加
     */
    String RQ_COURSE_HAS_TAKED="rq_course_has_taked";

    /**
     * 判断课程是否已经评价
     */
    String RQ_COURSE_HAS_COMMENTED = "rq_course_has_commented";

    /**
     * 获取0元抢课
     */
    String RQ_DO_TAKE_COURSE="rq_do_take_course";

    /**
     * 话题详情关注操作
     */
    String RQ_TOPIC_DETAIL_OPERATE_FOLLOW="rq_topic_detail_operate";

    /**
     * 话题详情点赞操作
     */
    String RQ_TOPIC_DETAIL_OPERATE_PRAISE="rq_topic_detail_praise";

    /**
     * 点赞操作
     */
    String RQ_HANDLE_PRAISE_ACTION = "rq_handle_praise_action";

    /**
     * 关注课程
     */
    String RQ_FOLLOW_COURSES="rq_follow_course";

    /**
     * 课程是否关注
     */
    String RQ_COURSE_HAS_FOLLOWED="rq_course_has_followed";

    /**
     * 取消关注课程
     */
    String RQ_CANCEL_FOLLOW_COURSES="rq_cancel_follow_course";

    /**
     * 取消关注课程类型
     */
    String RQ_CANCEL_FOLLOW_COURSE_TYPES="rq_cancel_follow_course_types";

    /**
     * 获取我关注的课程
     */
    String RQ_GET_MY_FOLLOW_COURSES="rq_get_my_follow_courses";

    /**
     * 添加课程评价
     */
    String RQ_COMMENT_COURSE="rq_comment_course";

    /**
     * 删除课程评价
     */
    String RQ_DEL_COMMENT_COURSE="rq_del_comment_course";

    /**
     * 按年月获取课时统计
     */
    String RQ_GET_COURSE_HOUR_STATISTICS_BY_YEARMONTH="rq_get_course_hour_statistics_by_yearmonth";

    /**
     * 获取课程或安排
     */
    String RQ_GET_COURSE_INFO="rq_get_course_info";

    /**
     * 取消参加课程
     */
    String RQ_DO_CANCEL_TAKE_COURSE="rq_do_cancel_take_course";

    /**
     * 获取课程评价状态
     */
    String RQ_GET_1_EVALUATE_RESULT_STATUS="rq_get_1_evaluate_result_status";

    /**
     * 获取课程评价结果
     */
    String RQ_GET_2EVALUATE_TEMP="rq_get_2evaluate_temp";

    /**
     * 课程评分
     */
    String RQ_SET_COURSE_RATE="rq_set_course_rate";

    /**
     * 课程交流
     */
    String RQ_GET_COURSE_TAKE_LIST="rq_get_course_take_list";

    /**
     * 课程交流历史
     */
    String RQ_GET_COURSE_TAKE_HIS_LIST="rq_get_course_take_his_list";

    /**
     * 课程交流发表
     */
    String RQ_GET_COURSE_TAKE_INFO="rq_get_course_take_info";

    /**
     * 删除课程交流
     */
    String RQ_DEL_TOPIC_COMMENT="rq_del_topic_comment";

    /**
     * 获取课程类型
     */
    String RQ_GET_COURSE_TYPES="rq_get_course_types";

    /**
     * 关注课程类型
     */
    String RQ_FOLLOW_COURSE_TYPES="rq_follow_course_types";

    /**
     * 获取当前会员，的关注课程，课程类型
     */
    String RQ_GET_FOLLOW_COURSE_TYPES="rq_get_follow_course_types";

    /**
     * 获取错题列表
     */
    String RQ_GET_USER_FAULT_LIST_V4 ="rq_get_user_fault_list_v4";

    /**
     * 添加到收藏
     */
    String RQ_DO_COLLECT ="rq_do_collect";

    /**
     * 从收藏当中移除
     */
    String RQ_DO_UNCOLLECT ="rq_do_uncollect";

    /**
     * 获取所有题库
     */
    String RQ_GET_EXERCISES_LIST ="rq_get_exercises_list";

    /**
     * 获取用户收藏
     */
    String RQ_GET_USER_COLLECT_LIST = "rq_get_user_collect_list";

    /**
     * 获取所有用户收藏
     */
    String RQ_GET_USER_COLLECT_LIST_V4 ="rq_get_user_collect_list_v4";

    /**
     * 获取所有题库类型列表
     */
    String RQ_GET_EXERCISES_ALL_TYPE_LIST ="rq_get_exercises_all_type_list";

    /**
     * 获取热门列表
     */
    String RQ_GET_LOGIC_HOT_LIST="rq_get_logic_hot";

    /**
     * 学生报名班级
     */
    String RQ_GET_CAN_SIGN_UP_CLASS_FOR_STUDENT="rq_getCanSignupClassForStudent";

    /**
     * 获取能报名的培训
     */
    String RQ_GET_TRAINING_CLASSES = "rq_get_training_classes";
    /**
     * 获取培训的具体信息
     */
    String RQ_GET_TRAINING_STUDENT_INFO = "rq_get_training_student_info";

    /**
     * 请求报名班级
     */
    String RQ_REGISTER_FOCLASS = "rq_register_foClass";

     /**
     * 请求现场考勤码
     */
    String RQ_GET_TRAIN_ATTENDANCE_SITE_STATUS = "rq_get_train_attendance_site_status";

    /**
     * 请求获取考勤数据
     */
    String RQ_GET_ATTENDANCES = "rq_get_attendances";


    /**
     * 请求获取已报名的学生
     */
    String RQ_GET_APPLYED_STUDENT_REGISTER_INFO = "rq_get_applyed_student_register_info";

    /**
     * 查看考勤
     */
    String GET_TRAIN_STUDENT_ATTENDANCE_INFO = "get_train_student_attendance_info";
    /**
     * 申请上课
     */
    String RQ_APPLY_FORCLASS = "rq_apply_forclass";


    /**
     * 请求获取班主任首页的提醒
     */
    String RQ_GET_BZR_INDEX_PAGE_REMINDS = "rq_get_bzr_index_page_reminds";

    /**
     *  参加课程
     */
    String RQ_TAKE_PART_IN_COURSE ="rq_take_part_in_course";

    /************************************************************************************************************************
     * 知识模块
     *************************************************************************************************************************/
    /**
     * 获取知识列表
     */
    String RQ_GET_KNOW_LIST = "rq_get_know_list";

    /**
     * 获取知识详情
     */
    String RQ_GET_KNOW_INFO = "rq_get_know_info";

    /**
     * 操作用户点赞或取消
     */
    String RQ_DO_PRAISE_KNOW_INFO = "rq_do_praise_know_info";

    /************************************************************************************************************************
     * 新闻帖子模块
     *************************************************************************************************************************/
    /**
     * 获取资讯分页列表
     */

    String RQ_GET_NEWS_LIST = "rq_get_news_list";
    /**
     * Undocumented and placed in the news block; the other topic codes, RQ_GET_TOPIC_DETAIL,
     * RQ_GET_TOPIC_COMMENTS and RQ_GET_TOPIC_SUB_LIST, sit in the attention block below, each with
     * its own value.
     */
    String RQ_GET_TOPIC_LIST = "rq_get_topic_list";
    /**
     * 获取资讯详情
     */
    String RQ_GET_NEWS_INFO = "rq_get_news_info";


    /**
     * 操作用户点赞或取消
     */

    String RQ_DO_PRAISE_NEWS_INFO = "rq_do_praise_news_info";

    /*
    每日一题
     */
    String RQ_GET_EXERCISES_LAST_SORT="rq_get_Exercises_last_sort";

    /**
     * 获取类型列表
     */

    String RQ_GET_TYPE_LIST = "rq_get_type_list";

    /**
     * 每日一题带题库分类信息
     */
    String RQ_GET_EXERCISES_TOPIC_LIST = "rq_get_exercises_topic_list";

    /**
     * 获取用户收藏的习题
     */
    String RQ_GET_EXERCISES_TOPIC_LIST_V4 = "rq_get_exercises_topic_list_v4";

    /**
     * 每日一题获取答题记录
     */
    String RQ_GET_EXERCISES_TOPIC_USER_LIST = "rq_get_exercises_topic_user_list";

    /**
     * 版本升级
     */
    String RQ_VERSION_UPDATE = "rq_version_update";

    /**
     * 增加下载次数
     */
    String RQ_ADD_DOWNLOAD_TIMES = "rq_add_download_times";

    /**
     * 问题反馈
     */
    String RQ_SEND_FEEDBACK = "rq_send_feedback";


    /**
     * 获取站内通知列表
     */
    String RQ_GET_NOTICE_LIST = "rq_get_notice_list";

    /**
     * 获取站内通知详情
     */
    String RQ_GET_NOTICE_INFO = "rq_get_notice_info";

    /**
     * 用户已阅读站内信息
     */
    String RQ_DO_READ_NOTICE = "rq_do_read_notice";




    /*************************************************************************************************************************************************************
     * 以下为班主任应用添加模块
     **************************************************************************************************************************************************************/
    /**
     * 获取全部的培训
     */
    String RQ_GET_TRAINING_INFO = "rq_get_training_info";

    /**
     * 老师班级提醒
     */
    String RQ_GET_TEACHER_CLASS_REMINDS = "rq_get_teacher_class_reminds";

    /**
     * 班主任考勤统计
     */
    String RQ_BZR_ATTENDANCE_FOR_STUDENT = "rq_bzrAttendanceForStudent";

    /**
     * 老师考勤时间点列表
     */
    String RQ_GET_TRAINING_DATAS = "rq_get_training_datas";

    /************************************************************************************************************************
     * ATTENTION OPERATE COMMENT
     *************************************************************************************************************************/
    /**
     * 获取活动中心连接
     */

    String RQ_GET_JP_LIST = "rq_get_jp_list";
    /**
     * 签到
     */
    String RQ_DO_SET = "rq_do_set";

    /**
     * 签到状态
     */

    String RQ_HAS_DO_SET = "rq_has_do_set";

    /**
     * 得到活动评论列表
     */
    String RQ_GET_TOPIC_COMMENTS = "rq_get_topic_comments";

    /**
     * 得到头部以关注的列表
     */

    String RQ_GET_TOPIC_SUB_LIST = "rq_get_topic_sub_detail";

    /**
     * 获取话题详情
     */

    String RQ_GET_TOPIC_DETAIL ="rq_get_topic_detail";

    /**
     * 老师首页提醒
     */
    String RQ_GET_TEACHER_INDEX_REMINDS = "rq_get_teacher_index_reminds";

    /**
     * 学生首页提醒
     */
    String RQ_GET_STUDENT_INDEX_PAGE_REMINDS = "rq_get_student_index_page_reminds";

    /**
     * 教师考勤
     */

    String RQ_ATTENDANCE = "rq_attendance";
    /**
     * 开始签到
     */
    String RQ_DO_START_CHECK = "rq_DO_start_checkr";
    /**
     * Undocumented partner of RQ_DO_START_CHECK; both values end in checkr. The neighbour keeps an
     * upper-case DO, so a lower-case rq_do_start_checkr equals neither constant.
     */
    String RQ_BEFORE_START_CHECK = "rq_before_start_checkr";

    /**
     * 获取待评价列表
     */

    String RQ_GET_TRAIN_EVALUATE_LIST_FOR_WAIT = "rq_get_train_evaluate_list_for_wait";

    /**
     * 获取培训评价模板
     */

    String RQ_GET_TRAIN_EVALUATE_TEMP = "rq_get_train_evaluate_temp";

    /**
     * 保存培训评价
     */
    String RQ_SAVE_TRAIN_EVALUTE = "rq_save_train_evalute";



    /**
     * 获取全部的信息种类
     */
    String RQ_GET_NEWS_TYPE = "rq_get_news_type";

    /**
     * 获取全部的首层主题
     */
    String RQ_GET_ALL_FIRST_TYPE = "rq_get_all_first_type";

    /**
     * 保存关注首层
     */
    String RQ_DO_SAVE_SORT = "rq_do_save_sort";

    /**
     * 保存用户的类别
     */
    String RQ_DO_SAVE_USER_TYPE = "rq_do_save_user_type";

    /**
     *  获取等级列表
     */
    String RQ_GET_LOGIC_LV_LIST = "rq_get_lv_list";
    /**
     *  删除用户的类别
     */
    String RQ_DO_DELETE_USER_TYPE = "rq_do_delete_user_type";

    /**
     * 综合搜索
     */

    String RQ_GET_COLLIGATE_SEARCH = "rq_get_colligate_search";

    /**
     * 搜索热词
     */
    String RQ_GET_GET_HOT_WORDS = "rq_get_hot_words";

    /**
     * 搜索热词
     */

    String RQ_GET_HOT_WORDS = "rq_get_hot_words";

    /**
     * 删除，错题，收藏
     */
    String RQ_DO_DELETE_FAULT = "rq_do_delete_fault";

    /**
     * 保存选项
     */

    String RQ_DO_CONFIG_USR_FUNCTION = "rq_do_config_usr_function";

    /**
     * 获取选项
     */
    String RQ_GET_CONFIG_USR_FUNCTION = "rq_get_config_usr_function";

    /**
     * 新闻首页
     */
    String RQ_GET_INDEX_NEWS_LIST = "rq_get_index_news_list";

    /**
     * Last and undocumented code; its value joins the rq_do_commit_ values for questionnaires,
     * practice tests and exams as a separate submit code for exercises.
     */
    String RQ_DO_COMMIT_EXERCISES = "rq_do_commit_exercises";


}
