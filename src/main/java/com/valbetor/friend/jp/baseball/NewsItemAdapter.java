/*
 * Adapts a list of NewsItem objects that starts empty and grows as items are added. The superclass
 * builds each row from news_item with its headline view, and this class adds a per-row menu button
 * that opens the full action dialog for that row's item.
 */
package com.valbetor.friend.jp.baseball;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.valbetor.friend.jp.baseball.data.NewsItem;

import java.util.ArrayList;

/**
 * The list adapter for NewsItem objects
 * 
 */
public class NewsItemAdapter extends DefaultItemAdapter<NewsItem> {

    private Context mContext;

    NewsItemAdapter(Activity context) {
        super(context, R.layout.news_item, R.id.textViewHeadline, new ArrayList<NewsItem>());
        mContext = context;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = super.getView(position, convertView, parent);

        // The listener is reassigned on every call, so a recycled row always captures the item at
        // its current position.
        final NewsItem ni = getItem(position); 
        ImageButton ibMenu = rowView.findViewById(R.id.imageButtonMenu);
        // A focusable child would take focus from the row and stop list clicks, so the button is
        // made non-focusable.
        ibMenu.setFocusable(false);
	    ibMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewsItemDialogBuilder builder = new NewsItemDialogBuilder(
						mContext, ni.title, ni);
				builder.setFullItems(mContext, ni);
				showNewsItemDialog(mContext, builder);
			}
		});
        return rowView;
    }
    

    public static void showNewsItemDialog(Context context, NewsItemDialogBuilder builder) {
        AlertDialog alert = builder.create();
        alert.show();
    }
        
}
