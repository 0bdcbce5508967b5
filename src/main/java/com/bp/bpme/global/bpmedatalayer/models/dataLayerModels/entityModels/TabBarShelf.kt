/*
 * Declares TabBarShelf as a class with no properties, methods or constructor parameters.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels

class TabBarShelf
