/*
 * Main screen of a flashlight app: it drives the camera flash as a steady torch, an SOS pattern or
 * a strobe, chosen with switches that uncheck or disable one another. Ads are gated on an ads flag
 * that checkTrialPeriod raises once a seven-day trial stored in Prefs has run out. The camera, the
 * SOS and strobe threads and the notification manager are static, so the static releaseCamera can
 * shut everything down without an activity instance; the notification's broadcast receiver relies
 * on this. blinkDelay picks the output path: zero sets the torch flash mode directly, and any
 * other value hands the duty cycle to a TorchStrobeRunnable thread. onPause and onResume read the
 * background and default-on preferences to decide whether to keep the light on behind a
 * notification, release the camera, or restart whichever mode switch is still checked.
 */
package com.dordelia.torch.flashlight.easy;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dordelia.torch.flashlight.easy.adapter.MenuAdapter;
import com.dordelia.torch.flashlight.easy.model.NavDrawerItem;
import com.dordelia.torch.flashlight.easy.util.AppUtils;
import com.dordelia.torch.flashlight.easy.util.Logger;
import com.dordelia.torch.flashlight.easy.util.Prefs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeActivity extends ActionBarActivity implements
		SurfaceHolder.Callback {

	/**
	 * Copied into currentMode when drawer item 3 is chosen.
	 */
	int defaultMode = 3;
	int currentMode = 0;
	/**
	 * Static so releaseCamera and the static stop helpers share the single open camera with every
	 * instance; null means no handle is held.
	 */
	static Camera camera;
	private SurfaceHolder previewHolder;
	/**
	 * Zero means a steady torch. Any other value is the strobe duty cycle given to
	 * TorchStrobeRunnable and taken from the seek bar; blinkingSwitch starts it at 50.
	 */
	int blinkDelay;
	Camera.Parameters cameraParams;
	private SwitchCompat touchSwitch, sosSwitch, strobeSwitch,
			defaultStartSwitch, settingsDefaultStartSwitch;
	private static NotificationManager notificationManager;
	/**
	 * Static so the static stopSosThreads and stopStrobeThreads can reach them from releaseCamera.
	 */
	private static Thread sosThread, strobeThread;
	private static SosFlashRunnable sosTask;
	static TorchStrobeRunnable strobeTask;
	private ToneGenerator toneClick, toneBeep, toneAlarm;
	Context context;
	private InterstitialAd interstitialAd;
	private ListView navDrawerList;
	private Toolbar toolbar;
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
	private String[] navDrawerItems;
	private TypedArray navIcons;
	private ArrayList navItems;
	MenuAdapter navAdapter;
	Dialog aboutDialog;
	boolean flashAvailable;
	/**
	 * Gets delayed messages 1 and 2 from restoreTorchState, onPause and onResume; onDestroy
	 * removes only message 1 and then drops the handler.
	 */
	Handler handler = new HomeHandler(this);
	/**
	 * When true, back and drawer item 4 finish directly instead of going through exitWithAd. It is
	 * set by the background setting switch or after an interstitial is shown.
	 */
	boolean settingsDefaultOn;
	int retryCount, pendingValue;
	/**
	 * Read by onPause: torchActive decides whether a notification is posted, and powerOn decides
	 * whether message 1 is also scheduled.
	 */
	private boolean torchActive, powerOn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_main);
		// Kept as a field because static helpers and Prefs calls take a Context; several methods
		// return early when it is null.
		context = HomeActivity.this;
		initViews();
		setupNavigationDrawer();
		// The camera is opened on a separate CameraInitThread rather than on the UI thread during
		// onCreate.
		startTrialThread();
		loadInterstitialAd();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);

		return super.onCreateOptionsMenu(menu);
	}

	private void startTrialThread() {
		// The thread gets the activity itself so it can call back into it.
		CameraInitThread thread = new CameraInitThread(this);
		thread.start();
	}

	@SuppressLint("NewApi")
	final void checkFirstLaunch() {
		if (Prefs.isFirstUser(context)) {
			Prefs.setFirstUser(context, false);
			Prefs.setFreeTrial(context, System.currentTimeMillis());
		} else {
			checkTrialPeriod();
		}
	}

	@SuppressWarnings("deprecation")
	public void checkTrialPeriod() {
		if (Prefs.getFreeTrial(context) != -1) {
			try {
				long ctime = Prefs.getFreeTrial(context);
				long ctime1 = System.currentTimeMillis();
				// the free period lasts seven days
				if ((ctime1 - ctime) > 604800000L) {
					if (Prefs.getFreeTrial(context) != -1) {
						Prefs.setAdsNeedToShow(context, true);
						Prefs.setFreeTrial(context, -1);
					}
				} else {
					// Remaining time is split into days, hours and minutes; only diffDays is used
					// afterwards.
					Date d = new Date(ctime + 604800000L);
					long diff = d.getTime() - ctime1;
					long diffDays = diff / (1000 * 60 * 60 * 24);
					diff -= diffDays * (1000 * 60 * 60 * 24);
					long diffHours = diff / (1000 * 60 * 60);
					diff -= diffHours * (1000 * 60 * 60);
					long diffMinutes = diff / (1000 * 60);
					diff -= diffMinutes * (1000 * 60);
					if (diffDays + 1 > 7) {
						Prefs.setFreeTrial(context, -1);
						Prefs.setAdsNeedToShow(context, true);
					}
				}
			} catch (Exception e) {
				Prefs.setAdsNeedToShow(context, true);
				Prefs.setFreeTrial(context, -1);
			}
		}
	}

	private void initViews() {
		defaultStartSwitch = (SwitchCompat) findViewById(R.id.default_start_on);
		settingsDefaultStartSwitch = (SwitchCompat) findViewById(R.id.settings_default_start_on);
		sosSwitch = (SwitchCompat) findViewById(R.id.switch_SOS);
		touchSwitch = (SwitchCompat) findViewById(R.id.activeOnTouch);
		strobeSwitch = (SwitchCompat) findViewById(R.id.activeStrobo);
		RelativeLayout bottomLayout = (RelativeLayout) findViewById(R.id.bottom_ads_view);
		// The banner slot starts hidden; loadBannerAd adds an AdView only when ads are enabled and
		// the network is up.
		loadBannerAd(this, bottomLayout,
				"YOUR_BANNER_AD_UNIT_ID");
		// Clears any ongoing torch notification left from an earlier background session.
		cancelNotification();
		findViewById(R.id.privacy_policy_cardview)
				.setOnClickListener(new PrivacyPolicyClickListener(this));

	}

	// resets the widget icon to the "off" image
	final void updateWidget() {
		// ComponentName-based updateAppWidget applies the same RemoteViews to every placed
		// instance of FlashlightWidgetProvider.
		RemoteViews updateViews = new RemoteViews(getPackageName(),
				R.layout.widget_demo);
		updateViews.setImageViewResource(R.id.imageButton1,
				R.drawable.flashlight_off);
		ComponentName thisWidget = new ComponentName(context,
				FlashlightWidgetProvider.class);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		manager.updateAppWidget(thisWidget, updateViews);
	}

	/**
	 * Without a flash it shows a dialog that cannot be cancelled, but the torch button and seek
	 * bar listeners are still attached afterwards.
	 */
	final void setupControls() {
		if (!flashAvailable) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setTitle(getString(R.string.flash_not_avai));
			builder.setMessage(getString(R.string.device_not_compatible));
			builder.setPositiveButton(getString(R.string.yes),
					new BrightnessDialogListener(this));
			builder.setNegativeButton(getString(R.string.no),
					new ExitDialogListener(this));
			builder.show();
		}
		// turn on/off with one touch on the torch button or the
		// brightness seekbar
		ImageButton demandLamp = (ImageButton) findViewById(R.id.onDemandLamp);
		demandLamp.setOnTouchListener(new TorchTouchListener(this));

		// create SeekBar listener to set strobe delay time
		SeekBar dutySeekBar = (SeekBar) findViewById(R.id.seekBar);
		dutySeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

	}

	/**
	 * Returns false if no camera is open or the camera reports no current flash mode. It also
	 * returns false if the supported list is null or empty, or if its only entry is
	 * FLASH_MODE_OFF; && binds tighter than ||, so the size check pairs only with the OFF test.
	 */
	public boolean hasFlash() {
		if (camera == null)
			return false;

		Camera.Parameters parameters = camera.getParameters();

		if (parameters.getFlashMode() == null) {
			return false;
		}

		List<String> supportedFlashModes = parameters.getSupportedFlashModes();
		if (supportedFlashModes == null || supportedFlashModes.isEmpty()
				|| supportedFlashModes.size() == 1
				&& supportedFlashModes.get(0).equals(Parameters.FLASH_MODE_OFF)) {
			return false;
		}

		return true;
	}

	/**
	 * Builds exactly five drawer entries from parallel string and icon arrays, so both resources
	 * need at least five entries. A missing icon falls back to -1, but a short string array
	 * throws.
	 */
	private void setupNavigationDrawer() {
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		navDrawerList = (ListView) findViewById(R.id.navdrawer);
		navDrawerList.setBackgroundColor(getResources().getColor(
				R.color.material_blue_500));
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			toolbar.setTitle("");
			setSupportActionBar(toolbar);
			toolbar.setNavigationIcon(R.drawable.ic_ab_drawer);
		}
		// Sets a white HTML title. If the support action bar call fails, it falls back to a plain
		// title on the toolbar.
		try {
			getSupportActionBar().setTitle(
					Html.fromHtml("<font color='#ffffff'>"
							+ getString(R.string.app_name) + " </font>"));
		} catch (Exception e) {
			Logger.logDebug("ERR ACTIONBAR-->" + e.getLocalizedMessage());
			toolbar.setTitle(getString(R.string.app_name));
		}
		drawerToggle = new DrawerToggleListener(this, this, drawerLayout,
				toolbar, R.string.app_name, R.string.app_name);
		drawerLayout.setDrawerListener(drawerToggle);
		navDrawerItems = getResources().getStringArray(R.array.nav_drawer_items);
		navIcons = getResources()
				.obtainTypedArray(R.array.nav_drawer_icons);
		navItems = new ArrayList();
		navItems.add(new NavDrawerItem(navDrawerItems[0], navIcons.getResourceId(0,
				-1)));
		navItems.add(new NavDrawerItem(navDrawerItems[1], navIcons.getResourceId(1,
				-1)));
		navItems.add(new NavDrawerItem(navDrawerItems[2], navIcons.getResourceId(2,
				-1)));
		navItems.add(new NavDrawerItem(navDrawerItems[3], navIcons.getResourceId(3,
				-1)));
		navItems.add(new NavDrawerItem(navDrawerItems[4], navIcons.getResourceId(4,
				-1)));
		// TypedArray must be recycled after reading; navIcons must not be read again after this.
		navIcons.recycle();
		navDrawerList.setOnItemClickListener(new ItemClickListener(this));
		navAdapter = new MenuAdapter(this);
		navAdapter.setItems(navItems);
		navDrawerList.setAdapter(navAdapter);
	}

	/**
	 * Positions follow the order items were added in setupNavigationDrawer. Every case closes the
	 * drawer, and position 4 exits through the same ad gate as the back button.
	 */
	void onNavItemSelected(int position, View v) {
		switch (position) {
		case 0:
			openDeveloperPage(context);
			drawerLayout.closeDrawers();
			break;
		case 1:
			rateApp();
			drawerLayout.closeDrawers();
			break;
		case 2:
			showAboutDialog();
			drawerLayout.closeDrawers();
			break;
		case 3:
			drawerLayout.closeDrawers();
			currentMode = defaultMode;
			break;

		case 4:
			if (!settingsDefaultOn) {
				exitWithAd();
			} else {
				finish();
			}
			drawerLayout.closeDrawers();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Finishes only when a result of RESULT_OK arrives for request code 6003.
		if (resultCode == RESULT_OK && 6003 == requestCode) {
			finish();
		}
	}

	public static void openDeveloperPage(Context context) {
		// Tries the market: scheme first; if no app handles it, ActivityNotFoundException falls
		// back to the web store URL.
		try {
			context.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://search?q=pub:Sample Apps")));
		} catch (android.content.ActivityNotFoundException anfe) {
			context.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/developer?id=Sample Apps&hl=en")));
		}
	}

	private void rateApp() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + context.getPackageName())));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ context.getPackageName())));
		}
	}

	/**
	 * Message is the app name header, then the installed versionCode, then a response text. If the
	 * package lookup fails, only the stack trace is printed and no dialog appears.
	 */
	private void showAboutDialog() {
		try {
			String updateMsgHeader = getString(R.string.app_name_message)
					+ " " + getString(R.string.app_name) + "\n\n";
			String updateMsgVersion = getString(R.string.app_version)
					+ " "
					+ context.getPackageManager().getPackageInfo(
							context.getPackageName(),
							PackageManager.GET_ACTIVITIES).versionCode
					+ "\n\n";
			String email = getString(R.string.response_message);
			showMessageDialog(getString(R.string.about), updateMsgHeader
					+ updateMsgVersion + email, getString(R.string.ok),
					getString(R.string.cancel), true);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismisses any previous dialog first so at most one stays attached to aboutDialog. When
	 * oneButton is true the negative button is hidden but still gets its listener.
	 */
	@SuppressLint({ "InflateParams", "NewApi" })
	private void showMessageDialog(String screenTitle, String screenMsg,
			String positiveTxt, String negativetxt, boolean oneButton) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.about_dialog_view, null);
		Button positiveBtn = (Button) layout.findViewById(R.id.ok_button);
		Button negativeBtn = (Button) layout.findViewById(R.id.cancel_button);
		TextView titleTxt = (TextView) layout.findViewById(R.id.title_textview);
		TextView msgTxt = (TextView) layout
				.findViewById(R.id.message_textview);
		TextView emailTxt = (TextView) layout
				.findViewById(R.id.email_textview);
		emailTxt.setText("support@apps.example");
		if (aboutDialog != null) {
			aboutDialog.dismiss();
			aboutDialog = null;
		}
		aboutDialog = new Dialog(context,
				android.R.style.Theme_Translucent_NoTitleBar);
		aboutDialog.setContentView(layout);
		aboutDialog.setOnKeyListener(new KeyDismissListener(this));
		aboutDialog.setOnDismissListener(new HomeDismissListener(this));
		aboutDialog.setCanceledOnTouchOutside(false);
		titleTxt.setText(screenTitle);
		msgTxt.setText(screenMsg);
		if (oneButton) {
			positiveBtn.setText(positiveTxt);
			negativeBtn.setVisibility(View.GONE);
		} else {
			positiveBtn.setText(positiveTxt);
			negativeBtn.setText(negativetxt);
		}
		positiveBtn.setOnClickListener(new DismissClickListener(this));
		negativeBtn.setOnClickListener(new CloseClickListener(this));
		aboutDialog.show();
	}

	/**
	 * A null active network counts as offline; otherwise only State.CONNECTED counts.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			return false;
		} else {
			return networkInfo.getState() == NetworkInfo.State.CONNECTED;
		}
	}

	public static AdRequest buildAdRequest() {
		return new AdRequest.Builder().build();
	}

	@SuppressLint("NewApi")
	public static void loadBannerAd(Context context,
			final RelativeLayout layout, String adUnitId) {
		try {
			if (context != null) {
				layout.setVisibility(View.GONE);
				if (isNetworkConnected(context)
						&& Prefs.isAdsNeedToShow(context)) {
					if (adUnitId != null && !TextUtils.isEmpty(adUnitId)) {
						AdRequest request = buildAdRequest();
						AdView adView = new AdView((Activity) context);
						// SMART_BANNER is tried first, with the fixed BANNER size as a fallback if
						// setting it throws.
						try {
							adView.setAdSize(AdSize.SMART_BANNER);
						} catch (Exception e) {
							adView.setAdSize(AdSize.BANNER);
						}
						adView.setAdUnitId(adUnitId);
						adView.loadAd(request);
						layout.removeAllViews();
						layout.addView(adView);
						// The layout is still GONE here; the listener is given the layout so it
						// can change its visibility once the ad responds.
						adView.setAdListener(new AdVisibilityListener(layout));
					} else {
						layout.setVisibility(View.GONE);
					}
				} else {
					layout.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			layout.setVisibility(View.GONE);

		}

	}

	@Override
	public void onStart() {
		super.onStart();
		SurfaceView previewSurface = (SurfaceView) findViewById(R.id.PREVIEW);
		previewHolder = previewSurface.getHolder();
		previewHolder.addCallback(this);

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The extra menu item is hidden when a specific other package is installed and shown
		// otherwise; selecting it opens that package's store page.
		if (context != null
				&& AppUtils.isPackageInstalled(context,
						"com.marshstudio.rambooster")) {
			menu.findItem(R.id.menu_item).setVisible(false);
		} else {
			menu.findItem(R.id.menu_item).setVisible(true);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal;
		switch (item.getItemId()) {
		case R.id.menu_item:
			String appLink = "https://play.google.com/store/apps/details?id=com.marshstudio.rambooster&hl=en";
			AppUtils.openUrl(context, appLink);
			retVal = true;
			break;
		default:
			retVal = super.onOptionsItemSelected(item);
			break;
		}

		return retVal;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@SuppressLint("NewApi")
	public void revealHomeView() {
		final View myView = findViewById(R.id.home_view2);
		View notView = findViewById(R.id.notView2);
		int cx = (notView.getLeft() + myView.getRight()) / 2;
		int cy = (notView.getTop() + myView.getBottom()) / 2;

		// get the final radius for the clipping circle
		int finalRadius = Math.max(myView.getWidth(), myView.getHeight());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Animator anim = ViewAnimationUtils.createCircularReveal(myView,
					cx, cy, 0, finalRadius);
			myView.setVisibility(View.VISIBLE);
			anim.start();
		} else {
			TranslateAnimation anim = new TranslateAnimation(-myView.getWidth(), 0, 0, 0);
			anim.setDuration(500);
			myView.startAnimation(anim);
			myView.setVisibility(View.VISIBLE);
		}

	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@SuppressLint("NewApi")
	public void hideHomeView() {
		final View myView = findViewById(R.id.home_view2);
		View notView = findViewById(R.id.notView3);

		int cx = (notView.getLeft() + notView.getRight()) / 2;
		int cy = (notView.getTop() + notView.getBottom()) / 2;

		// get the initial radius for the clipping circle
		int initialRadius = myView.getWidth();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// create the animation (the final radius is zero)
			Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx,
					cy, initialRadius, 0);
			anim.addListener(new HideViewAnimatorListener(this, myView));
			anim.start();
		} else {
			TranslateAnimation anim = new TranslateAnimation(0, -myView.getWidth(), 0, 0);
			anim.setDuration(500);
			myView.startAnimation(anim);
			myView.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 *
	 * Stores whether the torch keeps running in the background
	 *
	 * @param v
	 */
	public void settingsOnSwitch(View v) {
		// Persists the background setting and mirrors it into settingsDefaultOn, which lets back
		// presses exit without an interstitial.
		if (((SwitchCompat) v).isChecked()) {
			Prefs.setBackgroundOnTorch(context, true);
			settingsDefaultStartSwitch.setChecked(true);
			settingsDefaultOn = true;
		} else {
			Prefs.setBackgroundOnTorch(context, false);
			settingsDefaultStartSwitch.setChecked(false);
			settingsDefaultOn = false;

		}

	}

	/**
	 *
	 * Stores whether the torch is turned on at start
	 *
	 * @param v
	 */
	public void onDefaultTorchOnSwitch(View v) {
		// Persists whether the torch is turned on at start; restoreTorchState reads the same
		// preference.
		if (((SwitchCompat) v).isChecked()) {
			Prefs.setDefaultOnTorch(context, true);
			defaultStartSwitch.setChecked(true);
		} else {
			Prefs.setDefaultOnTorch(context, false);
			defaultStartSwitch.setChecked(false);
		}

	}

	/**
	 * Brings the settings switch in line with the stored background preference.
	 */
	final void syncSettingsSwitch() {
		if (Prefs.isBackgroundOnTorch(context)) {
			settingsDefaultStartSwitch.setChecked(true);
		} else {
			settingsDefaultStartSwitch.setChecked(false);

		}
	}

	/**
	 * With default-on set, it stops SOS and strobe threads, forces blinkDelay to 0 for a steady
	 * torch, schedules message 1 after one second, and shows only the touch switch as checked.
	 * Otherwise it clears both flags and turns the torch off.
	 */
	final void restoreTorchState() {
		boolean defaultstatus = Prefs.isDefaultOnTorch(context);
		SwitchCompat touchTorch = (SwitchCompat) findViewById(R.id.activeOnTouch);
		if (defaultstatus) {
			defaultStartSwitch.setChecked(true);
			powerOn = true;
			torchActive = true;
			stopSosThreads();
			stopStrobeThreads();
			blinkDelay = 0;
			handler.sendEmptyMessageDelayed(1, 1000);
			touchTorch.setChecked(true);
			sosSwitch.setChecked(false);
			strobeSwitch.setChecked(false);

		} else {
			powerOn = false;
			torchActive = false;
			defaultStartSwitch.setChecked(false);
			touchTorch.setChecked(false);
			turnOffTorch();
		}
	}

	/**
	 * Checked: steady torch, with blinkDelay forced to 0 so resumeTorch takes the direct flash
	 * path, and the strobe switch locked. Unchecked: clears the flags and notification and turns
	 * the flash off; turnOffTorch can throw here because it has no catch.
	 */
	public void onTapSwitch(View v) {
		// on tap switch clicked
		if (((SwitchCompat) v).isChecked()) {
			torchActive = true;
			powerOn = true;
			showInterstitialAd();
			SwitchCompat strobeSwitch = (SwitchCompat) findViewById(R.id.activeStrobo);
			strobeSwitch.setChecked(false);
			strobeSwitch.setEnabled(false);
			blinkDelay = 0;
			resumeTorch();

		} else {
			torchActive = false;
			powerOn = false;
			cancelNotification();
			SwitchCompat strobeSwitch = (SwitchCompat) findViewById(R.id.activeStrobo);
			strobeSwitch.setEnabled(true);
			turnOffTorch();
		}

	}

	/**
	 * Stops any earlier SOS thread before starting a new one, so only one SosFlashRunnable runs.
	 * Stopping sets the task's flag and interrupts the thread; if SOS was never started the
	 * resulting exception is ignored.
	 */
	public void seriesSwitch(View v) {
		// on sos switch clicked
		if (((SwitchCompat) v).isChecked()) {
			torchActive = true;
			showInterstitialAd();
			SwitchCompat touchTorch = (SwitchCompat) findViewById(R.id.activeOnTouch);
			touchTorch.setEnabled(false);
			touchTorch.setChecked(false);
			SwitchCompat strobeSwitch = (SwitchCompat) findViewById(R.id.activeStrobo);
			strobeSwitch.setEnabled(false);
			strobeSwitch.setChecked(false);
			stopSosThreads();
			sosTask = new SosFlashRunnable(this);
			sosThread = new Thread(sosTask);
			sosThread.start();
		} else {
			torchActive = false;
			cancelNotification();
			SwitchCompat touchTorch = (SwitchCompat) findViewById(R.id.activeOnTouch);
			touchTorch.setEnabled(true);
			SwitchCompat strobeSwitch = (SwitchCompat) findViewById(R.id.activeStrobo);
			strobeSwitch.setEnabled(true);
			try {
				sosTask.stopRequested = true;
				sosThread.interrupt();
				sosThread = null;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Turning strobe on resets the seek bar and blinkDelay to 50, so turnOn takes the
	 * strobe-thread path. Turning it off signals the strobe task through turnOff and only then
	 * zeroes blinkDelay.
	 */
	public void blinkingSwitch(View v) {
		// on blinking switch clicked
		SeekBar dutySeekBar = (SeekBar) findViewById(R.id.seekBar);
		if (((SwitchCompat) v).isChecked()) {
			torchActive = true;
			showInterstitialAd();
			SwitchCompat touchTorch = (SwitchCompat) findViewById(R.id.activeOnTouch);
			touchTorch.setChecked(false);
			touchTorch.setEnabled(false);
			SwitchCompat sosSwitch = (SwitchCompat) findViewById(R.id.switch_SOS);
			sosSwitch.setChecked(false);
			sosSwitch.setEnabled(false);
			TextView stroboTxt = (TextView) findViewById(R.id.textView2);
			dutySeekBar.setVisibility(View.VISIBLE);
			stroboTxt.setVisibility(View.VISIBLE);
			dutySeekBar.setProgress(50);
			blinkDelay = 50;
			turnOn(dutySeekBar);
		} else {
			cancelNotification();
			torchActive = false;
			SwitchCompat touchTorch = (SwitchCompat) findViewById(R.id.activeOnTouch);
			touchTorch.setEnabled(true);
			SwitchCompat sosSwitch = (SwitchCompat) findViewById(R.id.switch_SOS);
			sosSwitch.setEnabled(true);
			turnOff(dutySeekBar);
			blinkDelay = 0;
		}
	}

	/**
	 * Same logic as resumeTorchSafely, plus an explicit stopRequested = false. The steady path
	 * needs cameraParams to be set and opens the camera if no handle is held.
	 */
	public void turnOn(View v) {
		try {
			if (blinkDelay != 0) {
				// run strobe effect in a separate thread so it doesn't lock up
				// the app;
				// also allow it to be dynamically updated
				stopStrobeThreads();
				strobeTask = new TorchStrobeRunnable(this);
				strobeTask.dutyCycle = blinkDelay;
				strobeTask.stopRequested = false;
				strobeThread = new Thread(strobeTask);
				strobeThread.start();
			} else if (cameraParams != null) {
				cameraParams.setFlashMode(Parameters.FLASH_MODE_TORCH);
				if (camera == null) {
					camera = Camera.open();
				}
				camera.setParameters(cameraParams);
				camera.startPreview();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Stopping is cooperative: the flag asks the runnable to finish, and interrupt wakes the
	 * thread if it is blocked in a sleep or wait. Both fields are nulled so repeat calls do
	 * nothing.
	 */
	private static void stopSosThreads() {
		try {
			if (sosTask != null) {
				sosTask.stopRequested = true;
				sosTask = null;
			}
		} catch (Exception e) {
		}
		try {
			if (sosThread != null) {
				sosThread.interrupt();
				sosThread = null;
			}
		} catch (Exception e) {
		}

	}

	private static void stopStrobeThreads() {
		try {
			if (strobeTask != null) {
				strobeTask.stopRequested = true;
				strobeTask = null;
			}
		} catch (Exception e) {
		}
		try {
			if (strobeThread != null) {
				strobeThread.interrupt();
				strobeThread = null;
			}
		} catch (Exception e) {
		}

	}

	/**
	 * With a strobe thread running it only sets the stop flag and drops the thread reference.
	 * Otherwise it sets flash mode off and stops the preview; any exception, including from a
	 * camera that is not open, is swallowed.
	 */
	public void turnOff(View v) {
		try {
			if (strobeThread != null) {
				strobeTask.stopRequested = true;
				strobeThread = null;
			} else if (cameraParams != null) {
				cameraParams.setFlashMode(Parameters.FLASH_MODE_OFF);
				camera.setParameters(cameraParams);
				camera.stopPreview();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Steady torch only, ignoring blinkDelay; failures are printed rather than thrown.
	 */
	final void enableTorch() {
		try {
			if (cameraParams != null) {
				cameraParams.setFlashMode(Parameters.FLASH_MODE_TORCH);
				if (camera == null) {
					camera = Camera.open();
				}
				camera.setParameters(cameraParams);
				camera.startPreview();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike resumeTorchSafely it has no catch, so Camera.open or setParameters failures reach the
	 * caller; the calls in onResume wrap it in try.
	 */
	public void resumeTorch() {
		if (blinkDelay != 0) {
			// run strobe effect in a separate thread so it doesn't lock up the
			// app;
			// also allow it to be dynamically updated
			stopStrobeThreads();
			strobeTask = new TorchStrobeRunnable(this);
			strobeTask.dutyCycle = blinkDelay;
			strobeThread = new Thread(strobeTask);
			strobeThread.start();
		} else if (cameraParams != null) {
			cameraParams.setFlashMode(Parameters.FLASH_MODE_TORCH);
			if (camera == null) {
				camera = Camera.open();
			}
			camera.setParameters(cameraParams);
			camera.startPreview();
		}

	}

	public void resumeTorchSafely() {
		try {
			if (blinkDelay != 0) {
				// run strobe effect in a separate thread so it doesn't lock up
				// the app;
				// also allow it to be dynamically updated
				stopStrobeThreads();
				strobeTask = new TorchStrobeRunnable(this);
				strobeTask.dutyCycle = blinkDelay;
				strobeThread = new Thread(strobeTask);
				strobeThread.start();
			} else if (cameraParams != null) {
				cameraParams.setFlashMode(Parameters.FLASH_MODE_TORCH);
				if (camera == null) {
					camera = Camera.open();
				}
				camera.setParameters(cameraParams);
				camera.startPreview();
			}
		} catch (Exception e) {
		}

	}

	public void turnOnDemand(View v) {
		revealHomeView();

	}

	public void turnOffDemand(View v) {
		hideHomeView();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

		} else if (event.getAction() == MotionEvent.ACTION_UP) {

		} else {

		}
		return true;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@SuppressLint("NewApi")
	public void onSOSClicked(View v) {
		final View myView = findViewById(R.id.SOS_view);
		View notView = findViewById(R.id.notView2);
		int cx = (notView.getLeft() + myView.getRight()) / 2;
		int cy = (notView.getTop() + myView.getBottom()) / 2;

		// get the final radius for the clipping circle
		int finalRadius = Math.max(myView.getWidth(), myView.getHeight());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx,
					cy, 0, finalRadius);
			myView.setVisibility(View.VISIBLE);
			anim.start();
		} else {
			TranslateAnimation anim = new TranslateAnimation(-myView.getWidth(), 0, 0, 0);
			anim.setDuration(500);
			myView.startAnimation(anim);
			myView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Attaches the preview only if the camera is already open; otherwise the surface is just
		// remembered.
		previewHolder = holder;
		try {
			Log.i("SurfaceHolder", "setting preview");
			if (camera != null) {
				camera.setPreviewDisplay(previewHolder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.i("SurfaceHolder", "stopping preview");
		if (camera != null) {
			camera.stopPreview();
		}

		previewHolder = null;

	}

	/**
	 * Same as turnOff, but it opens the camera when none is held and lets exceptions propagate.
	 */
	public void turnOffTorch() {
		if (strobeThread != null) {
			strobeTask.stopRequested = true;
			strobeThread = null;
		} else if (cameraParams != null) {
			cameraParams.setFlashMode(Parameters.FLASH_MODE_OFF);
			if (camera == null) {
				camera = Camera.open();
			}
			camera.setParameters(cameraParams);
			camera.stopPreview();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@SuppressLint("NewApi")
	public void onSOSoffClicked(View v) {
		try {
			sosTask.stopRequested = true;
			sosThread.interrupt();
			sosThread = null;
		} catch (Exception e) {

		}
		final View myView = findViewById(R.id.SOS_view);
		View notView = findViewById(R.id.notView);

		int cx = (notView.getLeft() + notView.getRight()) / 2;
		int cy = (notView.getTop() + notView.getBottom()) / 2;

		// get the initial radius for the clipping circle
		int initialRadius = myView.getWidth();

		// create the animation (the final radius is zero)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Animator anim = ViewAnimationUtils.createCircularReveal(myView, cx,
					cy, initialRadius, 0);
			anim.addListener(new HideViewOnEndListener(this, myView));
			anim.start();
		} else {
			TranslateAnimation anim = new TranslateAnimation(0, -myView.getWidth(), 0, 0);
			anim.setDuration(500);
			myView.startAnimation(anim);
			myView.setVisibility(View.INVISIBLE);
		}
		stopAllOutput();

	}

	/**
	 * Forces output off. A live strobe thread is only signalled to stop; otherwise flash mode is
	 * set off, opening the camera if needed. It throws if cameraParams is null, and the catch
	 * hides that.
	 */
	public void stopAllOutput() {
		try {
			if (strobeThread != null) {
				strobeTask.stopRequested = true;
				strobeThread = null;
			} else {
				cameraParams.setFlashMode(Parameters.FLASH_MODE_OFF);
				if (camera == null) {
					camera = Camera.open();
				}
				camera.setParameters(cameraParams);
				camera.stopPreview();
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		try {
			stopAllOutput();
			resetSwitches();
			cancelNotification();
			if (camera != null) {
				camera.stopPreview();
				camera.release();
			}
			Camera mCamera = Camera.open();
			mCamera.stopPreview();
			mCamera.release();
			System.exit(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resetSwitches() {
		sosSwitch.setChecked(false);
		touchSwitch.setChecked(false);
		strobeSwitch.setChecked(false);

	}

	/**
	 * Creates the ad object only while ads are enabled and loads it only when online. An unloaded
	 * instance makes showInterstitialAd reload instead of showing.
	 */
	final void loadInterstitialAd() {
		if (context != null && Prefs.isAdsNeedToShow(context)) {
			interstitialAd = new InterstitialAd(context);
			interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			if (isNetworkConnected(context)) {
				AdRequest adRequest = buildAdRequest();
				interstitialAd.loadAd(adRequest);
				interstitialAd.setAdListener(new AdInterstitialListener(this));
			}
		}
	}

	/**
	 * Needs ads enabled, the background setting on and a connection. Showing an ad sets
	 * settingsDefaultOn, so later back presses exit directly.
	 */
	private void showInterstitialAd() {
		if (context != null && Prefs.isAdsNeedToShow(context)
				&& Prefs.isBackgroundOnTorch(context)
				&& isNetworkConnected(context)) {
			if (interstitialAd != null && interstitialAd.isLoaded()) {
				interstitialAd.show();
				settingsDefaultOn = true;
			} else {
				loadInterstitialAd();
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (!settingsDefaultOn) {
			exitWithAd();
		} else {
			super.onBackPressed();
		}

	}

	/**
	 * Finishes at once unless ads are enabled and an interstitial is already loaded, in which case
	 * it only shows the ad.
	 */
	private void exitWithAd() {
		if (Prefs.isAdsNeedToShow(context)) {
			if (interstitialAd != null && interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				finish();
			}
		} else {
			finish();
		}

	}

	@Override
	protected void onPause() {
		if (context != null && Prefs.isBackgroundOnTorch(context)) {
			if (torchActive) {
				showNotification();
				if (powerOn) {
					handler.sendEmptyMessageDelayed(1, 1000);
				}
			}
		} else {
			releaseCamera();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		Logger.logDebug("onResume->");
		if (context != null && !Prefs.isBackgroundOnTorch(context)) {
			if (!Prefs.isDefaultOnTorch(context)) {
				if (sosSwitch.isChecked() || touchSwitch.isChecked()
						|| strobeSwitch.isChecked()) {
					if (sosSwitch.isChecked()) {
						Logger.logDebug("onResume SeriesSwitch->");
						try {
							// create & run the SOS task, to blink the light
							stopSosThreads();
							sosTask = new SosFlashRunnable(this);
							sosThread = new Thread(sosTask);
							sosThread.start();
						} catch (Exception e) {
							Logger.logDebug("onResume SeriesSwitch er->"
									+ e.getLocalizedMessage());
						}
					} else if (touchSwitch.isChecked()) {
						try {
							blinkDelay = 0;
							resumeTorch();
						} catch (Exception e) {
						}
					} else if (strobeSwitch.isChecked()) {
						handler.sendEmptyMessageDelayed(2, 1000);
					}

				} else {
					releaseCamera();
				}
			}
		} else {
			if (sosSwitch.isChecked()) {
				Logger.logDebug("onResume SeriesSwitch->");
				try {
					// create & run the SOS task, to blink the light
					stopSosThreads();
					sosTask = new SosFlashRunnable(this);
					sosThread = new Thread(sosTask);
					sosThread.start();
				} catch (Exception e) {
					Logger.logDebug("onResume SeriesSwitch er->"
							+ e.getLocalizedMessage());
				}

			} else if (touchSwitch.isChecked()) {

				try {
					blinkDelay = 0;
					resumeTorch();
				} catch (Exception e) {
				}
			} else if (strobeSwitch.isChecked()) {
				handler.sendEmptyMessageDelayed(2, 1000);
			}

		}
		super.onResume();
	}

	/**
	 * Builds the legacy ongoing notification with a custom layout and FLAG_NO_CLEAR, so it cannot
	 * be swiped away. The body reopens this activity, and the closeOnFlash button broadcasts to
	 * HomeActivity$switchButtonListener, which calls releaseCamera.
	 */
	private void showNotification() {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(R.drawable.ic_notification,
				null, System.currentTimeMillis());
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.notification_layout);

		Intent returnIntent = new Intent(this, HomeActivity.class);
		returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		returnIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				returnIntent, 0);
		notification.contentView = contentView;
		notification.contentIntent = contentIntent;
		notification.flags |= Notification.FLAG_NO_CLEAR;
		Intent intentButtonClick = new Intent(this,
				HomeActivity$switchButtonListener.class);
		PendingIntent pIntent = PendingIntent.getBroadcast(
				this, 0, intentButtonClick, 0);

		contentView.setOnClickPendingIntent(R.id.closeOnFlash, pIntent);
		notificationManager.notify(1, notification);
	}

	/**
	 * Does nothing until showNotification has created the manager; after that it cancels every
	 * notification this app has posted, not only id 1.
	 */
	private static void cancelNotification() {
		if (notificationManager != null) {
			notificationManager.cancelAll();
		}

	}

	/**
	 * Static so the broadcast receiver can call it with no activity. It releases the held camera,
	 * then opens and releases one more handle in its own try, so a failure there still lets the
	 * SOS and strobe stops run.
	 */
	static void releaseCamera() {
		try {
			cancelNotification();
			if (camera != null) {
				camera.stopPreview();
				camera.release();
				camera = null;
			}
			try {
				Camera mCamera = Camera.open();
				mCamera.stopPreview();
				mCamera.release();
			} catch (Exception e) {
			}
			stopSosThreads();
			stopStrobeThreads();
		} catch (Exception e) {
		}
	}

	@Override
	public void onDestroy() {
		// All cleanup is skipped when context is null. The handler is nulled after removing
		// message 1, so nothing may post to it afterwards.
		if (context != null) {
			cancelNotification();
			if (camera != null) {
				camera.stopPreview();
				camera.release();
				camera = null;
			}
			if (toneClick != null) {
				toneClick.release();
				toneClick = null;
			}
			if (toneBeep != null) {
				toneBeep.release();
				toneBeep = null;
			}
			if (toneAlarm != null) {
				toneAlarm.release();
				toneAlarm = null;
			}
			if (handler != null) {
				handler.removeMessages(1);
				handler = null;
			}
			// A last open/release pass, the same as releaseCamera's; its failure is ignored.
			try {
				Camera mCamera = Camera.open();
				mCamera.stopPreview();
				mCamera.release();
			} catch (Exception e) {
			}
			navDrawerList = null;
			toolbar = null;
			drawerLayout = null;
			drawerToggle = null;
			navIcons = null;
			navAdapter = null;
			aboutDialog = null;
			navItems = null;
			cameraParams = null;
			interstitialAd = null;
			stopSosThreads();
			stopStrobeThreads();
			previewHolder = null;
			super.onDestroy();
		}
	}

}
