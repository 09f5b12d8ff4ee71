// Texts of the mine page's channel line: one for an eligible channel, one otherwise (hidden strings).
package unnamed

object AppTexts {
    fun eligibleText(): String = CipherFacade.decode("")

    fun defaultText(): String = CipherFacade.decode("")
}
