/*
 * Array adapter that renders any DataItem list as rows of a given layout, writing each item's
 * title into a TextView found by id. Rows are reused when the list supplies a convertView and
 * inflated otherwise.
 */
package com.valbetor.friend.jp.baseball;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valbetor.friend.jp.baseball.data.DataItem;

import java.util.ArrayList;

public class DefaultItemAdapter<T extends DataItem> extends ArrayAdapter<T> {
	/**
	 * The same list is handed to the superclass, so positions here match the adapter's own
	 * indexes.
	 */
	private final ArrayList<T> mItems;
	private final Activity context;
	private final int mRowLayoutResourceId;
	private final int mTextViewResourceId;
	
	public DefaultItemAdapter(Activity context, int rowLayoutResourceId, int textViewResourceId, ArrayList<T> items) {
		super(context, textViewResourceId, items);
		this.context = context;
		this.mItems = items;
		this.mTextViewResourceId = textViewResourceId; 
		this.mRowLayoutResourceId = rowLayoutResourceId; 
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = inflate(convertView);
		TextView textView = rowView.findViewById(mTextViewResourceId);
		setAppearance(textView);
		textView.setText( mItems.get(position).getTitle() );
		return rowView;
	}
	
	private View inflate(View v) {
		if (v == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			// With a null root the attach flag has no effect, and the inflated layout itself is
			// returned.
			v = inflater.inflate(mRowLayoutResourceId, null, true);
		}
		return v;
	}

	/**
	 * Hook for customizing the row text appearance; currently does nothing.
	 */
	private void setAppearance(TextView tv) {
	
	}

	
}
