/*
 * Shape of a JSON error body; missing fields default to empty strings or false.
 */
package response

data class ErrorBodyModel (
    val error: String? = "",
    val message: String? = "",
    val success: Boolean? = false
)
