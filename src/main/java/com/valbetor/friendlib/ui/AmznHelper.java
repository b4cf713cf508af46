/*
 * Compares the installer the package manager reports for this app with INSTALLER_AMAZON. Equals is
 * called on the constant, so a null installer gives false.
 */
package com.valbetor.friendlib.ui;

import android.content.Context;

/**
 * Tells whether the Amazon Appstore installed the app.
 */
public class AmznHelper {

	private static final String INSTALLER_AMAZON = "com.amazon.venezia";

	public static boolean isAmazonMode(Context context) {
		return INSTALLER_AMAZON.equals(
				context.getPackageManager().getInstallerPackageName(context.getPackageName()));
	}
}
