/*
 * Stand-in for the ad network's banner, which is not rebuilt here: a plain grey strip that says
 * "広告" where the ad would show. It loads and reports nothing.
 */
package com.valbetor.friendlib.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class StandInAdBanner extends TextView {

	public StandInAdBanner(Context context) {
		super(context);
		setText("広告");
		setGravity(Gravity.CENTER);
		setTextColor(Color.DKGRAY);
		setBackgroundColor(Color.LTGRAY);
		setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}
}
