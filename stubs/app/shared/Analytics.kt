// Stand-in for the analytics service, which is not rebuilt here: it records the events it is handed.
package shared

import android.content.Context

class Analytics {
    val events: MutableList<String> = mutableListOf()

    fun logEvent(context: Context, name: String) {
        events.add(name)
    }
}
