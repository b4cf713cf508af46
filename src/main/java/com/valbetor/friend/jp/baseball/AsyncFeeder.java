/*
 * Fetches or builds a list of link entries for one site menu and streams each one to a NewsFeeder
 * screen as a NewsItem. doInBackground reads four string parameters: the path, the feed type, a
 * CSS selector and a parser id. When the type is "ysports", it builds fixed submenu links by
 * filling the XXXX placeholder in the path. Every other type downloads the page, selects anchors
 * with the selector and makes their hrefs absolute. Each item goes through publishProgress to
 * onProgressUpdate, which appends it to the feeder, while onPreExecute and onPostExecute toggle
 * the feeder's loading state around the run.
 */
package com.valbetor.friend.jp.baseball;

import android.content.Intent;
import android.util.Log;

import com.valbetor.friend.jp.baseball.data.NewsItem;
import com.valbetor.friend.jp.baseball.data.SiteMenuItem;
import com.valbetor.friendlib.BaseReaderActivity;
import com.valbetor.friendlib.ValbetorAsyncTask;
import com.valbetor.friendlib.http.ValbetorHttpClient;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * This is the actual feeder class.
 */
public class AsyncFeeder extends ValbetorAsyncTask<String, NewsItem, String> {

	/**
	 * Receives every published item and the loading and toast calls; it is also the Context used
	 * to launch the reader and the activity finished afterwards.
	 */
	private NewsFeeder mNewsFeeder;
	/**
	 * Supplies the site id stamped on each item, the base link for resolving relative URLs and the
	 * parser id that picks the link-fixing rules.
	 */
	private SiteMenuItem mSiteMenuItem;

	public AsyncFeeder(NewsFeeder newsFeeder, SiteMenuItem smi) {
		this.mNewsFeeder = newsFeeder;
		this.mSiteMenuItem = smi;
	}
	
	/**
	 * Publishes four fixed entries by substitution, e.g. path ".../npb/XXXX/" gives
	 * ".../npb/schedule/" for the first; replace hits every occurrence, so a path holding XXXX
	 * twice changes in both places.
	 */
	private void publishProgressYsportsNpb(String path, String parser) {
		String link;
		NewsItem n;
		link = path.replace("XXXX", "schedule");
		n = new NewsItem(mSiteMenuItem.getSiteId(), "日程・結果", "", link, parser);
		publishProgress(n);
		
		link = path.replace("XXXX", "standings");
		n = new NewsItem(mSiteMenuItem.getSiteId(), "順位表", "", link, parser);
		publishProgress(n);
		
		link = path.replace("XXXX", "stats");
		n = new NewsItem(mSiteMenuItem.getSiteId(), "個人成績", "", link, parser);
		publishProgress(n);

		link = path.replace("XXXX", "teams");
		n = new NewsItem(mSiteMenuItem.getSiteId(), "チーム", "", link, parser);
		publishProgress(n);
	}

	/**
	 * Uses the same scheme with five entries, which reach the list in the order shown.
	 */
	private void publishProgressYsportsMlb(String path, String parser) {
		String link;
		NewsItem n;
		link = path.replace("XXXX", "schedule");
		n = new NewsItem(mSiteMenuItem.getSiteId(), "日程・結果", "", link, parser);
		publishProgress(n);
		
		link = path.replace("XXXX", "japanese");
		n = new NewsItem(mSiteMenuItem.getSiteId(), "日本人選手", "", link, parser);
		publishProgress(n);

		link = path.replace("XXXX", "teams");
		n = new NewsItem(mSiteMenuItem.getSiteId(), "チーム", "", link, parser);
		publishProgress(n);
		
		link = path.replace("XXXX", "stats");
		n = new NewsItem(mSiteMenuItem.getSiteId(), "個人成績", "", link, parser);
		publishProgress(n);
		
		link = path.replace("XXXX", "standings");
		n = new NewsItem(mSiteMenuItem.getSiteId(), "順位表", "", link, parser);
		publishProgress(n);
	}

	/**
	 * Builds four entries; the tournament link also swaps one hard-coded host for another after
	 * substitution.
	 */
	private void publishProgressYsportsHsb(String path, String parser) {
		String link;
		NewsItem n;
		link = path.replace("XXXX", "schedule");
		n = new NewsItem(mSiteMenuItem.getSiteId(), "日程・結果", "", link, parser);
		publishProgress(n);

		link = path.replace("XXXX", "team");
		n = new NewsItem(mSiteMenuItem.getSiteId(), "出場校", "", link, parser);
		publishProgress(n);
		
		link = path.replace("XXXX", "tournament");
		// HACK
		link = link.replace("m.sports.yahoo.co.jp", "baseball.yahoo.co.jp");
		
		n = new NewsItem(mSiteMenuItem.getSiteId(), "トーナメント表", "", link, parser);
		publishProgress(n);

		link = path.replace("XXXX", "champ");
		n = new NewsItem(mSiteMenuItem.getSiteId(), "歴代優勝校", "", link, parser);
		publishProgress(n);
	}

	private void publishProgressYsportsHsbSummer(String path, String parser) {
		String link;
		NewsItem n;
		final String linkTemplateFull = "http://baseball.yahoo.co.jp/hsb_summer/XXXX/";
		// Removing "XXXX/" yields the section top, e.g. ".../hsb_summer/XXXX/" becomes
		// ".../hsb_summer/".
		link = path.replace("XXXX/", "");
		n = new NewsItem(mSiteMenuItem.getSiteId(), "トップ", "", link, parser);
		publishProgress(n);

		// This and the other two replacements of linkTemplateFull change the link only when path
		// contains that whole template; otherwise the entry keeps path unchanged, placeholder
		// included.
		link = path.replace(linkTemplateFull,
				"http://sportsnavi.yahoo.co.jp/special/baseball/hs/local_summer");
		
		n = new NewsItem(mSiteMenuItem.getSiteId(), "地方大会", "", link, parser);
		publishProgress(n);

		link = path.replace(linkTemplateFull,
				"http://sportsnavi.yahoo.co.jp/special/baseball/hs/summer/player/list");

		n = new NewsItem(mSiteMenuItem.getSiteId(), "注目選手", "", link, parser);
		publishProgress(n);

		link = path.replace("hsb_summer/XXXX/", "hsb_summer/news/");
		n = new NewsItem(mSiteMenuItem.getSiteId(), "ニュース", "", link, parser);
		publishProgress(n);

		link = path.replace(linkTemplateFull,
		"http://sports.yahoo.co.jp/column/list?category=/baseball&id=/hs");
		n = new NewsItem(mSiteMenuItem.getSiteId(), "コラム", "", link, parser);
		publishProgress(n);

		link = path.replace("XXXX", "teams");
		n = new NewsItem(mSiteMenuItem.getSiteId(), "出場校", "", link, parser);
		publishProgress(n);
		
		link = path.replace("XXXX", "champs");
		n = new NewsItem(mSiteMenuItem.getSiteId(), "歴代優勝校", "", link, parser);
		publishProgress(n);
	}
	
	/**
	 * Picks the submenu builder from the segment around the placeholder; a path matching none of
	 * the four patterns publishes nothing and yields an empty list with no error. "/hsb/XXXX/" is
	 * not a substring of "/hsb_summer/XXXX/", so the branch order does not matter.
	 */
	private void publishProgressYsports(String path, String parser) {
		if (path.contains("/npb/XXXX/")) {
			publishProgressYsportsNpb(path, parser);
		} else if (path.contains("/mlb/XXXX/")) {
			publishProgressYsportsMlb(path, parser); 
		} else if (path.contains("/hsb/XXXX/")) {
			publishProgressYsportsHsb(path, parser); 
		} else if (path.contains("/hsb_summer/XXXX/")) {
			publishProgressYsportsHsbSummer(path, parser); 
		}
	}
	
	/**
	 * This retrieves HTML code and parse it.
	 * @param params
	 * @return String : error if any
	 */
	@Override
	protected String doInBackground(String... params) {
		NewsItem n;
		// params must hold at least four values, since indexes 0 to 3 are read.
		String path = params[0];
		String type = params[1];
		String selector = params[2];
		String parser = params[3];
		String site = mSiteMenuItem.link;
		// A timeout or socket error uses up one attempt and loops again, so at most two requests
		// are made before the slow-connection message is returned.
		int retry = 2; // try 2 times
		String linkNew;
		
		Log.d("URL", path + " ");

		// site-specific parsing
		if (type.equalsIgnoreCase("ysports")) {
        	// Builds entries from path alone with no network request, and returns null so
        	// onPostExecute shows no toast.
        	publishProgressYsports(path, parser);
        	return null;
		}
		
		// Generic Parser (for various site including above)
		String body = ""; 
		
		while (retry > 0) {
			if (path.startsWith("OVERRIDE")) {
				// HACK: Monkey Patch
				String pathOverride = path.replace("OVERRIDE", "");
				String itemTitle = pathOverride.split("\\|")[0];
				String itemURL = pathOverride.split("\\|")[1];
				body = Jsoup.parse("<a href=\"" + itemURL + "\">" + itemTitle + "</a>").html();
				break;
			}
			try {
				body = ValbetorHttpClient.rawTextFetch(path);
				// Setting retry to zero ends the loop after a successful fetch.
				retry = 0;
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				retry--;
				if (retry == 0) {
					return "Error : " + "Internet Connection is too slow try again later.";
				}
				continue;
			} catch (SocketException e) {
				e.printStackTrace();
				retry--;
				if (retry == 0) {
					return "Error : " + "Internet Connection is too slow try again later.";
				}
				continue;
			} catch (UnknownHostException e) {
				// A host-resolution failure returns at once without retrying; this catch has to
				// precede the IOException one because UnknownHostException is its subclass.
				return "Error : " + "No internet connection or problem with the web.";
			} catch (IOException e) {
				e.printStackTrace();
				return "Error : " + "Unknown Error";
			}
		}

		Document doc = Jsoup.parse(body);

		// Read once per page and used only by the generic relative-link resolver below.
		String baseHref = BaseReaderActivity.getBaseHref(doc);

		Elements alist = doc.select(selector);
		
		String link;
		
		for (Element a: alist) {
			link = a.attr("href");
			
			// HACK, site-specific
			if (mSiteMenuItem.parser != null) {
				// Rewriting applies only to hrefs without an http or https scheme and only when
				// the menu item names a parser; the five parser-specific prefixes are checked
				// first, so the "/hl" case and the generic resolver serve every other parser.
				if (!link.startsWith("http://") && !link.startsWith("https://")) {
					if (mSiteMenuItem.parser.equals("parse_sportsnavi")) {
						link = "http://sportsnavi.yahoo.co.jp" + link;
						// Drop nested divs from the link text.
						a.select("div").remove();
					} else if (mSiteMenuItem.parser.equals("parse_sportiva")) {
						link = "http://sportiva.shueisha.co.jp" + link;
					} else if (mSiteMenuItem.parser.equals("parse_number")) {
						link = "http://number.bunshun.jp" + link;
					} else if (mSiteMenuItem.parser.equals("parse_zakzak")) {
						// Only a leading "../../../" is swapped for a fixed host root, e.g.
						// "../../../a/b.html" becomes that root plus "a/b.html"; other relative
						// forms pass through unchanged.
						link = link.replace("../../../", "http://www.zakzak.co.jp/");
					} else if (mSiteMenuItem.parser.equals("parse_jsports")) {
						link = "http://www.jsports.co.jp" + link;
					} else if (link.startsWith("/hl")) {
						link = "http://headlines.yahoo.co.jp" + link;
					} else {
						link = BaseReaderActivity.resolveRelativeLinkGeneric(link, site, baseHref);
					}
				}  // link is not absolute
			
				if (mSiteMenuItem.parser.equals("parse_bj")) {
					// bj & sj
					// HACK
					linkNew = link.replace("article_detail", "article/detail");
					linkNew = linkNew.replace("/lite/", "/");
					Log.d("@@@", "bj,sj workaround: " + link + " -> " + linkNew);
					link = linkNew;
				}
			} // (mSiteMenuItem.parser != null)
			
			// a.text() is read after any div removal above, so for that parser the title excludes
			// nested div text.
			n = new NewsItem(mSiteMenuItem.getSiteId(), a.text(), "", link, parser);
			publishProgress(n);
		}

		// Null signals success; onPostExecute toasts only non-null results.
		return null;
	}

	/**
	 * Add a NewsItem to the list (adaptor).<br>
	 */
	@Override
	protected void onProgressUpdate(NewsItem... values) {
		super.onProgressUpdate(values);
		// Every publishProgress call in this class passes exactly one item, so only values[0] is
		// read.
		mNewsFeeder.addNewsItem(values[0]);
	}

	/**
	 * It's time to stop the loading indicator.<br>
	 * Also, for single-page parsers, open the first item, if any, immediately.
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Loading is cleared before any toast or navigation, on error as well as on success.
		mNewsFeeder.setLoading(false);
		if (result != null) {
			mNewsFeeder.showToast(result);
		}

		// For the listed parsers the first adapter row is opened directly and this feeder closed;
		// with an empty adapter nothing is launched and the list stays visible.
		if (mSiteMenuItem != null && mSiteMenuItem.parser != null && !mNewsFeeder.mAdapter.isEmpty()) {
			if (mSiteMenuItem.parser.equals("parse_npb")
					|| mSiteMenuItem.parser.equals("parse_mlb")
					|| mSiteMenuItem.parser.equals("parse_npb_pitcher")
					|| mSiteMenuItem.parser.equals("parse_npb_calendar")
					|| mSiteMenuItem.parser.equals("parse_npb_yearly")
					|| mSiteMenuItem.parser.equals("parse_sokuhou")) {
				// dispatch single page
				Intent i = new Intent(mNewsFeeder, ReaderActivity.class);
				
				// pass the 1st newsitem in the latest set
				NewsItem ni = mNewsFeeder.mAdapter.getItem(0);
				i.putExtra("key_item_title", ni.title);
				i.putExtra("key_item_link", ni.link);
				i.putExtra("key_item_parser", ni.parserId);
				// CLEAR_TOP drops activities above an existing ReaderActivity in the task instead
				// of stacking another one.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mNewsFeeder.startActivity(i);
				mNewsFeeder.finish();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Turns on the indicator that onPostExecute turns off.
		mNewsFeeder.setLoading(true);
	}

}
