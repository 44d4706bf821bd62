/*
 * Runs the first ISendAsyncTask passed to execute on a background thread and hands it this task,
 * so it can report counts through setProgressCnt. Its pre, progress and post callbacks do nothing.
 */
package com.pelbera.core.SmsTask;

import android.content.Context;
import android.os.AsyncTask;

public class SendAsyncTask extends AsyncTask<ISendAsyncTask, Integer, Void> {

    private Context mContext = null;



    public SendAsyncTask(Context mContext) {
        this.mContext = mContext;
    }

    public void setProgressCnt(int cnt) {
        publishProgress(cnt);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Void doInBackground(ISendAsyncTask... params) {

        // Only the first argument runs; any further ones are ignored, and a null first argument
        // finishes without work.
        if (params[0] != null) {
            params[0].doAction(this);
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

    }

    @Override
    protected void onPostExecute(Void result) {
    }

}
