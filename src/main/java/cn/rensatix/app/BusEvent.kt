package cn.rensatix.app

/**
 * Bus event asking the search results to load again (for example once the user has signed in).
 */
class BusEvent
