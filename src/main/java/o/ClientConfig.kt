/*
 * Declares ClientConfig with no members; MainActivity gives each ChatBotFragment a new instance.
 */
package o

class ClientConfig
