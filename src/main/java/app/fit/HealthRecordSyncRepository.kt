/*
 * Keeps local blood pressure measurements and Health Connect records in step in both directions,
 * with conflicts settled by overwriting one side with the other. insertUnsyncedRecords sends
 * unsynced local rows out as blood pressure records, plus heart rate records where allowed, and
 * stores the returned ids back on those rows. processBloodPressureChanges loads a changes token
 * from shared preferences, drains changes made by other apps through fetchBloodPressureChanges,
 * and saves the next token. When the token has expired it falls back to syncBloodPressureData,
 * which, like syncHeartRateData, pages through every record before the current instant. Each
 * public method runs inside runCatchingCancellable and logs failures instead of throwing them.
 */
package app.fit

import android.app.Application
import androidx.health.connect.client.changes.UpsertionChange
import androidx.health.connect.client.records.BloodPressureRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.request.ChangesTokenRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.health.connect.client.units.Pressure
import app.db.dao.MeasurementDao
import kotlin.collections.listOf as singleItemList
import app.logging.ErrorLog
import app.measurement.Measurement
import app.measurement.User
import app.preferences.AppPreferencesProvider
import java.time.Instant
import java.time.ZoneOffset

/**
 * Preferences key holding the Health Connect changes token; processBloodPressureChanges is the
 * only code here that reads or writes it.
 */
private const val BP_CHANGE_TOKEN = "BP_CHANGE_TOKEN"

/**
 * This is a sync repository.
 *
 * It will attempt to compare local database changes and Health Connect changes.
 * This is a primitive implementation, for which conflicts are resolved by replacing the data.
 */
internal class HealthRecordSyncRepository(
	private val application: Application,
	private val measurementsDao: MeasurementDao,
	private val preferences: AppPreferencesProvider,
) {
	/**
	 * Updates the given local row, or starts a new one for userId, with the remote values.
	 * Pressures are cut to whole numbers (120.7 mmHg becomes 120). lastModifiedDate is set to the
	 * current clock, which syncBloodPressureData later compares against the record's
	 * lastModifiedTime.
	 */
	private fun mapBloodPressureRecord(
		measurement: Measurement?,
		userId: Long,
		record: BloodPressureRecord,
	): Measurement = (measurement ?: Measurement(userId = userId)).copyWith(
		systolic = record.systolic.inMillimetersOfMercury.toInt(),
		diastolic = record.diastolic.inMillimetersOfMercury.toInt(),
		bpId = record.metadata.id,
		dataOrigin = record.metadata.dataOrigin.packageName,
		synced = true,
		date = record.time.toEpochMilli(),
		lastModifiedDate = System.currentTimeMillis(),
	)

	/**
	 * Ends without doing anything when write permission is missing or there are no unsynced rows.
	 */
	suspend fun insertUnsyncedRecords(user: User) = runCatchingCancellable {
		val healthConnectClient = HealthConnectClient.getOrCreate(application)
		val hasPermission = healthConnectClient.hasBloodPressureWritePermission()
		if (!hasPermission) {
			return@runCatchingCancellable
		}

		val notSynced = measurementsDao.getUnsyncedByUserId(user.id)
		if (notSynced.isEmpty()) {
			return@runCatchingCancellable
		}

		// Checked once for the whole batch; without it only blood pressure records are sent.
		val hasWriteHrPermission = healthConnectClient.hasHeartRateWritePermission()
		ErrorLog.info("Inserting all not synced(${notSynced.size})")
		val healthRecords = ArrayList<Record>()
		for (item in notSynced) {
			val time = item.date.toInstant()
			val offset = ZoneOffset.UTC // Implement timezone restoring
			// The same metadata is used for an item's blood pressure and heart rate records, with
			// a client id built from the measurement date.
			val metadata = Metadata(
				clientRecordId = "Timestamp:${item.date}",
				clientRecordVersion = item.version,
			)
			healthRecords += BloodPressureRecord(
				time = time,
				diastolic = Pressure.millimetersOfMercury(item.diastolic.toDouble()),
				systolic = Pressure.millimetersOfMercury(item.systolic.toDouble()),
				metadata = metadata,
				zoneOffset = offset,
			)
			// A heart rate record is added only for a positive pulse, so each item contributes
			// either one record or two, in item order.
			if (hasWriteHrPermission && item.pulse > 0) {
				healthRecords += HeartRateRecord(
					startTime = time,
					endTime = time,
					startZoneOffset = offset,
					endZoneOffset = offset,
					samples = singleItemList(
						HeartRateRecord.Sample(
							time = time,
							beatsPerMinute = item.pulse.toLong(),
						),
					),
					metadata = metadata,
				)
			}
		}
		val response = healthConnectClient.insertRecords(healthRecords)
		// Returned ids follow the order of the inserted records
		var iterator = response.recordIdsList.listIterator()
		val entries = ArrayList<Measurement>()
		for (item in notSynced) {
			var bpId: String? = null
			var hrId: String? = null
			if (iterator.hasNext()) {
				bpId = iterator.next()
			}
			// nextIndex points into healthRecords because the ids follow record order, so an id is
			// taken as the heart rate id only when the record at that index is a HeartRateRecord.
			if (iterator.hasNext() && healthRecords[iterator.nextIndex()] is HeartRateRecord) {
				hrId = iterator.next()
			}
			// An item left without a bpId is not updated and stays unsynced for the next run.
			if (bpId != null) {
				ErrorLog.info("Updating health ids for ${item.date.toInstant()}: $bpId, $hrId")
				entries += item.copyWith(bpId = bpId, hrId = hrId, synced = true)
			}
		}
		measurementsDao.updateAll(entries)
		ErrorLog.info("Inserted records:" + response.recordIdsList.size)
	}.onFailure { e ->
		ErrorLog.error(e, "Failed to insert data")
	}

	/**
	 * Reads change pages from token until hasMore is false and returns the token to store. Upserts
	 * that come from this app's own package are skipped, and other change types map to null and
	 * are dropped. An expired token triggers a full sync and then a fresh token, so changes are
	 * not lost.
	 */
	private suspend fun fetchBloodPressureChanges(
		healthConnectClient: HealthConnectClient,
		user: User,
		token: String,
	): String {
		var mToken = token
		while (true) {
			val response = healthConnectClient.getChanges(mToken)
			if (response.changesTokenExpired) {
				ErrorLog.warn("Token expired! Refreshing from scratch")
				// Run a full sync instead, then request a fresh token below.
				syncBloodPressureData(user)
				break
			} else {
				val entries = response.changes.mapNotNull { change ->
					when {
						change is UpsertionChange &&
							change.record.metadata.dataOrigin.packageName != application.packageName -> {
							val record = change.record as BloodPressureRecord
							mapBloodPressureRecord(
								measurementsDao.getByUserAndBpId(user.id, record.metadata.id),
								user.id,
								record,
							)
						}

						else -> null
					}
				}
				if (entries.isNotEmpty()) {
					measurementsDao.saveAllInTransaction(entries)
				}
				// Advanced after every page so the next getChanges call continues from where this
				// page ended.
				mToken = response.nextChangesToken
				if (!response.hasMore) {
					return mToken
				}
			}
		}
		return healthConnectClient.getChangesToken(
			ChangesTokenRequest(
				recordTypes = setOf(
					BloodPressureRecord::class,
				),
			),
		)
	}

	/**
	 * This function syncs changes between Health Connect and local database.
	 */
	suspend fun processBloodPressureChanges(user: User) = runCatchingCancellable {
		// With no stored token, a new one is requested, so the first run only sees changes made
		// after that moment.
		val healthConnectClient = HealthConnectClient.getOrCreate(application)

		// Retrieve the token from storage, or request a new one if none is stored
		val currentToken = preferences.sharedPreferences().getString(BP_CHANGE_TOKEN, null)
			?: healthConnectClient.getChangesToken(
				ChangesTokenRequest(
					recordTypes = setOf(
						BloodPressureRecord::class,
					),
				),
			)

		// Pass the token to process the changes
		val latestToken = fetchBloodPressureChanges(healthConnectClient, user, currentToken)

		//  Don't forget to save the new token for the next sync
		preferences.sharedPreferences().edit()
			.putString(BP_CHANGE_TOKEN, latestToken)
			.apply()
		preferences.sharedPreferences().edit()
			.putString(BP_CHANGE_TOKEN, latestToken)
			.apply()
	}.onFailure { e ->
		ErrorLog.error(e, "Failed to process changes")
	}

	/**
	 * Full read of every blood pressure record before now, done in pages; nothing happens without
	 * read permission.
	 */
	suspend fun syncBloodPressureData(user: User) = runCatchingCancellable {
		ErrorLog.info("Syncing Blood Pressure records")
		val healthConnectClient = HealthConnectClient.getOrCreate(application)
		if (!healthConnectClient.hasBloodPressureReadPermission()) {
			return@runCatchingCancellable
		}
		// A null token asks for the first page. The loop ends when the response gives a null or
		// empty token.
		var pageToken: String? = null
		do {
			val response = healthConnectClient.readRecords(
				ReadRecordsRequest(
					recordType = BloodPressureRecord::class,
					timeRangeFilter = TimeRangeFilter.before(endTime = Instant.now()),
					pageToken = pageToken,
				),
			)
			ErrorLog.info("Got " + response.records.size + " and page=" + response.pageToken)
			val entries = response.records.mapNotNull { record ->
				val dbItem = measurementsDao.getByUserAndBpId(user.id, record.metadata.id)
				val lastModifiedDate = dbItem?.lastModifiedDate?.toInstant()
				// Skips the record when the local row was changed at or after the remote
				// lastModifiedTime. Because rows saved here get the current time, a record is
				// written again only after it changes remotely.
				if ((lastModifiedDate != null) && lastModifiedDate >= record.metadata.lastModifiedTime) {
					return@mapNotNull null
				}
				ErrorLog.info("Assigning new record(${record.metadata.id}): ${record.systolic}/${record.diastolic}")
				mapBloodPressureRecord(dbItem, user.id, record)
			}

			// Apply changes to the local database
			if (entries.isNotEmpty()) {
				ErrorLog.info("Adding to db $entries")
				measurementsDao.saveAllInTransaction(entries)
			}

			pageToken = response.pageToken
		} while (!pageToken.isNullOrEmpty())
	}.onFailure { e ->
		ErrorLog.error(e, "Failed to sync blood pressure data")
	}

	/**
	 * Unlike blood pressure, this never creates rows: it only updates an existing row found by the
	 * hour of the record's first sample.
	 */
	suspend fun syncHeartRateData(user: User) = runCatchingCancellable {
		ErrorLog.info("Syncing Heart Rate records")
		val healthConnectClient = HealthConnectClient.getOrCreate(application)
		if (!healthConnectClient.hasHeartRateReadPermission()) {
			return@runCatchingCancellable
		}
		var pageToken: String? = null
		do {
			val response = healthConnectClient.readRecords(
				ReadRecordsRequest(
					recordType = HeartRateRecord::class,
					timeRangeFilter = TimeRangeFilter.before(endTime = Instant.now()),
					pageToken = pageToken,
				),
			)
			ErrorLog.info("Got " + response.records.size + " and page=" + response.pageToken)
			val entries = response.records.mapNotNull { record ->
				val item = record.samples.firstOrNull()
				if (item == null) {
					return@mapNotNull null
				}
				val dbItem = measurementsDao.getByUserAndHour(user.id, item.time.toEpochMilli())
				// Also skipped when the pulse already matches, which avoids rewriting rows that
				// are unchanged.
				if (dbItem == null || dbItem.pulse == item.beatsPerMinute.toInt()) {
					return@mapNotNull null
				}
				ErrorLog.info("Assigning new record(${record.metadata.id}): ${item.beatsPerMinute}")
				// The row's date is moved to the sample time, and it is marked synced with the
				// record's id.
				dbItem.copyWith(
					pulse = item.beatsPerMinute.toInt(),
					date = item.time.toEpochMilli(),
					hrId = record.metadata.id,
					synced = true,
					lastModifiedDate = System.currentTimeMillis(),
				)
			}

			if (entries.isNotEmpty()) {
				ErrorLog.info("Adding to db $entries")
				measurementsDao.saveAllInTransaction(entries)
			}

			pageToken = response.pageToken
		} while (!pageToken.isNullOrEmpty())
	}.onFailure { e ->
		ErrorLog.error(e, "Failed to sync heart rate data")
	}
}
