/*
 * Extends AlertDialog.Builder to act on a NewsItem. The constructor installs a three-entry list
 * (share, copy, open), the title and a cancel button. setFullItems replaces that list with four
 * entries, adding Read first. Each list action runs and then dismisses the dialog. Because a later
 * setItems call replaces an earlier one, the last list set before create() is the one shown.
 */
package com.valbetor.friend.jp.baseball;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.valbetor.friend.jp.baseball.data.NewsItem;

public class NewsItemDialogBuilder extends AlertDialog.Builder {

	/**
	 * Used by the action helpers to start activities and reach system services, which is why it
	 * must be the context passed in.
	 */
	Context mContext;
	
	NewsItemDialogBuilder(final Context context, String titleDialog, final NewsItem ni) {
		super(context);
		mContext = context;
		setDefaultItems(context, ni);
		setTitle(titleDialog);
		setNegativeButton(
				context.getString(R.string.flib_dialog_link_action_negative),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
							int id) {
						dialog.cancel();
					}
				});
	}
	
	public void setFullItems(final Context context, final NewsItem ni) {
		final CharSequence itemsFull[] = { context.getString(R.string.flib_dialog_link_action_read),
				context.getString(R.string.flib_dialog_link_action_share),
				context.getString(R.string.flib_dialog_link_action_copy),
				context.getString(R.string.flib_dialog_link_action_open) };
		// Switch indices must follow itemsFull order; Read is at 0, which shifts share, copy and open
		// to 1 to 3.
		setItems(itemsFull, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
						case 0:
							doReadLink(ni);
							break;
						case 1:
							doShareLink(ni.title, ni.link);
							break;
						case 2:
							doCopyLink(ni.link);
							break;
						case 3:
							doOpenLink(ni.link);
							break;
						default:
							// Unreachable while the switch cases cover every index of itemsFull.
							throw new IllegalStateException();
						}
						dialog.dismiss();
					}
				});
	}
	
	/**
	 * These indices are 0 to 2 in the order share, copy, open, one lower than in setFullItems.
	 */
	private void setDefaultItems(final Context context, final NewsItem ni) {
		final CharSequence items[] = { context.getString(R.string.flib_dialog_link_action_share),
				context.getString(R.string.flib_dialog_link_action_copy),
				context.getString(R.string.flib_dialog_link_action_open) };
		setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
						case 0:
							doShareLink(ni.title, ni.link);
							break;
						case 1:
							doCopyLink(ni.link);
							break;
						case 2:
							doOpenLink(ni.link);
							break;
						default:
							throw new IllegalStateException();
						}
						dialog.dismiss();
					}
				});
	}
	
	/**
	 * Passes the same three extras that NewsFeeder sends on a row tap, so ReaderActivity receives
	 * the same data either way.
	 */
	private void doReadLink(final NewsItem ni) {
		
		Intent i = new Intent(mContext, ReaderActivity.class);
		i.putExtra("key_item_title", ni.title);
		i.putExtra("key_item_link", ni.link);
		i.putExtra("key_item_parser", ni.parserId);
		
		mContext.startActivity(i);
	}
	
	/**
	 * The shared text is the title and the link on separate lines, sent through a chooser titled
	 * with the share label.
	 */
	private void doShareLink(final String title, final String link) {
		final Intent i = new Intent();
		i.setAction(Intent.ACTION_SEND);
		i.setType("text/plain");
		String text = title + "\n" + link;
		i.putExtra(Intent.EXTRA_TEXT, text);
	    Intent iChooser = Intent.createChooser(i, mContext.getString(R.string.flib_dialog_link_action_share));
		
	    mContext.startActivity(iChooser);
	}

	/**
	 * Puts the bare link on the clipboard as text and echoes the link in a toast as confirmation.
	 */
	private void doCopyLink(final String link) {
		ClipboardManager clipboard = (ClipboardManager) mContext
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(link);
		Toast.makeText(mContext, link, Toast.LENGTH_SHORT).show();
	}

	private void doOpenLink(final String link) {
		// The link is parsed as a URI and opened with ACTION_VIEW, so whichever app handles that
		// scheme displays it.
		final Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link));
		mContext.startActivity(i);
		
	}
}
