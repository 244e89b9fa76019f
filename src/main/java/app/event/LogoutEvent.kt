package app.event

/** Posted on EventBus once the user has signed out (AccountSettingFragment). */
class LogoutEvent
