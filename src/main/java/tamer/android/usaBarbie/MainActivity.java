/*
 * Runs a screen on which a set of images can be dragged by touch over a background picture, and
 * saves the arrangement as a JPEG of the whole window. onCreate gives each draggable ImageView a
 * touch listener. The listener moves the view under the finger and sets that view's own boolean
 * flag from its new x position. A save click runs HideIcon, takeScreenshot and ShowIcon in that
 * order, so the ad strip, the save button and every unflagged item are missing from the capture;
 * it then requests a full-screen ad. Tapping the background starts the camera, and
 * onActivityResult puts the returned picture in its place.
 */
package tamer.android.usaBarbie;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * Holds every draggable image and its inclusion flag as separate fields. Adding an item means
 * adding a view field, a flag, a listener in onCreate and one line each in HideIcon and ShowIcon.
 */
public class MainActivity extends Activity {

	/**
	 * Request code that openCam passes to startActivityForResult; onActivityResult handles only
	 * results that carry this same code.
	 */
	public static final int REQUEST_CAPTURE = 1;

	// Define class members
	private View btnSave;
	/**
	 * Background picture: tapping it starts the camera, and it later shows the photo the camera
	 * returns.
	 */
	private ImageView main_background;
	// Dresses, skirts and trousers
	private ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv17, iv10,
			iv11, iv14;
	// Hats and hair
	private ImageView iv12, iv13, iv15, iv16;
	// Hair
	private ImageView ivab2, ivab3, ivab5, ivab8, ivab9;
	// bag
	private ImageView ivab1, ivab7;
	// jewelry
	private ImageView ivab14, ivab15;
	// Shoes
	private ImageView ivab4, ivab6, ivab10, ivab11, ivab12, ivab13;
	/**
	 * Replaced by a new instance on every save click, and read back by the load listener when
	 * loading finishes.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * One flag per draggable item. v1 to v17 belong to iv1 to iv17, and v18 to v32 to ivab1 to
	 * ivab15 in order. When a flag is true, HideIcon leaves that item visible in the saved image.
	 * All flags start false, so an item that is never touched is left out.
	 */
	private boolean v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14,
			v15, v16, v17, v18, v19, v20, v21, v22, v23, v24, v25, v26, v27,
			v28, v29, v30, v31, v32 = false;

	/**
	 * Drag state used only by iv1's listener: set on ACTION_DOWN, cleared on ACTION_UP, and
	 * checked before iv1 follows ACTION_MOVE.
	 */
	boolean moving = false;

	/**
	 * Path of the image file whose EXIF orientation rotateImage reads.
	 */
	private String mImageFileLocation;
	/**
	 * Inflates the layout, adds the banner, wires the save button and the background, then looks
	 * up each draggable view and gives it its own touch listener. Each listener reads its view
	 * field, so the field is assigned on the line before its listener is set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		AdShow();
		btnSave = findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The order matters: items are hidden before the window is drawn into a bitmap,
				// and shown again only after the file is written. All three calls run on the UI
				// thread with no screen frame drawn between them.
				HideIcon();
				takeScreenshot();
				ShowIcon();
				// Requests a full-screen ad after every save; it is shown only once it has loaded.
				AdMobInterstitialAd();
			}
		});
		main_background = (ImageView) findViewById(R.id.main_background);
		// A tap on the background picture takes a photo for it, when there is a camera.
		main_background.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no camera of any kind, the tap does nothing.
				if (hasCamera()) {
					openCam();
				}
			}
		});

		iv1 = (ImageView) findViewById(R.id.dress1);
		// Only this listener checks the moving flag; the other listeners move their item on every
		// event they receive.
		iv1.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					moving = true;
					break;
				}
				case MotionEvent.ACTION_UP: {
					moving = false;
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					if (moving) {
						// Places the view so its left edge sits one view width left of the
						// finger's raw screen x, and its top one view width above the raw y.
						// Example: a width of 120 and a raw x of 150 give x = 30.
						x = ev.getRawX() - iv1.getWidth();
						y = ev.getRawY() - iv1.getWidth();
						iv1.setX(x);
						iv1.setY(y);
						// Dropping the item near the left edge marks it for the saved image. With
						// x = 30 from the example above, 30 < 70 sets v1 true, while a raw x of
						// 300 gives x = 180 and clears it. The flag follows the last move, so
						// dragging the item back out clears it again.
						if (x < 70) {
							v1 = true;
						} else {
							v1 = false;
						}

					}
					break;
				}
				}
				// Returning true consumes the event, so the gesture's later MOVE and UP events
				// keep coming to this listener.
				return true;
			}

		});
		iv2 = (ImageView) findViewById(R.id.dress2);
		iv2.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Runs on every action, ACTION_DOWN included, so the item jumps to the finger
				// position as soon as it is touched.
				x = event.getRawX() - iv2.getWidth();
				y = event.getRawY() - iv2.getWidth();
				iv2.setX(x);
				iv2.setY(y);
				// Each item has its own cut-off on x: this one is 100, and the other items use 50,
				// 70, 100 or 250.
				if (x < 100) {
					v2 = true;
				} else {
					v2 = false;
				}

				return true;
			}
		});
		iv3 = (ImageView) findViewById(R.id.dress3);

		iv3.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - iv3.getWidth();
				y = event.getRawY() - iv3.getWidth();
				iv3.setX(x);
				iv3.setY(y);
				if (x < 70) {
					v3 = true;
				} else {
					v3 = false;
				}
				return true;
			}
		});
		iv4 = (ImageView) findViewById(R.id.dress4);

		iv4.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				x = ev.getRawX() - iv4.getWidth();
				y = ev.getRawY() - iv4.getWidth();
				iv4.setX(x);
				iv4.setY(y);
				if (x < 70) {
					v4 = true;
				} else {
					v4 = false;
				}
				return true;
			}

		});
		iv5 = (ImageView) findViewById(R.id.dress5);

		iv5.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				x = ev.getRawX() - iv5.getWidth();
				y = ev.getRawY() - iv5.getWidth();
				iv5.setX(x);
				iv5.setY(y);
				if (x < 70) {
					v5 = true;
				} else {
					v5 = false;
				}
				return true;
			}

		});
		iv6 = (ImageView) findViewById(R.id.dress6);

		iv6.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				x = ev.getRawX() - iv6.getWidth();
				y = ev.getRawY() - iv6.getWidth();
				iv6.setX(x);
				iv6.setY(y);
				// Items iv6 to iv11 use the lower cut-off of 50, so they must be dragged further
				// left to be kept.
				if (x < 50) {
					v6 = true;
				} else {
					v6 = false;
				}
				return true;
			}

		});
		iv7 = (ImageView) findViewById(R.id.dress7);

		iv7.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				x = ev.getRawX() - iv7.getWidth();
				y = ev.getRawY() - iv7.getWidth();
				iv7.setX(x);
				iv7.setY(y);
				if (x < 50) {
					v7 = true;
				} else {
					v7 = false;
				}
				return true;
			}

		});
		iv8 = (ImageView) findViewById(R.id.dress8);

		iv8.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				x = ev.getRawX() - iv8.getWidth();
				y = ev.getRawY() - iv8.getWidth();
				iv8.setX(x);
				iv8.setY(y);
				if (x < 50) {
					v8 = true;
				} else {
					v8 = false;
				}
				return true;
			}

		});
		iv9 = (ImageView) findViewById(R.id.dress9);

		iv9.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				try {
					// Blocks the UI thread for 50 ms on each touch event before moving this item.
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				x = ev.getRawX() - iv9.getWidth();
				// Unlike the other items, this one subtracts its height for the y position, so its
				// top sits one view height above the finger.
				y = ev.getRawY() - iv9.getHeight();
				iv9.setX(x);
				iv9.setY(y);
				if (x < 50) {
					v9 = true;
				} else {
					v9 = false;
				}
				return true;
			}

		});
		iv10 = (ImageView) findViewById(R.id.Skirt1);

		iv10.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				x = ev.getRawX() - iv10.getWidth();
				y = ev.getRawY() - iv10.getWidth();
				iv10.setX(x);
				iv10.setY(y);
				if (x < 50) {
					v10 = true;
				} else {
					v10 = false;
				}
				return true;
			}

		});
		iv11 = (ImageView) findViewById(R.id.Skirt2);

		iv11.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				x = ev.getRawX() - iv11.getWidth();
				y = ev.getRawY() - iv11.getWidth();
				iv11.setX(x);
				iv11.setY(y);
				if (x < 50) {
					v11 = true;
				} else {
					v11 = false;
				}
				return true;
			}

		});
		iv12 = (ImageView) findViewById(R.id.hat1);

		iv12.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				x = ev.getRawX() - iv12.getWidth();
				y = ev.getRawY() - iv12.getWidth();
				iv12.setX(x);
				iv12.setY(y);
				// With a cut-off of 250 this item is still kept when dropped much further right;
				// ivab1 and ivab7 use the same value.
				if (x < 250) {
					v12 = true;
				} else {
					v12 = false;
				}
				return true;
			}
		});
		iv13 = (ImageView) findViewById(R.id.hat2);

		iv13.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - iv13.getWidth();
				y = event.getRawY() - iv13.getWidth();
				iv13.setX(x);
				iv13.setY(y);
				if (x < 100) {
					v13 = true;
				} else {
					v13 = false;
				}
				return true;
			}
		});
		iv14 = (ImageView) findViewById(R.id.trousers1);

		iv14.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - iv14.getWidth();
				y = event.getRawY() - iv14.getWidth();
				iv14.setX(x);
				iv14.setY(y);
				if (x < 100) {
					v14 = true;
				} else {
					v14 = false;
				}
				return true;
			}

		});
		iv15 = (ImageView) findViewById(R.id.hair4);

		iv15.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - iv15.getWidth();
				y = event.getRawY() - iv15.getWidth();
				iv15.setX(x);
				iv15.setY(y);
				if (x < 100) {
					v15 = true;
				} else {
					v15 = false;
				}
				return true;
			}

		});
		iv16 = (ImageView) findViewById(R.id.hair5);

		iv16.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - iv16.getWidth();
				y = event.getRawY() - iv16.getWidth();
				iv16.setX(x);
				iv16.setY(y);
				if (x < 100) {
					v16 = true;
				} else {
					v16 = false;
				}
				return true;
			}

		});
		iv17 = (ImageView) findViewById(R.id.trousers2);

		iv17.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - iv17.getWidth();
				y = event.getRawY() - iv17.getWidth();
				iv17.setX(x);
				iv17.setY(y);
				if (x < 100) {
					v17 = true;
				} else {
					v17 = false;
				}
				return true;
			}

		});
		// This view sets flag v18, which keeps it in the saved image when it is dropped at an x
		// below 250.
		ivab1 = (ImageView) findViewById(R.id.handbag2);

		ivab1.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - ivab1.getWidth();
				y = event.getRawY() - ivab1.getWidth();
				ivab1.setX(x);
				ivab1.setY(y);
				if (x < 250) {
					v18 = true;
				} else {
					v18 = false;
				}
				return true;
			}

		});
		ivab2 = (ImageView) findViewById(R.id.hair1);

		ivab2.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - ivab2.getWidth();
				y = event.getRawY() - ivab2.getWidth();
				ivab2.setX(x);
				ivab2.setY(y);
				if (x < 100) {
					v19 = true;
				} else {
					v19 = false;
				}
				return true;
			}

		});
		ivab3 = (ImageView) findViewById(R.id.hair2);

		ivab3.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - ivab3.getWidth();
				y = event.getRawY() - ivab3.getWidth();
				ivab3.setX(x);
				ivab3.setY(y);
				if (x < 100) {
					v20 = true;
				} else {
					v20 = false;
				}
				return true;
			}

		});
		ivab4 = (ImageView) findViewById(R.id.shoes2);

		ivab4.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - ivab4.getWidth();
				y = event.getRawY() - ivab4.getWidth();
				ivab4.setX(x);
				ivab4.setY(y);
				if (x < 100) {
					v21 = true;
				} else {
					v21 = false;
				}
				return true;
			}

		});
		ivab5 = (ImageView) findViewById(R.id.hair7);

		ivab5.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - ivab5.getWidth();
				y = event.getRawY() - ivab5.getWidth();
				ivab5.setX(x);
				ivab5.setY(y);
				if (x < 100) {
					v22 = true;
				} else {
					v22 = false;
				}
				return true;
			}

		});
		ivab6 = (ImageView) findViewById(R.id.shoes1);

		ivab6.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - ivab6.getWidth();
				y = event.getRawY() - ivab6.getWidth();
				ivab6.setX(x);
				ivab6.setY(y);
				if (x < 100) {
					v23 = true;
				} else {
					v23 = false;
				}
				return true;
			}

		});
		ivab7 = (ImageView) findViewById(R.id.handbag1);

		ivab7.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - ivab7.getWidth();
				y = event.getRawY() - ivab7.getWidth();
				ivab7.setX(x);
				ivab7.setY(y);
				if (x < 250) {
					v24 = true;
				} else {
					v24 = false;
				}
				return true;
			}

		});
		ivab8 = (ImageView) findViewById(R.id.hair6);

		ivab8.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - ivab8.getWidth();
				y = event.getRawY() - ivab8.getWidth();
				ivab8.setX(x);
				ivab8.setY(y);
				if (x < 100) {
					v25 = true;
				} else {
					v25 = false;
				}
				return true;
			}

		});
		ivab9 = (ImageView) findViewById(R.id.hair3);

		ivab9.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - ivab9.getWidth();
				y = event.getRawY() - ivab9.getWidth();
				ivab9.setX(x);
				ivab9.setY(y);
				if (x < 100) {
					v26 = true;
				} else {
					v26 = false;
				}
				return true;
			}

		});
		ivab10 = (ImageView) findViewById(R.id.shoes3);

		ivab10.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - ivab10.getWidth();
				y = event.getRawY() - ivab10.getWidth();
				ivab10.setX(x);
				ivab10.setY(y);
				if (x < 100) {
					v27 = true;
				} else {
					v27 = false;
				}
				return true;
			}

		});
		ivab11 = (ImageView) findViewById(R.id.shoes4);

		ivab11.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - ivab11.getWidth();
				y = event.getRawY() - ivab11.getWidth();
				ivab11.setX(x);
				ivab11.setY(y);
				if (x < 100) {
					v28 = true;
				} else {
					v28 = false;
				}
				return true;
			}

		});
		ivab12 = (ImageView) findViewById(R.id.shoes5);

		ivab12.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - ivab12.getWidth();
				y = event.getRawY() - ivab12.getWidth();
				ivab12.setX(x);
				ivab12.setY(y);
				if (x < 100) {
					v29 = true;
				} else {
					v29 = false;
				}
				return true;
			}

		});
		ivab13 = (ImageView) findViewById(R.id.shoes6);

		ivab13.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - ivab13.getWidth();
				y = event.getRawY() - ivab13.getWidth();
				ivab13.setX(x);
				ivab13.setY(y);
				if (x < 100) {
					v30 = true;
				} else {
					v30 = false;
				}
				return true;
			}

		});

		// The last two items follow the same rule with a cut-off of 100, setting v31 and v32.
		ivab14 = (ImageView) findViewById(R.id.Jewelery1);
		ivab14.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - ivab14.getWidth();
				y = event.getRawY() - ivab14.getWidth();
				ivab14.setX(x);
				ivab14.setY(y);
				if (x < 100) {
					v31 = true;
				} else {
					v31 = false;
				}
				return true;
			}

		});
		ivab15 = (ImageView) findViewById(R.id.Jewelery2);
		ivab15.setOnTouchListener(new View.OnTouchListener() {

			float x, y = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				x = event.getRawX() - ivab15.getWidth();
				y = event.getRawY() - ivab15.getWidth();
				ivab15.setX(x);
				ivab15.setY(y);
				if (x < 100) {
					v32 = true;
				} else {
					v32 = false;
				}
				return true;
			}

		});
	}

	/**
	 * Returns the package manager's check for FEATURE_CAMERA_ANY, which is true for a front, back
	 * or external camera.
	 */
	public boolean hasCamera() {
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Adds a smart banner to GoogleLinearLayout. HideIcon hides that same layout before a capture.
	 */
	private void AdShow() {
		// Create a banner ad. The ad size and ad unit ID must be set before
		// calling loadAd.

		try {
			String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(AD_UNIT_ID);
			// Expects the layout to contain a LinearLayout with id GoogleLinearLayout; the banner
			// is added as its last child.
			LinearLayout layout = (LinearLayout) findViewById(R.id.GoogleLinearLayout);
			layout.addView(adView);
			// Create an ad request. Check logcat output for the hashed device ID
			// to
			// get test ads on a physical device.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
					.build();
			// Start loading the ad in the background.
			adView.loadAd(adRequest);
		} catch (Exception e) {
			// Any failure here, such as the layout lookup returning null, is shown as a long toast
			// with the exception text and does not stop onCreate.
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Creates, loads and shows a new interstitial each time it is called. The listener reads the
	 * interstitialAd field when loading completes, so it shows whichever ad the field holds at
	 * that moment. Only onAdLoaded is overridden, so a failed load shows nothing.
	 */
	private void AdMobInterstitialAd() {
		// Create the interstitial.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		// Create ad request.
		AdRequest adRequestInter = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequestInter);

		// Set the ad listener to show the interstitial when it loads.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

				interstitialAd.show();
			}
		});
	}

	/**
	 * Writes the current window to a JPEG on external storage, drawn with the visibility HideIcon
	 * set, and opens the file in a viewer. The file name joins the storage root, a fixed prefix,
	 * the time formatted as year-month-day_hour-minute-second with a 12-hour hour field, and the
	 * .jpg suffix.
	 */
	private void takeScreenshot() {
		Date now = new Date();
		CharSequence date = DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);

		try {
			// image naming and path to include sd card appending name you
			// choose for file
			String mPath = Environment.getExternalStorageDirectory().toString() + "/Mary" + date + ".jpg";
			// create bitmap screen capture
			View rootView = getWindow().getDecorView().getRootView();
			// The drawing cache is on only long enough to render the decor view. createBitmap
			// copies it, so the bitmap stays valid after the cache is turned off and released on
			// the next line.
			rootView.setDrawingCacheEnabled(true);
			Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
			rootView.setDrawingCacheEnabled(false);
			File imageFile = new File(mPath);

			FileOutputStream outputStream = new FileOutputStream(imageFile);
			// Quality 100 is the highest JPEG setting. The stream is flushed and closed before the
			// viewer starts, so the file is complete when it opens.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			outputStream.flush();
			outputStream.close();
			// Reached only if writing succeeded. Any failure, including an OutOfMemoryError since
			// Throwable is caught, skips the viewer and shows a toast instead.
			openScreenshot(imageFile);
		} catch (Throwable e) {
			// Several error may come out with file handling or OOM
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Asks the system to show the file in an app that views images, using a file Uri built from
	 * its path.
	 */
	private void openScreenshot(File imageFile) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.fromFile(imageFile);
		intent.setDataAndType(uri, "image/*");
		startActivity(intent);
	}

	/**
	 * Prepares the capture: always hides the ad strip and the save button, then hides each item
	 * whose flag is false and leaves flagged items visible. ShowIcon must follow to bring the
	 * hidden items back.
	 */
	private void HideIcon() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.GoogleLinearLayout);
		layout.setVisibility(LinearLayout.INVISIBLE);
		btnSave.setVisibility(View.INVISIBLE);
		if (!v1)
			iv1.setVisibility(View.INVISIBLE);
		if (!v2)
			iv2.setVisibility(View.INVISIBLE);
		if (!v3)
			iv3.setVisibility(View.INVISIBLE);
		if (!v4)
			iv4.setVisibility(View.INVISIBLE);
		if (!v5)
			iv5.setVisibility(View.INVISIBLE);
		if (!v6)
			iv6.setVisibility(View.INVISIBLE);
		if (!v7)
			iv7.setVisibility(View.INVISIBLE);
		if (!v8)
			iv8.setVisibility(View.INVISIBLE);
		if (!v9)
			iv9.setVisibility(View.INVISIBLE);
		if (!v10)
			iv10.setVisibility(View.INVISIBLE);
		if (!v11)
			iv11.setVisibility(View.INVISIBLE);
		if (!v12)
			iv12.setVisibility(View.INVISIBLE);
		if (!v13)
			iv13.setVisibility(View.INVISIBLE);
		if (!v14)
			iv14.setVisibility(View.INVISIBLE);
		if (!v15)
			iv15.setVisibility(View.INVISIBLE);
		if (!v16)
			iv16.setVisibility(View.INVISIBLE);
		if (!v17)
			iv17.setVisibility(View.INVISIBLE);
		if (!v18)
			ivab1.setVisibility(View.INVISIBLE);
		if (!v19)
			ivab2.setVisibility(View.INVISIBLE);
		if (!v20)
			ivab3.setVisibility(View.INVISIBLE);
		if (!v21)
			ivab4.setVisibility(View.INVISIBLE);
		if (!v22)
			ivab5.setVisibility(View.INVISIBLE);
		if (!v23)
			ivab6.setVisibility(View.INVISIBLE);
		if (!v24)
			ivab7.setVisibility(View.INVISIBLE);
		if (!v25)
			ivab8.setVisibility(View.INVISIBLE);
		if (!v26)
			ivab9.setVisibility(View.INVISIBLE);
		if (!v27)
			ivab10.setVisibility(View.INVISIBLE);
		if (!v28)
			ivab11.setVisibility(View.INVISIBLE);
		if (!v29)
			ivab12.setVisibility(View.INVISIBLE);
		if (!v30)
			ivab13.setVisibility(View.INVISIBLE);
		if (!v31)
			ivab14.setVisibility(View.INVISIBLE);
		if (!v32)
			ivab15.setVisibility(View.INVISIBLE);
	}

	/**
	 * Makes every item visible again whatever its flag, undoing HideIcon after the capture.
	 */
	private void ShowIcon() {
		// Restores the same layout and button that HideIcon hid.
		LinearLayout layout = (LinearLayout) findViewById(R.id.GoogleLinearLayout);
		layout.setVisibility(LinearLayout.VISIBLE);
		btnSave.setVisibility(View.VISIBLE);
		iv1.setVisibility(View.VISIBLE);

		iv2.setVisibility(View.VISIBLE);
		iv3.setVisibility(View.VISIBLE);

		iv4.setVisibility(View.VISIBLE);

		iv5.setVisibility(View.VISIBLE);

		iv6.setVisibility(View.VISIBLE);
		iv7.setVisibility(View.VISIBLE);
		iv8.setVisibility(View.VISIBLE);
		iv9.setVisibility(View.VISIBLE);
		iv10.setVisibility(View.VISIBLE);
		iv11.setVisibility(View.VISIBLE);
		iv12.setVisibility(View.VISIBLE);
		iv13.setVisibility(View.VISIBLE);
		iv14.setVisibility(View.VISIBLE);
		iv15.setVisibility(View.VISIBLE);
		iv16.setVisibility(View.VISIBLE);
		iv17.setVisibility(View.VISIBLE);
		ivab1.setVisibility(View.VISIBLE);
		ivab2.setVisibility(View.VISIBLE);
		ivab3.setVisibility(View.VISIBLE);
		ivab4.setVisibility(View.VISIBLE);
		ivab5.setVisibility(View.VISIBLE);
		ivab6.setVisibility(View.VISIBLE);
		ivab7.setVisibility(View.VISIBLE);
		ivab8.setVisibility(View.VISIBLE);
		ivab9.setVisibility(View.VISIBLE);
		ivab10.setVisibility(View.VISIBLE);
		ivab11.setVisibility(View.VISIBLE);
		ivab12.setVisibility(View.VISIBLE);
		ivab13.setVisibility(View.VISIBLE);
		ivab14.setVisibility(View.VISIBLE);
		ivab15.setVisibility(View.VISIBLE);

	}

	/**
	 * Starts the system camera with no output file given, so the result comes back as a bitmap in
	 * the returned intent's extras.
	 */
	private void openCam() {
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(i, REQUEST_CAPTURE);
	}

	/**
	 * Acts only on a successful capture for REQUEST_CAPTURE; a cancelled capture or any other
	 * request code leaves the background unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {

			// With no output file given, the camera returns a reduced-size bitmap under the "data"
			// extra.
			Bitmap photo = (Bitmap) data.getExtras().get("data");
			main_background.setImageBitmap(photo);
			// Turns the view by a fixed 270 degrees, whatever orientation the camera used.
			main_background.setRotation(270);
		}

	}

	/**
	 * Rotates a bitmap according to the EXIF orientation tag of the file at mImageFileLocation and
	 * shows the result as the background. Only the 90 and 180 tags change the matrix.
	 * ORIENTATION_UNDEFINED (the default when the tag is absent), 270 and the mirrored values
	 * leave it as the identity, so the copy keeps its original orientation.
	 */
	private void rotateImage(Bitmap bitmap) {
		ExifInterface exifInterface = null;
		try {
			exifInterface = new ExifInterface(mImageFileLocation);
		} catch (Exception e) {
		}

		int orientation = exifInterface.getAttributeInt(
				ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_UNDEFINED);
		Matrix matrix = new Matrix();

		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90: {
			matrix.setRotate(90);
			break;
		}
		case ExifInterface.ORIENTATION_ROTATE_180: {
			matrix.setRotate(180);
			break;
		}
		}

		// Passing true filters the pixels while rotating. With a 90 degree matrix, a 640 by 480
		// bitmap comes out 480 by 640.
		Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);

		main_background.setImageBitmap(rotatedBitmap);
	}

}
