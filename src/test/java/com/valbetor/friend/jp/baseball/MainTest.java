/*
 * Robolectric tests for Main and the library behaviour it relies on: title bar, site list, rating
 * prompt, installer-dependent mode, the search flow and the options menu. The static helpers are
 * shared with FeedTest. Each test starts Main through setup and reads started Intents, dialogs and
 * toasts through Robolectric shadows. Installed packages and store availability are simulated with
 * the shadow package manager and checkActivities.
 */
package com.valbetor.friend.jp.baseball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static Main start() {
		// setup drives the full lifecycle, so the rating test counts each call as one start.
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	static Intent next() {
		// Takes the oldest started Intent not yet taken, or null when none remain; tests call it
		// once per expected start.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app().getPackageManager()).installPackage(info);
	}

	/** Clicks, then runs what the click posted (dialog buttons post their work). */
	static void click(View v) {
		v.performClick();
		ShadowLooper.idleMainLooper();
	}

	static AlertDialog dialogOf(Main main, String tag) {
		// Idling first lets the fragment transaction commit, so the tagged fragment and its dialog
		// exist.
		ShadowLooper.idleMainLooper();
		assertNotNull(main.getFragmentManager().findFragmentByTag(tag));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void startShowsTitleBarSitesAndAd() {
		Main main = start();
		assertEquals("プロ野球最前線", text(main, R.id.textViewTitle));
		String[] names = main.getResources().getStringArray(R.array.app_main_array_sitename);
		ListView list = main.getListView();
		assertEquals(names.length, list.getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_toolbar).getVisibility());
		// One child in llAds shows that installAds ran, which happens only outside the
		// installer-dependent mode.
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.llAds)).getChildCount());
	}

	@Test
	public void titleTapSharesTheApp() {
		Main main = start();
		assertTrue(main.findViewById(R.id.textViewTitle).performClick());
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.valbetor.friend.jp.baseball"));
	}

	@Test
	public void siteTapOpensSiteAndCountsTheTap() {
		Main main = start();
		ListView list = main.getListView();
		list.performItemClick(null, 1, 1);
		Intent intent = next();
		assertEquals(Site.class.getName(), intent.getComponent().getClassName());
		// Tapping a site raises a preference named by its id, here central, from 0 to 1.
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app()).getInt("central", 0));

		Site central = Robolectric.buildActivity(Site.class, intent).setup().get();
		assertEquals("セ・リーグ", text(central, R.id.textViewTitle));
		ListView menu = central.getListView();
		assertEquals(6, menu.getCount());
		View row = menu.getAdapter().getView(0, null, menu);
		assertEquals("巨人", ((TextView) row.findViewById(R.id.textViewSiteMenuName)).getText().toString());
		TextView sub = row.findViewById(R.id.textViewSiteMenuNameSub);
		assertEquals(View.VISIBLE, sub.getVisibility());
		// Rows of central show the site id and position in the sub line, while the first site's
		// rows hide it with GONE.
		assertEquals("central pos 0", sub.getText().toString());

		list.performItemClick(null, 0, 0);
		Site ysports = Robolectric.buildActivity(Site.class, next()).setup().get();
		View other = ysports.getListView().getAdapter().getView(0, null, ysports.getListView());
		assertEquals(View.GONE, other.findViewById(R.id.textViewSiteMenuNameSub).getVisibility());
	}

	@Test
	public void ratingIsAskedAtTheThirtiethStart() {
		// Twenty-nine starts keep the count below 30; the thirtieth reaches it, the only value
		// that shows the dialog, and its positive button opens this app's market page.
		for (int i = 1; i < 30; i++) {
			start();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("プロ野球最前線"));
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("market://details?id=com.valbetor.friend.jp.baseball", next().getDataString());
	}

	@Test
	public void amazonModeHidesToolbarAdsRatingAndShortensTheMenu() {
		// Reporting AmznHelper's installer turns the mode on. The toolbar and ads must then be
		// hidden, the prompt skipped even after 30 starts, the title left inert and only two menu
		// items kept.
		app().getPackageManager().setInstallerPackageName(app().getPackageName(), "com.amazon.venezia");
		Main main = null;
		for (int i = 0; i < 30; i++) {
			main = start();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(View.GONE, main.findViewById(R.id.ll_toolbar).getVisibility());
		assertEquals(0, ((ViewGroup) main.findViewById(R.id.llAds)).getChildCount());
		// performClick returns false when no listener ran, which shows that the title got none.
		assertFalse(main.findViewById(R.id.textViewTitle).performClick());
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		assertEquals(2, menu.size());
		assertNotNull(menu.findItem(R.id.menu_shortcut));
		assertNotNull(menu.findItem(R.id.menu_info));
	}

	@Test
	public void searchAsksForMissingAppsElseSearches() {
		Main main = start();
		main.findViewById(R.id.button_go).performClick();
		// With neither package installed, the dictionary dialog comes first and its positive
		// button opens the store. With checkActivities on and nothing resolving the market Intent,
		// the install no-market toast appears instead.
		AlertDialog dict = dialogOf(main, "fg_install_dict");
		assertEquals(main.getString(R.string.dialog_install_dict_message), shadowOf(dict).getMessage().toString());
		click(dict.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("market://details?id=com.valbetor.lm.npb", next().getDataString());
		shadowOf(app()).checkActivities(true);
		click(dict.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals(main.getString(R.string.install_toast_no_market), ShadowToast.getTextOfLatestToast());
		shadowOf(app()).checkActivities(false);

		// Once the dictionary is installed, the next missing app is asked for under its own dialog
		// tag.
		install("com.valbetor.lm.npb");
		main.findViewById(R.id.button_go).performClick();
		AlertDialog lq = dialogOf(main, "fg_install_lq");
		assertEquals(main.getString(R.string.dialog_install_lexiqon_message), shadowOf(lq).getMessage().toString());

		install("com.mostlyunix.lexiqon");
		EditText search = main.findViewById(R.id.edittext_search);
		// With both apps installed, Enter also searches; an empty field is expected to send a
		// default English phrase.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Intent intent = next();
		assertEquals("com.mostlyunix.lexiqon.LQMEDIA_SEARCH", intent.getAction());
		assertEquals("list of japanese baseball", intent.getStringExtra("lqmedia_search_key"));
		assertEquals("LexiqonMedia/npb", intent.getStringExtra("lqmedia_search_dictpath"));
		assertEquals(main.getString(R.string.toast_search_progress), ShadowToast.getTextOfLatestToast());

		// A trailing newline is expected to be stripped before searching.
		search.setText("大谷\n");
		main.findViewById(R.id.button_go).performClick();
		assertEquals("大谷", next().getStringExtra("lqmedia_search_key"));
	}

	@Test
	public void optionsMenuOpensShortcutsSiblingAppsAndInfo() {
		Main main = start();
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		assertEquals(7, menu.size());

		shadowOf(main).clickMenuItem(R.id.menu_shortcut);
		Intent shortcut = next();
		assertEquals(ShortcutActivity.class.getName(), shortcut.getComponent().getClassName());
		// The shortcut screen starts with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance comes
		// forward and the activities above it close.
		assertTrue((shortcut.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		shadowOf(main).clickMenuItem(R.id.menu_check_podcast);
		assertEquals("market://details?id=" + RootApp.PODCAST, next().getDataString());

		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RootApp.SOCCER);
		ResolveInfo resolve = new ResolveInfo();
		resolve.activityInfo = new ActivityInfo();
		resolve.activityInfo.packageName = RootApp.SOCCER;
		resolve.activityInfo.name = RootApp.SOCCER + ".Main";
		// A registered launcher activity makes getLaunchIntentForPackage return an Intent, so the
		// soccer item launches the app instead of opening the store.
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(launcher, resolve);
		shadowOf(main).clickMenuItem(R.id.menu_check_friend_soccer);
		assertEquals(RootApp.SOCCER, next().getComponent().getPackageName());

		// With checkActivities on, starting an Intent that no activity handles fails, so the
		// uninstalled app's market Intent falls back to the library's no-market toast.
		shadowOf(app()).checkActivities(true);
		shadowOf(main).clickMenuItem(R.id.menu_check_friend_geinou);
		assertEquals(main.getString(R.string.flib_jump_toast_no_market), ShadowToast.getTextOfLatestToast());
		shadowOf(app()).checkActivities(false);

		shadowOf(main).clickMenuItem(R.id.menu_info);
		AlertDialog about = dialogOf(main, "fg_about");
		// The expected text is the label and the reported versionName, joined by one space.
		assertEquals("プロ野球最前線 1.0", shadowOf(about).getMessage().toString());
		click(about.getButton(AlertDialog.BUTTON_NEUTRAL));
		Intent mail = next();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("プロ野球最前線 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
