/*
 * An AsyncTask with two modes chosen when it is built. Banner mode fetches each URL in the
 * background and either parses a JSON banner list into mHashMap or saves each file under the app's
 * private files directory. APK mode saves one URL to external storage while a progress dialog
 * shows the percentage. doInBackground always returns null and passes results through the fields
 * mHashMap and isError. onPostExecute reads those fields on the UI thread and sends one Message to
 * the caller's Handler, with a Define code that says which job finished.
 */
package com.pelbera.core.Network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.pelbera.core.Define.Define;
import com.pelbera.core.Model.Data.BannerInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadFileTask extends AsyncTask<String, String, String> {
    private Context mContext;

    /**
     * The 1024-byte buffer is used for reading JSON text; the 2048-byte buffer is used for copying
     * image files.
     */
    private int TEXT_BUFFER_SIZE = 1024;
    private int IMAGE_BUFFER_SIZE = 1024 * 2;
    private Handler mHanlder = new Handler();
    /**
     * Keys run "banner0", "banner1", ... in JSON array order; after a failure, "banner0" holds an
     * entry with the error flag set.
     */
    private HashMap<String, BannerInfo> mHashMap = new HashMap<>();

    private boolean isGetList = true;
    private boolean isBanner = true;
    private boolean isError = false;

    /**
     * Created only in APK mode; it stays null in banner mode.
     */
    ProgressDialog mDlg;

    /**
     * isGetList chooses between list parsing and file saving, and only matters when isBanner is
     * true.
     */
    public DownloadFileTask(Context context, boolean isBanner, Handler hanlder, boolean isGetList) {
        mContext = context;
        mHanlder = hanlder;
        this.isBanner = isBanner;
        this.isGetList = isGetList;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The horizontal style shows the percentage that apkDownload sets on each chunk it reads.
        if (!isBanner) {
            mDlg = new ProgressDialog(mContext);
            mDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mDlg.setMessage("다운로드 중...");
            mDlg.show();
        }
    }

    @Override
    protected String doInBackground(String... sUrl) {
        if (isBanner) {
            bannerDownload(sUrl);
        } else {
            apkDownload(sUrl);
        }

        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        Message message = new Message();

        if (isBanner) {
            if (isGetList) {
                message.what = Define.BANNER_LIST_DOWNLOAD_END;
                // Passing the map itself, so the receiver sees the entries filled in during the
                // background step, including an error entry.
                message.obj = mHashMap;
            } else {
                // Image mode sends no obj; the files are read back from the app's files directory
                // by name.
                message.what = Define.BANNER_IMAGE_DOWNLOAD_END;
            }

        } else {
            message.what = Define.APK_DOWNLOAD_END;
            // obj is true when the apk download failed
            message.obj = isError;
            // Guarded because mDlg is null in banner mode and may already be closed.
            if (mDlg != null && mDlg.isShowing())
                mDlg.dismiss();
        }

        mHanlder.sendMessage(message);
    }


    private void bannerDownload(String... sUrl) {
        try {
            // URLs are handled in order; an exception stops the loop, so later URLs are not
            // fetched.
            for (int i = 0; i < sUrl.length; i++) {
                URL url = new URL(sUrl[i]);
                URLConnection connection = url.openConnection();
                connection.connect();

                InputStream input = new BufferedInputStream(url.openStream());

                if (isGetList) {
                    byte[] data = new byte[TEXT_BUFFER_SIZE];
                    int count = 0;
                    ByteArrayOutputStream sData = new ByteArrayOutputStream();
                    while ((count = input.read(data)) != -1) {
                        sData.write(data, 0, count);
                    }
                    // toString decodes the bytes with the platform default charset before parsing.
                    parsingJson(sData.toString());
                } else {
                    String[] arraySource = sUrl[i].split("\\/");
                    // The file name is the text after the last '/', e.g. ".../img/top.png" gives
                    // "top.png".
                    String filename = arraySource[arraySource.length - 1];

                    File copyFile = new File(mContext.getFilesDir().getAbsolutePath(), filename);
                    if (!copyFile.exists()) {
                        copyFile.createNewFile();
                    }

                    // Opens the same path in the files directory with MODE_PRIVATE, which replaces
                    // any earlier contents of the file.
                    FileOutputStream output = mContext.openFileOutput(filename, mContext.MODE_PRIVATE);

                    byte[] data = new byte[IMAGE_BUFFER_SIZE];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }

                    output.flush();
                    output.close();
                }

                input.close();
            }

        } catch (Exception e) {
            e.printStackTrace();

            BannerInfo bannerInfo = new BannerInfo();
            bannerInfo.setError(true);
            // Put under the same key as the first parsed banner, so it replaces any entry already
            // stored there.
            mHashMap.put("banner" + "0", bannerInfo);

        }
    }

    /**
     * Expects an object whose "banner_list" array holds objects with "banner", "background" and
     * "url" strings. A missing key throws and ends the loop, but entries added before it stay in
     * the map. A failure here does not add an error entry.
     */
    private void parsingJson(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jarray = jsonObject.getJSONArray("banner_list");   // JSONArray 생성

            for (int i = 0; i < jarray.length(); i++) {
                JSONObject tmpObject = jarray.getJSONObject(i);  // JSONObject 추출

                String bannerImage = tmpObject.getString("banner");
                String bannerBackground = tmpObject.getString("background");
                String bannerUrl = tmpObject.getString("url");

                BannerInfo bannerInfo = new BannerInfo();
                bannerInfo.setBannerImage(bannerImage);
                bannerInfo.setBannerBackground(bannerBackground);
                bannerInfo.setBannerUrl(bannerUrl);

                mHashMap.put("banner" + String.valueOf(i), bannerInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void apkDownload(String... sUrl) {
        int count;
        try {
            Thread.sleep(100);
            URL url = new URL(sUrl[0].toString());
            URLConnection conexion = url.openConnection();
            conexion.connect();

            int lenghtOfFile = conexion.getContentLength();

            // A fixed name, so each run overwrites the previous download at that path.
            String pathFile = Environment.getExternalStorageDirectory() + "/download/payapp_callback.apk";

            InputStream input = new BufferedInputStream(url.openStream());
            OutputStream output = new FileOutputStream(pathFile);

            byte data[] = new byte[1024];
            long total = 0;

            while ((count = input.read(data)) != -1) {
                total += count;

                // total is a long, so total*100 cannot overflow for large files before the cast;
                // e.g. 512 of 2048 bytes gives 25.
                mDlg.setProgress((int) ((total * 100) / lenghtOfFile));

                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();

        } catch (Exception e) {
            e.printStackTrace();
            // Read in onPostExecute, which sends it as message.obj.
            isError = true;
        }
    }

}
