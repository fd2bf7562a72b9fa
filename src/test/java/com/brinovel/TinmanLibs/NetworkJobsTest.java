/*
 * Runs the ad check, the update check and downloads against a new GameServer for each test. setUp
 * points both base addresses at it and registers a plain activity with a recording handler, and
 * tearDown stops the server. Answers come back on TinApplication.mhandler, so tests wait with
 * Looping.posted for the message what before checking.
 */
package com.brinovel.TinmanLibs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

/** Jobs 3, 5 and 6: the ad check, the update check and downloads, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

	GameServer server;
	Activity game;

	@Before
	public void setUp() throws Exception {
		server = new GameServer();
		Utils.HOST = server.base();
		Utils.HOST_URL = server.base();
		game = Robolectric.buildActivity(Activity.class).setup().get();
		TinApplication.setContext(game, new Looping.Recorder());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Clicks "免费下载" and waits for the install intent of the downloaded file. */
	Intent downloadFromDialog() throws Exception {
		// In this dialog the negative button is the one that starts the download.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("开始下载...", ShadowToast.getTextOfLatestToast());
		final Intent[] install = new Intent[1];
		// The lambda writes into a one-element array because it may only capture effectively final
		// locals.
		Looping.until(() -> (install[0] = shadowOf(game).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		File apk = new File(install[0].getData().getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "jojostory"), apk.getParentFile());
		assertTrue(apk.getName().endsWith(".apk"));
		// Waits until the file on disk reaches the full size the server sends.
		Looping.until(() -> apk.length() == GameServer.APP_SIZE);
		Notification done = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1002);
		assertEquals("下载完毕", done.extras.getString(Notification.EXTRA_TEXT));
		return install[0];
	}

	@Test
	public void adCheckStartsTheAdOnlyWhenTheServiceSaysShow() throws Exception {
		TinApplication.requestAd();
		// Waits for message 4 to be queued, then idles the main looper so it is handled.
		Looping.posted(TinApplication.mhandler, 4);
		assertEquals(server.base() + "/Rest/AdApiV1/ad_get_are_there?package_id=com.brinovel.TinmanLibs"
				+ "&platform=android&screen=portrait", TinApplication.adurl);
		assertEquals(AdActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		server.showAd = false;
		// Adds the landscape qualifier, so Utils.getOrientation now gives landscape for the next
		// address.
		RuntimeEnvironment.setQualifiers("+land");
		TinApplication.requestAd();
		Looping.posted(TinApplication.mhandler, 4);
		assertTrue(TinApplication.adurl.endsWith("&screen=landscape"));
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void answersThatAreNotAYesShowNothing() {
		// Traced through Utils: the text null is not a JSON object and throws; {} lacks show, so
		// optBoolean gives false; and an update answer with no url throws at getString unless its
		// version already matches.
		assertFalse(Utils.isShowAd("null"));
		assertFalse(Utils.isShowAd("{\"show\":false}"));
		assertFalse(Utils.isShowAd("{}"));
		assertFalse(Utils.isShowupdata("null"));
		assertFalse(Utils.isShowupdata("{\"version\":\"2.0\"}"));
	}

	@Test
	public void updateCheckOffersAndDownloadsANewVersion() throws Exception {
		// An answer equal to the app's own version makes isShowupdata return false, so no dialog
		// appears.
		server.latestVersion = "1.0";
		TinApplication.getNetString(server.base() + "/version?package=com.brinovel.TinmanLibs", 1);
		Looping.posted(TinApplication.mhandler, 1);
		assertNull("same version: no dialog", ShadowAlertDialog.getLatestAlertDialog());

		server.latestVersion = "2.0";
		TinApplication.getNetString(server.base() + "/version?package=com.brinovel.TinmanLibs", 1);
		Looping.posted(TinApplication.mhandler, 1);
		// isShowupdata copied the answer's url into downurl before the dialog showed.
		assertEquals(server.base() + "/product/android/com.brinovel.TinmanLibs.apk", TinApplication.downurl);
		assertEquals("检测到新版本,你确定更新吗?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		downloadFromDialog();
	}

	@Test
	public void downloadAsksFirstThenDownloadsAndInstalls() throws Exception {
		// With true the download asks first; the positive button only closes the prompt, with no
		// toast and no download.
		TinApplication.downfile(server.base() + "/product/android/SmartJoJo.apk", true);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你确定要下载这个应用吗?", shadowOf(ask).getMessage());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertNull(ShadowToast.getLatestToast());

		// A bare file name is resolved against the server's product path, as the next check shows.
		TinApplication.downfile("StudyMath.apk");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(server.base() + "/product/android/StudyMath.apk", TinApplication.downurl);
		downloadFromDialog();
	}
}
