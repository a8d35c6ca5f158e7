/*
 * A single static slot for the shared codec, null until something sets it.
 */
package app.flatbuffers;

/**
 * The shared UTF-8 codec that tables read their strings with; the first Table creates it.
 */
public class Utf8 {
    public static Utf8 instance;
}
