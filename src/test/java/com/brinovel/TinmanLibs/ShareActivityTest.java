/*
 * Opens ShareActivity with intent extras for the token, text, picture path and a picture flag, and
 * checks its character counter, its send rules, its picture handling and what TinShare reports to
 * the game. setUp registers this test's recording handler with TinApplication, so each TinShare
 * message, what 1 for sent and 2 for failed or closed, lands in gameHandler.messages.
 */
package com.brinovel.TinmanLibs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 10: sharing to Weibo, with the Weibo SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	/**
	 * JUnit makes a new instance per test, so the recorded list starts empty each time.
	 */
	Looping.Recorder gameHandler = new Looping.Recorder();

	@Before
	public void setUp() {
		TinApplication.setContext(Robolectric.buildActivity(Activity.class).setup().get(), gameHandler);
		// A non-empty token lets the send go through; the failing-send test clears it.
		TinShare.accessToken = "token";
	}

	static ShareActivity share(String token, String text, String img, String isdelimg) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
				.putExtra(ShareActivity.EXTRA_ACCESS_TOKEN, token)
				.putExtra(ShareActivity.EXTRA_EXPIRES_INFO, text)
				.putExtra(ShareActivity.EXTRA_EXPIRES_IMG, img)
				.putExtra(ShareActivity.EXTRA_EXPIRES_ISDELIMG, isdelimg);
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/**
	 * Waits for both the game message and the toast, since the send ends on another thread, then
	 * checks that the first message has the expected what.
	 */
	void sendAndWait(final ShareActivity share, final int what) throws Exception {
		share.findViewById(R.id.weibosdk_btnSend).performClick();
		Looping.until(() -> gameHandler.messages.size() == 1 && ShadowToast.getLatestToast() != null);
		assertEquals(what, gameHandler.messages.get(0).what);
	}

	@Test
	public void counterTurnsRedPast140AndDisablesSend() {
		ShareActivity share = share("t", "hello", "", "1");
		TextView counter = share.findViewById(R.id.weibosdk_tv_text_limit);
		// The counter shows how far the text is from 140: hello is 5 characters, so 135; 141
		// characters show 1 in red with send disabled; one character shows 139.
		assertEquals("135", counter.getText().toString());
		assertEquals(View.GONE, share.findViewById(R.id.weibosdk_flPic).getVisibility());
		assertEquals(View.GONE, share.findViewById(R.id.weibosdk_ivDelPic).getVisibility());

		EditText edit = share.findViewById(R.id.weibosdk_etEdit);
		// A 141-character string: a new char array holds only NUL characters, each replaced by a.
		edit.setText(new String(new char[141]).replace('\0', 'a'));
		assertEquals("1", counter.getText().toString());
		assertEquals(Color.RED, counter.getCurrentTextColor());
		assertFalse(share.findViewById(R.id.weibosdk_btnSend).isEnabled());
		edit.setText("a");
		assertEquals("139", counter.getText().toString());
		assertTrue(share.findViewById(R.id.weibosdk_btnSend).isEnabled());

		// Tapping the counter asks to clear all text; the positive answer empties the field.
		share.findViewById(R.id.weibosdk_ll_text_limit_unit).performClick();
		AlertDialog clear = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.weibosdk_delete_all), shadowOf(clear).getMessage());
		clear.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", edit.getText().toString());
	}

	@Test
	public void sendNeedsALoginAndAText() {
		// A null token gets the login toast; an empty text with a token gets the content toast,
		// and the activity stays open.
		ShareActivity share = share(null, "hello", "", "1");
		share.findViewById(R.id.weibosdk_btnSend).performClick();
		assertEquals(string(R.string.weibosdk_please_login), ShadowToast.getTextOfLatestToast());

		share = share("t", "", "", "1");
		share.findViewById(R.id.weibosdk_btnSend).performClick();
		assertEquals("请输入内容!", ShadowToast.getTextOfLatestToast());
		assertFalse(share.isFinishing());
	}

	@Test
	public void textIsSentAndTheGameTold() throws Exception {
		ShareActivity share = share("t", "hello", "", "1");
		sendAndWait(share, 1);
		assertEquals(string(R.string.weibosdk_send_sucess), ShadowToast.getTextOfLatestToast());
		Looping.until(() -> share.isFinishing());
	}

	@Test
	public void assetPictureIsCopiedUploadedAndCanBeDropped() throws Exception {
		// An asset path is copied into the app's files folder under its file name before it is
		// uploaded.
		ShareActivity share = share("t", "hello", "assets/dmiap/smsimage/vertical/one.png", "0");
		assertEquals(View.VISIBLE, share.findViewById(R.id.weibosdk_flPic).getVisibility());
		assertTrue(new File(share.getFilesDir(), "one.png").length() > 0);
		sendAndWait(share, 1);

		share = share("t", "hello", "assets/dmiap/smsimage/vertical/one.png", "0");
		share.findViewById(R.id.weibosdk_ivDelPic).performClick();
		AlertDialog drop = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string(R.string.weibosdk_del_pic), shadowOf(drop).getMessage());
		drop.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, share.findViewById(R.id.weibosdk_flPic).getVisibility());
	}

	@Test
	public void localPictureIsShownSmallerAndAFailedUploadTellsTheGame() throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		// A 400 by 200 picture is shown at 100 wide, a quarter of its width.
		ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
		ShareActivity share = share("t", "hello", photo.getPath(), "1");
		ImageView image = share.findViewById(R.id.weibosdk_ivImage);
		assertEquals(100, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		// Deleting the file before sending makes the upload fail, so the game gets what 2 and the
		// failure toast ends with a colon.
		assertTrue(photo.delete());
		sendAndWait(share, 2);
		assertEquals(string(R.string.weibosdk_send_failed) + ":", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedSendAndCloseTellTheGame() throws Exception {
		// An empty TinShare.accessToken makes the send fail even though the intent carries a
		// token.
		TinShare.accessToken = "";
		ShareActivity share = share("t", "hello", "", "1");
		sendAndWait(share, 2);
		assertEquals(string(R.string.weibosdk_send_failed) + ":", ShadowToast.getTextOfLatestToast());

		// Closing adds a second message, also what 2, and finishes the activity.
		share.findViewById(R.id.weibosdk_btnClose).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, gameHandler.messages.size());
		assertEquals(2, gameHandler.messages.get(1).what);
		assertTrue(share.isFinishing());
	}
}
