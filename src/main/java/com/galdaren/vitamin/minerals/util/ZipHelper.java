/*
 * Inflates a GZIP-compressed byte array into UTF-8 text through one static call with no shared
 * state.
 */
package com.galdaren.vitamin.minerals.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class ZipHelper {

    /**
     * The Definition blob is GZIP-compressed UTF-8 text. Returns null when it can't be read.
     */
    public static String convertBlob2String(byte[] blob) {
        try {
            GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(blob));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            // Copies in 1024-byte chunks until read returns -1. A blob without a GZIP header
            // throws in the constructor and ends in the null return.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
