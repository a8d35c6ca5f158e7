/*
 * Holds one Json instance for the whole app, built once at class load from JsonOptions' settings.
 */
package app.ui;

import app.core.AppHelpers;

import kotlinx.serialization.json.Json;

public final class JsonConfig {
   public static final Json json = AppHelpers.createJson(JsonOptions.INSTANCE);
}
