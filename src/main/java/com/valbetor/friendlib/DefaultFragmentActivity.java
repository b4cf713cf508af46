/*
 * onCreate calls the subclass's initFrame right after super.onCreate, so a subclass that calls
 * super first can find its views next. getListView lazily binds android.R.id.list and routes its
 * clicks to onListItemClick, giving ListActivity-style hooks on a plain Activity. The static
 * helpers check installed packages, launch an app or open its store page, count starts toward a
 * rating prompt, and add the ad banner.
 */
package com.valbetor.friendlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valbetor.friendlib.ads.StandInAdBanner;

/**
 * Base of every screen: the content layout with a title bar in the window's custom title, the
 * list members that ListActivity would give, and the store, rating and ad helpers.
 */
public abstract class DefaultFragmentActivity extends Activity {

	/**
	 * Key of the running call count that checkIfAskRating keeps in the app's default preferences.
	 */
	private static final String KEY_COUNT_START = "flib_key_count_start";

	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFrame();
	}

	/**
	 * Sets the screen's layouts, mostly through initFrame(Activity, int, int).
	 */
	protected abstract void initFrame();

	public static void initFrame(Activity activity, int contentLayout, int titleLayout) {
		// The custom title must be asked for before the content is set.
		activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		activity.setContentView(contentLayout);
		activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, titleLayout);
	}

	protected void configTitleBackground(int drawable) {
		findViewById(R.id.titlebar).setBackgroundResource(drawable);
	}

	protected void configTitleIcon(int drawable) {
		((ImageView) findViewById(R.id.titlebar_icon)).setImageResource(drawable);
	}

	protected void configTitleText(String text) {
		// Passing null keeps any listener the title already had, because the two-argument form
		// sets only non-null listeners.
		configTitleText(text, null);
	}

	/**
	 * A null listener leaves the title inert.
	 */
	protected void configTitleText(String text, View.OnClickListener listener) {
		TextView tv = findViewById(R.id.textViewTitle);
		tv.setText(text);
		if (listener != null) {
			tv.setOnClickListener(listener);
		}
	}

	public ListView getListView() {
		// The first call finds the list and attaches the click listener once; later calls return
		// the cached view. It must run after initFrame, so that android.R.id.list exists.
		if (mListView == null) {
			mListView = findViewById(android.R.id.list);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					onListItemClick(mListView, v, position, id);
				}
			});
		}
		return mListView;
	}

	public void setListAdapter(ListAdapter adapter) {
		getListView().setAdapter(adapter);
	}

	public ListAdapter getListAdapter() {
		return getListView().getAdapter();
	}

	/**
	 * Called when a row of the list is tapped.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	public void showDialogFragment(DialogFragment fragment, String tag) {
		fragment.show(getFragmentManager(), tag);
	}

	/**
	 * @return an Intent for the activity when its package is installed, otherwise null
	 */
	public static Intent checkPackageInstalled(Context context, String packageName, String activityClass) {
		try {
			// Absence is detected only through NameNotFoundException; the returned info is
			// ignored, and the activity class is never looked up.
			context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
		return new Intent().setClassName(packageName, activityClass);
	}

	/**
	 * Launches the app when it is installed, otherwise opens its page in the store.
	 */
	public static void marketOrLaunch(Activity activity, String packageName) {
		// getLaunchIntentForPackage gives null both for a missing package and for one without a
		// launcher activity, and both cases go to the store.
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
		if (launch != null) {
			activity.startActivity(launch);
		} else {
			openMarket(activity, packageName, R.string.flib_jump_toast_no_market);
		}
	}

	private static void openMarket(Context context, String packageName, int toastNoMarket) {
		// When no app handles the market URI, the caller's toast resource is shown instead of
		// letting ActivityNotFoundException escape.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		try {
			context.startActivity(i);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, toastNoMarket, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Counts the calls in the default preferences and asks for a rating at the n-th.
	 */
	protected void checkIfAskRating(int n) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// The count grows on every call, even past n, so the prompt appears once until the
		// preferences are cleared. With n = 30, the thirtieth call stores 30 and asks; the
		// thirty-first stores 31 and returns. commit writes synchronously before the dialog is
		// built.
		int count = sp.getInt(KEY_COUNT_START, 0) + 1;
		sp.edit().putInt(KEY_COUNT_START, count).commit();
		if (count != n) {
			return;
		}
		// The template receives the application label from the manifest.
		String message = getString(R.string.flib_dialog_rating_message_template,
				getApplicationInfo().loadLabel(getPackageManager()));
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(getString(R.string.flib_dialog_rating_positive),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Positive opens this app's own store page; negative only cancels,
								// and the stored count is not reset.
								openMarket(DefaultFragmentActivity.this, getPackageName(),
										R.string.flib_rating_toast_no_market);
							}
						})
				.setNegativeButton(getString(R.string.flib_dialog_rating_negative),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						})
				.show();
	}

	/**
	 * Puts a banner in the screen's llAds container.
	 */
	public static void installAds(Activity activity) {
		((ViewGroup) activity.findViewById(R.id.llAds)).addView(new StandInAdBanner(activity));
	}
}
