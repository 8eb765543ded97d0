package com.pelviza.cliente.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelviza.cliente.R;

/**
 * Intents that open the shop's social pages: in their app when it handles the address, otherwise
 * in the browser.
 */
public final class SocialIntents {

    public static Intent facebookIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.facebook_url)));
    }

    public static Intent twitterIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.twitter_url)));
    }

    public static Intent instagramIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.instagram_url)));
    }
}
