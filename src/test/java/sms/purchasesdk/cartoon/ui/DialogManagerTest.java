package sms.purchasesdk.cartoon.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brinovel.TinmanLibs.Looping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sms.purchasesdk.cartoon.PurchaseListener;
import sms.purchasesdk.cartoon.model.OrderInfo;
import sms.purchasesdk.cartoon.util.AppContext;

/** Jobs 14 to 17: the purchase SDK's dialogs as its core shows them. */
@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

	static class Listener implements PurchaseListener {
		final ArrayList<Object> calls = new ArrayList<Object>();

		public void notifyResult(int code) {
			calls.add(code);
		}

		public void setResultData(HashMap data) {
			calls.add(data);
		}
	}

	Listener listener = new Listener();
	Looping.Recorder confirm = new Looping.Recorder();
	Looping.Recorder close = new Looping.Recorder();
	DialogManager manager = DialogManager.getInstance();

	@Before
	public void setUp() {
		AppContext.setContext(Robolectric.buildActivity(Activity.class).setup().get());
		ResourceUtil.isLandscape = false;
	}

	@After
	public void tearDown() {
		manager.dismissAll();
	}

	OrderInfo order(String linkUrl) {
		HashMap<String, ProductItem> map = new HashMap<String, ProductItem>();
		map.put("a", new ProductItem("资费:", Color.GRAY, "2 元", Color.RED));
		map.put("b", new ProductItem("商品:", Color.GRAY, "金币", Color.BLACK));
		return new OrderInfo(3, true, "客服", linkUrl,
				new OrderInfo.Products(map, new ArrayList<String>(Arrays.asList("b", "a"))));
	}

	PurchaseDialog show(OrderInfo order) {
		manager.showPurchaseDialog(confirm, close, listener, order);
		shadowOf(Looper.getMainLooper()).idle();
		return (PurchaseDialog) ShadowDialog.getLatestDialog();
	}

	static View find(View view, Class<?> type, String text) {
		if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void click(Dialog dialog, String text) {
		find(dialog.getWindow().getDecorView(), TextView.class, text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Bitmap captcha(PurchaseDialog dialog) {
		return ((BitmapDrawable) dialog.codeImage.getDrawable()).getBitmap();
	}

	static LinearLayout content(PurchaseDialog dialog) {
		return (LinearLayout) ((ScrollView) find(dialog.getWindow().getDecorView(), ScrollView.class, null)).getChildAt(0);
	}

	@Test
	public void purchaseDialogShowsTheOrderAndPassesOnlyTheRightAnswer() {
		PurchaseDialog dialog = show(order("http://help.test/"));
		ViewGroup info = (ViewGroup) content(dialog).getChildAt(1);
		assertEquals("商品:", ((TextView) ((ViewGroup) info.getChildAt(0)).getChildAt(0)).getText());
		assertEquals("金币", ((TextView) ((ViewGroup) info.getChildAt(0)).getChildAt(1)).getText());
		assertEquals("资费:", ((TextView) ((ViewGroup) info.getChildAt(2)).getChildAt(0)).getText());
		assertTrue(((TextView) ((ViewGroup) info.getChildAt(2)).getChildAt(1)).isFocused());
		Spanned tip = (Spanned) ((TextView) find(dialog.getWindow().getDecorView(), TextView.class, "客服 ")).getText();
		assertEquals("http://help.test/", tip.getSpans(0, tip.length(), URLSpan.class)[0].getURL());
		assertNotNull(find(dialog.getWindow().getDecorView(), TextView.class, "看不清"));

		click(dialog, "确 定");
		assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
		EditText answer = (EditText) find(dialog.getWindow().getDecorView(), EditText.class, null);
		assertTrue("the typed answer reads dark on the white box", Color.luminance(answer.getCurrentTextColor()) < 0.5f);
		answer.setText("?");
		click(dialog, "确 定");
		assertEquals(View.VISIBLE, dialog.errorText.getVisibility());
		assertEquals("验证码输入错误请重试 ", dialog.errorText.getText().toString());
		answer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertEquals(View.GONE, dialog.errorText.getVisibility());

		int passed = 0;
		for (String a : new String[] { "9", "z", "1", "B", "T", "V", "H" }) {
			answer.setText(a);
			click(dialog, "确 定");
			if (dialog.errorText.getVisibility() == View.GONE) {
				passed++;
			}
		}
		assertEquals(1, passed);
		assertEquals(1, confirm.messages.size());
		assertEquals(2, confirm.messages.get(0).what);
		assertSame(listener, confirm.messages.get(0).obj);
		assertEquals(1, confirm.messages.get(0).arg1);
		assertEquals(3, confirm.messages.get(0).getData().getInt("OrderCount"));
		assertTrue(confirm.messages.get(0).getData().getBoolean("multiSubs"));
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void cancelTellsTheListenerAndTheCloseHandler() {
		PurchaseDialog dialog = show(order(null));
		assertFalse(((TextView) find(dialog.getWindow().getDecorView(), TextView.class, "客服")).getText() instanceof Spanned);
		click(dialog, "取 消");
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList(1201, null), listener.calls);
		assertEquals(1, close.messages.size());
		assertEquals(5, close.messages.get(0).what);
		assertSame(listener, close.messages.get(0).obj);
		assertTrue(confirm.messages.isEmpty());
	}

	@Test
	public void reshownDialogKeepsItsCaptchaUntilRefresh() {
		PurchaseDialog dialog = show(order(null));
		Bitmap first = captcha(dialog);
		manager.dismissPurchaseDialog();
		assertFalse(dialog.isShowing());
		assertSame(dialog, show(order(null)));
		assertSame(first, captcha(dialog));

		dialog.errorText.setVisibility(View.VISIBLE);
		find(dialog.getWindow().getDecorView(), TextView.class, "看不清").performClick();
		assertEquals(View.VISIBLE, dialog.loadingBar.getVisibility());
		assertEquals(View.GONE, dialog.errorText.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, dialog.loadingBar.getVisibility());
		assertNotSame(first, captcha(dialog));

		manager.dismissAll();
		assertFalse(dialog.isShowing());
		assertNotSame(dialog, show(order(null)));
	}

	@Test
	public void landscapeLeavesNoBottomSpace() {
		LinearLayout portrait = content(show(order(null)));
		View spacer = portrait.getChildAt(portrait.getChildCount() - 1);
		assertEquals(0.3f, ((LinearLayout.LayoutParams) spacer.getLayoutParams()).weight, 0f);
		manager.dismissAll();
		ResourceUtil.isLandscape = true;
		LinearLayout landscape = content(show(order(null)));
		spacer = landscape.getChildAt(landscape.getChildCount() - 1);
		assertEquals(0f, ((LinearLayout.LayoutParams) spacer.getLayoutParams()).weight, 0f);
	}

	@Test
	public void loadingShowsAndDismisses() {
		manager.showLoading();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof LoadingDialog);
		assertTrue(loading.isShowing());
		assertSame(AppContext.getContext(), loading.getOwnerActivity());
		manager.dismissLoading();
		assertFalse(loading.isShowing());
	}

	@Test
	public void orderDialogConfirmsOrCancels() {
		LinkedHashMap<String, String> products = new LinkedHashMap<String, String>();
		products.put("商品", "金币");
		products.put("资费", "2 元");
		manager.showOrderDialog(7, listener, confirm, close, products);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(find(dialog.getWindow().getDecorView(), TextView.class, "商品: 金币"));
		assertNotNull(find(dialog.getWindow().getDecorView(), TextView.class, "资费: 2 元"));
		click(dialog, "确 定");
		assertFalse(dialog.isShowing());
		assertEquals(7, confirm.messages.get(0).what);
		assertSame(listener, confirm.messages.get(0).obj);

		manager.showOrderDialog(7, listener, confirm, close, products);
		click(ShadowDialog.getLatestDialog(), "取 消");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Arrays.asList(1201), listener.calls);
		assertEquals(5, close.messages.get(0).what);
		assertSame(listener, close.messages.get(0).obj);
	}
}
