/*
 * Backs the app's Health Connect calls with a single in-memory instance per process, which tests
 * drive through get, reset, grant, add and stored; it supports blood pressure and heart rate
 * records only, and the calls the app does not make throw.
 */
package healthconnect;

import android.content.Context;

import androidx.health.connect.client.PermissionController;
import androidx.health.connect.client.changes.Change;
import androidx.health.connect.client.changes.UpsertionChange;
import androidx.health.connect.client.records.BloodPressureRecord;
import androidx.health.connect.client.records.HeartRateRecord;
import androidx.health.connect.client.records.InstantaneousRecord;
import androidx.health.connect.client.records.IntervalRecord;
import androidx.health.connect.client.records.Record;
import androidx.health.connect.client.records.metadata.DataOrigin;
import androidx.health.connect.client.records.metadata.Metadata;
import androidx.health.connect.client.request.AggregateGroupByDurationRequest;
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest;
import androidx.health.connect.client.request.AggregateRequest;
import androidx.health.connect.client.request.ChangesTokenRequest;
import androidx.health.connect.client.request.ReadRecordsRequest;
import androidx.health.connect.client.response.ChangesResponse;
import androidx.health.connect.client.response.InsertRecordsResponse;
import androidx.health.connect.client.response.ReadRecordsResponse;
import androidx.health.connect.client.time.TimeRangeFilter;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Stand-in for the Health Connect client (connect-client is served, but the Health Connect provider it talks
 * to is not on this machine). Records are kept in memory with ids, origins and modification times; every
 * write is a numbered change, and a changes token is the number of the last change it has seen plus its
 * record types, so getChanges answers what came after it. Permissions are those a test grants (none at
 * first); reading or writing without them throws SecurityException as the provider does. The app reaches it
 * through app.fit.HealthConnectClient.getOrCreate when the HEALTH_CONNECT_STAND_IN setting is on.
 */
public final class StandInHealthConnectClient implements app.fit.HealthConnectClient {
    private static StandInHealthConnectClient instance;

    private final String packageName;
    private final Set<String> granted = new HashSet<>();
    private final Map<String, Record> records = new LinkedHashMap<>();
    /** Change number -> id of the record written by that change. */
    private final Map<Long, String> changes = new LinkedHashMap<>();
    private long lastChange;

    private StandInHealthConnectClient(String packageName) {
        this.packageName = packageName;
    }

    public static synchronized StandInHealthConnectClient get(Context context) {
        if (instance == null) {
            instance = new StandInHealthConnectClient(context.getPackageName());
        }
        return instance;
    }

    /** Forgets the records, changes and permissions (a fresh provider). */
    public static synchronized void reset() {
        instance = null;
    }

    /** The user grants these permissions (a test's answer to the permission request). */
    public synchronized void grant(Collection<String> permissions) {
        granted.addAll(permissions);
    }

    /** The records of that type in the store, oldest first. */
    public synchronized <T extends Record> List<T> stored(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Record record : records.values()) {
            if (type.isInstance(record)) {
                result.add(type.cast(record));
            }
        }
        return result;
    }

    /** Another app (originPackage) writes a record; returns its id. */
    public synchronized String add(Record record, String originPackage) {
        return write(record, originPackage);
    }

    /** A record with the client id of a stored one of its type and origin replaces it under the same id. */
    private String write(Record record, String origin) {
        Metadata given = record.getMetadata();
        String id = null;
        if (given.getClientRecordId() != null) {
            for (Record stored : records.values()) {
                Metadata metadata = stored.getMetadata();
                // The stored record is replaced whatever the two clientRecordVersion values are,
                // while Health Connect keeps the stored record when the new version is lower.
                if (stored.getClass() == record.getClass() && given.getClientRecordId().equals(metadata.getClientRecordId())
                        && origin.equals(metadata.getDataOrigin().getPackageName())) {
                    id = metadata.getId();
                }
            }
        }
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        Metadata metadata = new Metadata(given.getRecordingMethod(), id, new DataOrigin(origin), Instant.now(),
                given.getClientRecordId(), given.getClientRecordVersion(), given.getDevice());
        records.put(id, withMetadata(record, metadata));
        changes.put(++lastChange, id);
        return id;
    }

    private static Record withMetadata(Record record, Metadata metadata) {
        if (record instanceof BloodPressureRecord) {
            BloodPressureRecord bp = (BloodPressureRecord) record;
            return new BloodPressureRecord(bp.getTime(), bp.getZoneOffset(), metadata, bp.getSystolic(), bp.getDiastolic(),
                    bp.getBodyPosition(), bp.getMeasurementLocation());
        }
        if (record instanceof HeartRateRecord) {
            HeartRateRecord hr = (HeartRateRecord) record;
            return new HeartRateRecord(hr.getStartTime(), hr.getStartZoneOffset(), hr.getEndTime(), hr.getEndZoneOffset(),
                    hr.getSamples(), metadata);
        }
        throw new UnsupportedOperationException("The stand-in keeps blood pressure and heart rate records only");
    }

    private void check(String access, KClass<? extends Record> type) {
        String permission = "android.permission.health." + access + "_" + permissionName(type);
        if (!granted.contains(permission)) {
            throw new SecurityException("Caller doesn't have " + permission);
        }
    }

    private static String permissionName(KClass<? extends Record> type) {
        Class<?> cls = JvmClassMappingKt.getJavaClass(type);
        if (cls == BloodPressureRecord.class) {
            return "BLOOD_PRESSURE";
        }
        if (cls == HeartRateRecord.class) {
            return "HEART_RATE";
        }
        throw new UnsupportedOperationException(cls.getName());
    }

    private static Instant timeOf(Record record) {
        return record instanceof InstantaneousRecord ? ((InstantaneousRecord) record).getTime() : ((IntervalRecord) record).getStartTime();
    }

    @Override
    public PermissionController getPermissionController() {
        StandInHealthConnectClient client = this;
        return new PermissionController() {
            @Override
            public Object getGrantedPermissions(Continuation<? super Set<String>> continuation) {
                synchronized (client) {
                    return new HashSet<>(granted);
                }
            }

            @Override
            public Object revokeAllPermissions(Continuation<? super Unit> continuation) {
                synchronized (client) {
                    granted.clear();
                }
                return Unit.INSTANCE;
            }
        };
    }

    @Override
    public synchronized Object insertRecords(List<? extends Record> list, Continuation<? super InsertRecordsResponse> continuation) {
        for (Record record : list) {
            check("WRITE", JvmClassMappingKt.getKotlinClass(record.getClass()));
        }
        List<String> ids = new ArrayList<>();
        for (Record record : list) {
            ids.add(write(record, packageName));
        }
        return new InsertRecordsResponse(ids);
    }

    @Override
    public synchronized Object readRecords(ReadRecordsRequest request, Continuation continuation) {
        check("READ", request.getRecordType());
        Class<?> type = JvmClassMappingKt.getJavaClass(request.getRecordType());
        TimeRangeFilter range = request.getTimeRangeFilter();
        List<Record> matching = new ArrayList<>();
        for (Record record : records.values()) {
            Instant time = timeOf(record);
            if (type.isInstance(record) && (range.getStartTime() == null || !time.isBefore(range.getStartTime()))
                    && (range.getEndTime() == null || time.isBefore(range.getEndTime()))) {
                matching.add(record);
            }
        }
        matching.sort((a, b) -> request.getAscendingOrder() ? timeOf(a).compareTo(timeOf(b)) : timeOf(b).compareTo(timeOf(a)));
        int from = request.getPageToken() == null ? 0 : Integer.parseInt(request.getPageToken());
        int to = Math.min(matching.size(), from + request.getPageSize());
        return new ReadRecordsResponse(new ArrayList<>(matching.subList(from, to)), to < matching.size() ? String.valueOf(to) : null);
    }

    @Override
    public synchronized Object getChangesToken(ChangesTokenRequest request, Continuation<? super String> continuation) {
        StringBuilder token = new StringBuilder(String.valueOf(lastChange));
        for (KClass<? extends Record> type : request.getRecordTypes()) {
            check("READ", type);
            token.append(':').append(JvmClassMappingKt.getJavaClass(type).getName());
        }
        return token.toString();
    }

    @Override
    public synchronized Object getChanges(String token, Continuation<? super ChangesResponse> continuation) {
        String[] parts = token.split(":");
        long seen = Long.parseLong(parts[0]);
        List<Change> found = new ArrayList<>();
        for (Map.Entry<Long, String> change : changes.entrySet()) {
            Record record = records.get(change.getValue());
            if (change.getKey() <= seen) {
                continue;
            }
            for (int i = 1; i < parts.length; i++) {
                if (record.getClass().getName().equals(parts[i])) {
                    check("READ", JvmClassMappingKt.getKotlinClass(record.getClass()));
                    found.add(new UpsertionChange(record));
                }
            }
        }
        String next = lastChange + token.substring(parts[0].length());
        // hasMore and changesTokenExpired are always false here, while Health Connect splits long
        // change lists over several calls and expires old tokens.
        return new ChangesResponse(found, next, false, false);
    }

    @Override
    public Object updateRecords(List<? extends Record> list, Continuation<? super Unit> continuation) {
        // updateRecords, both deleteRecords, readRecord and the three aggregate calls all throw
        // here, while Health Connect carries them out.
        throw new UnsupportedOperationException("not used by the app");
    }

    @Override
    public Object deleteRecords(KClass<? extends Record> type, List<String> ids, List<String> clientIds, Continuation<? super Unit> continuation) {
        throw new UnsupportedOperationException("not used by the app");
    }

    @Override
    public Object deleteRecords(KClass<? extends Record> type, TimeRangeFilter range, Continuation<? super Unit> continuation) {
        throw new UnsupportedOperationException("not used by the app");
    }

    @Override
    public Object readRecord(KClass type, String id, Continuation continuation) {
        throw new UnsupportedOperationException("not used by the app");
    }

    @Override
    public Object aggregate(AggregateRequest request, Continuation continuation) {
        throw new UnsupportedOperationException("not used by the app");
    }

    @Override
    public Object aggregateGroupByDuration(AggregateGroupByDurationRequest request, Continuation continuation) {
        throw new UnsupportedOperationException("not used by the app");
    }

    @Override
    public Object aggregateGroupByPeriod(AggregateGroupByPeriodRequest request, Continuation continuation) {
        throw new UnsupportedOperationException("not used by the app");
    }
}
