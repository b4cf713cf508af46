/*
 * Builds Main through its full lifecycle and prints the title, then each list row's text, to
 * standard output. It asserts nothing, so it only shows what the start screen displays.
 */
package com.valbetor.friend.jp.baseball;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part: starts Main as a phone would and prints what the screen shows.
 * Run with: mvn -q test -Dtest=StartMain
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {

	@Test
	public void start() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		System.out.println(((TextView) main.findViewById(R.id.textViewTitle)).getText());
		ListView list = main.getListView();
		for (int i = 0; i < list.getCount(); i++) {
			// Rows are built from the adapter with no recycled view, so every row is printed, not
			// only those laid out. Each row is assumed to be a TextView.
			TextView row = (TextView) list.getAdapter().getView(i, null, list);
			System.out.println(row.getText());
		}
	}
}
