package com.pridanex.mjpegffmpeg;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.me.putingame.VideoProcessor.Encoder;
import com.me.talkingputin.MyPutinGame;

/**
 * The game's activity: starts MyPutinGame and does for it what the phone's side does, through
 * ActionResolverAndroid.
 */
public class MainActivity extends AndroidApplication {

	/**
	 * The animations by the number that buyAnimation takes, under the name that
	 * isAnimationPurchased takes: number N is the game's state N.
	 */
	static final String[] ANIMATIONS = { "FirstAnimation", "SecondAnimation", "ThirdAnimation",
			"FourthAnimation", "FifthAnimation", "SixthAnimation" };

	ActionResolverAndroid actionResolver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionResolver = new ActionResolverAndroid(this);
		actionResolver.setThis(this);
		MyPutinGame.getInstance().setMyPutinGame(actionResolver);
		initialize(MyPutinGame.getInstance(), new AndroidApplicationConfiguration());
	}

	public void loginToFacebook() {
		share("Facebook");
	}

	public void loginToTwitter() {
		share("Twitter");
	}

	/**
	 * Signs in to the network and shares there the video that convertImagesToVideo made.
	 */
	private void share(String network) {
		FileHandle video = Gdx.files.external(Encoder.VIDEO);
		if (!video.exists()) {
			actionResolver.showShortToast("Record a video first");
		} else if (!SocialNetwork.signIn(network)) {
			actionResolver.showShortToast("Could not sign in to " + network);
		} else {
			SocialNetwork.share(network, video.file());
			actionResolver.showShortToast("Video shared on " + network);
		}
	}

	/**
	 * A paid purchase is kept under the animation's name.
	 */
	public void buyAnimation(int aAnimation) {
		String name = ANIMATIONS[aAnimation];
		if (Billing.purchase(name))
			ClassOI.writeToFile(this, name, name);
		else
			actionResolver.showShortToast(name + " is not paid");
	}

	public boolean isAnimationPurchased(String aName) {
		return ClassOI.checkFileExists(this, aName);
	}

	public void convertImagesToVideo() {
		new Encoder().encodePNGFiles();
	}
}
