/*
 * Reads the title, link and parser from the launching Intent, then runs ArticleLoader. The loader
 * fetches the page off the main thread, reduces it through reviseContent to what the parser's
 * selector matches, and loads the result into the web view. The article link is the base URL, so
 * relative references still resolve. Subclasses may override reviseContent. getBaseHref and
 * resolveRelativeLinkGeneric are static helpers for making page links absolute.
 */
package com.valbetor.friendlib;

import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.valbetor.friendlib.http.ValbetorHttpClient;
import com.valbetor.friendlib.ui.AmznHelper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The reader: fetches the article link, keeps the part its parser selects, revises it and shows
 * it in a web view with buttons to page it.
 */
public abstract class BaseReaderActivity extends DefaultFragmentActivity {

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Intent must carry extras under key_item_title, key_item_link and key_item_parser, as
		// the feed tests check.
		Bundle extras = getIntent().getExtras();
		configTitleText(extras.getString("key_item_title"));
		mWebView = findViewById(R.id.webViewReaderArticle);
		installButtons();
		// Ads are added only when AmznHelper reports a different installer.
		if (!AmznHelper.isAmazonMode(this)) {
			installAds(this);
		}
		new ArticleLoader().execute(extras.getString("key_item_link"), extras.getString("key_item_parser"));
	}

	@Override
	protected void initFrame() {
		initFrame(this, R.layout.flib_reader_activity_with_buttons, R.layout.flib_titlebar);
	}

	private void installButtons() {
		// The top and bottom buttons pass true, which jumps to that end and shows a toast. The up
		// and down buttons pass false, which scrolls by half the view's height.
		findViewById(R.id.button_top).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWebView.pageUp(true);
				Toast.makeText(BaseReaderActivity.this, R.string.reader_toast_top, Toast.LENGTH_SHORT).show();
			}
		});
		findViewById(R.id.button_up).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWebView.pageUp(false);
			}
		});
		findViewById(R.id.button_down).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWebView.pageDown(false);
			}
		});
		findViewById(R.id.button_bottom).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWebView.pageDown(true);
				Toast.makeText(BaseReaderActivity.this, R.string.reader_toast_bottom, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * The base revision: keeps the part of the page that the parser's entry in reader_default.xml
	 * selects, or the default entry's part when the parser has none.
	 */
	protected String reviseContent(String content, String parser, String link) {
		// Only the matching elements' outer HTML survives, joined in document order. A selector
		// that matches nothing yields an empty string and so a blank page.
		return Jsoup.parse(content).select(readSelector(parser)).outerHtml();
	}

	/**
	 * Scans the parser tags of reader_default.xml once. An exact id match returns at once, even if
	 * a default entry came earlier; otherwise the last default entry's selector is returned. A
	 * parse error ends the scan with whatever default was seen so far, and finally closes the XML
	 * parser on every path, including the early return.
	 */
	private String readSelector(String parserId) {
		String selectorDefault = null;
		XmlResourceParser parser = getResources().getXml(R.xml.reader_default);
		try {
			while (parser.next() != XmlResourceParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlResourceParser.START_TAG && parser.getName().equals("parser")) {
					String id = parser.getAttributeValue(null, "id");
					if (id.equals(parserId)) {
						return parser.getAttributeValue(null, "selector");
					}
					if (id.equals("default")) {
						selectorDefault = parser.getAttributeValue(null, "selector");
					}
				}
			}
		} catch (XmlPullParserException | IOException e) {
			e.printStackTrace();
		} finally {
			parser.close();
		}
		return selectorDefault;
	}

	/**
	 * @return the href of the page's base element, "" when it has none
	 */
	public static String getBaseHref(Document doc) {
		Element base = doc.selectFirst("base[href]");
		return base == null ? "" : base.attr("href");
	}

	/**
	 * Makes the link absolute against baseHref, or against the site URL when baseHref is empty.
	 */
	public static String resolveRelativeLinkGeneric(String link, String site, String baseHref) {
		try {
			// A relative link resolves against the base's directory: with a base ending in
			// /a/b/c/, story/1.html becomes .../a/b/c/story/1.html, and an absolute link replaces
			// the base entirely. A malformed base or link returns the link unchanged.
			return new URL(new URL(baseHref.isEmpty() ? site : baseHref), link).toString();
		} catch (MalformedURLException e) {
			return link;
		}
	}

	/**
	 * Fetches and revises the article off the main thread, then shows it or the error.
	 */
	private class ArticleLoader extends ValbetorAsyncTask<String, Void, Integer> {
		/**
		 * Set in doInBackground and read in onPostExecute; AsyncTask orders the two calls, so no
		 * locking is added.
		 */
		private String mLink;
		private String mContent;

		@Override
		protected void onPreExecute() {
			findViewById(R.id.progressBarLoad).setVisibility(View.VISIBLE);
		}

		@Override
		protected Integer doInBackground(String... params) {
			mLink = params[0];
			try {
				// The Integer result is a string resource id for an error, or null on success. The
				// subclass catches must come before IOException or the code would not compile. A
				// refused connection (ConnectException) counts as a SocketException and gets the
				// slow-connection text.
				mContent = reviseContent(ValbetorHttpClient.rawTextFetch(mLink), params[1], mLink);
				return null;
			} catch (SocketTimeoutException | SocketException e) {
				return R.string.flib_newsreader_error_connection_slow;
			} catch (UnknownHostException e) {
				return R.string.flib_newsreader_error_connection_problem;
			} catch (IOException e) {
				return R.string.flib_newsreader_error_unknown;
			}
		}

		@Override
		protected void onPostExecute(Integer error) {
			findViewById(R.id.progressBarLoad).setVisibility(View.INVISIBLE);
			// Only a null result loads content; an error leaves the web view empty and shows its
			// message as a toast.
			if (error != null) {
				showToast(getString(error));
			} else {
				mWebView.loadDataWithBaseURL(mLink, mContent, "text/html", "UTF-8", null);
			}
		}
	}
}
