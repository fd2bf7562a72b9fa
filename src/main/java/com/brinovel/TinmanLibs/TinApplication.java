/*
 * Static helpers that give the rest of the app package info, app and URL launching, APK download
 * and install, ad and update checks, and first-launch bookkeeping. setContext must run first: it
 * stores the Context and the caller's Handler and builds mhandler, through which later messages
 * pass. getNetString fetches one line on a worker thread, stores it in netString or updataString,
 * and posts what=4 or 1 to mhandler. mhandler then decides on the UI side whether to start
 * AdActivity or show an update dialog. Download requests post what=0 for a confirm dialog, and
 * what=2 messages, which carry progress in arg1, drive a notification and then install.
 */
package com.brinovel.TinmanLibs;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every member is static, so there is one shared state per process, and mContext, handle and
 * mhandler stay null until setContext.
 */
public class TinApplication {

	/**
	 * Manifest meta-data key read by platform().
	 */
	private static final String KEY_PLATFORM = "PLATFORM";
	/**
	 * The latest fetched lines: netString for the ad check (index 4), updataString for the update
	 * check (index 1). They are written on the worker thread and read by mhandler.
	 */
	static String adurl = "";
	static String netString = "";
	static String updataString = "";
	/**
	 * The caller's Handler, which gets the what=0 message from showad.
	 */
	static Handler handle;
	
	
	/**
	 * Reads the channel entry from the application's manifest meta-data, and returns "" when the
	 * package lookup throws.
	 */
	public static String channel() {
		String msg = "";
		try {
			PackageManager pm = mContext.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(
					mContext.getPackageName(), PackageManager.GET_META_DATA);
			msg = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return msg;
	}
	public static String appname() {
		String packagename = mContext.getApplicationInfo().packageName;

		// Keeps the last package segment together with its leading dot, so "com.example.game"
		// gives ".game".
		String appname = packagename.substring(packagename.lastIndexOf("."),
				packagename.length());

		return appname;

	}

	public static String bundleID() {
		return mContext.getApplicationInfo().packageName;

	}
	
	/**
	 * Returns "android" only if the package lookup throws; otherwise it returns the PLATFORM
	 * meta-data value as found.
	 */
	public static String platform() {
		
		String platform="android";
		
		try {
			PackageManager pm = mContext.getPackageManager();
			String packageName = mContext.getApplicationInfo().packageName;
			ApplicationInfo info = pm.getApplicationInfo(packageName,
					PackageManager.GET_META_DATA);
			platform = info.metaData.getString(KEY_PLATFORM);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return platform;
	}

	
	public static String nativeUrl(String appname) {
		return "app://" + appname;

	}
	
	public static void opencaiyin() {
			Intent intent = new Intent();
			
			mContext.startActivity(intent);
	}
	
	public static String version() {
		
		// Falls back to "1.0" when the package lookup fails.
		String appVersion = "1.0";
		try {
			appVersion = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {

			e.printStackTrace();
		}
		return appVersion;
	}

	/**
	 * Handler() binds to the calling thread's Looper, so this should run on the main thread for
	 * the dialogs and notifications in mhandler to work.
	 */
	public static void setContext(Context context, Handler mhandle) {
		mContext = context;
		handle=mhandle;
		manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		inithandler();
		new Thread(new Runnable() {
			
			public void run() {
			}
		}).start();
		
	}
	
	/**
	 * Static initializers run once at class load, before any method, so this null default never
	 * overwrites a value set by setContext.
	 */
	private static Context mContext = null;
	
	
	
	/**
	 * The answer is not returned. It arrives later in mhandler as what=4, after the one-second
	 * delay and the fetch in getNetString.
	 */
	public static void requestAd() {
		
		String packname = Utils.getPackageName(mContext);
		String oren = Utils.getOrientation(mContext);
		adurl = Utils.HOST_URL + "/Rest/AdApiV1/ad_get_are_there?"
				+ "package_id=" + packname
				+ "&platform=android" + 
					"&screen=" + oren;
		getNetString(adurl, 4);
	}
	
	// Fetches the first line of the response; index 4 is the ad check, 1 the update check
	public static void getNetString(final String urls, final int index) {
		System.out.println(urls);
		final StringBuilder sb = new StringBuilder();
		new Thread(new Runnable() {
			
			public void run() {
				HttpURLConnection urlConn = null;
				BufferedReader in;
				try {
					Thread.sleep(1000);
					URL url = new URL(urls);
					urlConn = (HttpURLConnection) url.openConnection();
					urlConn.setDoOutput(false);
					urlConn.setDoInput(true);
					urlConn.connect();
					in = new BufferedReader(new InputStreamReader(
							urlConn.getInputStream()));

					// Only the first line is kept. An empty body makes readLine return null, and
					// append then adds the text "null".
					String line = in.readLine();
					sb.append(line);
					in.close();
					// An index other than 4 or 1 stores nothing but still posts a message with
					// that what.
					if(index ==4){
					netString = sb.toString();}
					else if(index ==1){
						updataString =sb.toString();
					}
// The message is posted only after a successful read, so on IOException mhandler never hears of
// the attempt.
Message m = new Message();
 m.what=index;
mhandler.sendMessage(m); 
				} catch (IOException e) {
					e.printStackTrace();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				} finally {
					if (urlConn != null) {
						urlConn.disconnect();
					}
				}
			}
		}).start();
	}
	/**
	 * notifbuilder is created by a progress message with arg1 == 1 and reused for later progress
	 * messages.
	 */
	static NotificationManager manager;
	static Notification.Builder notifbuilder;

	/**
	 * Built by inithandler. Dialogs, progress notifications, install and AdActivity launches
	 * triggered through messages all run from its handleMessage.
	 */
	static Handler mhandler;

	/**
	 * Posts to the caller's handle, not to mhandler, so what=0 means whatever the caller's Handler
	 * makes of it.
	 */
	static void showad() {
		Message m = new Message();
		m.what = 0;

		handle.sendMessage(m);

	}
	static AlertDialog.Builder builder;
	static AlertDialog mAlertDialog;
	/**
	 * Fills the given builder and wires one listener to both buttons. setCancelable(false) means
	 * back cannot dismiss the dialog, so a button press is the only way out. mAlertDialog keeps
	 * only the latest dialog.
	 */
	public static void creatdialog(Context context, OnClickListener listener, String messages, final Builder builder, String yes, String no,String title ){
		builder.setMessage(messages);
		builder.setTitle(title);
		builder.setPositiveButton(yes, listener);
		builder.setNegativeButton(no, listener);
        builder.setCancelable(false);

        mAlertDialog = builder.create();
		mAlertDialog.show();
	}

	static   String nameres;
	/**
	 * Set by either downfile before the what=0 prompt, and read when the user confirms the
	 * download.
	 */
	static   String downurl;
	public static class MyOnClickListener implements OnClickListener {
		public MyOnClickListener(String name) {
			
		}
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			// The negative button carries the download label in creatdialog
			case DialogInterface.BUTTON_NEGATIVE:
				Toast.makeText(mContext, "开始下载...", Toast.LENGTH_LONG).show();	
				// The download uses whatever downurl was last assigned, a gettime timestamp
				// argument, and mhandler.
				DownloadFile.downfile(gettime(),0,downurl, mhandler,"叫叫儿歌派对");
				break;
			default:
				break;
			}
		}
	}
	public static String gettime(){
		
		
		
		// Digits joined by dashes, with no spaces or colons, at one-second resolution.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		return sDateFormat.format(new java.util.Date(System
				.currentTimeMillis()));
	}
    static void downfile(String url,boolean isStart)
		{
			// Stores url for the listener, then asks mhandler to show the confirm prompt. The obj
			// is a fixed APK file name.
			downurl = url;
		    Message message = new Message();
			message.what = 0;
			message.obj="jojoergepaidui_3_0_mm.apk";
			mhandler.sendMessage(message);
		}
    
    static  void downfile(String name){
    	// For name "game.apk" the URL is Utils.HOST + "/product/android/game.apk".
    	downurl = Utils.HOST + "/product/android/"+name;
    	Message message = new Message();
		message.what = 0;
		message.obj=name;
		mhandler.sendMessage(message);
    }
    public static void install(String name)
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		// ".apk" is appended here, so name must not include it.
		String apkPath = Environment.getExternalStorageDirectory()
				+ "/jojostory/" + name + ".apk";
		i.setDataAndType(Uri.parse("file://" + apkPath),
				"application/vnd.android.package-archive");
		
		mContext.startActivity(i);
	}
	 public static boolean isFirstOpen(){
	      SharedPreferences user = PreferenceManager.getDefaultSharedPreferences(mContext);
	    
	       // true on the first call only, until app data is cleared. That call flips first_time
	       // and records first_open, which isShowIocn later reads. commit writes synchronously
	       // before returning.
	       boolean first_time = user.getBoolean("first_time",true);
	       if (first_time){
	          SharedPreferences.Editor editor = user.edit();
	          editor.putBoolean("first_time",false);
	    	  editor.putString("first_open", getNowTime());
	          editor.commit();
	       }
	       return first_time;
	  }
	 
	 
	 
	 public static void startAd(){
 		
 		Intent intent = new Intent(mContext, AdActivity.class);
 		mContext.startActivity(intent);
	 }

	 // True once more than 48 hours have passed since the first launch
	 public static boolean isShowIocn(){
		 // Both times go through the "yyyy/MM/dd HH:mm" text form and the Date(String) parser, so
		 // minutes are the finest unit.
		 Date d1 = new Date(getFirstOPenTime());
		 
		 String nowtime = getNowTime();
		 
		 Date d2 = new Date(nowtime);
		 long diff = d2.getTime() - d1.getTime();
		 // For example, a diff of 3,000,000 ms gives 0 hours and 50 minutes. Only a diff of 49
		 // hours or more makes the result true.
		 long hours = diff / 1000 / 3600;  
		 long minutes = diff % 3600000 / 1000 / 60;  
		 System.out.println("相差多少小时。。。"+ hours+"相差分钟数。。。。。"+minutes);
		 return hours > 48;
	 }
	 static boolean isshowadapp(String packname){
		 // false only while the 48-hour window is still open and packname is not installed; an
		 // installed package gives true at any time.
		 boolean show = true;
		 if (!isShowIocn() && !checkApkExist(mContext, packname)) {
			 System.out.println("lujin,,2222222,," + packname);
			 show = false;
		 }
		 return show;
	 }
	 
	 static boolean checkApkExist(Context context, String packageName ) {
	          boolean ret = false;
	          // Null or empty names give false without a lookup. GET_UNINSTALLED_PACKAGES also
	          // matches packages that were uninstalled with their data kept.
	          if (packageName == null || "".equals(packageName)){
	              return false ;
	          }
	          try {
	              ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName,PackageManager.GET_UNINSTALLED_PACKAGES );
	              ret = true;
	          } catch (NameNotFoundException e) {
	        	  ret = false;
	          }
	          return ret ;
     }
	 
	 
	 public static String getNowTime(){
		 SimpleDateFormat matter2=new SimpleDateFormat("yyyy/MM/dd HH:mm") ;    
		 Date date = new Date(System.currentTimeMillis());
		 String time = matter2.format(date);
		 return time;
	 }
	 
public static String getFirstOPenTime(){
    SharedPreferences user = PreferenceManager.getDefaultSharedPreferences(mContext);
	// With no stored first_open, this fixed past default is returned, so isShowIocn reports true.
	String first_open = user.getString("first_open","2014/6/20 18:20");
	return first_open;
}

static void cppopenapp(String name){
	PackageManager pm = mContext.getPackageManager();
	// getLaunchIntentForPackage returns null unless the package is installed with a launchable
	// activity.
	Intent launchIntent = pm.getLaunchIntentForPackage(name);
	mContext.startActivity(launchIntent);
}

public static void chcekupdata(){
	// Only opens RecommendAppActivity; no network check is made here.
	Intent intent = new Intent(mContext,RecommendAppActivity.class);
	mContext.startActivity(intent);
}

public static boolean canOpenURL(String url) {
	if(url.startsWith("app://")){
		String packname = url.substring(6, url.length());
		return checkApkExist(mContext, packname);
	}else
	return true;
}

/**
 * The mContext parameter shadows the static field, so the caller's Context is used.
 */
static void openapp(String packagename, Context mContext){
	System.out.println(packagename);
	PackageManager pm =mContext.getPackageManager();
	Intent launchIntent = pm.getLaunchIntentForPackage(packagename);
	mContext.startActivity(launchIntent);
}
static boolean cppcheckApkExist(String name){
	return checkApkExist(mContext, name);
}
public static void cppinstall(String apkPath){
	 Intent intents = new Intent(Intent.ACTION_VIEW);
	System.out.println("lujin,,,"+apkPath);
     File it = new File(apkPath);
     // Nothing happens if the file is missing. FLAG_ACTIVITY_NEW_TASK lets the installer start
     // from a non-Activity context.
     if(it.exists()){
    	 System.out.println("lujin."+apkPath);
         intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
         intents.setAction(android.content.Intent.ACTION_VIEW);  
         intents.setDataAndType(Uri.fromFile(it), "application/vnd.android.package-archive");  
         mContext.startActivity(intents);
     }
}
public static String  getdownpath(String name){
	// The same path install() builds, so a name passed here and to install refers to one file.
	return (Environment.getExternalStorageDirectory()+ "/jojostory/" + name + ".apk");
}
public static void exitGame(){
  	// Confirming ends the whole process through System.exit(0); cancelling only shows a Toast.
  	GameInterface.exit(mContext, new GameInterface.GameExitCallback() {
          @Override
          public void onConfirmExit() {
              System.exit(0);
          }
          @Override
          public void onCancelExit() {
              Toast.makeText(mContext, "取消退出", Toast.LENGTH_SHORT).show();
          }
      });
  }
public static void openURL(String url) {
	if(url.startsWith("app://")){
		String packname = url.substring(6, url.length());
		openapp(packname, mContext);
	}
	else
	openweb(url, mContext);
}
static void openweb(String url, Context mContext){
	Intent appurl = new Intent(Intent.ACTION_VIEW,Uri.parse(url));    	
	mContext.startActivity(appurl);
}
// what: 0 download prompt, 1 update prompt, 2 download progress, 4 ad check result
private static void inithandler() {
	mhandler =new Handler(){
		@SuppressLint("NewApi")
		@TargetApi(11)
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			
			case 2:
				int id = msg.arg1;
			   System.out.println("pre..."+msg.getData().getString("downname"));
				// A progress run must send arg1 == 1 before any later value, since only that
				// message creates notifbuilder.
				if(id==1){
					 notifbuilder = new Notification.Builder(mContext);
				}
                notifbuilder.setContentTitle(msg.getData().getString("downname")).setContentText("下载中...").setSmallIcon(R.drawable.icon);
                notifbuilder.setProgress(100, msg.arg1, false);
                // Progress uses notification id 0 and completion uses 1002. Cancelling 0 after
                // posting 1002 leaves only the finished notice.
                manager.notify(0,notifbuilder.getNotification());	
                
                if(id>=100){
                	notifbuilder.setContentText("下载完毕");
                	notifbuilder.setProgress(0, 0, false);
                	 manager.notify(1002,notifbuilder.getNotification());	
                	 manager.cancel(0);
                	 // The "name" bundle entry must match the file name that install() expects,
                	 // without ".apk".
                	 install(msg.getData().getString("name"));
                }
				break;
			case 0:
				MyOnClickListener downloadListener=new MyOnClickListener((String) msg.obj);
				// Each prompt builds a new dialog on mContext and replaces the static builder.
				builder =new Builder(mContext);
    			creatdialog(mContext,downloadListener ,"你确定要下载这个应用吗?",builder ,"以后再说" ,"免费下载" ,"小鸡叫叫3系列之一" );
    			break;
			case 1:
				 // getNetString posts with no obj, so the listener here gets null.
				 boolean isShowupdata = Utils.isShowupdata(updataString);
				 if(isShowupdata){
				 MyOnClickListener updateListener=new MyOnClickListener((String) msg.obj);
				builder =new Builder(mContext);
    			creatdialog(mContext,updateListener ,"检测到新版本,你确定更新吗?",builder ,"以后再说" ,"免费下载" ,"应用更新" );
				 }
			 
				break;
			case 4:
				 // AdActivity starts only when Utils.isShowAd accepts the line stored by the
				 // latest index-4 fetch.
				 boolean isshowad =Utils.isShowAd(netString);
				if(isshowad){
					
					 startAd();
				 }
				break;
				
			default:
				break;
			}
		};

	};
}
}
