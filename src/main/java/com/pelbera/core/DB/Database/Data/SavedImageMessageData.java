/*
 * A serializable class with Lombok annotations that declares no fields.
 */
package com.pelbera.core.DB.Database.Data;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class SavedImageMessageData implements Serializable {

}
