/*
 * Calls the game's LoadingAllResources once when run, then cancels itself so a repeating schedule
 * does not run it again.
 */
package com.me.talkingputin;

import com.badlogic.gdx.utils.Timer;

class LoadingTexturesTask extends Timer.Task{

	MyPutinGame mpt=null;
	
	public LoadingTexturesTask(MyPutinGame game) {
		mpt=game;
	}

	@Override
	public void run() {
		System.out.println("I'm alive...");
		
		mpt.LoadingAllResources();
		
		cancel();
		System.out.println("Timer stops now...");
	}
}
