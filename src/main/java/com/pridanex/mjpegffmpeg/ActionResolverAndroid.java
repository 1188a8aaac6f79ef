/*
 * Carries out game-side requests on Android: toasts, a one-button alert and the login and purchase
 * requests are posted to the Handler, while openUri, showMyList, isAnimationPurchased and
 * convertImagesToVideo run directly on the calling thread. Login, purchase and video calls are
 * forwarded to the MainActivity given to setThis, so setThis must run before any of them or they
 * fail on a null reference.
 */
package com.pridanex.mjpegffmpeg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.me.talkingputin.IActionResolver;

public class ActionResolverAndroid implements IActionResolver {

	Context appContext;
	
	MainActivity mMainActivity=null;
	
	/**
	 * Built without a Looper argument, so posted work runs on the Looper of the thread that
	 * constructs this object.
	 */
	Handler uiThread = new Handler();
	
	public ActionResolverAndroid(Context context)
	{
		appContext = context;
	}
	
	public void setThis(MainActivity aMA)
	{
		this.mMainActivity=aMA;
	}
	
	@Override
	public void showShortToast(final CharSequence toastMessage) {
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(appContext, toastMessage, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	public void showLongToast(final CharSequence toastMessage) {
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(appContext, toastMessage, Toast.LENGTH_LONG).show();
			}
		});	
	}

	@Override
	public void showAlertBox(final String alertBoxTitle, final String alertBoxMessage, final String alertBoxButtonText) {
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(appContext)
			    .setTitle(alertBoxTitle)
			    .setMessage(alertBoxMessage)
			    .setNeutralButton(alertBoxButtonText, new DialogInterface.OnClickListener() {
			        // Left empty: pressing the neutral button just closes the dialog.
			        public void onClick(DialogInterface dialog, int whichButton) {
			        }
			    }).create().show();
			}
		});		
	}
	
	@Override
	public void openUri(String uri) {
		Uri myUri = Uri.parse(uri);
		Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
		appContext.startActivity(intent);
	}

	@Override
	public void showMyList() {
		appContext.startActivity(new Intent(appContext, MyListActivity.class));
	}

	@Override
	public void FacebookLogin() {
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				mMainActivity.loginToFacebook();
			}
		});		
	}

	@Override
	public void TwitterLogin() {
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				mMainActivity.loginToTwitter();
			}
		});		
	}
	
	@Override
	public void buyAnimation(final int aAnimation) {
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				mMainActivity.buyAnimation(aAnimation);
			}
		});	
	}

	/**
	 * Not posted, so the answer can be returned straight to the caller on its own thread.
	 */
	@Override
	public boolean isAnimationPurchased(String aName) {
		return mMainActivity.isAnimationPurchased(aName);
	}
	
	@Override
	public void convertImagesToVideo() {
		mMainActivity.convertImagesToVideo();
	}
	
}
