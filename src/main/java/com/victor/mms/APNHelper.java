package com.victor.mms;

import android.content.Context;
import android.database.Cursor;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the MMS access points of the current carrier from the telephony carriers table.
 */
public class APNHelper {

    public static class APN {
        public String MMSCenterUrl;
        public String MMSProxy;
        public String MMSPort;
    }

    private Context context;

    /**
     * @param op the Korean carrier or null; the rows are picked by the SIM's MCC+MNC, which names
     *           the carrier for any operator, so it is not needed for the lookup
     */
    public APNHelper(Context context, OperatorInformation.OperatorName op) {
        this.context = context;
    }

    /**
     * MMS APNs (type "mms", "*" or empty) of the SIM's carrier, by name. Empty when the table cannot
     * be read (since Android 6 only system apps may read it).
     */
    public List<APN> getMMSApns() {
        List<APN> result = new ArrayList<APN>();
        try {
            String numeric = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
            Cursor cursor = context.getContentResolver().query(ApnColumns.contentUri, null,
                    ApnColumns.numeric + " = ?", new String[]{numeric}, ApnColumns.defaultSortOrder);
            if (cursor == null)
                return result;
            try {
                while (cursor.moveToNext()) {
                    String type = cursor.getString(cursor.getColumnIndex(ApnColumns.type));
                    if (type != null && !type.isEmpty() && !type.contains("mms") && !type.contains("*"))
                        continue;
                    APN apn = new APN();
                    apn.MMSCenterUrl = cursor.getString(cursor.getColumnIndex(ApnColumns.mmsc));
                    apn.MMSProxy = cursor.getString(cursor.getColumnIndex(ApnColumns.mmsProxy));
                    apn.MMSPort = cursor.getString(cursor.getColumnIndex(ApnColumns.mmsPort));
                    result.add(apn);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
