package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The day as month and day of month, e.g. "December 15". */
fun Date.formatOnlyMonth(): String = SimpleDateFormat("MMMM d", Locale.getDefault()).format(this)
