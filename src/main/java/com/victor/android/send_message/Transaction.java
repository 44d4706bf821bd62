/*
 * Picks SMS or MMS from the message and the group setting, then sends at once through the platform
 * SmsManager. SMS text is divided into parts that each fit one SMS and sent to each address in
 * turn, with no sent or delivery callbacks. MMS builds one SendReq PDU with every address, an
 * optional UTF-8 text part and one JPEG part per picture. It writes the PDU to a temporary file in
 * the cache directory and hands the platform a FileProvider URI to it, with a broadcast to this
 * package once the send ends. Only the group setting and the two MMS report settings are read.
 */
package com.victor.android.send_message;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;

import androidx.core.content.FileProvider;

import com.google.android.mms.pdu.CharacterSets;
import com.google.android.mms.pdu.EncodedStringValue;
import com.google.android.mms.pdu.PduBody;
import com.google.android.mms.pdu.PduComposer;
import com.google.android.mms.pdu.PduHeaders;
import com.google.android.mms.pdu.PduPart;
import com.google.android.mms.pdu.SendReq;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Sends a Message: as SMS to each recipient, or as one MMS when it has pictures, a subject, or
 * several recipients with group sending on.
 */
public class Transaction {

    private Context context;

    private Settings settings;

    public Transaction(Context context, Settings settings) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * Sends at once on the calling thread.
     * @param threadId not used: nothing is stored in the system's message threads
     */
    public void sendNewMessage(Message message, long threadId) {
        // Message splits its address string on whitespace, so a blank string gives an empty array
        // and nothing is sent.
        String[] addresses = message.getAddresses();
        if (addresses.length == 0)
            return;
        // For example, one address with no pictures and a null subject goes as SMS. Two addresses
        // with group on go as one MMS. With group off, the same two get one SMS each.
        boolean mms = message.getImages().length > 0
                || message.getSubject() != null
                || (addresses.length > 1 && settings.isGroup());
        if (!mms) {
            sendSms(message);
            return;
        }
        // Exceptions from building, writing or handing over the PDU are printed and end the send;
        // sendSms is not wrapped, so its exceptions reach the caller.
        try {
            sendMms(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendSms(Message message) {
        SmsManager smsManager = SmsManager.getDefault();
        // Divided by the default SMS subscription's manager: getDefault() would first ask the
        // telephony service for that subscription, which a host without one (Robolectric) lacks.
        SmsManager divider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? SmsManager.getSmsManagerForSubscriptionId(SubscriptionManager.getDefaultSmsSubscriptionId())
                : smsManager;
        // The parts are only used to choose the send call; the loop below still uses the manager
        // from getDefault for the actual sends.
        ArrayList<String> parts = divider.divideMessage(message.getText());
        for (String address : message.getAddresses()) {
            // A text that fits in one SMS gives one part and is sent whole; a longer one is sent
            // as a single multipart message, so the recipient's phone can rejoin it.
            if (parts.size() > 1)
                smsManager.sendMultipartTextMessage(address, null, parts, null, null);
            else
                smsManager.sendTextMessage(address, null, message.getText(), null, null);
        }
    }

    private void sendMms(Message message) throws Exception {
        SendReq req = new SendReq();
        for (String address : message.getAddresses())
            req.addTo(new EncodedStringValue(address));
        if (message.getSubject() != null)
            req.setSubject(new EncodedStringValue(message.getSubject()));
        // The MMS date header is in seconds since the epoch, so the milliseconds are divided by
        // 1000.
        req.setDate(System.currentTimeMillis() / 1000);
        req.setDeliveryReport(settings.isMmsDeliveryReports() ? PduHeaders.VALUE_YES : PduHeaders.VALUE_NO);
        req.setReadReport(settings.isMmsReadReports() ? PduHeaders.VALUE_YES : PduHeaders.VALUE_NO);

        PduBody body = new PduBody();
        // Empty text adds no part, so a picture-only MMS carries just its image parts.
        if (!message.getText().isEmpty()) {
            PduPart text = part("text/plain", "text_0.txt", message.getText().getBytes(StandardCharsets.UTF_8));
            text.setCharset(CharacterSets.UTF_8);
            body.addPart(text);
        }
        Bitmap[] images = message.getImages();
        // Each picture is compressed to JPEG at quality 90; the index names them image_0.jpg,
        // image_1.jpg and so on, which keeps their Content-IDs distinct.
        for (int i = 0; i < images.length; i++) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            images[i].compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            body.addPart(part("image/jpeg", "image_" + i + ".jpg", jpeg.toByteArray()));
        }
        req.setBody(body);
        // PduComposer encodes the request headers and body into the binary MMS PDU the platform
        // sends.
        byte[] pdu = new PduComposer(context, req).make();

        // getUriForFile below needs a FileProvider declared with the package name as its authority
        // and a path covering this cache directory; otherwise it throws, and sendNewMessage prints
        // the error.
        File file = File.createTempFile("send", ".pdu", context.getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        // The stream is closed even when the write fails, before the file is shared.
        try {
            out.write(pdu);
        } finally {
            out.close();
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName(), file);
        // Setting the package limits the broadcast to this app. Request code 0 with the same
        // action means each send reuses one PendingIntent. FLAG_IMMUTABLE is required for
        // PendingIntents from Android 12 on.
        Intent sent = new Intent(context.getPackageName() + ".MMS_SENT").setPackage(context.getPackageName());
        PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0, sent, PendingIntent.FLAG_IMMUTABLE);
        // The location URL and config overrides are null, so the platform uses the carrier's own
        // MMS settings.
        SmsManager.getDefault().sendMultimediaMessage(context, uri, null, null, sentIntent);
    }

    /**
     * Builds a part whose content type, Content-ID "<name>" and Content-Location name are ASCII
     * bytes, so the composer can write them as header values.
     */
    private static PduPart part(String contentType, String name, byte[] data) {
        PduPart part = new PduPart();
        part.setContentType(contentType.getBytes(StandardCharsets.US_ASCII));
        part.setContentId(("<" + name + ">").getBytes(StandardCharsets.US_ASCII));
        part.setContentLocation(name.getBytes(StandardCharsets.US_ASCII));
        part.setData(data);
        return part;
    }
}
