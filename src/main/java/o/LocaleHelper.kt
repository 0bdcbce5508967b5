/*
 * Declares LocaleHelper with no members; MainActivity gives each ChatBotFragment a new instance.
 */
package o

class LocaleHelper
