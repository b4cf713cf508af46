/*
 * Shows the user's saved shortcuts as a list that can be reordered by dragging. The rows are
 * loaded into mArrayListCurrent, which the adapter wraps, so any change to that list followed by
 * notifyDataSetChanged updates the screen. A drop reorders only the list and sets a flag, and
 * onPause then rewrites the whole table on a background thread. A delete removes the entry and its
 * table row at once. A tap passes the entry to Site.doOnItemClick, the dispatch the site screens
 * use.
 */
package com.valbetor.friend.jp.baseball;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.valbetor.friend.jp.baseball.data.ShortcutItem;
import com.valbetor.friend.jp.baseball.data.SiteMenuItem;
import com.valbetor.friendlib.ui.AmznHelper;

import java.util.ArrayList;
import java.util.Collections;

public class ShortcutActivity extends DefaultActivity {

	private TouchInterceptor mTouchInterceptor;
	/**
	 * Backing list of the adapter, in display order.
	 */
	private ArrayList<ShortcutItem> mArrayListCurrent;
	/**
	 * Set by a drop that moved an item and cleared once onPause starts a save, so an unchanged
	 * order is never rewritten.
	 */
	private boolean mBoolOrderChanged;
	
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        configTitleText(getString(R.string.shortcut_title));
        configTitleIcon(R.drawable.ball_shortcut);
        
        if (!AmznHelper.isAmazonMode(this)) {
            installAds(this);
        }
        
        // installContent must run first because it loads mArrayListCurrent; an empty table then
        // brings up the instruction dialog.
        installContent();
        
        if(mArrayListCurrent.size()==0) showInstruction();
    }
    
    private void showInstruction() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this)
    		.setCancelable(true)
    		.setMessage(getString(R.string.shortcut_dialog_instruction_msg))
    		.setPositiveButton(getString(R.string.shortcut_dialog_instruction_ok),
    				new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int whichButton) {
    				dialog.cancel();
    			}
    		});
    	Dialog dialog = builder.create();
    	dialog.show();
    	
    }
    
    @Override
    protected void initFrame() {
    	initFrame(this, R.layout.shortcut_activity, R.layout.flib_titlebar);
    }
    
    private void installContent() {
    	this.mTouchInterceptor=this.findViewById(R.id.touchInterceptorShortcut);
    	this.mTouchInterceptor.setVerticalFadingEdgeEnabled(true);
    	this.mTouchInterceptor.setVerticalScrollBarEnabled(true);
    	
        this.mTouchInterceptor.setAdapter(createListAdapter());
        
        this.mTouchInterceptor.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The entry is cast to SiteMenuItem, so a shortcut opens exactly as the same entry
				// does on a site screen.
				SiteMenuItem smi = (SiteMenuItem) parent.getAdapter().getItem(position);
				Site.doOnItemClick(smi, ShortcutActivity.this);
			}
        	
        });
        
        this.mTouchInterceptor.setOnCreateContextMenuListener(
        		new View.OnCreateContextMenuListener() {
        			public void onCreateContextMenu(ContextMenu m, View v, ContextMenu.ContextMenuInfo c) {
        				// These are configured in onContextItemSelected()
        				m.add(Menu.NONE, ID_ITEM_CONTEXT_DELETE, Menu.NONE, getString(R.string.shortcut_context_del));
        			}
        		});
        
        this.mTouchInterceptor.setDropListener(new ShortcutDropListener());
    }
    
    private class ShortcutDropListener implements TouchInterceptor.DropListener {
		/**
		 * Moves the item at from to index to. For example, from 1 to 3 on [A,B,C,D] removes B,
		 * giving [A,C,D], then inserts it at 3, giving [A,C,D,B]. A drop on the same slot changes
		 * nothing and leaves the flag alone.
		 */
		public void drop(int from, int to) {
			if(from!=to) {
				ShortcutItem si = mArrayListCurrent.get(from);
				mArrayListCurrent.remove(from);
				mArrayListCurrent.add(to, si);
				((BaseAdapter)mTouchInterceptor.getAdapter()).notifyDataSetChanged();
				mBoolOrderChanged = true;
			}
		}
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
		if(mBoolOrderChanged) {
			forkThreadOfSaveListToDb();
			mBoolOrderChanged = false;
		}
    }
    
    /**
     * Makes the table match the displayed order: every row is deleted, then a reversed copy is
     * inserted. With [A,B,C] shown, C, B and A are inserted in that order, and because
     * createListFromDb prepends each row, a cursor that returns rows in insertion order rebuilds
     * [A,B,C]. Synchronized so that saves started by successive pauses do not interleave.
     */
    private synchronized void saveListToDb() {
		ShortcutDbAdapter db = ShortcutDbAdapter.open(this);
		
		Log.d("@@@", "saveListToDb(): before:");
		db.deleteAll();

		ArrayList<ShortcutItem> listReversed = (ArrayList<ShortcutItem>) mArrayListCurrent.clone();
		Collections.reverse(listReversed);
		for(ShortcutItem si : listReversed) {
			// create() takes no row id, so every saved shortcut gets a new _id; the item keeps it
			// for a later delete.
			si.idDbRow = (int) db.create(si.id, si.title, si.link, si.type, si.selector, si.parser, si.vcode);
		}

		Log.d("@@@", "saveListToDb(): after:");
    }
    
    private void forkThreadOfSaveListToDb() {
    	Thread thread = new Thread(new Runnable() {
			public void run() {
				saveListToDb();
				return;
			}
    	});
    	thread.start();
    }
    
    /**
     * Each row is added at index 0, so the list is the reverse of the cursor order; fetchAll
     * requests no sort. The cursor is closed even if a read throws.
     */
    private ArrayList<ShortcutItem> createListFromDb() {
    	ArrayList<ShortcutItem> list = new ArrayList<ShortcutItem>();
    	ShortcutDbAdapter db = ShortcutDbAdapter.open(this);
    	Cursor c = db.fetchAll();
    	try {
    		while(c.moveToNext()) {
    			int colRowid = c.getColumnIndex(ShortcutDbAdapter.COL_ROWID);
    			int colId = c.getColumnIndex(ShortcutDbAdapter.COL_ID);
    			int colTitle = c.getColumnIndex(ShortcutDbAdapter.COL_TITLE);
    			int colLink = c.getColumnIndex(ShortcutDbAdapter.COL_LINK);
    			int colType = c.getColumnIndex(ShortcutDbAdapter.COL_TYPE);
    			int colSelector = c.getColumnIndex(ShortcutDbAdapter.COL_SELECTOR);
    			int colParser = c.getColumnIndex(ShortcutDbAdapter.COL_PARSER);
    			int colVcode = c.getColumnIndex(ShortcutDbAdapter.COL_VCODE);
    			
    			list.add(0, new ShortcutItem(c.getInt(colRowid),
    					c.getString(colId), c.getString(colTitle), c.getString(colLink),
    					c.getString(colType), c.getString(colSelector), c.getString(colParser),
    					c.getInt(colVcode)));
    		}
    	} finally {
    		c.close();
    	}
    	return list;
    }
    
    /**
     * Reloads mArrayListCurrent and wraps that same list object, so later edits to the field reach
     * the adapter.
     */
    ListAdapter createListAdapter() {
    		this.mArrayListCurrent = createListFromDb();
    		return new DefaultItemAdapter<ShortcutItem>(
    				this, R.layout.shortcut_item, R.id.textViewShortcutName, this.mArrayListCurrent); 
    }
    
    private static final int ID_ITEM_CONTEXT_DELETE = 0;
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info;
        ShortcutItem shi;
        info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        ListAdapter listAdapter = this.mTouchInterceptor.getAdapter();
        shi = (ShortcutItem) listAdapter.getItem(info.position);
        // This screen's context menu holds only the delete entry; any other id throws
        // IllegalStateException.
        switch(item.getItemId()) {
        case ID_ITEM_CONTEXT_DELETE:
        	doContextDelete(shi, info.position);
        	break;    
        default:
        	throw new IllegalStateException();
        }
        
        return super.onContextItemSelected(item);
    }
    
    private void doContextDelete(ShortcutItem shi, int position) {
    	// The row is deleted now through idDbRow, not at the next pause; each save assigns idDbRow
    	// afresh.
    	mArrayListCurrent.remove(position);
    	((BaseAdapter)mTouchInterceptor.getAdapter()).notifyDataSetChanged();
    	
    	ShortcutDbAdapter db = ShortcutDbAdapter.open(this);
    	db.delete(shi.idDbRow);
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Removes the menu_shortcut entry from the menu the superclass built, so this screen does
		// not offer it.
		menu.removeItem(R.id.menu_shortcut);
		return true;
	}
	
}
