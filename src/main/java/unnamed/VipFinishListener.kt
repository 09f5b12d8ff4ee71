package unnamed

/** A VIP page that can be closed from outside (after a purchase or grant). */
interface VipFinishListener {
    fun dismissAndFinish(index: Int)
}
