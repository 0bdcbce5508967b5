/*
 * Declares a class with no members; ActionsModel carries an instance of it as reloadPageAction.
 */
package com.bp.bpme.global.bpmedatalayer.models.dataLayerModels.entityModels.common

class ReloadPageActionModel
