/*
 * Keeps one entry per component name in insertion order and publishes the whole list through
 * LiveData whenever an entry is added, its data changes, or everything is cleared.
 */
package com.bp.bpme.global.bpmedatalayer.models.datastoreModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object UIComponentsRegistry {
    private val _uiComponentsLiveData = MutableLiveData<List<UIComponents>>()
    private val componentsMap = linkedMapOf<String, UIComponents>() // Maintain order

    val uiComponentsLiveData: LiveData<List<UIComponents>> get() = _uiComponentsLiveData

    fun put(components: UIComponents) {
        // Update or add components
        componentsMap[components.componentName]?.let {
            // Data is compared with equals, so equal data emits nothing, and a replaced entry
            // keeps its original position.
            if (it.componentData != components.componentData) { // Check if data changed
                componentsMap[components.componentName] = components
                updateLiveData()
            }
        } ?: run {
            componentsMap[components.componentName] = components
            updateLiveData()
        }
    }

    fun getComponent(key: String): UIComponents? {
        return componentsMap[key]
    }

    private fun getComponentsList(): List<UIComponents> {
        return componentsMap.values.toList()
    }

    fun clearComponents() {
        componentsMap.clear()
        updateLiveData()
    }

    private fun updateLiveData() {
        // Setting value directly must happen on the main thread, and observers receive a new list
        // copy each time.
        _uiComponentsLiveData.value = getComponentsList()
    }
}
