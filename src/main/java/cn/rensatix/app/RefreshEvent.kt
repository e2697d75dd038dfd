package cn.rensatix.app

/** Posted on the event bus when shown data (the user, an address) has changed and should be reloaded. */
class RefreshEvent
