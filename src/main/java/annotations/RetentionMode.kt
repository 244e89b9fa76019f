/*
 * Lists the three RetentionMode values that Retain can carry.
 */
package annotations

enum class RetentionMode { SOURCE, BINARY, RUNTIME }
