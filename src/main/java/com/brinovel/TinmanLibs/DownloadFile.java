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

	public static synchronized void DownApp(String name, int id,
			File targetApkFlie, String path, String uri, Handler handler,
			String downname) throws IOException {
		HttpURLConnection urlcon = (HttpURLConnection) new URL(uri)
				.openConnection();
		int downlength = 0;
		int lastprcent = 0;
		targetApkFlie.createNewFile();
		if (targetApkFlie.exists()) {
			downlength = (int) targetApkFlie.length();
			urlcon.setRequestProperty("Range", "bytes=" + targetApkFlie.length()
					+ "-");
		} else {
			targetApkFlie.createNewFile();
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
			byte[] fefer = new byte[1024];
			int len = -1;

			while ((len = bis.read(fefer, 0, 1024)) >= 0) {
				bos.write(fefer, 0, len);

				downlength += len;
				int prcint = (int) (((float) downlength / filesize) * 100);
				if (prcint >= lastprcent + 1) {
					lastprcent = prcint;
					Message mess = new Message();
					Bundle bes = new Bundle();
					bes.putString("name", name);
					bes.putString("downname", downname);
					mess.setData(bes);
					mess.arg1 = prcint;
					mess.arg2 = id;
					mess.what = 2;
					handler.sendMessage(mess);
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
		String path = Environment.getExternalStorageDirectory() + "/jojostory";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		new Thread(new Runnable() {
			public void run() {
				String targpath = Environment.getExternalStorageDirectory()
						+ "/jojostory" + "/" + name + ".apk";
				File targetApkFlie = new File(targpath);
				if (targetApkFlie.exists()) {
					targetApkFlie.delete();
				}
				try {
					DownApp(name, id, targetApkFlie, targpath, uri,
							handle, downname);
				} catch (IOException e) {
					e.printStackTrace();
					targetApkFlie.delete();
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
				String targpath = Environment.getExternalStorageDirectory()
						+ "/jojostory" + "/" + name + ".apk";
				File targetApkFlie = new File(targpath);
				if (targetApkFlie.exists()) {
					targetApkFlie.delete();
				}
				try {
					DownApp(name, 0, targetApkFlie, targpath, uri,
							handle, downname);
				} catch (IOException e) {
					e.printStackTrace();
					targetApkFlie.delete();
				}
			}

		}).start();
	}

	public static DownloadFile getintenc(Context context) {

		if (downloadfile == null) {
			downloadfile = new DownloadFile(context);
		}
		return downloadfile;
	}


}
