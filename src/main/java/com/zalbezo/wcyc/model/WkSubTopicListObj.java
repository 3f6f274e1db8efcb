package com.zalbezo.wcyc.model;

/** 专题详情(含子专题) */
public class WkSubTopicListObj extends WkTopicInfoObj<WkSubTopicObj> {
}
