package cn.rensatix.app

/** Posted when a VIP-rights order's action went through, so the order pages read their lists again. */
class NavEvent
