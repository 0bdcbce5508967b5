package o

/**
 * Settings: the addresses the app calls. Here they point at the stand-in in stubs/backend on this
 * machine.
 */
object Urls {
    const val homeUrl = "http://127.0.0.1:8089/chatbot/index.html"
    /**
     * Ends in a slash because a page subtype name is appended straight after it.
     */
    const val rewardsUrl = "http://127.0.0.1:8089/rewards/"
}
