package com.pridanex.mjpegffmpeg;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the social networks' sign-in and sharing services (Facebook, Twitter), which are
 * not rebuilt here. Signing in succeeds; a shared file is kept in a list, as "network: path",
 * and printed.
 */
public final class SocialNetwork {

	public static final List<String> shared = Collections.synchronizedList(new ArrayList<String>());

	private SocialNetwork() {
	}

	public static boolean signIn(String network) {
		System.out.println("sign-in: " + network);
		return true;
	}

	public static void share(String network, File video) {
		shared.add(network + ": " + video.getPath());
		System.out.println("sign-in: shared " + video.getPath() + " on " + network);
	}
}
