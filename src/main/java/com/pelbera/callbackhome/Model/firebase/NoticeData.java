package com.pelbera.callbackhome.Model.firebase;

import java.util.List;

import lombok.Data;

/**
 * A notice shown in NoticePopupDialog: its key (remembered once seen) and its pages.
 */
@Data
public class NoticeData {
    private String key;
    private List<LinkImageData> linkImageData;
}
