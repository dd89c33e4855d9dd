/*
 * Tests MainActivity under Robolectric, with each test starting from a fresh activity. The tests
 * drive the clothing items with touch events, press save and tap the background. They then check
 * item positions, the saved JPEG's name and pixels, the intents started and the dialogs shown. The
 * helpers below are shared by the tests: they find views, send touches, sample pixels and compare
 * colours.
 */
package tamer.android.usaBarbie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Native graphics mode makes view drawing and JPEG decoding produce real pixels, which the save
 * test samples.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/**
	 * All 32 item ids, each of which must be visible at start and again after a save.
	 */
	private static final int[] ITEMS = { R.id.dress1, R.id.dress2, R.id.dress3, R.id.dress4,
			R.id.dress5, R.id.dress6, R.id.dress7, R.id.dress8, R.id.dress9, R.id.Skirt1, R.id.Skirt2,
			R.id.hat1, R.id.hat2, R.id.trousers1, R.id.trousers2, R.id.hair1, R.id.hair2, R.id.hair3,
			R.id.hair4, R.id.hair5, R.id.hair6, R.id.hair7, R.id.handbag1, R.id.handbag2, R.id.shoes1,
			R.id.shoes2, R.id.shoes3, R.id.shoes4, R.id.shoes5, R.id.shoes6, R.id.Jewelery1,
			R.id.Jewelery2 };

	private MainActivity activity;

	@Before
	public void setUp() {
		// setup() runs the activity through create, start and resume, so its views are laid out
		// before each test.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private static void touch(View item, int action, float rawX, float rawY) {
		// obtain sets both the local and the raw coordinates to the given point.
		MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
		// Dispatching straight to the item skips the parent's hit testing, so the item gets the
		// event wherever it lies.
		item.dispatchTouchEvent(event);
		// recycle returns the event to the pool, so it must not be used afterwards.
		event.recycle();
	}

	/**
	 * Down, move and up at the same point, so items that follow the finger only between down and
	 * up still end up there.
	 */
	private static void drag(View item, float rawX, float rawY) {
		touch(item, MotionEvent.ACTION_DOWN, rawX, rawY);
		touch(item, MotionEvent.ACTION_MOVE, rawX, rawY);
		touch(item, MotionEvent.ACTION_UP, rawX, rawY);
	}

	private void assertItemsShown() {
		for (int id : ITEMS) {
			assertTrue(view(id).isShown());
		}
	}

	/**
	 * Samples the view's centre in window coordinates, so the result matches a saved picture only
	 * if that picture spans the window from its top-left corner.
	 */
	private static int pixelAtCentre(Bitmap picture, View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return picture.getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
	}

	private static int colourOf(View view) {
		// Throws ClassCastException if the background is not a plain colour.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	/**
	 * Alpha is ignored, and each channel may differ by at most 15 because JPEG compression shifts
	 * colours: an expected red of 200 passes against 214 but fails against 216.
	 */
	private static boolean near(int expected, int actual) {
		return Math.abs(Color.red(expected) - Color.red(actual)) < 16
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 16
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 16;
	}

	private List<File> savedPictures() {
		// listFiles returns null when the directory is missing, as in the failed-save test.
		File[] files = Environment.getExternalStorageDirectory().listFiles();
		return files == null ? new ArrayList<File>() : Arrays.asList(files);
	}

	@Test
	public void opensWithBackgroundItemsSaveButtonAndBanner() {
		assertTrue(view(R.id.main_background).isShown());
		assertTrue(view(R.id.btnSave).isShown());
		assertItemsShown();
		LinearLayout banner = (LinearLayout) view(R.id.GoogleLinearLayout);
		// The banner holds exactly one child, the ad view.
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void itemFollowsFingerAndDress1MovesOnlyBetweenDownAndUp() {
		View dress2 = view(R.id.dress2);
		touch(dress2, MotionEvent.ACTION_MOVE, 200, 300);
		// The item's top-left sits one item width up and left of the finger: with width w, a touch
		// at 200,300 gives x 200-w and y 300-w.
		assertEquals(200 - dress2.getWidth(), dress2.getX(), 0);
		assertEquals(300 - dress2.getWidth(), dress2.getY(), 0);

		View dress1 = view(R.id.dress1);
		float startX = dress1.getX();
		// Before any down, dress1 ignores moves.
		touch(dress1, MotionEvent.ACTION_MOVE, 200, 300);
		assertEquals(startX, dress1.getX(), 0);
		touch(dress1, MotionEvent.ACTION_DOWN, 200, 300);
		touch(dress1, MotionEvent.ACTION_MOVE, 150, 250);
		assertEquals(150 - dress1.getWidth(), dress1.getX(), 0);
		touch(dress1, MotionEvent.ACTION_UP, 150, 250);
		// After up, dress1 ignores moves again and stays at 150 minus its width.
		touch(dress1, MotionEvent.ACTION_MOVE, 100, 200);
		assertEquals(150 - dress1.getWidth(), dress1.getX(), 0);
	}

	@Test
	public void saveWritesPictureOfPlacedItemsOpensItAndShowsInterstitial() throws Exception {
		View placed = view(R.id.hat1);
		View unplaced = view(R.id.dress6);
		// The hat dragged to 200,200 counts as placed.
		drag(placed, 200, 200);
		// dragged left of its threshold, then back right of it
		drag(unplaced, 60, 300);
		drag(unplaced, 140, 300);
		View save = view(R.id.btnSave);
		View banner = view(R.id.GoogleLinearLayout);
		View background = view(R.id.main_background);

		save.performClick();

		List<File> saved = savedPictures();
		assertEquals(1, saved.size());
		File picture = saved.get(0);
		// The name is Mary, then a four-digit year, two-digit date and time fields joined by
		// dashes and an underscore, then .jpg.
		assertTrue(picture.getName().matches("Mary\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.jpg"));
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals("image/*", viewer.getType());
		assertEquals(Uri.fromFile(picture), viewer.getData());

		byte[] jpeg = Files.readAllBytes(picture.toPath());
		// 0xFF 0xD8 is the JPEG start-of-image marker.
		assertTrue(jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
		Bitmap shot = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		int backgroundColour = colourOf(background);
		// The placed item's colour is drawn at its centre. For the unplaced item, the save button
		// and the banner, only background shows, so save hides them while drawing.
		assertTrue(near(colourOf(placed), pixelAtCentre(shot, placed)));
		assertTrue(near(backgroundColour, pixelAtCentre(shot, unplaced)));
		assertTrue(near(backgroundColour, pixelAtCentre(shot, save)));
		assertTrue(near(backgroundColour, pixelAtCentre(shot, banner)));

		// Once saving ends, everything hidden is visible again.
		assertTrue(save.isShown() && banner.isShown() && unplaced.isShown());
		assertItemsShown();
		// The interstitial only appears after queued main-thread tasks have run.
		assertNull(ShadowDialog.getLatestDialog());
		shadowOf(Looper.getMainLooper()).idle();
		Dialog interstitial = ShadowDialog.getLatestDialog();
		assertNotNull(interstitial);
		assertTrue(interstitial.isShowing());
	}

	@Test
	public void failedSaveStartsNoViewerAndRestoresScreen() {
		// delete succeeds only on an empty directory. Without the directory, writing the picture
		// fails.
		assertTrue(Environment.getExternalStorageDirectory().delete());

		view(R.id.btnSave).performClick();

		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(view(R.id.btnSave).isShown() && view(R.id.GoogleLinearLayout).isShown());
		assertItemsShown();
	}

	@Test
	public void tapOnBackgroundOpensCameraOnlyWhenThereIsOne() {
		// Robolectric reports no camera by default, so tapping the background starts nothing.
		assertFalse(activity.hasCamera());
		view(R.id.main_background).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
		assertTrue(activity.hasCamera());
		view(R.id.main_background).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(MainActivity.REQUEST_CAPTURE, camera.requestCode);
	}

	@Test
	public void photoBecomesBackgroundTurned270OnlyWhenTakenForCapture() {
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
		ImageView background = (ImageView) view(R.id.main_background);
		// The "data" extra carries an 8 by 6 bitmap, the form of a camera thumbnail.
		Intent result = new Intent().putExtra("data", Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));

		background.performClick();
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Neither a cancelled result nor a result for another request code changes the background.
		shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, result);
		activity.onActivityResult(MainActivity.REQUEST_CAPTURE + 1, Activity.RESULT_OK, result);
		assertNull(background.getDrawable());
		assertEquals(0, background.getRotation(), 0);

		background.performClick();
		// An OK result for the capture request shows that very bitmap and turns the view 270
		// degrees.
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, result);
		assertSame(result.getParcelableExtra("data"),
				((BitmapDrawable) background.getDrawable()).getBitmap());
		assertEquals(270, background.getRotation(), 0);
	}
}
