/*
 * Starts activities and URIs from a plain Context, turning an intent that no installed app can
 * handle into NoAppropriateMethodsException instead of starting it.
 */
package com.garranex.ini.presenters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garranex.ini.IntentConverters;

public class ContextWrapper {

    public final Context context;

    public ContextWrapper(Context context) {
        this.context = context;
    }

    public void startActivity(Intent intent){
        if (intent.resolveActivity(context.getPackageManager()) == null){
            throw new NoAppropriateMethodsException(intent);
        } else {
            // FLAG_ACTIVITY_NEW_TASK is added because Android requires it when the context
            // starting the activity is not itself an activity.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void startActivity(Class clazz){
        startActivity(new Intent(context, clazz));
    }

    public void startActivity(Class clazz, Object object){
        startActivity(IntentConverters.convert(object, new Intent(context, clazz)));
    }

    /**
     * Builds an ACTION_VIEW intent, so the URI string's scheme decides which app can resolve it.
     */
    public void startUri(String uri){
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        startActivity(intent);
    }

    public void startUri(int id){
        startUri(context.getResources().getString(id));
    }

    public static class NoAppropriateMethodsException extends RuntimeException {
        public NoAppropriateMethodsException(Intent intent) {
            super("No methods resolved for given intent " + intent);
        }
    }

}
