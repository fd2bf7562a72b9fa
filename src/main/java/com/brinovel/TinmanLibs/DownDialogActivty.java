/*
 * Plays a bundled video ad full-screen without a title; the dismiss image finishes the activity,
 * and the ok image, handled by this activity's own onClick, shows a download confirmation dialog
 * built through TinApplication.creatdialog.
 */
package com.brinovel.TinmanLibs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

public class DownDialogActivty extends Activity implements View.OnClickListener {
	ImageView close;
	ImageView btn_ok;
	VideoView videoView;
	LinearLayout lin;

	// 选择触发事件
	public class MyOnClickListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:
				break;
			case AlertDialog.BUTTON_NEGATIVE:
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Static and replaced by a new builder on every ok click, so it holds the latest dialog's
	 * builder.
	 */
	static AlertDialog.Builder builder;

	public void onClick(View v) {
		MyOnClickListener listener = new MyOnClickListener();
		builder = new AlertDialog.Builder(this);
		TinApplication.creatdialog(this, listener, "你确定要下载这个应用吗?", builder,
				"以后再说", "免费下载", "小鸡叫叫3系列之一");
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, which is why it sits between super.onCreate and the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.downmain);
		lin = (LinearLayout) findViewById(R.id.downall);
		videoView = (VideoView) findViewById(R.id.btn_rec_play);
		// An android.resource URI naming the raw ad resource of this package, so VideoView plays
		// it from the APK.
		Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/"
				+ R.raw.ad);
		videoView.setVideoURI(videoUri);
		videoView.start();
		close = (ImageView) this.findViewById(R.id.btn_ad_diemss);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
		btn_ok = (ImageView) this.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);

	}
}
