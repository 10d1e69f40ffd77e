/*
 * Turns a record of notification-style fields into Java serialization bytes and back, with a
 * string form that maps each byte to one ISO-8859-1 character. encodeToString and deserialize are
 * inverses, and toBytes gives the same bytes without the string step.
 */
package com.eldavo.thirdplatform;

import android.app.Activity;

import androidx.annotation.DrawableRes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class SerializableRecord implements Serializable {
    public Integer notificationId;
    public String title;
    public String subtitle;
    public String text;
    public String url;
    public Class<? extends Activity> targetActivity;
    @DrawableRes public int iconRes;
    public Long timestamp;

    public boolean enabled;
    public Integer priority;
    /**
     * Starts as an empty list, so a newly built record serializes with an empty list rather than
     * null.
     */
    public List<Long> itemIds = new ArrayList<>();

    public static SerializableRecord deserialize(String serialized) throws IOException, ClassNotFoundException {
        // ISO-8859-1 maps each char 0-255 back to exactly one byte, so a string from
        // encodeToString yields its original bytes again.
        ByteArrayInputStream bi = new ByteArrayInputStream(serialized.getBytes("ISO-8859-1"));
        ObjectInputStream oi = new ObjectInputStream(bi);

        // Throws ClassCastException if the stream holds an object of another type.
        SerializableRecord ret = (SerializableRecord) oi.readObject();
        oi.close();
        bi.close();
        return ret;
    }

    public static String encodeToString(SerializableRecord obj) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream so = new ObjectOutputStream(bo);
        so.writeObject(obj);
        so.close();

        byte[] serializedBytes = bo.toByteArray();
        // Each byte becomes one char (byte 0xC3 becomes 'Ã'), so no byte sequence is rejected as
        // invalid text.
        String serializedString = new String(serializedBytes, "ISO-8859-1");
        bo.close();
        return serializedString;
    }

    public static byte[] toBytes(SerializableRecord obj) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream so = new ObjectOutputStream(bo);
        so.writeObject(obj);
        so.close();
        byte[] ret = bo.toByteArray();
        bo.close();
        return ret;
    }
}
