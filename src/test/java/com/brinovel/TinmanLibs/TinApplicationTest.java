package com.brinovel.TinmanLibs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2, 7, 8, 11 and 13: the app's start and what the game asks of TinApplication. */
@RunWith(RobolectricTestRunner.class)
public class TinApplicationTest {

	Activity game;
	Looping.Recorder gameHandler = new Looping.Recorder();

	@Before
	public void setUp() {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		TinApplication.setContext(game, gameHandler);
	}

	/** Installs a package with a launcher activity. */
	static void installApp(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = pkg;
		launcher.activityInfo.name = pkg + ".Main";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
	}

	@Test
	public void appStartsAsCmgameApplication() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
	}

	@Test
	public void appFactsComeFromTheManifest() {
		assertEquals("tinman", TinApplication.channel());
		assertEquals("android", TinApplication.platform());
		assertEquals(".TinmanLibs", TinApplication.appname());
		assertEquals("com.brinovel.TinmanLibs", TinApplication.bundleID());
		assertEquals("1.0", TinApplication.version());
		assertEquals("app://com.brinovel.GoodBaby", TinApplication.nativeUrl("com.brinovel.GoodBaby"));
	}

	@Test
	public void firstOpenIsStoredOnceAndHidesIconsFor48Hours() {
		assertEquals("2014/6/20 18:20", TinApplication.getFirstOPenTime());
		assertTrue(TinApplication.isShowIocn());
		assertTrue(TinApplication.isshowadapp("com.brinovel.StudyMath"));

		String before = TinApplication.getNowTime();
		assertTrue(TinApplication.isFirstOpen());
		String after = TinApplication.getNowTime();
		assertFalse(TinApplication.isFirstOpen());
		String stored = TinApplication.getFirstOPenTime();
		assertTrue(stored.equals(before) || stored.equals(after));
		assertFalse(TinApplication.isShowIocn());
		assertFalse(TinApplication.isshowadapp("com.brinovel.StudyMath"));
		installApp("com.brinovel.StudyMath");
		assertTrue(TinApplication.isshowadapp("com.brinovel.StudyMath"));
	}

	@Test
	public void otherAppsAreCheckedOpenedAndInstalled() throws Exception {
		assertFalse(TinApplication.canOpenURL("app://com.brinovel.SmartJoJo"));
		assertFalse(TinApplication.cppcheckApkExist("com.brinovel.SmartJoJo"));
		assertTrue(TinApplication.canOpenURL("http://www.example.org/"));
		installApp("com.brinovel.SmartJoJo");
		assertTrue(TinApplication.canOpenURL("app://com.brinovel.SmartJoJo"));
		assertTrue(TinApplication.cppcheckApkExist("com.brinovel.SmartJoJo"));

		TinApplication.openURL("app://com.brinovel.SmartJoJo");
		assertEquals("com.brinovel.SmartJoJo", shadowOf(game).getNextStartedActivity().getComponent().getPackageName());
		TinApplication.cppopenapp("com.brinovel.SmartJoJo");
		assertEquals("com.brinovel.SmartJoJo", shadowOf(game).getNextStartedActivity().getComponent().getPackageName());
		TinApplication.openURL("http://www.example.org/");
		Intent web = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.example.org/", web.getDataString());

		String path = TinApplication.getdownpath("game");
		assertEquals(Environment.getExternalStorageDirectory() + "/jojostory/game.apk", path);
		TinApplication.install("game");
		Intent install = shadowOf(game).getNextStartedActivity();
		assertEquals("file://" + path, install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());

		TinApplication.cppinstall(path);
		assertNull("no install for a missing file", shadowOf(game).getNextStartedActivity());
		new File(path).getParentFile().mkdirs();
		assertTrue(new File(path).createNewFile());
		TinApplication.cppinstall(path);
		assertEquals("file://" + path, shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void exitGameCancelledToastsAndStays() {
		TinApplication.exitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void showadTellsTheGame() {
		TinApplication.showad();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, gameHandler.messages.size());
		assertEquals(0, gameHandler.messages.get(0).what);
	}
}
