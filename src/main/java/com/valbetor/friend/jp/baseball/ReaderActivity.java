/*
 * Reader screen built on BaseReaderActivity. It sets the title background and icon, delegates the
 * options menu to DefaultActivity's static helpers, and overrides reviseContent to rewrite the
 * fetched HTML according to the parser id. The parser branches compare against distinct strings,
 * so at most one rewrite runs for a given id.
 */
package com.valbetor.friend.jp.baseball;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.valbetor.friendlib.BaseReaderActivity;

/**
 * Activity for reading full version of the content.
 * 
 */

public class ReaderActivity extends BaseReaderActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		configTitleBackground(R.drawable.bg_grad_green);
		configTitleIcon(R.drawable.ball);
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		DefaultActivity.doOnCreateOptionsMenu(this, menu);
		return true;
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// DefaultActivity's helper gets the first chance at the item; super runs only when the
		// helper returns false.
		return DefaultActivity.doOnMenuItemSelected(this, item) || super.onMenuItemSelected(featureId, item);
	}
	

	// Per-parser cleanup of the fetched HTML: strips links, makes relative URLs absolute, appends the source
	@Override
	protected String reviseContent(String content, String parser, String link) {
		// A null parser returns the content untouched, without even the base revision. Otherwise
		// the base revision runs first and the parser-specific rewrite is applied to its output.
		if(parser != null) {
			content = super.reviseContent(content, parser, link);
			
			if(parser.equals("parse_npb")) {
				// The pattern removes whole href attributes, so anchors stay in the text but no
				// longer link: <a href="/x">A</a> becomes <a >A</a>. Placing hr before each table
				// visually separates the tables.
				content = content.replaceAll("href=\"[^\"]+\"", "")
						.replaceAll("順位詳細", "")
						.replaceAll("他 成績一覧", "")
						.replaceAll("<table ", "<hr><table ");
				content +="<hr>Source: <b>http://baseball.yahoo.co.jp/npb/stats/</b>";
			}
			if(parser.equals("parse_npb_calendar")) {
				// The h1 and h2 tags are removed but their text stays, and every border is forced
				// to 1. The slash is optional, so both href="/a" and href="a" get the same site
				// prefix.
				content = content.replaceAll("<[/]?h1>", "")
						.replaceAll("<[/]?h2>", "")
						.replaceAll("border=\"[^\"]+\"", "border=\"1\"")
						.replaceAll("href=\"[/]?", "href=\"http://bis.npb.or.jp/");
				content +="<hr>Source: <b>http://bis.npb.or.jp/2015/calendar/</b>";
			}
			if(parser.equals("parse_npb_pitcher")) {
				content = content.replaceAll("border=\"[^\"]+\"", "border=\"1\"");
				content +="<hr>Source: <b>http://www.npb.or.jp/announcement/</b>";
			}
			if(parser.equals("parse_npb_yearly")) {
				content = content.replaceAll("href=\"[^\"]+\"", "")
						.replaceAll("width=\"[^\"]+\"", "")
						.replaceAll("<td ", "<td style=\"white-space: nowrap;\" ");
				content +="<hr>Source: <b>http://bis.npb.or.jp/yearly/</b>";
			}
			
			if(parser.equals("parse_mlb")) {
				content = content.replaceAll("href=\"[^\"]+\"", "")
						.replaceAll("<div class=\"photo\">", "<hr><div class=\"photo\">");
				content +="<hr>Source: <b>http://baseball.yahoo.co.jp/mlb/japanese/</b>";
			}
			
			if(parser.equals("parse_sokuhou")) {
				content = content.replaceAll("href=\"[^\"]+\"", "")
						.replaceAll("width=\"[^\"]+\"", "")
						.replaceAll("<tr class=\"gflashGamerow\">", "<hr><tr class=\"gflashGamerow\">");
				
				// The centering wrapper is added after the row separators, so those hr tags end up
				// inside it.
				content = "<center>"+content+"</center>";
				content +="<hr>Source: <b>http://www.npb.or.jp/</b>";
			}
			
			if(parser.equals("parse_sportsnavi")) {
				content = content.replaceAll("href=\"/", "href=\"http://sportsnavi.yahoo.co.jp/")
						.replaceAll("%3A", ":");
				// Links made only of a query string are attached to the article's own link:
				// href="?p=2" becomes href="<link>?p=2".
				content = content.replaceAll("href=\"\\?", "href=\""+link+"?");
			}
			if(parser.equals("parse_sportiva")) {
				content = content.replaceAll("href=\"/", "href=\"http://sportiva.shueisha.co.jp/")
						.replaceAll("src=\"/", "src=\"http://sportiva.shueisha.co.jp/");
			}
			if(parser.equals("parse_number")) {
				// The dot in the pattern matches any character, so href="?page=3" becomes
				// href="<link>?page=3".
				content = content.replaceAll("href=\".page=", "href=\""+link+"?page=") 				
						.replaceAll("href=\"/articles/", "href=\"http://number.bunshun.jp/articles/")
						.replaceAll("href=\"/category/", "href=\"http://number.bunshun.jp/category/");
			}
			
			if(parser.equals("parse_jsports")) {
				content = content.replaceAll("href=\"N", "href=\"http://www.jsports.co.jp/press/article/N")
						.replaceAll("src=\"/", "src=\"http://www.jsports.co.jp/")
						.replaceAll("href=\"/", "href=\"http://www.jsports.co.jp/");
			}
			if(parser.equals("parse_zakzak")) {
				// Relative paths that climb four directory levels are replaced by the site root.
				content = content.replaceAll("../../../../", "http://www.zakzak.co.jp/");
			}
			if(parser.equals("parse_ocn")) {
				 // Image sources rooted at "/" become absolute on the site root, and links
				 // beginning with "./" are resolved under its column path.
				 content = content.replaceAll("src=\"/", "src=\"http://sportsnews.blog.ocn.ne.jp/")
						.replaceAll("href=\"./", "href=\"http://sportsnews.blog.ocn.ne.jp/column/");				
			}
		}
		return content;
	}

}
