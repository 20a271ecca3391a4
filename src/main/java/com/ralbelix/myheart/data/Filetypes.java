/*
 * Integer codes for the export formats, switched on by DataFileManager.
 */
package com.ralbelix.myheart.data;

public class Filetypes {
    public static final int XML = 0;
    public static final int CSV = 1;
    public static final int PDF = 2;
}
