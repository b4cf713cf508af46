/*
 * Shared base for the app's screens that applies the green gradient title background and ball icon
 * on creation and supplies a common options menu. The menu inflation and handling sit in static
 * helpers that take the activity as a parameter, so code outside this hierarchy can reuse them.
 */
package com.valbetor.friend.jp.baseball;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.valbetor.friendlib.DefaultFragmentActivity;
import com.valbetor.friendlib.dialog.AboutDialogFragment;
import com.valbetor.friendlib.ui.AmznHelper;

public abstract class DefaultActivity extends DefaultFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configTitleBackground(R.drawable.bg_grad_green);
        configTitleIcon(R.drawable.ball);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        doOnCreateOptionsMenu(this, menu);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The framework handler runs only when the shared helper did not handle the item, because
        // || short-circuits.
        return doOnMenuItemSelected(this, item) || super.onMenuItemSelected(featureId, item);
    }

    protected static void doOnCreateOptionsMenu(Activity activity, Menu menu) {
        final MenuInflater inflater = activity.getMenuInflater();
        // AmznHelper.isAmazonMode decides between the two menu resources, so the menu shown
        // depends on that mode check at inflation time.
        if (AmznHelper.isAmazonMode(activity)) {
            inflater.inflate(R.menu.options_menu_amazon, menu);
        } else {
            inflater.inflate(R.menu.options_menu, menu);
        }
    }

    /**
     * Returns true when the item id matched a case, and false otherwise so the caller can pass the
     * item on.
     */
    protected static boolean doOnMenuItemSelected(DefaultFragmentActivity activity, MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            case R.id.menu_shortcut:
                final Intent i = new Intent(activity, ShortcutActivity.class);
                // CLEAR_TOP reuses an existing ShortcutActivity in the task by clearing the
                // activities above it.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i);
                break;
            case R.id.menu_check_podcast:
                // Each RootApp constant names another app that marketOrLaunch handles.
                DefaultFragmentActivity.marketOrLaunch(activity, RootApp.PODCAST);
                break;
            case R.id.menu_check_friend_geinou:
                DefaultFragmentActivity.marketOrLaunch(activity, RootApp.GEINOU);
                break;
            case R.id.menu_check_friend_tchnews:
                DefaultFragmentActivity.marketOrLaunch(activity, RootApp.NEWSHD);
                break;
            case R.id.menu_check_friend_soccer:
                DefaultFragmentActivity.marketOrLaunch(activity, RootApp.SOCCER);
                break;
            case R.id.menu_check_friend_investor:
                DefaultFragmentActivity.marketOrLaunch(activity, RootApp.INVESTOR);
                break;
            case R.id.menu_info:
                // The "fg_about" tag identifies the dialog in the fragment manager.
                activity.showDialogFragment(new AboutDialogFragment(), "fg_about");
                break;
            default:
                ret = false;
        }
        return ret;
    }
}
