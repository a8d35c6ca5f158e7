package app.text.escape;

import java.io.IOException;
import java.io.Writer;
import java.util.Locale;

public final class UnicodeEscaper extends CodePointTranslator {
    public final int lowerBound;
    public final int upperBound;

    public UnicodeEscaper(int upperBound) {
        super(0);
        this.lowerBound = 32;
        this.upperBound = upperBound;
    }

    @Override
    public final boolean translateCodePoint(int codepoint, Writer out) {
        try {
            if (codepoint < this.lowerBound || codepoint > this.upperBound) {
                if (codepoint > 65535) {
                    char[] chars = Character.toChars(codepoint);
                    StringBuilder escaped = new StringBuilder("\\u");
                    escaped.append(Integer.toHexString(chars[0]).toUpperCase(Locale.ENGLISH));
                    escaped.append("\\u");
                    escaped.append(Integer.toHexString(chars[1]).toUpperCase(Locale.ENGLISH));
                    out.write(escaped.toString());
                } else {
                    out.write("\\u");
                    out.write(Translator.HEX_DIGITS[(codepoint >> 12) & 15]);
                    out.write(Translator.HEX_DIGITS[(codepoint >> 8) & 15]);
                    out.write(Translator.HEX_DIGITS[(codepoint >> 4) & 15]);
                    out.write(Translator.HEX_DIGITS[codepoint & 15]);
                }
                return true;
            }
            return false;
        } catch (IOException e) {
            // The writer's IOException escapes unwrapped; sneakyThrow never returns, so this throw
            // is only for flow analysis.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void translateInput(CharSequence input, Writer out) {
        // Kind 0 translates one code point per call and never takes the whole input.
        throw new UnsupportedOperationException();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
