/*
 * Builds and runs the full-screen purchase confirmation screen: a title bar, the ordered product
 * rows from OrderInfo, a random image captcha with an answer field, cancel and confirm buttons,
 * and an optional tip or link. show() loads cached backgrounds and rebuilds the whole view tree on
 * every call, picking the portrait or landscape layout from ResourceUtil. Cancel and confirm
 * clicks go to listener classes that read this dialog's handlers and listener, and the confirm
 * path only proceeds after checkCaptcha passes. The refresh link picks a new captcha and shows a
 * spinner, then RetryHandler puts the new image back in view.
 */
package sms.purchasesdk.cartoon.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import sms.purchasesdk.cartoon.PurchaseListener;
import sms.purchasesdk.cartoon.model.OrderInfo;
import sms.purchasesdk.cartoon.util.AppContext;
import sms.purchasesdk.cartoon.util.Logger;

public class PurchaseDialog extends BaseDialog {

	private final String TAG = "PurchaseDialog";

	/**
	 * Supplies the products, tip text and link URL; setOrderInfo may replace it between shows
	 * because show() rebuilds the content from it.
	 */
	OrderInfo orderInfo;
	
	/**
	 * Receives message 5 from the cancel listener.
	 */
	Handler closeHandler;
	
	/**
	 * Receives message 2 from the confirm listener, and only after the captcha has passed.
	 */
	Handler confirmHandler;
	
	/**
	 * Sent as msg.obj in both the cancel and the confirm message; the cancel path also reports
	 * 1201 to it directly.
	 */
	PurchaseListener purchaseListener;
	
	private TextView refreshView;
	
	/**
	 * Created in buildCaptchaRow, so it is null until the first show(). It is hidden when the
	 * captcha passes or is refreshed, and shown on a wrong answer.
	 */
	TextView errorText;
	
	/**
	 * Background of the scroll view; loaded once per dialog instance, and it stays null when the
	 * bitmap cannot be loaded.
	 */
	private Drawable bgDrawable;
	
	private ScrollView scrollView;
	
	/**
	 * Read by checkCaptcha. It is recreated on every show, so any answer already typed is lost
	 * when the content is rebuilt.
	 */
	private EditText answerInput;
	
	/**
	 * common waiting progress bar
	 */
	ProgressBar loadingBar;
	
	/**
	 * captcha image view
	 */
	ImageView codeImage;
	
	/**
	 * Current captcha, from 1 to 7, as chosen by randomCaptchaType; it is 0 until the first image
	 * is loaded. It decides both the image file and the one accepted answer.
	 */
	private int captchaType = 0;

	private LinearLayout contentLayout;
	private Button cancelButton;
	private Button confirmButton;
	
	private View infoView;
	
	private ImageView logoView;
	
	/**
	 * Copied from ResourceUtil on each buildContent call.
	 */
	private Boolean landscapeMode = false;
	
	/**
	 * Nine-patch background of the captcha block; it is null when the asset fails to load.
	 */
	private Drawable infoBgDrawable = null;
	
	/**
	 * Cache used by createLineView. buildInfoSection resets it so that the separator bitmap can
	 * change for the last row.
	 */
	private Drawable lineDrawable;
	
	/**
	 * Kept across rebuilds, so reshowing the dialog keeps the same captcha instead of drawing a
	 * new one.
	 */
	private Bitmap captchaBitmap = null;
	
	private String cancelText = "";
	
	private String confirmText = "";
	
	public PurchaseDialog(Context activity, Handler confirmHandler,
			Handler closeHandler, PurchaseListener purchaseListener,
			OrderInfo orderInfo) {
		
		// Uses the plain platform theme rather than a dialog theme.
		super(activity, android.R.style.Theme);
		
		// The cast requires the passed context to be an Activity. DialogManager compares this
		// owner to AppContext to decide whether the dialog can be reused.
		this.setOwnerActivity((Activity) activity);
		
		// Window features must be requested before any content is set, and content is only set
		// later in show().
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
		
		this.purchaseListener = purchaseListener;
		this.closeHandler = closeHandler;
		this.confirmHandler = confirmHandler;
		
		// Points the shared context at this dialog's owner when the given context is not that
		// owner, since every view below is created from AppContext.
		if (activity == null || activity != this.getOwnerActivity()) {
			AppContext.setContext(this.getOwnerActivity());
		}
		
		setOrderInfo(orderInfo);
		
		// The buttons are created once here and handed to createButtonRow each time the content is
		// built.
		cancelButton = new Button(AppContext.getContext());
		confirmButton = new Button(AppContext.getContext());
		
		cancelText = "取 消";
		confirmText = "确 定";
	}

	/**
	 * build the tip view, shown as a link when a link url is given
	 */
	private View createLinkRow(String tip, String linkUrl) {
		// Wraps the tip in a white rounded box with 10-pixel margins. When linkUrl is non-blank,
		// the text becomes an HTML anchor to the order's link URL and LinkMovementMethod makes it
		// clickable; otherwise it is plain text.
		LinearLayout linkLayout = new LinearLayout(AppContext.getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linkLayout.setOrientation(LinearLayout.VERTICAL);
		lp.leftMargin = 10;
		lp.rightMargin = 10;
		lp.topMargin = 10;
		lp.bottomMargin = 10;
		linkLayout.setLayoutParams(lp);
		linkLayout.setBackgroundDrawable(StringPair.createRoundRectDrawable(Color.WHITE, 10, 10));
		linkLayout.setPadding(6, 6, 6, 6);

		TextView linkText = new TextView(AppContext.getContext());

		if (linkUrl != null && linkUrl.trim().length() != 0) {
			linkText.setText(Html.fromHtml("<a href=\""
					+ orderInfo.getLinkUrl() + "\">" + tip + "</a> "));
			linkText.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			linkText.setText(tip);
		}
		
		linkText.setLineSpacing(1.0f, 1.3f);
		linkText.setTextSize(ResourceUtil.textSize);
		linkText.setTextColor(Color.rgb(0x81, 0x81, 0x81));
		linkLayout.addView(linkText);

		return linkLayout;
	}

	/**
	 * build a product item row
	 */
	private View createProductRow(ProductItem pi) {
		
		// Lays out one product as a name label followed by its value text, with sizes from
		// ResourceUtil and colors taken from the ProductItem.
		LinearLayout row = new LinearLayout(AppContext.getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setPadding(10, 5, 10, 5);
		row.setLayoutParams(lp);

		// build product item
		TextView labelText = new TextView(AppContext.getContext());
		LinearLayout.LayoutParams labelTextLp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelTextLp.rightMargin = 3;
		labelText.setLayoutParams(labelTextLp);
		labelText.setText(pi.name);
		labelText.setTextColor(pi.nameColor);
		labelText.setTextSize(ResourceUtil.textSize);
		row.addView(labelText);

		ProductItemView typeText = new ProductItemView(AppContext.getContext());
		typeText.setTextSize(ResourceUtil.textSize);
		LinearLayout.LayoutParams typeLp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		typeText.setLayoutParams(typeLp);
		typeText.setText(pi.mValue);
		// marque show
		typeText.setSingleLine();
		typeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// A limit of -1 repeats the marquee without end.
		typeText.setMarqueeRepeatLimit(-1);
		typeText.setTextColor(pi.valueColor);
		row.addView(typeText);

		return row;

	}

	private ImageView createLineView(Bitmap bm) {
		// Returns a full-width separator. The first non-null bitmap passed after lineDrawable is
		// cleared becomes the cached drawable, so later calls reuse it even when given a different
		// bitmap. A null bitmap leaves the view without a background.
		ImageView iv = new ImageView(AppContext.getContext());
		iv.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (bm != null) {
			if (lineDrawable == null) {
				lineDrawable = new BitmapDrawable(bm);
			}
			iv.setBackgroundDrawable(lineDrawable);
		}
		return iv;
	}
	
	/**
	 * Returns true only when the answer field is non-empty and matches, ignoring case, the single
	 * answer fixed for the current captchaType; for example, type 2 accepts "z" or "Z". An empty
	 * field shows a toast and leaves errorText as it was. Any other mismatch shows errorText, and
	 * that includes captchaType 0. buildCaptchaRow must have created answerInput and errorText
	 * first.
	 */
	final boolean checkCaptcha() {
		boolean passFlag = false;
		String aCodeStr = answerInput.getText().toString();
		
		if (aCodeStr.equals("")) {
			Toast.makeText(AppContext.getContext(), "请填写验证码", 2000)
					.show();
		} else {
			if (captchaType == 1 && aCodeStr.equalsIgnoreCase("9")) {
				passFlag = true;
				errorText.setVisibility(View.GONE);
			} else if (captchaType == 2 && aCodeStr.equalsIgnoreCase("Z")) {
				passFlag = true;
				errorText.setVisibility(View.GONE);
			} else if (captchaType == 3 && aCodeStr.equalsIgnoreCase("1")) {
				passFlag = true;
				errorText.setVisibility(View.GONE);
			} else if (captchaType == 4 && aCodeStr.equalsIgnoreCase("B")) { 
				passFlag = true;
				errorText.setVisibility(View.GONE);
			} else if (captchaType == 5 && aCodeStr.equalsIgnoreCase("T")) { 
				passFlag = true;
				errorText.setVisibility(View.GONE);
			} else if (captchaType == 6 && aCodeStr.equalsIgnoreCase("V")) { 
				passFlag = true;
				errorText.setVisibility(View.GONE);
			} else if (captchaType == 7 && aCodeStr.equalsIgnoreCase("H")) { 
				passFlag = true;
				errorText.setVisibility(View.GONE);
			} else {
				errorText.setVisibility(View.VISIBLE);
			}
		}
		return passFlag;

	}
	
	/**
	 * initiate background image
	 */
	private void loadBackgrounds() {

		// Each drawable is loaded once per dialog and reused by later shows; a failed load leaves
		// it null and the view gets no background.
		if (infoBgDrawable == null) {
			Bitmap bm = ResourceUtil.loadBitmap(AppContext.getContext(),
					"dmiap/smsimage/vertical/infobg.9.png");
			if (bm != null) {
				// The chunk embedded in the .9.png asset gives the stretch regions, and an empty
				// Rect is passed as the padding.
				byte[] chunk = bm.getNinePatchChunk();
				NinePatch.isNinePatchChunk(chunk);
				infoBgDrawable = new NinePatchDrawable(bm, chunk,
						new Rect(), null);
			}
		}

		if (bgDrawable == null) {
			Bitmap bm = ResourceUtil.loadBitmap(AppContext.getContext(), "dmiap/smsimage/vertical/bg.png");
			if (bm != null) {
				bgDrawable = new BitmapDrawable(bm);
			}
		}

	}
	
	private View buildContent() {
		
		// Orientation is read on every build, so a reshow after rotation picks the matching
		// layout.
		landscapeMode = ResourceUtil.isLandscape;
		
		if (landscapeMode) {
			return buildLandscapeLayout();
		}
		return buildPortraitLayout();
	}
	
	private void bindRefreshListener() {
		// Must run after buildCaptchaRow has created refreshView.
		refreshView.setOnClickListener(new RefreshClickListener(this));
	}

	/**
	 * 创建DIalog view
	 */
	private View buildPortraitLayout() {

		// Stacks the title bar, product info, captcha block, buttons, an optional tip and a bottom
		// spacer inside a ScrollView, so the content can scroll on short screens.
		contentLayout = new LinearLayout(AppContext.getContext());
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setLayoutParams(layout);

		contentLayout.addView(createTitleBar(AppContext.getContext(), logoView, cancelListener));
		
		infoView = buildInfoSection();
		contentLayout.addView(infoView);
		contentLayout.addView(buildCaptchaRow());
		contentLayout.addView(createButtonRow(cancelButton, confirmButton, confirmListener, cancelListener, cancelText, confirmText));

		// The tip row is added only when the tip text is non-blank.
		String tip = orderInfo.getTipText();
		if (tip != null && tip.trim().length() != 0) {
			contentLayout.addView(createLinkRow(tip, orderInfo.getLinkUrl()));
		}
		
		// set bottom space
		contentLayout.addView(createSpacer(AppContext.getContext(), 0.3f));

		// ScrollView Show
		layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		scrollView = new ScrollView(AppContext.getContext());
		scrollView.setLayoutParams(layout);
		// Stretches the content to at least the viewport height, so the background covers the
		// whole screen.
		scrollView.setFillViewport(true);

		scrollView.setBackgroundDrawable(bgDrawable);
		scrollView.addView(contentLayout);
		return scrollView;
	}
	
	final void loadCaptchaImage() {

		// Always picks a type different from the current one, then loads that type's image. Only
		// the fields are updated; the caller must put captchaBitmap into codeImage, as
		// showCaptchaImage and buildCaptchaRow do.
		captchaType = randomCaptchaType();
		if (captchaType == 1) {
			captchaBitmap = loadBitmap("dmiap/smsimage/vertical/one.png");
		} else if (captchaType == 2) {
			captchaBitmap = loadBitmap("dmiap/smsimage/vertical/two.png");
		} else if (captchaType == 3) {
			captchaBitmap = loadBitmap("dmiap/smsimage/vertical/three.png");
		} else if (captchaType == 4) { 
			captchaBitmap = loadBitmap("dmiap/smsimage/vertical/four.png");
		} else if (captchaType == 5) {
			captchaBitmap = loadBitmap("dmiap/smsimage/vertical/five.png"); 
		} else if (captchaType == 6) { 
			captchaBitmap = loadBitmap("dmiap/smsimage/vertical/six.png");
		} else if (captchaType == 7) { 
			captchaBitmap = loadBitmap("dmiap/smsimage/vertical/seven.png");
		}
		
	}
	
	private View buildInfoSection() {
		LinearLayout infoLayout = new LinearLayout(AppContext.getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = ResourceUtil.sectionMargin;
		lp.leftMargin = 5;
		lp.rightMargin = 5;
		infoLayout.setLayoutParams(lp);
		infoLayout.setOrientation(LinearLayout.VERTICAL);
		infoLayout.setPadding(5, 0, 5, 0);

		Bitmap line = ResourceUtil.loadBitmap(AppContext.getContext(),
				"dmiap/smsimage/vertical/infoline.png");
		Bitmap orangeline = ResourceUtil.loadBitmap(AppContext.getContext(),
				"dmiap/smsimage/vertical/infoorangeline.png");
		HashMap<String, ProductItem> hashProducts = orderInfo.getProducts()
				.getProductMap();
		ArrayList<String> arrayProducts = orderInfo.getProducts()
				.getProductOrder();
		// The count comes from the map, but names are read from the order list, so the list must
		// hold at least that many keys and each key must be in the map; rows appear in list order.
		// With three products the result is row, line, row, line, row, orange line. With no
		// products the section is empty.
		int size=hashProducts.size();
		// Cleared so the first gray separator builds a fresh drawable from this call's bitmap
		// instead of reusing one from an earlier build.
		lineDrawable = null;
		for (int i = 0; i < size; i++) {
			ProductItem pi = hashProducts.get(arrayProducts.get(i));
			infoLayout.addView(createProductRow(pi));

			if (i < size - 1) {
				infoLayout.addView(createLineView(line));
			} else if (i == size - 1) { // 最后一行加一个线，颜色不用
				// Clearing again makes createLineView build the last separator from the orange
				// bitmap.
				if (lineDrawable != null) {
					lineDrawable = null;
				}
				infoLayout.addView(createLineView(orangeline)); // 把之前的image覆盖掉
			}
		}
		return infoLayout;
	}
	
	private View buildInfoSectionAlt() {
		// Used by the landscape layout; it builds the same rows and separators as
		// buildInfoSection.
		LinearLayout infoLayout = new LinearLayout(AppContext.getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = ResourceUtil.sectionMargin;
		lp.leftMargin = 5;
		lp.rightMargin = 5;
		infoLayout.setLayoutParams(lp);
		infoLayout.setOrientation(LinearLayout.VERTICAL);
		infoLayout.setPadding(5, 0, 5, 0);

		Bitmap line = ResourceUtil.loadBitmap(AppContext.getContext(),
				"dmiap/smsimage/vertical/infoline.png");
		Bitmap orangeline = ResourceUtil.loadBitmap(AppContext.getContext(),
				"dmiap/smsimage/vertical/infoorangeline.png");
		HashMap<String, ProductItem> hashProducts = orderInfo.getProducts()
				.getProductMap();
		ArrayList<String> arrayProducts = orderInfo.getProducts()
				.getProductOrder();
		int size=hashProducts.size();
		lineDrawable = null;
		for (int i = 0; i < size; i++) {
			ProductItem pi = hashProducts.get(arrayProducts.get(i));
			infoLayout.addView(createProductRow(pi));

			if (i < size - 1) {
				infoLayout.addView(createLineView(line));
			} else if (i == size - 1) { // 最后一行加一个线，颜色不用
				if (lineDrawable != null) {
					lineDrawable = null;
				}
				infoLayout.addView(createLineView(orangeline)); // 把之前的image覆盖掉
			}
		}
		return infoLayout;
	}

	public void setOrderInfo(OrderInfo orderInfo) {
		// Only stores the reference; the new info appears after the next show() rebuilds the
		// content.
		this.orderInfo = orderInfo;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	public int randomCaptchaType() {
		// Draws evenly from 1 to 7: Math.random() is below 1, so the index runs from 0 to 6. It
		// redraws while the pick equals the current captchaType, so a refresh always changes the
		// captcha; while captchaType is still 0, the first draw is kept.
		int types[] = { 1, 2, 3, 4, 5, 6, 7 };
		int result = types[(int) (Math.random() * types.length)];
		while (result == captchaType) {
			result = types[(int) (Math.random() * types.length)];
		}

		return result;
	}
	
	/**
	 * landscape layout 
	 */
	public View buildLandscapeLayout() {

		// Builds the same stack as the portrait layout, except that the info section comes from
		// buildInfoSectionAlt and the bottom spacer gets 0.0f instead of 0.3f.
		contentLayout = new LinearLayout(AppContext.getContext());
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setLayoutParams(layout);
		
		contentLayout.addView(createTitleBar(AppContext.getContext(), logoView, cancelListener));
		infoView = buildInfoSectionAlt();
		contentLayout.addView(infoView);
		contentLayout.addView(buildCaptchaRow());

		contentLayout.addView(createButtonRow(cancelButton, confirmButton, confirmListener, cancelListener, cancelText, confirmText));
		String tip = orderInfo.getTipText();
		if (tip != null && tip.trim().length() != 0) {
			contentLayout.addView(createLinkRow(tip, orderInfo.getLinkUrl()));
		}

		contentLayout.addView(createSpacer(AppContext.getContext(), 0.0f));

		// ScrollView Show
		scrollView = new ScrollView(AppContext.getContext());
		layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(layout);
		scrollView.setFillViewport(true);

		scrollView.setBackgroundDrawable(bgDrawable);
		scrollView.addView(contentLayout);
		return scrollView;
	}
	
	public void showCaptchaImage() {
		// Completes a refresh by hiding the spinner and showing the image that loadCaptchaImage
		// picked. It is called from RetryHandler and needs buildCaptchaRow to have created these
		// views.
		loadingBar.setVisibility(View.GONE);
		codeImage.setVisibility(View.VISIBLE);
		codeImage.setImageBitmap(captchaBitmap);
	}
	
	/**
	 * 创建验证码界面
	 */
	public View buildCaptchaRow() {
		
		// Builds the captcha block on the nine-patch background. The first line holds a label, the
		// captcha image, a hidden spinner, the refresh link and hidden error text; the second line
		// holds the answer label and the input.
		LinearLayout reLayout = new LinearLayout(AppContext.getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.topMargin = ResourceUtil.sectionMargin;
		lp.leftMargin = 5;
		lp.rightMargin = 5;
		reLayout.setLayoutParams(lp);
		reLayout.setOrientation(LinearLayout.VERTICAL);
		reLayout.setPadding(10, 5, 10, 5);
		reLayout.setBackgroundDrawable(infoBgDrawable);
				
		LinearLayout contentLine = new LinearLayout(AppContext.getContext());

		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentLine.setPadding(5, 5, 5, 5);
		contentLine.setLayoutParams(llp);

		TextView text = new TextView(AppContext.getContext());
		text.setText("验证码:");
		
		LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		labelLp.rightMargin = 6;
		labelLp.gravity = Gravity.CENTER_VERTICAL;
		text.setLayoutParams(labelLp);
		text.setTextColor(Color.rgb(0x81, 0x81, 0x81));
		text.setTextSize(ResourceUtil.textSize);

		contentLine.addView(text);

		codeImage = new ImageView(AppContext.getContext());
		codeImage.setLayoutParams(labelLp);
		// A bitmap kept from an earlier build is reused, so rebuilding the view on a reshow keeps
		// the same captcha and the same expected answer.
		if (this.captchaBitmap != null) {
			codeImage.setImageBitmap(this.captchaBitmap);
		} else {
			loadCaptchaImage();
			if (captchaBitmap != null) {
				codeImage.setImageBitmap(captchaBitmap);
			}
			Logger.log("auth code ", "system set");
		}

		contentLine.addView(codeImage);

		loadingBar = new ProgressBar(AppContext.getContext(), null,
				android.R.attr.progressBarStyleSmall);
		RelativeLayout.LayoutParams relatlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		relatlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		loadingBar.setLayoutParams(relatlp);
		loadingBar.setIndeterminate(true);
		// Stays hidden until a refresh click shows it in place of the image.
		loadingBar.setVisibility(View.GONE);
		contentLine.addView(loadingBar);

		refreshView = new TextView(AppContext.getContext());
		lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		refreshView.setLayoutParams(lp);
		refreshView .setPadding(1, 1, 1, 1);
		refreshView.setText(Html.fromHtml("<u>看不清</u>"));
		refreshView.setTextSize(ResourceUtil.textSize);
		refreshView.setTextColor(Color.BLUE);
		
		// The refresh link gets its listener right after it is created and before it is added to
		// the row.
		bindRefreshListener();

		contentLine.addView(refreshView);

		errorText = new TextView(AppContext.getContext());
		llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		errorText.setLayoutParams(llp);
		errorText.setGravity(Gravity.CENTER);
		// Stays hidden until checkCaptcha sees a wrong answer.
		errorText.setVisibility(View.GONE);
		errorText.setText("验证码输入错误请重试 ");
		errorText.setTextColor(Color.RED);
		contentLine.addView(errorText);
		reLayout.addView(contentLine);

		// 验证码答案输入行
		LinearLayout answerLayout = new LinearLayout(AppContext.getContext());

		lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		answerLayout.setPadding(10, 5, 10, 5);
		answerLayout.setLayoutParams(lp);

		text = new TextView(AppContext.getContext());
		text.setText("请输入答案:");

		lp = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1.0f);
		lp.rightMargin = 6;
		lp.gravity = Gravity.CENTER_VERTICAL;
		// the label reuses the layout params of the first row's label
		text.setLayoutParams(labelLp);
		text.setTextColor(Color.rgb(0x81, 0x81, 0x81));
		text.setTextSize(ResourceUtil.textSize);

		answerLayout.addView(text);

		answerInput = new EditText(AppContext.getContext());
		
		// Below scale 1 the input is fixed at 30 pixels high instead of wrapping its content; both
		// variants take weight 1.
		if (AppContext.scale < 1) {
			lp = new LinearLayout.LayoutParams(0,
					30, 1.0f);
			answerInput.setLayoutParams(lp);
		} else {
			lp = new LinearLayout.LayoutParams(0,
					LayoutParams.WRAP_CONTENT, 1.0f);
			answerInput.setLayoutParams(lp);
		}

		// keyListener is a field initialized with this dialog, so it already exists when the views
		// are built.
		answerInput.setOnKeyListener(keyListener);
		answerInput.setHint("验证码答案");
		answerLayout.addView(answerInput);

		text = new TextView(AppContext.getContext());
		// This empty view has the same weight as the input, so the two split the width left after
		// the label equally and the input does not span the whole row.
		LayoutParams lpText = new LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1.0F);

		text.setLayoutParams(lpText);
		answerLayout.addView(text);
		reLayout.addView(answerLayout);
		return reLayout;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public void show() {
		// Backgrounds must be loaded before the content is built, because the layouts and
		// buildCaptchaRow read bgDrawable and infoBgDrawable.
		loadBackgrounds();
		setContentView(buildContent());
		// Not cancelable, so the back key does not close it; closing goes through the cancel
		// listener.
		this.setCancelable(false);
		super.show();
	}
	
	/**
	 * Field initializers run before the constructor body, so these listeners and the handler exist
	 * before show() builds any view.
	 */
	public View.OnKeyListener keyListener = new KeyInputListener(this);
	
	private View.OnClickListener cancelListener = new CancelClickListener(this);
	
	private View.OnClickListener confirmListener = new ConfirmClickListener(this);
	
	/**
	 * Created on the thread that constructs the dialog and bound to that thread's Looper; message
	 * 4 from the refresh click is handled there.
	 */
	Handler retryHandler = new RetryHandler(this);
}
