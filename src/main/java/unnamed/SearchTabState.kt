package unnamed

/** Which of the two search result tabs had results (1) or none (0); -1 while not yet known. */
class SearchTabState {
    private var firstState = -1
    private var secondState = -1

    fun reset() {
        firstState = -1
        secondState = -1
    }

    fun setFirstState(state: Int) {
        firstState = state
    }

    fun setSecondState(state: Int) {
        secondState = state
    }

    fun getFirstState(): Int = firstState

    fun getSecondState(): Int = secondState
}
