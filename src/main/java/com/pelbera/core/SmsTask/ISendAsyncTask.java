/*
 * Callback contract whose doAction SendAsyncTask runs on its background thread.
 */
package com.pelbera.core.SmsTask;

public interface ISendAsyncTask {

    public void onPostExecute(Void result);

    public void doAction(SendAsyncTask task);

    public void onComplete();

}
