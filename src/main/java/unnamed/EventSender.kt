package unnamed

import android.util.Log

/** Sends EventData statistics records (logged, and the last ones kept for inspection). */
object EventSender {
    private const val MAX = 50
    private val recent = ArrayDeque<EventData>()

    fun send(data: EventData) {
        synchronized(recent) {
            if (recent.size >= MAX) recent.removeFirst()
            recent.addLast(data)
        }
        Log.d("EventSender", data.toMap().toString())
    }

    fun recent(): List<EventData> = synchronized(recent) { recent.toList() }
}
