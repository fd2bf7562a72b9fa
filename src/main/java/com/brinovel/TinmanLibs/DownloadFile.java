/*
 * Downloads an APK into the jojostory folder on external storage on a background thread and
 * reports progress to a caller's Handler. downfile makes the folder, deletes any older file with
 * the same name, then runs DownApp on a new thread; DownApp streams the response in 1 KB chunks
 * and sends a what=2 message each time the whole-number percentage rises. On IOException the
 * partial file is removed.
 */
package com.brinovel.TinmanLibs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFile {
	static DownloadFile downloadfile = null;
	static Handler handler = null;
	Intent intent = null;

	/**
	 * Static synchronized, so downloads started from several threads run one at a time. Each
	 * progress message carries percent in arg1, id in arg2, and name and downname in its Bundle.
	 */
	public static synchronized void DownApp(String name, int id,
			File targetApkFile, String path, String uri, Handler handler,
			String downname) throws IOException {
		HttpURLConnection urlcon = (HttpURLConnection) new URL(uri)
				.openConnection();
		int downlength = 0;
		int lastPercent = 0;
		targetApkFile.createNewFile();
		// createNewFile just ran, so the file exists here; since downfile deleted it first, its
		// length is 0 and the Range header asks from byte 0.
		if (targetApkFile.exists()) {
			downlength = (int) targetApkFile.length();
			urlcon.setRequestProperty("Range", "bytes=" + targetApkFile.length()
					+ "-");
		} else {
			targetApkFile.createNewFile();
			urlcon.setRequestProperty("Range", "bytes=" + 0 + "-");

		}
		int filesize = urlcon.getContentLength();
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		try {
			bis = new BufferedInputStream(urlcon.getInputStream());
			System.out.println();
			fos = new FileOutputStream(path);
			BufferedOutputStream bos = new BufferedOutputStream(fos, 1024);
			byte[] buffer = new byte[1024];
			int len = -1;

			while ((len = bis.read(buffer, 0, 1024)) >= 0) {
				bos.write(buffer, 0, len);

				downlength += len;
				// Example: filesize 2048 and a first read of 1024 give percent 50; a message is
				// sent and lastPercent becomes 50, so no further message goes out until 51.
				int percent = (int) (((float) downlength / filesize) * 100);
				if (percent >= lastPercent + 1) {
					lastPercent = percent;
					Message message = new Message();
					Bundle data = new Bundle();
					data.putString("name", name);
					data.putString("downname", downname);
					message.setData(data);
					message.arg1 = percent;
					message.arg2 = id;
					message.what = 2;
					handler.sendMessage(message);
				}
			}
			bos.flush();
			bos.close();
			fos.flush();
		} finally {
			if (fos != null) {
				fos.close();
			}
			if (bis != null) {
				bis.close();
			}
			urlcon.disconnect();
		}
	}

	public DownloadFile(Context context) {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					System.out.println(msg.arg1);
					break;
				}
			}
		};
	}

	public static void downfile(final String name, final int id,
			final String uri, final Handler handle, final String downname) {
		// The directory is created on the caller's thread so the worker can open the file inside
		// it.
		String path = Environment.getExternalStorageDirectory() + "/jojostory";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		new Thread(new Runnable() {
			public void run() {
				String targetPath = Environment.getExternalStorageDirectory()
						+ "/jojostory" + "/" + name + ".apk";
				File targetApkFile = new File(targetPath);
				if (targetApkFile.exists()) {
					targetApkFile.delete();
				}
				try {
					DownApp(name, id, targetApkFile, targetPath, uri,
							handle, downname);
				} catch (IOException e) {
					e.printStackTrace();
					targetApkFile.delete();
				}
			}

		}).start();
	}

	public static void downfile(final String name, final String uri,
			final Handler handle, final String downname) {
		String path = Environment.getExternalStorageDirectory() + "/jojostory";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		new Thread(new Runnable() {
			public void run() {
				String targetPath = Environment.getExternalStorageDirectory()
						+ "/jojostory" + "/" + name + ".apk";
				File targetApkFile = new File(targetPath);
				if (targetApkFile.exists()) {
					targetApkFile.delete();
				}
				try {
					// This overload reports id 0 in arg2.
					DownApp(name, 0, targetApkFile, targetPath, uri,
							handle, downname);
				} catch (IOException e) {
					e.printStackTrace();
					targetApkFile.delete();
				}
			}

		}).start();
	}

	/**
	 * Creates the single shared instance on the first call and returns it afterwards; the context
	 * is not kept.
	 */
	public static DownloadFile getintenc(Context context) {

		if (downloadfile == null) {
			downloadfile = new DownloadFile(context);
		}
		return downloadfile;
	}


}
