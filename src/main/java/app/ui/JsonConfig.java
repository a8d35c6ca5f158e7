package app.ui;

import pa.i_2;

public final class JsonConfig {
   /**
    * Built once at class load from JsonOptions and shared by all users.
    */
   public static final i_2 json = (i_2)e6.a_2.f(JsonOptions.INSTANCE);
}
