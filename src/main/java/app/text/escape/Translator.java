/*
 * Base type for translators that read text at an index and write their output to a Writer.
 */
package app.text.escape;

import java.io.IOException;
import java.io.Writer;

/**
 * Translates the input from index on into out; the result is the number of code points consumed,
 * 0 when this translator does not handle the text there.
 */
public abstract class Translator {
    /**
     * Indexed by a value from 0 to 15 to get that digit's upper-case hex character.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public abstract int translate(CharSequence input, int index, Writer out) throws IOException;
}
