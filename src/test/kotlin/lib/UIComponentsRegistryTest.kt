/*
 * Checks UIComponentsRegistry's put, replace, get and clear, and the lists its LiveData emits. The
 * registry is a shared object, so it is cleared first, and anything delivered on subscribing is
 * dropped.
 */
package lib

import com.bp.bpme.global.bpmedatalayer.models.datastoreModels.UIComponents
import com.bp.bpme.global.bpmedatalayer.models.datastoreModels.UIComponentsRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UIComponentsRegistryTest {
    @Test
    fun putReplaceGetAndClearEmitTheOrderedList() {
        val emitted = mutableListOf<List<UIComponents>>()
        UIComponentsRegistry.clearComponents()
        UIComponentsRegistry.uiComponentsLiveData.observeForever { emitted.add(it) }
        emitted.clear()

        UIComponentsRegistry.put(UIComponents("header", 1))
        UIComponentsRegistry.put(UIComponents("footer", 2))
        UIComponentsRegistry.put(UIComponents("header", 3))
        // Four puts give three emissions: the identical repeat emits nothing, and the replaced
        // header keeps its first position ahead of footer.
        UIComponentsRegistry.put(UIComponents("header", 3))

        assertEquals(3, emitted.size)
        assertEquals(listOf(UIComponents("header", 3), UIComponents("footer", 2)), emitted.last())
        assertEquals(UIComponents("footer", 2), UIComponentsRegistry.getComponent("footer"))

        UIComponentsRegistry.clearComponents()
        // Clearing emits an empty list, and getComponent then returns null.
        assertEquals(emptyList<UIComponents>(), emitted.last())
        assertNull(UIComponentsRegistry.getComponent("footer"))
    }
}
