package cn.rensatix.app

/** Posted when the order was placed, so the checkout screen closes. */
class FinishPageEvent
