/*
 * Drives three activities under Robolectric: AdActivity's page address and close button;
 * RecommendAppActivity's page, link handling and JavaScript bridge against a local GameServer; and
 * DownDialogActivty's video and download prompt. Waits on background work go through
 * Looping.until, which idles the main looper between checks.
 */
package com.brinovel.TinmanLibs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.VideoView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import server.GameServer;

/** Jobs 4, 9 and 12: the ad screen, the recommended apps and the video ad. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

	/**
	 * Calls a public two-String method of the bridge by name, as page JavaScript would; getMethod
	 * sees only public methods, and a failure inside arrives as InvocationTargetException.
	 */
	static void bridge(Object bridge, String method, String a, String b) throws Exception {
		Method m = bridge.getClass().getMethod(method, String.class, String.class);
		m.setAccessible(true);
		m.invoke(bridge, a, b);
	}

	@Test
	public void adScreenLoadsTheAdAndCloses() {
		// No server is needed: only the built address is checked, with the package, android and
		// portrait filled in from the app and its configuration.
		Utils.HOST_URL = "http://ads.test";
		AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
		WebView web = ad.findViewById(R.id.laodingweb);
		assertEquals("http://ads.test/Rest/AdApiV1/showad?package_id=com.brinovel.TinmanLibs"
				+ "&platform=android&screen=portrait", shadowOf(web).getLastLoadedUrl());
		ad.findViewById(R.id.closed_btn).performClick();
		assertTrue(ad.isFinishing());
	}

	@Test
	public void recommendedAppsLoadTheServicePageAndAnswerItsBridge() throws Exception {
		GameServer server = new GameServer();
		try {
			Utils.HOST = server.base();
			Activity game = Robolectric.buildActivity(Activity.class).setup().get();
			// The game activity is the one that later starts the install intent for a download, so
			// it is checked near the end.
			TinApplication.setContext(game, new Looping.Recorder());
			RecommendAppActivity recommend = Robolectric.buildActivity(RecommendAppActivity.class).setup().get();
			final WebView web = recommend.findViewById(R.id.web);
			String page = server.base() + "/marketing/page?package=com.brinovel.TinmanLibs";
			Looping.until(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
			// The bridge stays with the service's pages: links elsewhere go to the browser
			WebViewClient links = shadowOf(web).getWebViewClient();
			// A link to another host leaves the web view on its page and starts an activity for
			// that address instead.
			links.shouldOverrideUrlLoading(web, "http://elsewhere.test/apps");
			assertEquals(page, shadowOf(web).getLastLoadedUrl());
			assertEquals("http://elsewhere.test/apps", shadowOf(recommend).getNextStartedActivity().getDataString());
			// A link on the server's own path loads in the web view.
			links.shouldOverrideUrlLoading(web, server.base() + "/marketing/page?package=com.brinovel.StudyMath");
			assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("=com.brinovel.StudyMath"));

			Object js = shadowOf(web).getJavascriptInterface("TinmanBridgeAndroid");
			// Each bridge answer is a javascript: URL that fires the callback name passed as the
			// second argument, here has, with the result.
			bridge(js, "appschemes", "com.brinovel.GoodBaby", "has");
			assertEquals("javascript:window.TinmanBridgeJS.AndroidChannel.fire('has','false')",
					shadowOf(web).getLastLoadedUrl());
			TinApplicationTest.installApp("com.brinovel.GoodBaby");
			bridge(js, "appschemes", "com.brinovel.GoodBaby", "has");
			assertEquals("javascript:window.TinmanBridgeJS.AndroidChannel.fire('has','true','lala')",
					shadowOf(web).getLastLoadedUrl());

			bridge(js, "openApp", "com.brinovel.GoodBaby", "goodbaby://");
			assertEquals("com.brinovel.GoodBaby",
					shadowOf(recommend).getNextStartedActivity().getComponent().getPackageName());

			// The download runs in the background; once the install intent appears on the game
			// activity, the callback has been fired with 100.
			bridge(js, "downloadApp", server.base() + "/product/android/GoodBaby.apk", "got");
			Looping.until(() -> shadowOf(game).peekNextStartedActivity() != null);
			assertEquals("javascript:window.TinmanBridgeJS.AndroidChannel.fire('got','100')",
					shadowOf(web).getLastLoadedUrl());
			Intent install = shadowOf(game).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertTrue(install.getDataString().endsWith(".apk"));

			recommend.findViewById(R.id.closed_btn).performClick();
			assertTrue(recommend.isFinishing());
		} finally {
			// Stops the server even when an assertion above fails.
			server.stop();
		}
	}

	@Test
	public void videoAdPlaysAsksAndCloses() {
		DownDialogActivty video = Robolectric.buildActivity(DownDialogActivty.class).setup().get();
		ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.btn_rec_play));
		assertEquals("android.resource://com.brinovel.TinmanLibs/" + R.raw.ad, player.getVideoURIString());
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

		video.findViewById(R.id.btn_ok).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你确定要下载这个应用吗?", shadowOf(ask).getMessage());
		// Declining closes the prompt and starts nothing.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertNull(shadowOf(video).getNextStartedActivity());

		video.findViewById(R.id.btn_ad_diemss).performClick();
		assertTrue(video.isFinishing());
	}
}
