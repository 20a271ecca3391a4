package json

// The short names the weather adapters import for Moshi's (served) API types.
typealias JsonAdapter<T> = com.squareup.moshi.JsonAdapter<T>
/**
 * Aliases only: these are Moshi's own types, so code using either name works together.
 */
typealias JsonReader = com.squareup.moshi.JsonReader
typealias JsonWriter = com.squareup.moshi.JsonWriter
typealias Moshi = com.squareup.moshi.Moshi
