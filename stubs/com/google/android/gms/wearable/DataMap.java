// Stand-in for the Wear OS data layer (not served): the key-value map of a data item (see Wearable). Stored as a
// Bundle, written into the item's bytes as a Parcel.
package com.google.android.gms.wearable;

import android.os.Bundle;
import android.os.Parcel;

public final class DataMap {
    private final Bundle values;

    public DataMap() {
        this(new Bundle());
    }

    private DataMap(Bundle values) {
        this.values = values;
    }

    public void putInt(String key, int value) {
        values.putInt(key, value);
    }

    public void putLong(String key, long value) {
        values.putLong(key, value);
    }

    public void putString(String key, String value) {
        values.putString(key, value);
    }

    public int getInt(String key) {
        return values.getInt(key);
    }

    public long getLong(String key) {
        return values.getLong(key);
    }

    public String getString(String key) {
        return values.getString(key);
    }

    /** The value under key, of whatever type it was put, or null. */
    public <T> T get(String key) {
        @SuppressWarnings("unchecked")
        T value = (T) values.get(key);
        return value;
    }

    public byte[] toByteArray() {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(values);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    public static DataMap fromByteArray(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Bundle bundle = parcel.readBundle(DataMap.class.getClassLoader());
            return new DataMap(bundle == null ? new Bundle() : bundle);
        } finally {
            parcel.recycle();
        }
    }
}
