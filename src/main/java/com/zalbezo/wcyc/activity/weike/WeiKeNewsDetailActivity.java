/*
 * Shows an article in a WebView from a map passed in the launching intent under "data". It loads
 * either a remote page from the map's "url" entry or HTML text from its "content" entry, with
 * escaped entities restored first. getIntentData must run before initViews, which reads the map.
 * The title bar is filled from "title" only once the page finishes loading, and both back controls
 * close the screen.
 */
package com.zalbezo.wcyc.activity.weike;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.activity.BaseProtocolActivity;
import com.zalbezo.wcyc.net.BaseModel;
import com.zalbezo.wcyc.widgets.AdWebView;

import java.util.Map;

/**
 * Project:Wcyc_android
 * Package:com.zalbezo.wcyc.activity.weike
 * <p>
 * Description: 文章详情
 */
public class WeiKeNewsDetailActivity extends BaseProtocolActivity implements View.OnClickListener{

  private ImageView iv_left;//左侧按钮
  private TextView tv_left;//左侧返回
  private TextView tv_title;//顶部标题栏
  private AdWebView wv_web;

  /**
   * Keys read here are "left", "url", "content" and "title".
   */
  private Map<String,String> data;

  public WeiKeNewsDetailActivity() {
    super(R.layout.act_weike_zixun_detail);
  }

  @Override public void getIntentData() {
    super.getIntentData();
    data = (Map<String, String>) getIntent().getSerializableExtra("data");
  }

  @Override public void findIds() {
    iv_left = (ImageView) findViewById(R.id.iv_left);
    tv_left = (TextView) findViewById(R.id.tv_left);
    tv_title = (TextView) findViewById(R.id.tv_title);
    wv_web = (AdWebView) findViewById(R.id.wv_web);
  }

  @Override public void initViews() {
    // The back label falls back to "资讯" when "left" is missing or empty, so an empty "left" shows
    // "资讯".
    if (data.get("left")==null||TextUtils.isEmpty(data.get("left"))) {
      tv_left.setText("资讯");
    }else{
      tv_left.setText(data.get("left"));
    }
    // A null "url" selects the inline HTML path, so "content" must then be present because
    // replaceAll is called on it.
    if(data.get("url")==null){

      String htmlData = data.get("content");
      htmlData = htmlData.replaceAll("&quot;", "\"");
      htmlData = htmlData.replaceAll("&lt;","<");
      htmlData = htmlData.replaceAll("&gt;",">");
      // "&amp;" is decoded after "&lt;", so "&amp;lt;" becomes the text "&lt;" rather than "<".
      htmlData = htmlData.replaceAll("&amp;","&");
      htmlData = htmlData.replaceAll("&qpos;","'");
      htmlData = htmlData.replaceAll("&nbsp;"," ");
      // Adds width="100%" to every img tag so images scale to the view width; replace matches
      // literally, unlike the regex replaceAll calls above.
      htmlData = htmlData.replace("<img","<img width=\"100%\"");
      WebSettings webSettings = wv_web.getSettings();
      webSettings.setDefaultTextEncodingName("UTF-8");//设置网页解码方式
      wv_web.loadDataWithBaseURL("", htmlData, "text/html",
          "UTF-8", "");
      wv_web.setWebViewClient(new WebViewClient(){
        @Override public void onPageFinished(WebView view, String url) {
          tv_title.setText(data.get("title"));
        }
      });
    }else{
      WebSettings webSettings = wv_web.getSettings();
      webSettings.setDefaultTextEncodingName("UTF-8");//设置网页解码方式
      wv_web.loadUrl(data.get("url"));
      wv_web.setWebViewClient(new WebViewClient(){
        @Override public void onPageFinished(WebView view, String url) {
          tv_title.setText(data.get("title"));
        }
      });
    }
  }

  @Override public void initEvent() {
    tv_left.setOnClickListener(this);
    iv_left.setOnClickListener(this);
  }

  @Override public void onTaskSuccess(BaseModel result) {
  }

  /**
   * The left arrow and the left label share one case, and either one finishes the activity.
   */
  @Override public void onClick(View v) {
    switch (v.getId()){
      case R.id.iv_left:
      case R.id.tv_left:
        finish();
        break;
    }
  }
}
