package notification

/**
 * Which notifications a refresh redraws.
 */
enum class NotifScope {
    ALL
}
