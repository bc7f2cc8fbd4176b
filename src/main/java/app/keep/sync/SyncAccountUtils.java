/*
 * Registers an account of a fixed type, named by the app_name string, and schedules periodic syncs
 * for it against a fixed authority. addSyncAccount adds the account only when hasAccount finds no
 * account of that type with a matching name. It then calls setSyncEnabled to switch on automatic
 * sync before requesting the periodic sync. Each method rebuilds the account from the same name
 * resource and type literal, so these must stay identical across methods for them to refer to one
 * account.
 */
package app.keep.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import xiaofei.library.hermes.R;

public class SyncAccountUtils {

    /**
     * Returns true only when every step ran without throwing; any exception, for example from
     * addAccountExplicitly or addPeriodicSync, is swallowed and yields false.
     */
    public static boolean addSyncAccount(Context context) {
        if (context == null) {
            return false;
        }
        boolean r = false;
        try {
            /*
             * Create an account for the SyncAdapter
             */
            Account account = new Account(context.getString(R.string.app_name), "com.dallenia.star.account");
            AccountManager accountManager = AccountManager.get(context);

            if (!hasAccount(accountManager, context.getString(R.string.app_name))) {
                // Adds the account with an empty password and null extras; the boolean result of
                // addAccountExplicitly is not checked before the steps below.
                accountManager.addAccountExplicitly(account, "", null);
            }

            // Runs before the periodic sync is added and also turns on the device-wide master sync
            // if it is off; the periodic sync below passes empty extras and a 900-second poll
            // frequency, about every 15 minutes.
            SyncAccountUtils.setSyncEnabled(context, true);

            /*
             * In order to perform the periodic sync, we need to use the
             * ContentResolver to establish that our SyncAdapter will be run.
             */
            ContentResolver.addPeriodicSync(
                    account,
                    "com.dallenia.star.account.syncprovider",
                    new Bundle(),
                    900L);
            r = true;
        } catch (Exception e) {
        }

        return r;
    }

    /**
     * Matches any non-null account of the fixed type whose name equals authorityName ignoring
     * case; a null manager, an empty name or a null account array all give false.
     */
    public static boolean hasAccount(AccountManager manager, String authorityName) {
        if (manager == null || TextUtils.isEmpty(authorityName)) {
            return false;
        }

        Account[] accounts = manager.getAccountsByType("com.dallenia.star.account");
        if (accounts == null) {
            return false;
        }

        boolean has = false;
        for (Account account : accounts) {
            if (account == null) {
                continue;
            }

            if (authorityName.equalsIgnoreCase(account.name)) {
                has = true;
                break;
            }
        }

        return has;
    }

    /**
     * Returns true for any non-null context; enabling also turns the device-wide master sync on
     * when it is off, while disabling clears only this account's automatic sync and leaves the
     * master switch as it is.
     */
    public static boolean setSyncEnabled(Context context, boolean enable) {
        if (context == null) {
            return false;
        }
        /*
         * Create an account for the SyncAdapter
         */
        Account account = new Account(context.getString(R.string.app_name), "com.dallenia.star.account");
        if (enable) {
            if (!ContentResolver.getMasterSyncAutomatically()) {
                ContentResolver.setMasterSyncAutomatically(true);
            }

            ContentResolver.setSyncAutomatically(account, "com.dallenia.star.account.syncprovider", true);
        } else {
            ContentResolver.setSyncAutomatically(account, "com.dallenia.star.account.syncprovider", false);
        }
        return true;
    }
}
