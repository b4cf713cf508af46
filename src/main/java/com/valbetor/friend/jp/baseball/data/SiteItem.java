/*
 * Carries a main-list site between activities as a Parcelable extra. writeToParcel and CREATOR
 * must use the same order (id, title, activity), or fields come back swapped.
 */
package com.valbetor.friend.jp.baseball.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A site of the main list: id names its XML resource, activity the screen class that shows it.
 */
public class SiteItem implements Parcelable {
	public final String id;
	public final String title;
	public final String activity;

	public SiteItem(String id, String title, String activity) {
		this.id = id;
		this.title = title;
		this.activity = activity;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(title);
		out.writeString(activity);
	}

	public static final Parcelable.Creator<SiteItem> CREATOR = new Parcelable.Creator<SiteItem>() {
		@Override
		public SiteItem createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so the three reads line up with the three
			// writes.
			return new SiteItem(in.readString(), in.readString(), in.readString());
		}

		@Override
		public SiteItem[] newArray(int size) {
			return new SiteItem[size];
		}
	};
}
