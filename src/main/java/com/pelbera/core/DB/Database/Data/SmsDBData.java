package com.pelbera.core.DB.Database.Data;

import android.graphics.Bitmap;

import com.pelbera.core.DB.Database.type.SendTimingType;
import com.pelbera.core.Lib.ImageLib;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * One SMSTable row, a message template. idx is null until the row is saved.
 */
@Data
@ToString
public class SmsDBData {
    Integer idx;
    Date inserDate;
    String userID;
    String smsName;
    boolean use;
    boolean advertising;
    @ToString.Exclude byte[] img1;
    @ToString.Exclude byte[] img2;
    @ToString.Exclude byte[] img3;
    String title;
    String content;
    boolean autoSend;
    SendTimingType sendTiming;
    boolean monday;
    boolean tuesday;
    boolean wedensday;
    boolean thursday;
    boolean friday;
    boolean saturday;
    boolean sunday;
    /** "H:mm" */
    String limitStartTime;
    String limitEndTime;

    /**
     * Resets to a new template: empty texts, in use, auto send on ringing every day, all day long,
     * no images.
     */
    public void init() {
        idx = null;
        inserDate = null;
        smsName = "";
        title = "";
        content = "";
        use = true;
        advertising = false;
        autoSend = true;
        sendTiming = SendTimingType.RECEIVING;
        monday = tuesday = wedensday = thursday = friday = saturday = sunday = true;
        limitStartTime = "0:00";
        limitEndTime = "23:59";
        img1 = null;
        img2 = null;
        img3 = null;
    }

    /**
     * The stored images decoded, in order; null when there is none.
     */
    public Bitmap[] getBitmap() {
        List<Bitmap> bitmaps = new ArrayList<>();
        for (byte[] img : new byte[][]{img1, img2, img3}) {
            if (img != null) bitmaps.add(ImageLib.byteArrayToBitmap(img));
        }
        return bitmaps.isEmpty() ? null : bitmaps.toArray(new Bitmap[0]);
    }
}
