/*
 * Inflates the chatbot layout and looks up its root layout and header by id. The attach flag adds
 * the view to the container only when the flag is true and a container is given.
 */
package o

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bp.app.bpme.global.ros.R
import com.bp.bpme.global.presentation.ui.widgets.HeaderShelf2

/**
 * Binding of the chatbot screen's layout.
 */
class ChatBotLayout private constructor(val root: View) {
    val rootLayout: ConstraintLayout = root.findViewById(R.id.root_layout)
    val headerShelf: HeaderShelf2 = root.findViewById(R.id.header_shelf)

    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): ChatBotLayout {
            // Inflated unattached so that root is the layout itself, not the container that an
            // attaching inflate would return.
            val root = inflater.inflate(R.layout.chat_bot_layout, container, false)
            if (attach) container?.addView(root)
            return ChatBotLayout(root)
        }
    }
}
