package app.page.splash

/**
 * The open-screen page the splash flow is showing.
 */
class SplashPage
