package app.ui;

import j2.b_2;
import j9.n_2;
import pa.c_2;
import s9.l_2;
import t9.i_2;

/**
 * Stateless singleton. Reuse INSTANCE instead of constructing new ones.
 */
public final class JsonOptions extends i_2 implements l_2 {
   public static final JsonOptions INSTANCE = new JsonOptions();

   public JsonOptions() {
      super(1);
   }

   @Override
   public final Object j(Object o) {
      c_2 $this$createJson = (c_2)o;
      b_2.l($this$createJson, "$this$Json");
      $this$createJson.c = true;
      return n_2.a;
   }
}
