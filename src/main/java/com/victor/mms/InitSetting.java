package com.victor.mms;

import android.content.Context;
import android.text.TextUtils;

import com.android.mms.MmsConfig;
import com.victor.android.send_message.Settings;

import java.util.List;

/**
 * Set default setting for SMS/MMS
 *
 */
public class InitSetting {

    private Context context;

    private Settings settings;

    private OperatorInformation operatorInformation;

    /**
     * Default constructor
     */
    public InitSetting(){

    }

    /**
     * Constructor with context
     * @param context context
     */
    public InitSetting(Context context){
        MmsConfig.init(context);
        this.context = context;
        settings = new Settings(this.context);
        operatorInformation = new OperatorInformation(this.context);
        // Defaults are applied at once, so getSettings already returns the carrier values.
        initDefaultMessageSetting();
    }

    /**
     * Get setting instance of initialize
     * @return settings
     */
    public Settings getSettings(){
        return this.settings;
    }

    public void setSettings(Settings settings){
        this.settings = settings;
    }

    /**
     * Get operator information
     * @return operatorInformation
     */
    public OperatorInformation getOperatorInfomation(){
        return this.operatorInformation;
    }
    /**
     * Initializes the default message settings from the carrier's first MMS APN.
     */
    public void initDefaultMessageSetting(){

        // Any failure below, such as an unparsable port, is only printed. Values set before it
        // stay, and the fixed defaults after it are skipped.
        try {
            if (this.settings == null)
                this.settings = new Settings(this.context);
            // After the default constructor there is no operator information, so only the Settings
            // object is created and nothing is applied.
            if (this.operatorInformation == null)
                return;
            List<APNHelper.APN> list = new APNHelper(this.context, this.operatorInformation.getOprator()).getMMSApns();
            // Only the first MMS APN is used. Without one, the current mmsc, proxy and port stay.
            if (!list.isEmpty()) {
                if (list.get(0).MMSCenterUrl != null) {
                    this.settings.setMmsc(list.get(0).MMSCenterUrl);
                }
                if (list.get(0).MMSProxy != null) {
                    this.settings.setProxy(list.get(0).MMSProxy);
                }
                // A missing port or a port of "0" leaves the current port unchanged. Non-numeric
                // text throws here.
                int port = TextUtils.isEmpty(list.get(0).MMSPort) ? 0 : Integer.valueOf(list.get(0).MMSPort).intValue();
                if (port != 0) {
                    this.settings.setPort(list.get(0).MMSPort);
                }
            }

            this.settings.setGroup(true);
            this.settings.setMmsDeliveryReports(false);
            this.settings.setMmsReadReports(false);
            this.settings.setDeliveryReports(true);
            this.settings.setSplit(false);
            this.settings.setSplitCounter(false);
            this.settings.setStripUnicode(false);
            this.settings.setSignature("");
            this.settings.setSendLongAsMms(true);
            this.settings.setSendLongAsMmsAfter(3);
            this.settings.setUseSystemSending(false);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

}
