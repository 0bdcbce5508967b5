/*
 * Declares ColorPalette as a class with no properties, methods or constructor parameters.
 */
package com.bp.bpme.global.bpmedatalayer.models.presentationModel

class ColorPalette
