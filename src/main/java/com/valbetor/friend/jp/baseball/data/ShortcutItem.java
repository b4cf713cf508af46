/*
 * Extends SiteMenuItem with the database row id, left mutable so a saved reorder can rewrite it,
 * and the fixed vcode recorded when the shortcut was stored.
 */
package com.valbetor.friend.jp.baseball.data;

/**
 * A stored shortcut: a site menu item with its database row id and the version code that made it.
 */
public class ShortcutItem extends SiteMenuItem {
	/** The row's id, renewed when ShortcutActivity saves a new order. */
	public int idDbRow;
	public final int vcode;

	public ShortcutItem(int idDbRow, String id, String title, String link, String type,
			String selector, String parser, int vcode) {
		super(id, title, link, type, selector, parser);
		this.idDbRow = idDbRow;
		this.vcode = vcode;
	}
}
