/*
 * Builds an alert with the app label and versionName joined by one space. The positive button only
 * dismisses it, and the neutral button starts a mailto send with that same text as subject.
 */
package com.valbetor.friendlib.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.valbetor.friendlib.R;

/**
 * The info dialog: the app's name and version, and a way to write to its maker.
 */
public class AboutDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Activity activity = getActivity();
		PackageManager pm = activity.getPackageManager();
		String version;
		try {
			// If the package lookup fails, the version becomes empty, which leaves a trailing
			// space after the label.
			version = pm.getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "";
		}
		// Final because the neutral button's listener captures it as the mail subject; the test
		// expects the label, a space, then the version name.
		final String about = activity.getApplicationInfo().loadLabel(pm) + " " + version;
		return new AlertDialog.Builder(activity)
				.setMessage(about)
				.setPositiveButton(activity.getString(R.string.flib_dialog_info_positive),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
				.setNeutralButton(activity.getString(R.string.flib_dialog_info_inquiry),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
								i.putExtra(Intent.EXTRA_SUBJECT, about);
								activity.startActivity(i);
							}
						})
				.create();
	}
}
