package unnamed

/** Told the age range picked in AgeDialog (its label), or null when saving it failed or nothing was picked. */
interface AgeSelectListener {
    fun onSelected(age: String?)
}
