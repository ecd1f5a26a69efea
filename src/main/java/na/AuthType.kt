package na

/**
 * Which result a sign-in or sign-up ended with: a captcha to solve, or success.
 */
enum class AuthType {
    Captcha,
    Success,
}
