/*
 * Process-wide application object that sets up crash reporting, screen metrics, storage folders,
 * push messaging and the download manager in onCreate. It then serves these to the rest of the app
 * through a static instance, along with a shared in-memory key/value cache and a settable UpdataUI
 * holder. Getters return null or zero until onCreate has run, and the cache methods need onCreate
 * first because the map is created there.
 */
package com.zalbezo.wcyc;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;
import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.config.Config;

import com.tencent.bugly.crashreport.CrashReport;
import com.zalbezo.wcyc.finals.ProjectConfig;
import com.zalbezo.wcyc.receiver.UpdataUI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BaseApplication extends MultiDexApplication {
	
	/**
	 * Static handle assigned in onCreate, so getInstance returns null before the framework creates
	 * the application.
	 */
	private static BaseApplication mApplication = null;
	private CustomActivityManager mActivityManager = null;
	/**
	 * Plain HashMap with no locking; callers on several threads share it unguarded.
	 */
	private Map<String,Object> mHardCache = null;
	private int mWidth = 0, mHeight = 0;
	private float mDensity;
	private UpdataUI updataUI=null;
	
	public static BaseApplication getInstance() {
		return mApplication;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		//初始化bugly
		initBugly();
		mApplication = this;
		mHardCache = new HashMap<String, Object>(); 	
		mActivityManager = new CustomActivityManager();
		initResolution();		
		initFileDir();
		initOtherLib();
		
		
		 // Compares this process's name with the package name; any other process name returns
		 // early, and a null name falls through.
		 int pid = android.os.Process.myPid();
		 String processAppName=getAppName(pid);              
	     if (processAppName != null && !processAppName.equalsIgnoreCase(this.getPackageName())) {
	         return;
	   }
	 }
	//bugly初始化方法
	  private void initBugly() {
	        Context context = getApplicationContext();
	        String packageName = context.getPackageName();
	        String processName = getProcessName(android.os.Process.myPid());
	        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
	        // 只在主进程上报
	        strategy.setUploadProcess(processName == null || processName.equals(packageName));
	        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
	    }
	 /**
	  * Reads the first line of the kernel's cmdline file for the pid; any error is printed and
	  * yields null.
	  */
	 private static String getProcessName(int pid) {
	        BufferedReader reader = null;
	        try {
	            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
	            String processName = reader.readLine();
	            if (!TextUtils.isEmpty(processName)) {
	                // String.trim drops every char up to U+0020, which also strips the NUL padding
	                // cmdline contains.
	                processName = processName.trim();
	            }
	            return processName;
	        } catch (Throwable throwable) {
	            throwable.printStackTrace();
	        } finally {
	            try {
	                if (reader != null) {
	                    reader.close();
	                }
	            } catch (IOException exception) {
	                exception.printStackTrace();
	            }
	        }
	        return null;
	    }
	 
	 /**
	  * Pixel size and density are captured once here; nothing else in this class updates them, for
	  * example after a rotation.
	  */
	 private void initResolution(){
			DisplayMetrics dm = getResources().getDisplayMetrics();
			mWidth = dm.widthPixels;
			mHeight = dm.heightPixels;
			mDensity = dm.density;
		}
	 
	public float getDeviceDensity(){
		return mDensity;
	}
	
	public int getDeviceWidth(){
		return mWidth;
	}
	
	public int getDeviceHeight(){
		return mHeight;
	}
	 
	public CustomActivityManager getActivityManager() {
		return mActivityManager;
	}
	
	/**
	 * Creates each configured folder if absent; mkdirs results are ignored, so a failed creation
	 * goes unnoticed here.
	 */
	private void initFileDir() {
		File rootFile = new File(ProjectConfig.APP_PATH);
		if(!rootFile.exists()) {
			rootFile.mkdirs();
		}
		
		File cacheFile = new File(ProjectConfig.DIR_CACHE);
		if(!cacheFile.exists()) {
			cacheFile.mkdirs();
		}
		
		File upDataCacheFile = new File(ProjectConfig.DIR_UPDATE);
		if(!upDataCacheFile.exists()) {
			upDataCacheFile.mkdirs();
		}
		
		File logCacheFile = new File(ProjectConfig.LOGCAT_DIR);
		if(!logCacheFile.exists()) {
			logCacheFile.mkdirs();
		}
		
		File imageCacheFile = new File(ProjectConfig.DIR_IMG);
		if(!imageCacheFile.exists()) {
			imageCacheFile.mkdirs();
		}
		
		File videoCacheFile = new File(ProjectConfig.DIR_VIDEO);
		if(!videoCacheFile.exists()) {
			videoCacheFile.mkdirs();
		}
		
		File audioCacheFile = new File(ProjectConfig.DIR_AUDIO);
		if(!audioCacheFile.exists()) {
			audioCacheFile.mkdirs();
		}
		
		File downloadCacheFile = new File(ProjectConfig.DIR_DOWNLOAD);
		if(!downloadCacheFile.exists()) {
			downloadCacheFile.mkdirs();
		}
	}

	/**
	 * A repeated key replaces the earlier value.
	 */
	public void cache(String key, Object value) {
		mHardCache.put(key, value);
	}
	
	public Object getCache(String key) {
		return mHardCache.get(key);
	}
	
	public void removeCache(String key) {
		mHardCache.remove(key);
	}
	
	/**
	 * Empties the map, then asks the VM to collect the released values.
	 */
	public void clearCache() {
		mHardCache.clear();
		Runtime.getRuntime().gc();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Runtime.getRuntime().gc();
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		
	}
	
	public void initOtherLib(){
		//初始化推送
		JPushInterface.init(this);
		JPushInterface.setDebugMode(false); 
		//初始化下载
		try {
			Config config = new Config();
			// Allows at most 5 downloads at once, each split across 2 threads.
			config.setDownloadThread(5);
			config.setEachDownloadThread(2);
			// 10 * 1000 = 10000 ms, a 10-second connect and read timeout.
			config.setConnectTimeout(10 * 1000);
			config.setReadTimeout(10 * 1000);
			DownloadService.getDownloadManager(getApplicationContext(), config);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Scans the running processes for the pid and returns its name only if an application lookup
	 * by that name succeeds; otherwise the result is null.
	 */
	private String getAppName(int pID) {           
	        String processName = null;          
	        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);           
	        List l = am.getRunningAppProcesses();           
	        Iterator i = l.iterator();           
	        PackageManager pm = this.getPackageManager();             
	        while (i.hasNext()) {            
	            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());          
	            try {
	                if (info.pid == pID) {           
	                    // 查询应用信息，失败时跳过该进程
	                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName,PackageManager.GET_META_DATA));
	                    processName=info.processName;                             
	                    return processName;                        
	                     }           
	                }
	                        catch(Exception e) {                                     
	                       }       
	                }       
	        return processName;     
	}
	
	
	public UpdataUI getUpdataUI() {
		return updataUI;
	}

	public void setUpdataUI(UpdataUI updataUI) {
		this.updataUI = updataUI;
	}

}
