package app.ui;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class JsonConfig {
   /**
    * Built once at class load from JsonOptions and shared by all users.
    */
   public static final Json json = JsonKt.Json(Json.Default, JsonOptions.INSTANCE);
}
