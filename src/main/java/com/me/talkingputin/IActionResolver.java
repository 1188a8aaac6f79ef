package com.me.talkingputin;

//this interface will be between the application layer ( android activity ) 
// and your core game logic
public interface IActionResolver {
	public void showMyList();
	public void showAlertBox(String alertBoxTitle, String alertBoxMsg, String alertBoxButtonText);
	public void showShortToast(CharSequence toast);
	public void showLongToast(CharSequence toast);
	public void convertImagesToVideo();
	public void openUri(String uri);
	
	/**
	 * A purchase is requested by number, but checked in isAnimationPurchased by name.
	 */
	public void buyAnimation(int animationNumber);
	public boolean isAnimationPurchased(String animationName);

	public void FacebookLogin();
	public void TwitterLogin();

	
}
