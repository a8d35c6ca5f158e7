/*
 * Holder for one shared Charset constant; the private constructor prevents instances.
 */
package app.io;

import java.nio.charset.Charset;

/** The one charset LineReader reads (journal files are ASCII). */
public final class IoUtil {
    public static final Charset CHARSET = Charset.forName("US-ASCII");

    private IoUtil() {
    }
}
