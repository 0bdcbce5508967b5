/*
 * Idle and Loading carry no data; BenefitsViewModel sets Loading before a load and Idle after it.
 */
package shared

sealed class UiState<out T> {
    class Idle<out T> : UiState<T>()
    class Loading<out T> : UiState<T>()
}
