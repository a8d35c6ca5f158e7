package adapters

/** Tap on a row of the partners list. */
interface PartnerListener {
    fun onPartnerClick(partnerId: String)
}
