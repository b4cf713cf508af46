/*
 * Robolectric tests of ReaderActivity. read starts the activity with an intent carrying the title,
 * the link and the parser name, and shown returns the last HTML loaded into its WebView. Because
 * AsyncTask work runs inline, the page is fetched and parsed within setup(), so assertions can
 * follow at once. One test serves a page from PageServer and checks the parsed output and the
 * scroll buttons' toasts. The other points at a refused port and expects the connection error
 * toast.
 */
package com.valbetor.friend.jp.baseball;

import static com.valbetor.friend.jp.baseball.MainTest.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	@Before
	public void runTasksInline() {
		// Runs AsyncTask background work on the calling thread. This means the page load started
		// in setup() has already reached the WebView before read returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static ReaderActivity read(String link, String parser) {
		Intent i = new Intent(app(), ReaderActivity.class).putExtra("key_item_title", "順位表")
				.putExtra("key_item_link", link).putExtra("key_item_parser", parser);
		return Robolectric.buildActivity(ReaderActivity.class, i).setup().get();
	}

	static ShadowWebView.LoadDataWithBaseURL shown(ReaderActivity reader) {
		return shadowOf((WebView) reader.findViewById(R.id.webViewReaderArticle)).getLastLoadDataWithBaseURL();
	}

	@Test
	public void readerShowsTheParsersPartRevisedAndPagesIt() throws Exception {
		String page = "<p>広告文</p><table border=\"0\"><tr><td><a href=\"/npb/1\">順位詳細</a>巨人</td></tr></table>";
		try (PageServer server = new PageServer(page)) {
			ReaderActivity reader = read(server.url("/npb/"), "parse_npb");
			assertEquals("順位表", MainTest.text(reader, R.id.textViewTitle));
			ShadowWebView.LoadDataWithBaseURL shown = shown(reader);
			assertEquals(server.url("/npb/"), shown.baseUrl);
			// From the page served here, parse_npb keeps only the table, with a leading hr. It
			// drops the advert paragraph and the link, including the link's text. It then appends
			// a fixed source line.
			assertTrue(shown.data.startsWith("<hr><table border=\"0\">"));
			assertTrue(shown.data.contains("巨人"));
			assertFalse(shown.data.contains("広告文") || shown.data.contains("順位詳細") || shown.data.contains("href"));
			assertTrue(shown.data.endsWith("<hr>Source: <b>http://baseball.yahoo.co.jp/npb/stats/</b>"));

			// The default parser keeps the whole body.
			assertTrue(shown(read(server.url("/"), "default")).data.contains("広告文"));

			// Only top and bottom are checked by their toasts; down and up are clicked only to
			// show that they run without throwing.
			reader.findViewById(R.id.button_top).performClick();
			assertEquals(reader.getString(R.string.reader_toast_top), ShadowToast.getTextOfLatestToast());
			reader.findViewById(R.id.button_down).performClick();
			reader.findViewById(R.id.button_up).performClick();
			reader.findViewById(R.id.button_bottom).performClick();
			assertEquals(reader.getString(R.string.reader_toast_bottom), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void refusedConnectionShowsTheErrorToast() throws Exception {
		// No server is started here, because the connection has to be refused.
		ReaderActivity reader = read(PageServer.refusedUrl(), "parse_npb");
		assertEquals(reader.getString(R.string.flib_newsreader_error_connection_slow), ShadowToast.getTextOfLatestToast());
	}
}
