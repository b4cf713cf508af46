/*
 * Robolectric tests of shortcuts, which are stored through ShortcutDbAdapter and listed in
 * ShortcutActivity. stored reads the titles from the database and shown reads them from the list,
 * both top to bottom, so the two can be compared directly. The tests cover four things. First, the
 * empty screen's instruction dialog. Second, making a shortcut by long-pressing a site menu row.
 * Third, newest-first listing with opening and drag reordering, where the order is saved on pause.
 * Fourth, deletion, which updates both the list and the database.
 */
package com.valbetor.friend.jp.baseball;

import static com.valbetor.friend.jp.baseball.MainTest.app;
import static com.valbetor.friend.jp.baseball.MainTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.valbetor.friend.jp.baseball.data.SiteMenuItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {

	/** The adapter keeps the database of the test before: each test opens its own. */
	@Before
	public void forgetDatabase() throws Exception {
		// Clearing the static field makes the next open() build a new adapter. The lookup is by
		// name, so renaming the field makes every test here fail with NoSuchFieldException.
		Field f = ShortcutDbAdapter.class.getDeclaredField("mDbAdapter");
		f.setAccessible(true);
		f.set(null, null);
	}

	static List<String> stored() {
		List<String> titles = new ArrayList<String>();
		Cursor c = ShortcutDbAdapter.open(app()).fetchAll();
		while (c.moveToNext()) {
			// Adding each title at the front reverses the cursor's order. For example, a cursor
			// yielding A, B, C, D gives D, C, B, A, which matches the order on screen.
			titles.add(0, c.getString(c.getColumnIndex(ShortcutDbAdapter.COL_TITLE)));
		}
		c.close();
		return titles;
	}

	static List<String> shown(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			titles.add(((SiteMenuItem) list.getItemAtPosition(i)).title);
		}
		return titles;
	}

	static void longPressAndChoose(ListView list, int position) {
		list.getChildAt(position).performLongClick();
		// Picks the first item of the newest dialog. In this file that item makes a shortcut on a
		// site menu and deletes one on the shortcut list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
	}

	static void touch(View v, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// x = 5 puts the touch at the list's left edge, where a drag is taken up, as the test
		// below relies on.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, y, 0));
	}

	@Test
	public void emptyShortcutScreenFromMainExplainsItself() {
		Main main = MainTest.start();
		main.findViewById(R.id.iv_shortcut).performClick();
		Intent intent = next();
		// Main opens the shortcut screen with CLEAR_TOP set.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		Robolectric.buildActivity(ShortcutActivity.class, intent).setup();
		assertEquals(main.getString(R.string.shortcut_dialog_instruction_msg),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void siteMenuLongPressMakesAShortcut() {
		Site site = FeedTest.site("ysports");
		// Row 4 of the ysports menu is the headline item, as the toast text shows.
		longPressAndChoose(site.getListView(), 4);
		assertEquals("ヘッドライン >>\n" + site.getString(R.string.site_toast_shortcut_added),
				ShadowToast.getTextOfLatestToast());
		Cursor c = ShortcutDbAdapter.open(app()).fetchAll();
		assertTrue(c.moveToFirst());
		assertEquals("ysports", c.getString(c.getColumnIndex(ShortcutDbAdapter.COL_ID)));
		assertEquals("http://headlines.yahoo.co.jp/hl?c=base", c.getString(c.getColumnIndex(ShortcutDbAdapter.COL_LINK)));
		assertEquals("a[href^=/hl]", c.getString(c.getColumnIndex(ShortcutDbAdapter.COL_SELECTOR)));
		assertEquals(1, c.getInt(c.getColumnIndex(ShortcutDbAdapter.COL_VCODE)));
		c.close();
	}

	@Test
	public void shortcutsListNewestFirstOpenReorderAndDelete() throws Exception {
		ShortcutDbAdapter db = ShortcutDbAdapter.open(app());
		for (String title : new String[] { "A", "B", "C", "D" }) {
			// Rows go in as A to D, so D is the newest and is listed first.
			db.create("central", title, "http://example.jp/" + title, "html", "a", "default", 1);
		}
		ActivityController<ShortcutActivity> controller = Robolectric.buildActivity(ShortcutActivity.class).setup();
		ListView list = controller.get().findViewById(R.id.touchInterceptorShortcut);
		assertEquals(Arrays.asList("D", "C", "B", "A"), shown(list));

		// Position 1 of D, C, B, A is C, so its link is the one opened.
		list.performItemClick(null, 1, 1);
		SiteMenuItem opened = next().getParcelableExtra("menuitem");
		assertEquals("http://example.jp/C", opened.link);

		// Dragged by its left edge from the first row and released over the third.
		View third = list.getChildAt(2);
		touch(list, MotionEvent.ACTION_DOWN, list.getChildAt(0).getTop() + 1);
		touch(list, MotionEvent.ACTION_MOVE, third.getTop() + 1);
		touch(list, MotionEvent.ACTION_UP, third.getTop() + 1);
		// D is taken from row 0 and dropped at row 2: D, C, B, A becomes C, B, D, A.
		assertEquals(Arrays.asList("C", "B", "D", "A"), shown(list));
		ShadowLooper.idleMainLooper();

		controller.pause();
		// The new order is saved on pause. The loop polls for up to 5 s (100 × 50 ms), so the save
		// does not need to finish inside pause().
		for (int i = 0; i < 100 && !stored().equals(shown(list)); i++) {
			Thread.sleep(50);
		}
		assertEquals(Arrays.asList("C", "B", "D", "A"), stored());

		controller.resume();
		ShadowLooper.idleMainLooper();
		// Row 2 is now D; the first dialog item removes it from both the screen and the database.
		longPressAndChoose(list, 2);
		assertEquals(Arrays.asList("C", "B", "A"), shown(list));
		assertEquals(Arrays.asList("C", "B", "A"), stored());
	}
}
