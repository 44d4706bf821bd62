package com.victor.android.send_message;

import android.graphics.Bitmap;

import lombok.Getter;
import lombok.Setter;

/**
 * One outgoing message: text, recipients, optional pictures and subject.
 */
@Getter
public class Message {

    private String text;

    private String[] addresses;

    private Bitmap[] images;

    @Setter
    private String subject;

    @Setter
    private boolean save;

    @Setter
    private int delay;

    /**
     * @param addresses recipients separated by whitespace, e.g. "010111 010222"
     */
    public Message(String text, String addresses) {
        this(text, addresses, new Bitmap[0]);
    }

    public Message(String text, String addresses, Bitmap[] images) {
        this.text = text;
        // "" gives no recipient at all.
        String trimmed = addresses.trim();
        this.addresses = trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
        this.images = images;
    }
}
