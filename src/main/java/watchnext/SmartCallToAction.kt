package watchnext

/**
 * The call to action a collection asset offers. [NONE]: the asset names none.
 */
enum class SmartCallToAction {
    NONE
}
