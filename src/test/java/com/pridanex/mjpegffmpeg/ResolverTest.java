/*
 * Checks the IActionResolver that MainActivity hands the game. It covers the three-item list
 * screen and a pick that vibrates and returns, purchases kept only when Billing reports paid,
 * toasts, an alert box, and a view intent for a URI. Each test builds a fresh MainActivity and
 * runs queued main-looper work before reading results.
 */
package com.pridanex.mjpegffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ListAdapter;
import com.me.talkingputin.IActionResolver;
import com.me.talkingputin.MyPutinGame;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResolverTest {

	/** The resolver that MainActivity hands to the game. */
	private static IActionResolver start() {
		// setup() runs onCreate, which gives MyPutinGame the resolver, so getActionResolver
		// returns it.
		Robolectric.buildActivity(MainActivity.class).setup();
		return MyPutinGame.getInstance().getActionResolver();
	}

	private static Intent nextStarted() {
		// Work posted to the main looper runs first, so activities it starts are recorded before
		// the next one is taken.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@After
	public void unpaid() {
		// The paid flag is static, so resetting it after every test keeps one test's purchase
		// state out of the next.
		Billing.setPaid(false);
	}

	@Test
	public void listOfThreeAndAPickVibratesAndReturnsToTheGame() {
		start().showMyList();
		Intent list = nextStarted();
		assertEquals(MyListActivity.class.getName(), list.getComponent().getClassName());
		MyListActivity activity = Robolectric.buildActivity(MyListActivity.class, list).setup().get();
		ListAdapter items = activity.getListAdapter();
		assertEquals(3, items.getCount());
		assertEquals("Second", items.getItem(1));
		// Clicks position 1, the "Second" item.
		activity.getListView().performItemClick(null, 1, 1);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// The pick must vibrate for 100 ms.
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		// The picked position, 1, must be kept in MyPutinGame.myListPosition.
		assertEquals(1, MyPutinGame.myListPosition);
	}

	@Test
	public void purchaseIsKeptOnlyWhenPaid() {
		IActionResolver resolver = start();
		// Index 2 is "ThirdAnimation". While unpaid, nothing is written and a toast reports it.
		resolver.buyAnimation(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(resolver.isAnimationPurchased("ThirdAnimation"));
		assertEquals("ThirdAnimation is not paid", ShadowToast.getTextOfLatestToast());
		Billing.setPaid(true);
		// Index 3 is "FourthAnimation". Now paid, ClassOI writes its file, so isAnimationPurchased
		// finds it.
		resolver.buyAnimation(3);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(resolver.isAnimationPurchased("FourthAnimation"));
		assertFalse(resolver.isAnimationPurchased("ThirdAnimation"));
		// A new MainActivity still finds it, since the purchase is kept in a file rather than in
		// the activity.
		assertTrue("kept for a new MainActivity", start().isAnimationPurchased("FourthAnimation"));
	}

	@Test
	public void toastsAlertBoxAndUri() {
		IActionResolver resolver = start();
		resolver.showShortToast("short");
		resolver.showLongToast("long");
		resolver.showAlertBox("Title", "Message", "OK");
		resolver.openUri("http://localhost/page");
		// Idling the looper here also shows the toasts and the dialog queued above.
		Intent view = nextStarted();
		assertTrue(ShadowToast.showedToast("short"));
		assertTrue(ShadowToast.showedToast("long"));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title", shadowOf(alert).getTitle());
		assertEquals("Message", shadowOf(alert).getMessage());
		// openUri must start an ACTION_VIEW intent with the URI as its data.
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://localhost/page"), view.getData());
	}
}
