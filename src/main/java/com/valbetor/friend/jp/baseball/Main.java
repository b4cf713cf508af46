/*
 * Builds the main screen: a list of sites read from string-array resources, a search box that
 * hands queries to an external search app, a shortcut icon and a share action in the title bar.
 * onCreate wires the title, shortcut and search views, then loadContent fills the list. Tapping a
 * row resolves the row's activity class by name, bumps a per-site tap counter in the default
 * shared preferences, and starts that activity with the SiteItem attached. A search first checks
 * that two external packages are installed and shows an install dialog for the first one that is
 * missing. When AmznHelper.isAmazonMode is true, the share action, the toolbar, the rating prompt
 * and the ads are all skipped.
 */
package com.valbetor.friend.jp.baseball;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valbetor.friend.jp.baseball.data.SiteItem;
import com.valbetor.friend.jp.baseball.dialog.InstallDictDialogFragment;
import com.valbetor.friend.jp.baseball.dialog.InstallLexiqonDialogFragment;
import com.valbetor.friendlib.DefaultFragmentActivity;
import com.valbetor.friendlib.ui.AmznHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller for the main Activity
 * 
 */
public class Main extends DefaultActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// In AmznHelper mode a null listener is passed instead of one. Otherwise a tap builds a
		// plain-text send intent holding a store link and wraps it in a chooser, so the user picks
		// the app that receives it.
		configTitleText(getString(R.string.app_name),AmznHelper.isAmazonMode(this) ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setAction(Intent.ACTION_SEND);
				i.setType("text/plain");
				
				String text = "おすすめアプリ「プロ野球最前線」\nhttps://play.google.com/store/apps/details?id=com.valbetor.friend.jp.baseball";
				i.putExtra(Intent.EXTRA_TEXT, text);
			    Intent iChooser = Intent.createChooser(i, "友だちに「プロ野球最前線」をおすすめ");
			    startActivity(iChooser);				
			}
		});


		initShortcut();
		initSearchInterface();
		// Hides the whole toolbar row, including the search views wired just above, so in this
		// mode they are set up but never shown.
		if(AmznHelper.isAmazonMode(this)) {
			findViewById(R.id.ll_toolbar).setVisibility(View.GONE);
		}
		
		loadContent();
		
		if(!AmznHelper.isAmazonMode(this)) {
			checkIfAskRating(30);
			
		}
		

		if(!AmznHelper.isAmazonMode(this)) {
			installAds(this);
		}
	}


	/**
	 * FLAG_ACTIVITY_CLEAR_TOP means that if ShortcutActivity is already in the task, the
	 * activities above it are finished and it comes to the front, rather than a second copy being
	 * stacked.
	 */
	private void initShortcut() {
		ImageView ivShortcut = findViewById(R.id.iv_shortcut);
		ivShortcut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Main.this, ShortcutActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
	}

	/**
	 * The same search runs from the Go button and from the Enter key in the text field. Tapping
	 * the field selects all of its text, so typing replaces the previous query instead of
	 * appending to it.
	 */
	private void initSearchInterface() {
		Button buttonGo = findViewById(R.id.button_go);
		final View.OnClickListener ocl = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText etext = findViewById(R.id.edittext_search);
				doSearch(etext);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden after the search is dispatched, so it does not cover the
				// result or a dialog.
				imm.hideSoftInputFromWindow(etext.getWindowToken(), 0);
			}
		};
		buttonGo.setOnClickListener(ocl);
		final EditText etext = findViewById(R.id.edittext_search);
		etext.setHint(R.string.etext_search_hint);
		etext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etext.selectAll();
			}
		});
		etext.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean bHandled = false;
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
					// Null is passed as the view; this works because ocl never reads its argument
					// and looks up the EditText itself.
					ocl.onClick(null);
					// Only Enter key-down is consumed, so no newline is inserted into the field.
					// The key-up event and all other keys return false and get normal handling.
					bHandled = true;
				}
				return bHandled;
			}

		});
	}

	/**
	 * Control characters are stripped first, so "giants\n" becomes "giants". Empty input after
	 * stripping falls back to a fixed default query. The dictionary package is checked before the
	 * search app, so when both are missing only the dictionary dialog appears; the search is sent
	 * only when both resolve.
	 */
	private void doSearch(EditText etext) {
		String input = etext.getText().toString().replaceAll("\\p{Cntrl}", "");
		if (input.equals("")) {
			input = "list of japanese baseball";
		}

		// A null result from checkPackageInstalled is treated as the package being absent.
		Intent intentDict = checkPackageInstalled(this, "com.valbetor.lm.npb",
				"com.valbetor.lm.npb.IntentHandler");
		Intent intentLq = checkPackageInstalled(this, "com.mostlyunix.lexiqon",
				"com.mostlyunix.lexiqon.Andic");

		if (intentDict == null) {
			showDialogFragment(new InstallDictDialogFragment() , "fg_install_dict");
		} else if (intentLq == null) {
			showDialogFragment(new InstallLexiqonDialogFragment(), "fg_install_lq");
		} else {
			// Builds an implicit intent for the search app's custom action. It carries the query,
			// the dictionary path and a wakeup flag of false. The toast is shown before
			// startActivity, so it appears while the other app is opening.
			Intent intent = new Intent(
					"com.mostlyunix.lexiqon.LQMEDIA_SEARCH");
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.putExtra("lqmedia_search_key", input);
			intent.putExtra("lqmedia_search_dictpath",
					"LexiqonMedia/npb");
			intent.putExtra("lqmedia_search_wakeup", false);

			Toast.makeText(this, R.string.toast_search_progress,
					Toast.LENGTH_SHORT).show();
			startActivity(intent);
		}
	}

	/**
	 * A static factory so it can be built from any Context. The positive button opens the store
	 * page through a market: URI and shows a toast when no app can handle it
	 * (ActivityNotFoundException). The negative button only cancels. createInstallDictDialog below
	 * follows the same pattern and differs only in its message and target package.
	 */
	public static Dialog createInstallLexiqonDialog(final Context context) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setMessage(
						context.getString(R.string.dialog_install_lexiqon_message))
				.setPositiveButton(
						context.getString(R.string.dialog_install_positive),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// open Play Store
								String VIEWER_URI = "market://details?id=com.mostlyunix.lexiqon";
								Intent goToMarket = new Intent(Intent.ACTION_VIEW)
										.setData(Uri.parse(VIEWER_URI));
								try {
									context.startActivity(goToMarket);
								} catch (ActivityNotFoundException e) {
									Toast.makeText(
											context,
											context.getString(R.string.install_toast_no_market),
											Toast.LENGTH_SHORT).show();
								}
							}
						})
				.setNegativeButton(
						context.getString(R.string.dialog_install_negative),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						});
		return builder.create();
	}

	public static Dialog createInstallDictDialog(final Context context) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setMessage(
						context.getString(R.string.dialog_install_dict_message))
				.setPositiveButton(
						context.getString(R.string.dialog_install_positive),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// open Play Store
								String VIEWER_URI = "market://details?id=com.valbetor.lm.npb";
								Intent goToMarket = new Intent(Intent.ACTION_VIEW)
										.setData(Uri.parse(VIEWER_URI));
								try {
									context.startActivity(goToMarket);
								} catch (ActivityNotFoundException e) {
									Toast.makeText(
											context,
											context.getString(R.string.install_toast_no_market),
											Toast.LENGTH_SHORT).show();
								}
							}
						})
				.setNegativeButton(
						context.getString(R.string.dialog_install_negative),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.cancel();
							}
						});
		return builder.create();
	}

	/**
	 * Scans every activity declared in this app's own manifest for one whose string form contains
	 * the ad activity class name. The loop does not stop at the first hit. It returns false both
	 * when nothing matches and when the package lookup throws.
	 */
	protected static boolean checkAdmobActivityDefined(Context context) {
		PackageManager pm = context.getPackageManager();
		ActivityInfo aActivityInfo[];
		int c;
		int i;
		boolean bFound = false;
		try {
			aActivityInfo = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES).activities;
			for (i = 0, c = aActivityInfo.length; i < c; i++) {
				if (aActivityInfo[i].toString().contains(
						"com.google.ads.AdActivity")) {
					bFound = true;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return bFound;
	}

	@Override
	protected void initFrame() {
		// Passes the main layout and the shared title-bar layout to the library helper that builds
		// the window frame.
		DefaultFragmentActivity.initFrame(this, R.layout.main, R.layout.flib_titlebar);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// SiteItem.activity holds a fully qualified class name, which Class.forName resolves. If
		// the lookup fails, only a toast appears: the counter and the navigation are both skipped,
		// because they come after forName.
		super.onListItemClick(l, v, position, id);
		try {		
			SiteItem site = (SiteItem) l.getItemAtPosition(position);
			Intent i = new Intent(this, Class.forName(site.activity));
			i.putExtra("site", site);
			// The counter is incremented before the activity starts, so a tap is counted even if
			// the launch later fails.
			rememberFreq(site.id);
			startActivity(i);
		} catch (Resources.NotFoundException e) {
			Toast.makeText(this, "Error : activity not found", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			Toast.makeText(this, "Error : class not found", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Reuses convertView when the list supplies one and inflates main_item only for new rows. The
	 * title is read from its own reference to the sites array, indexed by position.
	 */
	private class SiteListAdapter extends ArrayAdapter<SiteItem> {
		private final Activity context;
		private final SiteItem[] sites;

		public SiteListAdapter(Activity context, SiteItem[] sites) {
			super(context, R.layout.main_item, sites);
			this.context = context;
			this.sites = sites;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = convertView;
			if (rowView == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				rowView = inflater.inflate(R.layout.main_item, null, true);
			}
			TextView textView = rowView
					.findViewById(R.id.textViewSiteName);
			textView.setText(sites[position].title);
			return rowView;
		}
	}

	
	/**
	 * The three resource arrays are parallel by index: site i is built from (id[i], name[i],
	 * activity[i]). The loop is bounded by the id array, so a shorter name or activity array
	 * throws ArrayIndexOutOfBoundsException. The list keeps the resource order.
	 */
	private void loadContent() {
		String[] arrSiteId = getResources().getStringArray(R.array.app_main_array_siteid);
		String[] arrSiteName = getResources().getStringArray(R.array.app_main_array_sitename);
		String[] arrActivity = getResources().getStringArray(R.array.app_main_array_activityclass);
		
		List<SiteItem> unsorted = new ArrayList<SiteItem>();
		for(int i = 0; i < arrSiteId.length; i ++) {
			unsorted.add(new SiteItem(arrSiteId[i], arrSiteName[i], arrActivity[i]));
		}
		SiteItem[] sites = unsorted.toArray(new SiteItem[0]);
		setListAdapter(new SiteListAdapter(this, sites));
	}
	
	/**
	 * Reads the count stored under the raw site id, defaulting to 0, and writes back count + 1
	 * with a synchronous commit. For example, the first tap stores 1 and the third stores 3.
	 */
	private void rememberFreq(String siteId) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		int freq = preferences.getInt(siteId, 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(siteId, freq + 1);
		editor.commit();
	}


}
