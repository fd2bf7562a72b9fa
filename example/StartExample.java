/*
 * Runs one Robolectric test that walks three flows in turn and prints what each gave. First a
 * local GameServer takes over both base addresses, a plain activity is registered with
 * TinApplication, and the ad check runs until it starts AdActivity, whose web view address is
 * printed. Then AppContext gets the same activity, a two-row order is shown through DialogManager,
 * and its rows are read back out of the dialog's views. Last it prints the request built by
 * TimestampRequestBuilder.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinovel.TinmanLibs.AdActivity;
import com.brinovel.TinmanLibs.R;
import com.brinovel.TinmanLibs.TinApplication;
import com.brinovel.TinmanLibs.Utils;

import app.lanravan.TimestampRequestBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.GameServer;
import sms.purchasesdk.cartoon.PurchaseListener;
import sms.purchasesdk.cartoon.model.OrderInfo;
import sms.purchasesdk.cartoon.ui.DialogManager;
import sms.purchasesdk.cartoon.ui.ProductItem;
import sms.purchasesdk.cartoon.util.AppContext;

/**
 * The start example: Robolectric is the phone and creates the app; a plain Activity plays a game,
 * then the purchase SDK's core, then the time-stamp exchange. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName());

		// The server starts first so both base addresses point at it before any request is sent.
		GameServer server = new GameServer();
		Utils.HOST = server.base();
		Utils.HOST_URL = server.base();
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		TinApplication.setContext(game, new Handler(Looper.getMainLooper()));
		TinApplication.requestAd();
		Intent started = null;
		// Polls for up to 15 seconds: each 50 ms pass idles the main looper so answers posted from
		// background threads are handled, then looks for an intent the activity started.
		long end = System.currentTimeMillis() + 15000;
		while (started == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			started = shadowOf(game).getNextStartedActivity();
		}
		// Building from the captured intent gives AdActivity the same extras the ad check put in
		// it.
		AdActivity ad = Robolectric.buildActivity(AdActivity.class, started).setup().get();
		WebView web = ad.findViewById(R.id.laodingweb);
		System.out.println("1. the ad screen loaded: " + shadowOf(web).getLastLoadedUrl());
		server.stop();

		// Needed before the dialog is built: BaseDialog.createButtonRow creates its row on
		// AppContext.getContext(), and setContext also reads the screen density.
		AppContext.setContext(game);
		HashMap<String, ProductItem> products = new HashMap<String, ProductItem>();
		products.put("name", new ProductItem("商品名称:", Color.GRAY, "100 金币", Color.BLACK));
		products.put("price", new ProductItem("资费:", Color.GRAY, "2.00 元", Color.RED));
		// The key list fixes the row order, which the HashMap alone does not keep.
		OrderInfo order = new OrderInfo(1, false, "客服电话: 4000000000", null,
				new OrderInfo.Products(products, new ArrayList<String>(Arrays.asList("name", "price"))));
		Handler handler = new Handler(Looper.getMainLooper());
		DialogManager.getInstance().showPurchaseDialog(handler, handler, new PurchaseListener() {
			public void notifyResult(int code) {
			}

			public void setResultData(HashMap data) {
			}
		}, order);
		// The indexes below follow the shown dialog's view tree: the content frame, its first
		// child, that child's first child, whose second child holds the rows.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup content = (ViewGroup) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content))
				.getChildAt(0)).getChildAt(0);
		ViewGroup info = (ViewGroup) content.getChildAt(1);
		System.out.println("2. the purchase dialog shows:");
		for (int i = 0; i < info.getChildCount(); i++) {
			if (info.getChildAt(i) instanceof ViewGroup) {
				ViewGroup row = (ViewGroup) info.getChildAt(i);
				System.out.println("   " + ((TextView) row.getChildAt(0)).getText() + " "
						+ ((TextView) row.getChildAt(1)).getText());
			}
		}

		System.out.println("3. the time-stamp request: " + new TimestampRequestBuilder().buildTimestampRequest());
	}
}
