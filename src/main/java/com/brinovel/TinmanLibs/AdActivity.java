/*
 * Shows a full-screen ad page in a WebView, sized 50 pixels short of the display each way, at a
 * URL built from the server host, this package's name and the screen orientation; the close image
 * finishes the activity. getNetString is a separate blocking helper.
 */
package com.brinovel.TinmanLibs;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdActivity extends Activity {
	String adurl = "Rest/AdApiV1/showad";
	WebView laodingweb;
	RelativeLayout adall;
	ImageView closed_btn;
	LinearLayout adddall;

	/**
	 * Returns only the first line of the response, or an empty string when there is none; the
	 * connection is disconnected even when reading fails, and the IOException still reaches the
	 * caller.
	 */
	public static String getNetString(String url) throws IOException {
		long time = System.currentTimeMillis();
		String resultData = "";// 存放返回数据
		// 使用HttpURLConnection打开连接
		URL urlobj = new URL(url);
		HttpURLConnection urlConn = (HttpURLConnection) urlobj.openConnection();
		urlConn.setDoOutput(false);
		urlConn.setDoInput(true);
		try {
			urlConn.connect();
			// 将返回的输入流转换成字符串
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(urlConn.getInputStream()));
			resultData = bufferedReader.readLine();
			bufferedReader.close();
		} finally {
			urlConn.disconnect();
		}
		long ntime = System.currentTimeMillis() - time;
		System.out.println("网络拉取的时间是多少。。" + ntime);

		return resultData == null ? "" : resultData;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must precede setContentView, which adds the content.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置窗口 没有标题
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add);
		String packagename = Utils.getPackageName(this);
		String screen = Utils.getOrientation(this);
		// Appends to the relative path held in adurl, leaving the field with the full ad URL.
		adurl = Utils.HOST_URL + "/" + adurl + "?package_id=" + packagename
				+ "&platform=android&screen=" + screen;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		adall = (RelativeLayout) findViewById(R.id.adall);
		// Example: a 1080x1920 display gives a 1030x1870 box; these params assume adall's parent
		// in the add layout is a LinearLayout.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				width - 50, height - 50);
		adall.setLayoutParams(lp);
		laodingweb = (WebView) findViewById(R.id.laodingweb);
		laodingweb.loadUrl(adurl);
		closed_btn = (ImageView) findViewById(R.id.closed_btn);
		closed_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
