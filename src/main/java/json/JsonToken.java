/*
 * Names each JSON token kind: array and object bounds, field names, value kinds, and
 * NOT_AVAILABLE.
 */
package json;

public enum JsonToken {
    START_ARRAY,
    END_ARRAY,
    START_OBJECT,
    END_OBJECT,
    FIELD_NAME,
    VALUE_STRING,
    VALUE_NUMBER_INT,
    VALUE_NUMBER_FLOAT,
    VALUE_TRUE,
    VALUE_FALSE,
    VALUE_NULL,
    NOT_AVAILABLE;
}
