/*
 * Holds one history entry's date; Lombok supplies accessors and toString.
 */
package com.pelbera.core.DB.Database.Data;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class HistoryData {
    /** epoch milliseconds */
    Long date;
}
