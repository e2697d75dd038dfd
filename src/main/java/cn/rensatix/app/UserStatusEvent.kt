package cn.rensatix.app

/** Posted on the event bus when the user's state changes: 0 everything (login, payment), 1 the user info. */
class UserStatusEvent(val status: Int)
