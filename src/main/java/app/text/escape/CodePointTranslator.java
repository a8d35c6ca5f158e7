/*
 * Adapts either per-code-point or whole-input escaping to the translate contract, chosen by kind.
 * Subclasses implement the matching hook, and translate reports how many code points it consumed.
 */
package app.text.escape;

import java.io.Writer;

public abstract class CodePointTranslator extends Translator {
    // 0 translates one code point per call; any other kind translates the whole input in a single pass
    public final int kind;

    public CodePointTranslator(int kind) {
        this.kind = kind;
    }

    public abstract boolean translateCodePoint(int code, Writer out);

    public abstract void translateInput(CharSequence input, Writer out);

    @Override
    public final int translate(CharSequence input, int index, Writer out) {
        switch (this.kind) {
            case 0:
                // Reports 1 consumed code point if the subclass wrote output, else 0; a
                // supplementary code point also counts as 1.
                if (translateCodePoint(Character.codePointAt(input, index), out)) {
                    return 1;
                }
                return 0;
            default:
                if (index != 0) {
                    Class<?> type = getClass();
                    throw new IllegalArgumentException((type.isAnonymousClass() ? type.getName() : type.getSimpleName())
                            + ".translate(final CharSequence input, final int index, final Writer out) can not handle a non-zero index.");
                }
                translateInput(input, out);
                // Counts the code points of the whole input, for example 2 for a letter followed
                // by one supplementary character, whose char length is 3.
                return Character.codePointCount(input, index, input.length());
        }
    }
}
