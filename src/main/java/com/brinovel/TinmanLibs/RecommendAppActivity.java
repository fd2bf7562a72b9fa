/*
 * Shows a recommendation page in a JavaScript WebView and bridges it to native app checks,
 * downloads and launches. onCreate builds the switch URL from this package's name, sets up the
 * WebView and the TinmanBridgeAndroid object, then fetchRecommendInfo reads one JSON line on a
 * worker thread and posts what=0 to infoHandler, whose main-thread handler loads the JSON url
 * field. Results go back to the page by loading javascript: URLs that call
 * window.TinmanBridgeJS.AndroidChannel.fire with the callback name the page passed in.
 */
package com.brinovel.TinmanLibs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendAppActivity extends Activity {
	String url;
	ImageView closed_btn;
	String info;// 接收网络信息
	String neturl;// 接收网页地址
	WebView web;
	Handler infoHandler;
	Handler downloadHandler;

	/**
	 * Runs on the main thread via infoHandler; if info is not JSON or lacks url, the exception is
	 * printed and nothing loads.
	 */
	private void loadRecommendPage() {
		try {
			JSONObject json = new JSONObject(info);
			neturl = json.getString("url");
			web.loadUrl(neturl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void fetchRecommendInfo() {
		final StringBuilder sb = new StringBuilder();
		new Thread(new Runnable() {
			public void run() {
				HttpURLConnection urlConn = null;
				try {
					URL urlobj = new URL(url);
					urlConn = (HttpURLConnection) urlobj.openConnection();
					urlConn.setDoOutput(false);
					urlConn.setDoInput(true);
					urlConn.connect();
					BufferedReader bufferedReader = new BufferedReader(
							new InputStreamReader(urlConn.getInputStream()));
					String line = bufferedReader.readLine();
					sb.append(line);
					bufferedReader.close();
					// info is written on the worker thread before the message is sent, so the
					// handler reads the finished string.
					info = sb.toString();
					System.out.println(info);
					Message message = new Message();
					message.what = 0;
					infoHandler.sendMessage(message);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (urlConn != null) {
						urlConn.disconnect();
					}
				}
			}
		}).start();
	}

	private void initInfoHandler() {
		infoHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					loadRecommendPage();
					break;
				}
			}
		};
	}

	private void initDownloadHandler() {
		downloadHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				super.handleMessage(msg);
				switch (msg.what) {
				case 2:
					// Example: percent 42 with downname cb loads javascript:...fire('cb','42'); at
					// 100 the name from the Bundle is passed to TinApplication.install.
					int percent = msg.arg1;
					web.loadUrl("javascript:window.TinmanBridgeJS.AndroidChannel.fire('"
							+ msg.getData().getString("downname")
							+ "','"
							+ percent
							+ "')");
					if (percent >= 100) {

						TinApplication.install(msg.getData().getString("name"));
					}
					break;
				}
			}
		};
	}

	/**
	 * Reports to the page's callback 'true' with an extra 'lala' argument when the app is found,
	 * otherwise 'false'.
	 */
	void checkInstalledApp(String appname, String function) {
		if (TinApplication.checkApkExist(RecommendAppActivity.this, appname)) {
			web.loadUrl("javascript:window.TinmanBridgeJS.AndroidChannel.fire('"
					+ function + "','true','lala')");
		} else {
			web.loadUrl("javascript:window.TinmanBridgeJS.AndroidChannel.fire('"
					+ function + "','false')");
		}
	}

	void downfile(String downurl, String function) {
		// A name from TinApplication.gettime plus .apk; DownloadFile appends .apk again for the
		// file path, and downloadHandler receives the progress.
		String name = TinApplication.gettime();
		DownloadFile.downfile(name + ".apk", downurl, downloadHandler, function);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置窗口 没有标题
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend);
		String packageName = Utils.getPackageName(this);
		initDownloadHandler();
		url = Utils.HOST
				+ "/Rest/MutuallyPushApiV1/get_display_switch?platform=android&package="
				+ packageName;
		web = (WebView) findViewById(R.id.web);
		web.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		web.getSettings().setBuiltInZoomControls(true);
		web.getSettings().setJavaScriptEnabled(true);
		web.setWebViewClient(new WebViewClient() {
			// Only the service's own pages load here, beside the bridge; other links open in the browser
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// neturl is set only once the JSON arrives, just before its page loads, so the
				// comparison uses the recommendation page's host.
				if (Uri.parse(neturl).getHost().equals(Uri.parse(url).getHost())) {
					view.loadUrl(url);
				} else {
					TinApplication.openweb(url, RecommendAppActivity.this);
				}
				return true;
			}
		});
		web.addJavascriptInterface(new Object() {
			public void appschemes(final String appname, final String function) {
				// JavaScript bridge calls arrive off the main thread, and the WebView may only be
				// driven from the main thread, hence the hop.
				runOnUiThread(new Runnable() {
					public void run() {
						checkInstalledApp(appname, function);
					}
				});
			}

			public void downloadApp(String downurl, String function) {
				downfile(downurl, function);
			}

			public void openApp(String packagename, String URIScheme) {
				System.out.println("heihei....");
				TinApplication.openapp(packagename,
						RecommendAppActivity.this);
			}

		}, "TinmanBridgeAndroid");

		closed_btn = (ImageView) findViewById(R.id.closed_btn);
		closed_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// Must be set up before fetchRecommendInfo starts, since the worker thread sends to
		// infoHandler.
		initInfoHandler();
		fetchRecommendInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();

	}

}
