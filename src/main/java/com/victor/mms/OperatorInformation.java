package com.victor.mms;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Carrier information getter utility.
 *
 */
public class OperatorInformation {

    private TelephonyManager telephonyManager;

    /**
     * Compared exactly, case included, with the network operator name.
     */
    public final String KT = "olleh";

    public final String LG = "LG U+";

    public final String SK = "SKTelecom";

    public enum OperatorName {SK, KT, LG};

    public enum State {UNKNOWN, CONNECTED, NOT_CONNECTED};

    /**
     * Constructor with context
     * @param context context
     */
    public OperatorInformation(Context context){

        this.telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Get operator name of connected carrier.This value return only korean carrier.
     * @return OperatorName (SK, KT, LG), or null for any other carrier
     */
    public OperatorName getOprator(){

        String opertorName = this.telephonyManager.getNetworkOperatorName();
        String operatorNumeric = this.telephonyManager.getNetworkOperator();

        // A carrier matches by display name or by its MCC+MNC code, so "45005" is MCC 450 with MNC
        // 05. SK is tested first. Any other carrier, or an empty code with no network, gives null.
        if(SK.equals(opertorName) || "45003".equals(operatorNumeric) || "45005".equals(operatorNumeric) || "45011".equals(operatorNumeric))
            return OperatorName.SK;
        else if (KT.equals(opertorName) || "45002".equals(operatorNumeric) || "45004".equals(operatorNumeric) || "45008".equals(operatorNumeric))
            return OperatorName.KT;
        else if (LG.equals(opertorName) || "45006".equals(operatorNumeric))
            return OperatorName.LG;
        else
            return null;
    }
}
