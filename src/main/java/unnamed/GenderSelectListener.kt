package unnamed

/** Told the gender picked in GenderDialog (its label), or null when saving it failed or nothing was picked. */
interface GenderSelectListener {
    fun onSelected(sex: String?)
}
