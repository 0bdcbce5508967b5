package o

import unnamed.Main

/**
 * The links that the chatbot page may send, each to one page of the app.
 */
enum class NavigationTarget(val url: String, val pageType: Main.PAGE_ENTITY_TYPE) {
    BENEFITS("https://links.example/benefits", Main.PAGE_ENTITY_TYPE.BENEFITS),
    LOYALTY_BALANCE("https://links.example/balance", Main.PAGE_ENTITY_TYPE.LOYALTY_BALANCE);

    companion object {
        /**
         * values() makes a fresh array per call, so callers get their own list in declaration
         * order.
         */
        fun allTargets(): List<NavigationTarget> = values().toList()
    }
}
