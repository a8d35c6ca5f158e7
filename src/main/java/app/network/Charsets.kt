/*
 * One fixed charset, UTF-8, used to turn response bytes into text.
 */
package app.network

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

object Charsets {
    @JvmField
    val DEFAULT_CHARSET: Charset = StandardCharsets.UTF_8
}
