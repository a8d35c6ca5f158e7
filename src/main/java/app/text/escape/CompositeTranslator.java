/*
 * Combines translators into one by trying them in the order given to the constructor and returning
 * the first nonzero consumed count.
 */
package app.text.escape;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeTranslator extends Translator {
    public final ArrayList<Translator> translators = new ArrayList<>();

    public CompositeTranslator(Translator... translators) {
        for (Translator translator : translators) {
            // Null entries are dropped, so callers can pass optional translators directly.
            if (translator != null) {
                this.translators.add(translator);
            }
        }
    }

    // The first translator that consumes any code points wins
    @Override
    public final int translate(CharSequence input, int index, Writer out) throws IOException {
        Iterator<Translator> it = this.translators.iterator();
        while (it.hasNext()) {
            int consumed = it.next().translate(input, index, out);
            if (consumed != 0) {
                return consumed;
            }
        }
        // Zero when no translator, or an empty list, consumes anything at index.
        return 0;
    }
}
