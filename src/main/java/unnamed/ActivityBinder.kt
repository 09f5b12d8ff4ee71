package unnamed

/**
 * Binds an ActivityContract (the main screen) so that page changes can be handed to it.
 */
class ActivityBinder {
    private var contract: ActivityContract? = null

    fun bind(contract: ActivityContract) {
        this.contract = contract
    }

}
