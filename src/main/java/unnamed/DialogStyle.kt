package unnamed

/** Behaviour options of a popup shown through [DialogBuilder]: back key / outside touch close it, shaded background. */
class DialogStyle(
    val dismissOnBackPressed: Boolean = false,
    val dismissOnTouchOutside: Boolean = false,
    val hasShadowBg: Boolean = true,
)
