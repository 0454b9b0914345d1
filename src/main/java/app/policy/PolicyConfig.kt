package app.policy

/**
 * Address of the privacy-policy page, set before PolicyActivity is opened.
 */
object PolicyConfig {
    @JvmField
    var policyUrl: String = ""
}
