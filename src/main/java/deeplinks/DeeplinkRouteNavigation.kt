package deeplinks

/**
 * How the deeplink screen gets to a link's destination: directly, or first through the app's
 * startup or sign-in, or after clearing the task.
 */
enum class DeeplinkRouteNavigation {
    Default,
    Internal,
    Startup,
    SignIn,
    ClearStack,
}
