/*
 * A full-screen compose screen that posts a status, with or without a picture, through the Weibo
 * SDK's StatusesAPI. onCreate reads the preset text, picture path, token and delete-picture flag
 * from the launching Intent. It then shows a preview, either by copying an "assets"-prefixed image
 * into internal storage or by decoding a file path at reduced size. A text watcher keeps the
 * remaining-character counter and the send button in step with the 140 limit. Sending picks upload
 * or update by whether mPicPath is still set, and the RequestListener callbacks report the outcome
 * to TinShare and to the user.
 */
package com.brinovel.TinmanLibs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShareActivity extends Activity implements View.OnClickListener, RequestListener {

    /**
     * Keys for the launching Intent's extras. The string values must match the keys the caller
     * puts.
     */
    public static final String EXTRA_PIC_URI = "com.weibo.android.pic.uri";
    public static final String EXTRA_ACCESS_TOKEN = "com.weibo.android.accesstoken";
    public static final String EXTRA_WEIBO_CONTENT = "com.weibo.android.content";
	/**
	 * onCreate reads EXTRA_EXPIRES_INFO as the preset text, EXTRA_EXPIRES_IMG as the picture path
	 * and EXTRA_EXPIRES_ISDELIMG as the delete-picture flag.
	 */
	public static final String EXTRA_EXPIRES_IN = "com.weibo.android.token.expires";
	public static final String EXTRA_EXPIRES_INFO = "com.weibo.android.token.info";
	public static final String EXTRA_EXPIRES_IMG = "com.weibo.android.token.img";
	public static final String EXTRA_EXPIRES_ISDELIMG = "com.weibo.android.token.isdelimg";

    /**
     * Limit the text watcher checks, counted in Java chars of the whole edit text.
     */
    public static final int WEIBO_MAX_LENGTH = 140;
	/**
	 * The picture to post; empty or null means text only. onCreate, getImageFromAssetsFile,
	 * onActivityResult and the delete-picture dialog each rewrite it, and the send branch reads
	 * its latest value.
	 */
	private String mPicPath = "";
	private String mContent = "";
	private String mAccessToken = "";
	/**
	 * "0" shows the delete-picture icon and wires its click; any other value hides the icon.
	 */
	private String isdelimg = "0";
	
    private EditText mEdit;
    private ImageView mImage;
    private TextView mTextNum;
    private Button mSend;
    private FrameLayout mPiclayout;

	// Copies the asset image to the app's files dir and points mPicPath at the copy
	public Bitmap getImageFromAssetsFile(Context context) {
		String path = context.getFilesDir().getAbsolutePath();
		Bitmap image = null;
			AssetManager am = context.getAssets();
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				
				// The copy takes the last path segment as its name, so "assets/pics/share.png"
				// lands at <filesDir>/share.png.
				String imgname =getimgname(mPicPath);

				is = am.open(getimgdir(mPicPath));
				fos = new FileOutputStream(path + "/"
						+ imgname);
				 // mPicPath is switched to the copied file, so onClick later passes the copy, not
				 // the asset path, to upload.
				 mPicPath = path + "/" + imgname;
				image = BitmapFactory.decodeStream(is);
				// PNG ignores the quality value, so the copy is lossless whatever format the asset
				// had.
				image.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();

			} catch (IOException e) {
				e.printStackTrace();
				
			} finally {
				// Both streams are closed whether or not the copy succeeded. On IOException the
				// method returns whatever bitmap was decoded so far, possibly null.
				close(fos);
				close(is);
			}
		return image;
	}
	/**
	 * Skips null streams and logs close failures instead of rethrowing, so it can run in finally
	 * blocks without hiding the first exception.
	 */
	static void close(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	// Strips the "assets/" prefix
	String getimgdir(String picPath) {
		// For "assets/pics/share.png" this gives "pics/share.png", the path AssetManager.open
		// expects.
		return picPath.substring(7);
	}
	 String getimgname(String picPath) {


			// String.split drops trailing empty strings, so "a/b/" returns "b", and a path with no
			// "/" is returned whole.
			String[] separated = picPath.split("/");
			int len = separated.length;
			
			
			return separated[len - 1];
		}
    /**
     * Static, so the output location set by takePicture is still there when onActivityResult runs
     * without a result Intent.
     */
    static Uri imageUri; 
    @Override
    protected void onActivityResult(final int requestCode,final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bm = null;
        // With an Intent, the data URI's path is tried as a file first. If that fails, the small
        // "data" bitmap is shown instead, and mPicPath is left as it was.
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                bm = BitmapFactory.decodeFile(uri.getPath());
            }
            if (bm == null) {
                Bundle tempBundle = data.getExtras();
                if (tempBundle != null) {
                    Bitmap btp = (Bitmap) tempBundle.get("data");
                    mImage.setImageBitmap(btp);
                }
            }
        } else {
            // No Intent means the camera wrote the full photo to imageUri, and that file becomes
            // the upload source.
            mPicPath = imageUri.getPath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves each side, so a 4000x3000 photo decodes at 2000x1500, a
            // quarter of the pixels.
            options.inSampleSize = 2;
            options.inDither=true;
            Bitmap btp = BitmapFactory.decodeFile(mPicPath,options);
            mPiclayout.setVisibility(View.VISIBLE);
            mImage = (ImageView)findViewById(R.id.weibosdk_ivImage);
            mImage.setImageBitmap(btp);
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.weibosdk_btnClose) {
        	// Closing reports failure to TinShare before finishing, so the caller sees a cancel as
        	// a failed share.
        	TinShare.onFailed();
            finish();
        } else if(v.getId() == R.id.weibosdk_btnPhoto) {
        } else if (v.getId() == R.id.weibosdk_btnSend) {
        	// The API object uses TinShare's static token, while the login check below uses
        	// mAccessToken from the Intent extras.
        	StatusesAPI mStatusesAPI = new StatusesAPI(TinShare.accessToken);
            if (!TextUtils.isEmpty(mAccessToken)) {
            	mContent = mEdit.getText().toString();
                if (TextUtils.isEmpty(mContent)) {
                    Toast.makeText(this, "请输入内容!", Toast.LENGTH_LONG).show();
                } else {
                	// With a picture, upload is sent and the screen closes at once, before any
                	// callback. Without one, update is sent and the screen stays open until
                	// onComplete finishes it.
                	if (!TextUtils.isEmpty(mPicPath)) {
						mStatusesAPI.upload(mContent,
								mPicPath,
								"90.0", "90.0", this);
						finish();
                    }else{
                    	 mStatusesAPI.update(mContent, "90.0", "90.0", this);
                    }
                }
            } else {
                Toast.makeText(this, getString(R.string.weibosdk_please_login), Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.weibosdk_ll_text_limit_unit) {
            // Confirming calls setText(""), which fires the watcher and resets the counter to 140.
            new AlertDialog.Builder(ShareActivity.this)
                    .setTitle(R.string.weibosdk_attention)
                    .setMessage(R.string.weibosdk_delete_all)
                    .setPositiveButton(R.string.weibosdk_ok, new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							
	                        mEdit.setText("");
						}
					})
                    .setNegativeButton(R.string.weibosdk_cancel, null).create().show();
        } else if (v.getId() == R.id.weibosdk_ivDelPic) {
            new AlertDialog.Builder(ShareActivity.this)
                    .setTitle(R.string.weibosdk_attention)
                    .setMessage(R.string.weibosdk_del_pic)
                    .setPositiveButton(R.string.weibosdk_ok, new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							
	                        // Setting mPicPath to null counts as empty for TextUtils.isEmpty, so
	                        // the next send goes through update.
	                        mPiclayout.setVisibility(View.GONE);
	                        mPicPath = null;					}
					})
                    .setNegativeButton(R.string.weibosdk_cancel, null).create().show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    	// The theme and window features are set before setContentView, because
    	// requestWindowFeature must run before any content is added.
    	setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);  
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        
        setContentView(R.layout.weibosdk_share_mblog_view);
        Intent intent = getIntent();
        // isdelimg and mPicPath are dereferenced below, so the launcher must supply
        // EXTRA_EXPIRES_ISDELIMG and EXTRA_EXPIRES_IMG, with an empty string meaning no picture.
        mAccessToken = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
        mContent = intent.getStringExtra(EXTRA_EXPIRES_INFO);
        mPicPath = intent.getStringExtra(EXTRA_EXPIRES_IMG);
        isdelimg = intent.getStringExtra(EXTRA_EXPIRES_ISDELIMG);
        Button close = (Button) findViewById(R.id.weibosdk_btnClose);
        close.setOnClickListener(this);
        mSend = (Button) findViewById(R.id.weibosdk_btnSend);
        mSend.setOnClickListener(this);
        LinearLayout mTextTotalNumView = (LinearLayout) findViewById(R.id.weibosdk_ll_text_limit_unit);
        mTextTotalNumView.setOnClickListener(this);
        mTextNum = (TextView) findViewById(R.id.weibosdk_tv_text_limit);
        ImageView mDelImg = (ImageView) findViewById(R.id.weibosdk_ivDelPic);
        if(isdelimg.equals("0")){
        	mDelImg.setVisibility(View.VISIBLE);
        	mDelImg.setOnClickListener(this);
        }else{
        	
        	mDelImg.setVisibility(View.GONE);
        }
        

        mEdit = (EditText) findViewById(R.id.weibosdk_etEdit);
        mEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // For 100 chars the counter shows 40 in black and sending is enabled. For 150 it
                // shows 10 in red, meaning ten chars over, and sending is disabled.
                int len = mEdit.getText().toString().length();
                if(len <= WEIBO_MAX_LENGTH) {
                    int resLen = WEIBO_MAX_LENGTH - len;
                    if (!mSend.isEnabled()) {
                        mSend.setEnabled(true);
                    }
                    mTextNum.setTextColor(Color.BLACK);
                    mTextNum.setText(String.valueOf(resLen));
                } else {
                    int resLen = len - WEIBO_MAX_LENGTH;
                    mTextNum.setTextColor(Color.RED);
                    mSend.setEnabled(false);
                    mTextNum.setText(String.valueOf(resLen));
                }
            }
        });
        // The watcher is attached first, so setting the text here sets the counter and button
        // state for the preset text.
        mEdit.setText(mContent);
        mPiclayout = (FrameLayout)findViewById(R.id.weibosdk_flPic);
        // A path starting with "assets" is copied out of the APK; any other path is read as a
        // file. The six-char prefix check needs a non-empty path of at least six chars.
        if(mPicPath.length() != 0) {
            mPiclayout.setVisibility(View.VISIBLE);
    		if(mPicPath.substring(0,6).equals("assets")){
                mImage = (ImageView)findViewById(R.id.weibosdk_ivImage);
                Bitmap image = getImageFromAssetsFile(this);
                mImage.setImageBitmap(image);
                    	
	    	}else{

				BitmapFactory.Options opts = new BitmapFactory.Options();
				// inSampleSize 4 decodes at a quarter of each side, one sixteenth of the pixels.
				// mPicPath still names the full file for upload.
				opts.inSampleSize = 4;

				FileInputStream fis;
				try {
					File file = new File(mPicPath);
					fis = new FileInputStream(file);
					Bitmap bm = BitmapFactory.decodeStream(fis, null, opts);
					close(fis);
					mImage = (ImageView) findViewById(R.id.weibosdk_ivImage);
					mImage.setImageBitmap(bm);

				} catch (FileNotFoundException e) {

				// A missing file leaves the preview empty, but mPicPath stays set, so send still
				// goes through upload with that path.
				e.printStackTrace();
				}
	    	}
        	
        } else {
            mPiclayout.setVisibility(View.GONE);
        }
    }

	public void onIOException(IOException e) {
		// Transport failures are sent through onError, so both failure paths report the same way.
		onError(new WeiboException(e.getMessage()));
	}

	public void onError(WeiboException e) {
		TinShare.onFailed();
		// The Toast is posted with runOnUiThread so it works when this is called on a background
		// thread. The screen stays open, so the user can retry.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(
						ShareActivity.this,
						String.format(getString(R.string.weibosdk_send_failed) + ":%s", ""),
						Toast.LENGTH_LONG
					).show();
			}
		});
	}

	public void onComplete(String arg0) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(ShareActivity.this,
						R.string.weibosdk_send_sucess, Toast.LENGTH_LONG)
						.show();
			}
		});
		// TinShare.onSuccess runs at once, while the Toast waits on the UI thread queue; finish()
		// then closes the screen.
		TinShare.onSuccess();
        finish();
	}

	public void takePicture() {   
		// Asks a camera app to write a full-size photo to pic1.jpg at the external storage root.
		// Request code 33 returns to onActivityResult, which handles every result the same way.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);   
         File file = new File(Environment.getExternalStorageDirectory(), "pic1.jpg");   
         intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)); 
         imageUri = Uri.fromFile(file);
         startActivityForResult(intent, 33);    
    }
}
