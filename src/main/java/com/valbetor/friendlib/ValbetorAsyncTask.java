package com.valbetor.friendlib;

import android.os.AsyncTask;

/**
 * The background task of the library's screens: doInBackground runs off the main thread, the
 * other callbacks on it.
 */
public abstract class ValbetorAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
