/*
 * Immutable headline row: only title, link and parserId outlive the constructor, and getTitle
 * supplies the label for DataItem lists.
 */
package com.valbetor.friend.jp.baseball.data;

/**
 * A headline: its title, the article link and the parser that the reader uses for it.
 */
public class NewsItem implements DataItem {
	public final String title;
	public final String link;
	/**
	 * The feed tests expect this to reach the reader as its key_item_parser extra.
	 */
	public final String parserId;

	/**
	 * The site id and the third string are not kept: nothing reads them.
	 */
	public NewsItem(String siteId, String title, String description, String link, String parserId) {
		this.title = title;
		this.link = link;
		this.parserId = parserId;
	}

	@Override
	public String getTitle() {
		return title;
	}
}
