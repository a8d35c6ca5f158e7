/*
 * Configuration callback for a kotlinx.serialization Json builder. It turns on ignoreUnknownKeys,
 * so input fields with no matching property are skipped rather than making decoding fail. The
 * single INSTANCE holds no state and is reused.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonBuilder;

public final class JsonOptions extends Lambda implements Function1 {
   public static final JsonOptions INSTANCE = new JsonOptions();

   public JsonOptions() {
      // The argument 1 records that this lambda takes one argument, the builder.
      super(1);
   }

   @Override
   public final Object invoke(Object o) {
      JsonBuilder builder = (JsonBuilder)o;
      Intrinsics.checkNotNullParameter(builder, "$this$Json");
      builder.setIgnoreUnknownKeys(true);
      return Unit.INSTANCE;
   }
}
