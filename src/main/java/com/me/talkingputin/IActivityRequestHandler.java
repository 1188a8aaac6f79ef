package com.me.talkingputin;

//this interface will be between the application layer ( android activity ) 
// and your core game logic, here you could add more methods for your needs
//because this will be accesed from android 
public interface IActivityRequestHandler {
	/**
	 * One flag sets ad visibility; the platform side acts on it.
	 */
	public void showAds(boolean show);
}
