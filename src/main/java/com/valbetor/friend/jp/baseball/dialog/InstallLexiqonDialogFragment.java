/*
 * Lets the fragment manager own the dialog from Main.createInstallLexiqonDialog and rebuild it
 * through onCreateDialog whenever the fragment is recreated.
 */
package com.valbetor.friend.jp.baseball.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.valbetor.friend.jp.baseball.Main;

/**
 * Shows Main.createInstallLexiqonDialog.
 */
public class InstallLexiqonDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return Main.createInstallLexiqonDialog(getActivity());
	}
}
