/*
 * Shows the menu of one site, read from an XML resource named by the site's id, and sends the
 * chosen entry to the matching screen. onCreate reads the "site" extra and parses the XML into
 * mSiteName, mSiteUrl and mSiteMenu before it sets the title and builds the list over mSiteMenu.
 * Clicks go through the static doOnItemClick, which ShortcutActivity also calls. A long press
 * stores the entry as a new shortcut row together with the app's version code.
 */
package com.valbetor.friend.jp.baseball;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.valbetor.friend.jp.baseball.data.NewsItem;
import com.valbetor.friend.jp.baseball.data.SiteItem;
import com.valbetor.friend.jp.baseball.data.SiteMenuItem;
import com.valbetor.friendlib.DefaultFragmentActivity;
import com.valbetor.friendlib.ui.AmznHelper;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class Site extends DefaultActivity {
	
	private SiteItem mSite;
	private ArrayList<SiteMenuItem> mSiteMenu = new ArrayList<SiteMenuItem>();
	private String mSiteName;
	private String mSiteUrl;
	
    private void buildFromXml(SiteItem site) {
    	// getIdentifier gives 0 when no XML resource matches the id; getXml then throws
    	// Resources.NotFoundException and the menu stays empty. Items parsed before an error stay
    	// in mSiteMenu.
    	int xmlSiteId = getResources().getIdentifier(site.id, "xml", getPackageName());
		try (XmlResourceParser parser = getResources().getXml(xmlSiteId)) {
	    	while(parser.getEventType()!=XmlResourceParser.END_DOCUMENT) {
	    		if(parser.getEventType()==XmlResourceParser.START_TAG) {
	    			// The site element must come before its menu items, because each item's link
	    			// is built from mSiteUrl.
	    			if(parser.getName().equals("site")) {
	    				mSiteName = parser.getAttributeValue(null, "title");
	    				mSiteUrl = parser.getAttributeValue(null, "url");
	    			}
	    			if(parser.getName().equals("menuitem")) {
	    				String parserId = parser.getAttributeValue(null, "parser");
	    				if(parserId==null) parserId = "default";
	    				// The link is the site url followed by the item's link attribute, so url
	    				// "base/" with link "top" gives "base/top".
	    				SiteMenuItem item = new SiteMenuItem(
	    						site.id,
	    						parser.getAttributeValue(null, "title"),
	    						mSiteUrl+parser.getAttributeValue(null, "link"),
	    						parser.getAttributeValue(null, "type"),
	    						parser.getAttributeValue(null, "selector"),
	    						parserId);
	    				mSiteMenu.add(item);
	    			}
	    		}
				// Moves one event per pass, and END_DOCUMENT ends the loop.
				parser.next();
			}
		} catch (Resources.NotFoundException e) {
			showToast("Resource file not found for the site :"+site);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			showToast("File is ill-format");
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mSite = getIntent().getExtras().getParcelable("site");
        // Requires a "site" parcelable extra. Parsing runs here because it sets mSiteName and
        // fills mSiteMenu.
        buildFromXml(mSite);
        configTitleText(mSiteName);
        if (!AmznHelper.isAmazonMode(this)) {
            installAds(this);
        }
        installContent();
    }
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		SiteMenuItem smi = mSiteMenu.get(position);
		doOnItemClick(smi, this);
	}
	
	/**
	 * Chooses the screen in this order. Type "override", in any letter case, opens the reader.
	 * Otherwise, links with one fixed prefix open through ACTION_VIEW in whichever app handles
	 * them. Everything else opens NewsFeeder with the item as the "menuitem" extra.
	 */
	public static void doOnItemClick(SiteMenuItem smi, Context context) {
		if(smi.type!=null && smi.type.equalsIgnoreCase("override")) {
			Site.startReader(smi, context);
		} else
		if(smi.link!=null && smi.link.startsWith("http://c.2ch.net/")) {
			Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(smi.link));
			context.startActivity(i);
		} else {
			Intent i = new Intent(context, NewsFeeder.class);
			i.putExtra("menuitem", smi);
			context.startActivity(i);
		}
	}
	
	/**
	 * The link holds a title and a url separated by a pipe, which is escaped because split takes a
	 * regex. "Scores|page" gives title "Scores" and url "page". A link with no pipe throws
	 * ArrayIndexOutOfBoundsException, and any text after a second pipe is dropped. Only the title,
	 * url and parser go into the intent.
	 */
	public static void startReader(SiteMenuItem smi, Context context) {
		String link = smi.link;
		String parser = smi.parser;
		String title = link.split("\\|")[0];
		String url = link.split("\\|")[1];
		
		NewsItem ni = new NewsItem(smi.getSiteId(), title, "", url, parser);
		Intent i = new Intent(context, ReaderActivity.class);
		i.putExtra("key_item_title", ni.title);
		i.putExtra("key_item_link", ni.link);
		i.putExtra("key_item_parser", ni.parserId);
		
		context.startActivity(i);
	}
    private static final int ID_ITEM_CONTEXT_MKSHORTCUT = 0;
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info;
        SiteMenuItem smi;
        info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        ListAdapter listAdapter = getListAdapter();
        // The item is taken from the adapter at the long-pressed position. Only the shortcut entry
        // is added to this menu, so any other id throws IllegalStateException.
        smi = (SiteMenuItem) listAdapter.getItem(info.position);
        switch(item.getItemId()) {
        case ID_ITEM_CONTEXT_MKSHORTCUT:
            doContextMakeShortcut(smi);
        	break;    
        default:
        	throw new IllegalStateException();
        }
        
        return super.onContextItemSelected(item);
    }
    
	private void doContextMakeShortcut(SiteMenuItem sm) {    
		ShortcutDbAdapter db = ShortcutDbAdapter.open(this);
		// Each call inserts a new row with a new _id, so an entry added twice appears twice among
		// the shortcuts.
		db.create(sm.id, sm.title, sm.link, sm.type, sm.selector, sm.parser, getSoftwareVersionCode(this));
		showToast(sm.title+" >>\n"+getString(R.string.site_toast_shortcut_added));
	}
	
	/**
	 * version code
	 * @return versionCode or -1 if the package is not found
	 */
	private int getSoftwareVersionCode(Context context) {
		int versionCode = -1;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("Lexiqon", "Package name not found", e);
		}
		return versionCode;
	}
    
    @Override
    protected void initFrame() {
    	DefaultFragmentActivity.initFrame(this, R.layout.site, R.layout.flib_titlebar);
    }
    
    private void installContent() {
        // The league sites show each team with a sub label.
        ListAdapter adapter = mSite.id.equals("central") || mSite.id.equals("pacific")
        		? new TeamItemAdapter(this, R.layout.site_item, R.id.textViewSiteMenuName, mSiteMenu, mSite.id)
        		: new DefaultItemAdapter<SiteMenuItem>(
        		this, R.layout.site_item, R.id.textViewSiteMenuName, mSiteMenu);
        // TeamItemAdapter throws for any id other than the two league ids, so this choice must
        // stay in step with its check.
        setListAdapter(adapter);
        
        getListView().setOnCreateContextMenuListener(
                new View.OnCreateContextMenuListener() {
                    public void onCreateContextMenu(ContextMenu m, View v, ContextMenu.ContextMenuInfo c) {
                        // These are configured in onContextItemSelected()
                        m.add(Menu.NONE, ID_ITEM_CONTEXT_MKSHORTCUT, Menu.NONE, getString(R.string.site_shortcut_label));
                    }
                });
    }
    
}
