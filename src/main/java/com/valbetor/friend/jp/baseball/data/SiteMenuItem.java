/*
 * A site's menu entry, sent to the feed screen as a Parcelable extra and labelled in lists through
 * DataItem.getTitle. Parceling writes and reads the six strings in one fixed order: id, title,
 * link, type, selector, parser.
 */
package com.valbetor.friend.jp.baseball.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A menu item of a site: the page link and how AsyncFeeder reads it (type, selector, parser).
 */
public class SiteMenuItem implements DataItem, Parcelable {
	public final String id;
	public final String title;
	public final String link;
	public final String type;
	public final String selector;
	public final String parser;

	/**
	 * The first argument is stored as id, which getSiteId returns.
	 */
	public SiteMenuItem(String siteId, String title, String link, String type, String selector, String parser) {
		this.id = siteId;
		this.title = title;
		this.link = link;
		this.type = type;
		this.selector = selector;
		this.parser = parser;
	}

	public String getSiteId() {
		return id;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(title);
		out.writeString(link);
		out.writeString(type);
		out.writeString(selector);
		out.writeString(parser);
	}

	public static final Parcelable.Creator<SiteMenuItem> CREATOR = new Parcelable.Creator<SiteMenuItem>() {
		@Override
		public SiteMenuItem createFromParcel(Parcel in) {
			// Arguments evaluate left to right, so each readString takes the field that
			// writeToParcel wrote in the same position. A new field must be added to both in the
			// same place.
			return new SiteMenuItem(in.readString(), in.readString(), in.readString(),
					in.readString(), in.readString(), in.readString());
		}

		@Override
		public SiteMenuItem[] newArray(int size) {
			return new SiteMenuItem[size];
		}
	};
}
