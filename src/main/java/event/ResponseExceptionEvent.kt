package event

/** Posted on EventBus with a server failure's message; debug builds show it in a dialog. */
class ResponseExceptionEvent(val message: String?)
