/*
 * Keeps a string-keyed HashMap whose values may be null, boxed booleans, bytes, ints, longs,
 * floats or doubles, strings, or arrays of those. putValue checks each value's exact class, stores
 * accepted values as they are, and turns primitive arrays into the matching wrapper arrays. As a
 * result, values added through it are only wrapper types, strings or null. putAll runs every entry
 * of another map through the same check, and notifyListeners walks the stored entries while
 * holding the map's lock.
 */
package wearable.parcel;

import work.LogTags;

import listener.MigrationUtils;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class DataMapHolder {
    
    /**
     * The constructor creates it empty. It is public, so code outside this class can change it
     * without the checks in putValue.
     */
    public final HashMap dataMap;
    
    /**
     * The value comes before the key. A repeated key replaces the earlier value, and a null value
     * is stored as a mapping to null rather than removing the key.
     */
    public void putValue(Object value, String key) {
        HashMap map = this.dataMap;
        if (value == null) {
            map.put(key, null);
        } else {
            Class type = value.getClass();
            // This compares exact classes rather than using instanceof, so an Object[] holding
            // only strings is rejected while a String[] is stored as it is.
            if (type == Boolean.class || type == Byte.class || type == Integer.class || type == Long.class || type == Float.class || type == Double.class || type == String.class || type == Boolean[].class || type == Byte[].class || type == Integer[].class || type == Long[].class || type == Float[].class || type == Double[].class || type == String[].class) {
                map.put(key, value);
            } else if (type == boolean[].class) {
                // primitive arrays are stored boxed
                boolean[] flags = (boolean[]) value;
                String tag = LogTags.TAG;
                // For example, boolean[]{true, false} becomes Boolean[]{TRUE, FALSE}, and an empty
                // array becomes an empty Boolean[].
                Boolean[] boxed = new Boolean[flags.length];
                for (int i = 0; i < flags.length; i++) {
                    boxed[i] = Boolean.valueOf(flags[i]);
                }
                map.put(key, boxed);
            } else if (type == byte[].class) {
                byte[] bytes = (byte[]) value;
                String tag = LogTags.TAG;
                Byte[] boxed = new Byte[bytes.length];
                for (int i = 0; i < bytes.length; i++) {
                    boxed[i] = Byte.valueOf(bytes[i]);
                }
                map.put(key, boxed);
            } else if (type == int[].class) {
                int[] ints = (int[]) value;
                String tag = LogTags.TAG;
                Integer[] boxed = new Integer[ints.length];
                for (int i = 0; i < ints.length; i++) {
                    boxed[i] = Integer.valueOf(ints[i]);
                }
                map.put(key, boxed);
            } else if (type == long[].class) {
                long[] longs = (long[]) value;
                String tag = LogTags.TAG;
                Long[] boxed = new Long[longs.length];
                for (int i = 0; i < longs.length; i++) {
                    boxed[i] = Long.valueOf(longs[i]);
                }
                map.put(key, boxed);
            } else if (type == float[].class) {
                float[] floats = (float[]) value;
                String tag = LogTags.TAG;
                Float[] boxed = new Float[floats.length];
                for (int i = 0; i < floats.length; i++) {
                    boxed[i] = Float.valueOf(floats[i]);
                }
                map.put(key, boxed);
            } else if (type == double[].class) {
                double[] doubles = (double[]) value;
                String tag = LogTags.TAG;
                Double[] boxed = new Double[doubles.length];
                for (int i = 0; i < doubles.length; i++) {
                    boxed[i] = Double.valueOf(doubles[i]);
                }
                map.put(key, boxed);
            } else {
                // Any other type, such as a List or a char[], ends up here; for key "a" and a
                // char[] the message reads "Key a has invalid type class [C".
                StringBuilder sb = new StringBuilder();
                sb.append("Key ");
                sb.append(key);
                sb.append(" has invalid type ");
                sb.append(type);
                throw new IllegalArgumentException(sb.toString());
            }
        }
    }
    
    /**
     * Every kind, unknown values included, gets a new empty HashMap, so kind does not change
     * behavior.
     */
    public DataMapHolder(int kind) {
        switch (kind) {
            case 1:
                this.dataMap = new HashMap();
                break;
            case 2:
                this.dataMap = new HashMap();
                break;
            default:
                this.dataMap = new HashMap();
                break;
        }
    }
    
    /**
     * Keys must be strings or null, otherwise the cast throws ClassCastException. An unsupported
     * value throws partway through and leaves the entries already copied in place; HashMap
     * iteration order decides which entries those are.
     */
    public void putAll(HashMap map) {
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            putValue(entry.getValue(), (String) entry.getKey());
        }
    }
    
    public void notifyListeners(IBinder binder) {
        HashMap dataEventList = this.dataMap;
        synchronized (dataEventList) {
            if (binder != null) {
                boolean isLocal = binder.queryLocalInterface("com.google.android.gms.wearable.internal.IWearableService") instanceof WearableServiceProxy;
            }
            new EmptyReadyListener();
            for (Map.Entry entry : (Set<Map.Entry>) dataEventList.entrySet()) {
                MigrationUtils.release(entry.getValue());
                try {
                    // always fails with a NullPointerException
                    if (false) {
                        throw (RemoteException) null;
                    }
                    throw null;
                } catch (RemoteException e) {
                    String.valueOf(entry.getKey());
                }
            }
        }
    }
    
}
