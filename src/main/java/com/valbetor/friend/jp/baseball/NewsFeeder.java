/*
 * Shows the news list for one site menu item, received in the launching intent under "menuitem".
 * onCreate reads that item, sets the title, installs the adapter and the long-press handler, and
 * then loadPage starts an AsyncFeeder with the item's link, type, selector and parser. Rows are
 * added through addNewsItem and the spinner is toggled through setLoading. A tap opens
 * ReaderActivity, and a long press opens the full action dialog.
 */
package com.valbetor.friend.jp.baseball;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valbetor.friend.jp.baseball.data.NewsItem;
import com.valbetor.friend.jp.baseball.data.SiteMenuItem;
import com.valbetor.friendlib.DefaultFragmentActivity;
import com.valbetor.friendlib.ui.AmznHelper;

/**
 * Activity for showing the news feed of a site menu item.
 * 
 */
public class NewsFeeder extends DefaultActivity {
	
	private SiteMenuItem mSiteMenuItem;
	protected NewsItemAdapter mAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the intent extras to be present; a launch without them throws here before
		// anything is shown.
		mSiteMenuItem = getIntent().getExtras().getParcelable("menuitem");
		configTitleText(mSiteMenuItem.title);
		// installContent must run before loadPage so that mAdapter exists before any item is
		// added.
		installContent();
		loadPage();
		
		if(!AmznHelper.isAmazonMode(this)) {
			installAds(this);
		}
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		Intent i = new Intent(this, ReaderActivity.class);
		NewsItem ni = mAdapter.getItem(position);
		i.putExtra("key_item_title", ni.title);
		i.putExtra("key_item_link", ni.link);
		i.putExtra("key_item_parser", ni.parserId);
		startActivity(i);
	}
	
	
	@Override
	protected void initFrame() {
		DefaultFragmentActivity.initFrame(this, R.layout.newsfeed, R.layout.flib_titlebar);
	}
	
	private void installContent() {
		
		getListView().setOnCreateContextMenuListener(
				new View.OnCreateContextMenuListener() {
					@Override
					public void onCreateContextMenu(ContextMenu m, View v,
							ContextMenu.ContextMenuInfo c) {
						// The ContextMenu itself is left empty; the handler shows its own dialog
						// instead, with Read as the first entry.
						AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) c;
						NewsItem ni = mAdapter.getItem(info.position);
						NewsItemDialogBuilder builder = new NewsItemDialogBuilder(
								NewsFeeder.this, ni.title, ni);
						builder.setFullItems(NewsFeeder.this, ni);
						NewsItemAdapter.showNewsItemDialog(NewsFeeder.this, builder);
					}
				});
		
		mAdapter = new NewsItemAdapter(this);
		setListAdapter(mAdapter);
		
	}

	/**
	 * Synchronized on the activity, so concurrent calls add their items to the adapter one at a
	 * time.
	 */
	protected synchronized void addNewsItem(NewsItem n) {   
	    mAdapter.add(n);
	}
	
	protected void loadPage() {
		AsyncFeeder af = new AsyncFeeder(this, mSiteMenuItem);
		af.execute(mSiteMenuItem.link, mSiteMenuItem.type, mSiteMenuItem.selector, mSiteMenuItem.parser);
	}
	
	protected void setLoading(boolean t) {
		// INVISIBLE rather than GONE keeps the bar's layout space, so the list does not shift when
		// loading toggles.
		findViewById(R.id.progressBarLoad).setVisibility(t ? View.VISIBLE : View.INVISIBLE);
	}
}
