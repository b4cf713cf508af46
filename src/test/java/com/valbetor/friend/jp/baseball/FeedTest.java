/*
 * Robolectric tests that build NewsFeeder and Site from hand-made Intents and check headline rows,
 * menu routing and the Intents each action starts. A @Before hook runs AsyncTasks inline, so each
 * fetch finishes inside setup and the assertions see a filled adapter. Pages come from local
 * PageServer instances, closed by try-with-resources. Started Intents are taken in order through
 * MainTest.next.
 */
package com.valbetor.friend.jp.baseball;

import static com.valbetor.friend.jp.baseball.MainTest.app;
import static com.valbetor.friend.jp.baseball.MainTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valbetor.friend.jp.baseball.data.SiteItem;
import com.valbetor.friend.jp.baseball.data.SiteMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * A site's menu, its headlines (NewsFeeder and AsyncFeeder) and the headline actions.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

	@Before
	public void runTasksInline() {
		// Runnable::run executes the task on the calling thread, so the feed is loaded before
		// setup returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Sends a SiteMenuItem with site id column in the menuitem extra and drives the activity
	 * through setup's full lifecycle.
	 */
	static NewsFeeder feed(String link, String type, String selector, String parser) {
		SiteMenuItem smi = new SiteMenuItem("column", "見出し", link, type, selector, parser);
		Intent i = new Intent(app(), NewsFeeder.class).putExtra("menuitem", smi);
		return Robolectric.buildActivity(NewsFeeder.class, i).setup().get();
	}

	/**
	 * Flattens each row to its title, a space and its link, so a whole feed compares with one list
	 * equality.
	 */
	static List<String> items(NewsFeeder feeder) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < feeder.mAdapter.getCount(); i++) {
			items.add(feeder.mAdapter.getItem(i).title + " " + feeder.mAdapter.getItem(i).link);
		}
		return items;
	}

	static Site site(String id) {
		Intent i = new Intent(app(), Site.class).putExtra("site", new SiteItem(id, id, Site.class.getName()));
		return Robolectric.buildActivity(Site.class, i).setup().get();
	}

	@Test
	public void genericMenuListsHeadlinesMadeAbsoluteBySiteRules() throws Exception {
		// The four anchors cover an absolute link, a directory-relative link, a root-relative link
		// and a parent-relative link with nested markup. The b element is not an anchor and must
		// not appear.
		String page = "<a href=\"http://example.jp/a/article_detail/1\">絶対</a>"
				+ "<a href=\"story/1.html\">相対</a><a href=\"/hl?a=1\">速報</a>"
				+ "<a href=\"../../../news/2.html\"><div>写真</div>夕刊</a><b>外</b>";
		try (PageServer server = new PageServer(page); PageServer based = new PageServer(
				"<head><base href=\"http://base.example/dir/\"></head><a href=\"story/1.html\">基準</a>")) {
			// Requested under /a/b/c/, story/1.html resolves to /a/b/c/story/1.html and
			// ../../../news/2.html climbs to /news/2.html. The nested div text and the anchor's
			// own text are joined by a space.
			NewsFeeder feeder = feed(server.url("/a/b/c/"), "html", "a", "default");
			// The root-relative link is expected on a fixed host rather than the local server.
			assertEquals(Arrays.asList("絶対 http://example.jp/a/article_detail/1",
					"相対 " + server.url("/a/b/c/story/1.html"), "速報 http://headlines.yahoo.co.jp/hl?a=1",
					"写真 夕刊 " + server.url("/news/2.html")), items(feeder));
			assertEquals(View.INVISIBLE, feeder.findViewById(R.id.progressBarLoad).getVisibility());

			// A base element overrides the page address, so story/1.html resolves under the base's
			// /dir/.
			assertEquals(Arrays.asList("基準 http://base.example/dir/story/1.html"),
					items(feed(based.url("/"), "html", "a", "default")));
			// parse_sportsnavi is expected to keep only the anchor's own text and to prepend a
			// fixed host to the raw href with no slash.
			assertEquals("夕刊 http://sportsnavi.yahoo.co.jp../../../news/2.html",
					items(feed(server.url("/"), "html", "a", "parse_sportsnavi")).get(3));
			// parse_zakzak keeps both texts and resolves against its fixed host, collapsing the
			// parent steps to /news/2.html.
			assertEquals("写真 夕刊 http://www.zakzak.co.jp/news/2.html",
					items(feed(server.url("/"), "html", "a", "parse_zakzak")).get(3));
			// Under parse_bj, article_detail becomes article/detail, and story/1.html resolves
			// from the server root despite the /lite/ path.
			List<String> bj = items(feed(server.url("/lite/"), "html", "a", "parse_bj"));
			assertEquals("絶対 http://example.jp/a/article/detail/1", bj.get(0));
			assertEquals("相対 " + server.url("/story/1.html"), bj.get(1));
		}
	}

	@Test
	public void ysportsMenusListTheirFixedItemsWithoutFetching() {
		// ysports menus are expected to build fixed rows from the link's first path segment (npb,
		// hsb, hsb_summer or mlb) without fetching. A zero toast count confirms no fetch failed.
		List<String> npb = items(feed("http://baseball.yahoo.co.jp/npb/XXXX/", "ysports", null, "default"));
		assertEquals(Arrays.asList("日程・結果 http://baseball.yahoo.co.jp/npb/schedule/",
				"順位表 http://baseball.yahoo.co.jp/npb/standings/", "個人成績 http://baseball.yahoo.co.jp/npb/stats/",
				"チーム http://baseball.yahoo.co.jp/npb/teams/"), npb);
		List<String> hsb = items(feed("http://m.sports.yahoo.co.jp/hsb/XXXX/", "ysports", null, "default"));
		assertEquals("出場校 http://m.sports.yahoo.co.jp/hsb/team/", hsb.get(1));
		assertEquals("トーナメント表 http://baseball.yahoo.co.jp/hsb/tournament/", hsb.get(2));
		List<String> summer = items(feed("http://baseball.yahoo.co.jp/hsb_summer/XXXX/", "ysports", null, "default"));
		assertEquals(7, summer.size());
		assertEquals("トップ http://baseball.yahoo.co.jp/hsb_summer/", summer.get(0));
		assertEquals(5, items(feed("http://baseball.yahoo.co.jp/mlb/XXXX/", "ysports", null, "default")).size());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void fetchErrorShowsToast() throws Exception {
		// A refused connection raises ConnectException, a SocketException, so the slow-connection
		// text is expected and the adapter stays empty.
		NewsFeeder feeder = feed(PageServer.refusedUrl(), "html", "a", "default");
		assertEquals("Error : Internet Connection is too slow try again later.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, feeder.mAdapter.getCount());
		// A single-page menu with nothing fetched stays on the list with the toast.
		assertFalse(feed(PageServer.refusedUrl(), "html", "a", "parse_npb").isFinishing());
	}

	@Test
	public void singlePageMenuOpensTheReaderAndFinishes() {
		// Row 1 of site data is a single-page menu: NewsFeeder is expected to forward straight to
		// the reader with parse_npb and then finish.
		Site data = site("data");
		data.getListView().performItemClick(null, 1, 1);
		Intent toFeeder = next();
		NewsFeeder feeder = Robolectric.buildActivity(NewsFeeder.class, toFeeder).setup().get();
		Intent reader = next();
		assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("順位・成績", reader.getStringExtra("key_item_title"));
		assertEquals("http://baseball.yahoo.co.jp/npb/stats/", reader.getStringExtra("key_item_link"));
		assertEquals("parse_npb", reader.getStringExtra("key_item_parser"));
		assertTrue(feeder.isFinishing());
	}

	@Test
	public void siteMenuRoutesOverrideToReaderAnd2chToBrowser() {
		Site data = site("data");
		assertEquals("データ・速報", MainTest.text(data, R.id.textViewTitle));
		// Rows 6 and 7 check routing by menu type: one goes straight to the reader, and the other
		// opens a plain ACTION_VIEW.
		data.getListView().performItemClick(null, 6, 6);
		Intent reader = next();
		assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("公示", reader.getStringExtra("key_item_title"));
		assertEquals("http://www.npb.or.jp/announcement/roster/", reader.getStringExtra("key_item_link"));
		data.getListView().performItemClick(null, 7, 7);
		Intent browser = next();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://c.2ch.net/test/-/base/", browser.getDataString());
		site("column").getListView().performItemClick(null, 0, 0);
		SiteMenuItem smi = next().getParcelableExtra("menuitem");
		assertEquals("parse_sportsnavi", smi.parser);
	}

	@Test
	public void headlineActionsReadShareCopyOpen() throws Exception {
		try (PageServer server = new PageServer("<a href=\"/story/1.html\">大谷が本塁打</a>")) {
			NewsFeeder feeder = feed(server.url("/"), "html", "a", "default");
			String link = server.url("/story/1.html");
			ListView list = feeder.getListView();
			list.performItemClick(null, 0, 0);
			assertEquals(link, next().getStringExtra("key_item_link"));

			View row = list.getAdapter().getView(0, null, list);
			String[] actions = new String[4];
			// Items 0 to 2 open the dialog from the row's menu button and item 3 from a long press
			// on the first child. Both entry points must show the same four actions, titled by the
			// headline.
			for (int item = 0; item < 4; item++) {
				if (item < 3) {
					row.findViewById(R.id.imageButtonMenu).performClick();
				} else {
					list.getChildAt(0).performLongClick();
				}
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				assertEquals("大谷が本塁打", shadowOf(dialog).getTitle().toString());
				actions[item] = shadowOf(dialog).getItems()[item].toString();
				// next returns the Intent the chosen action started, or null when it started none,
				// as the copy action expects.
				shadowOf(dialog).clickOnItem(item);
				Intent started = next();
				if (item == 0) {
					assertEquals(ReaderActivity.class.getName(), started.getComponent().getClassName());
					assertEquals("default", started.getStringExtra("key_item_parser"));
				} else if (item == 1) {
					// Sharing goes through a chooser, so the real share Intent is its
					// EXTRA_INTENT, with the title, a newline and the link as text.
					Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
					assertEquals("大谷が本塁打\n" + link, share.getStringExtra(Intent.EXTRA_TEXT));
				} else if (item == 2) {
					ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
					assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());
					assertEquals(link, ShadowToast.getTextOfLatestToast());
					assertNull(started);
				} else {
					assertEquals(Intent.ACTION_VIEW, started.getAction());
					assertEquals(link, started.getDataString());
				}
			}
			assertEquals(Arrays.asList("読む", "共有", "リンクをコピー", "ブラウザで開く"), Arrays.asList(actions));
		}
	}
}
