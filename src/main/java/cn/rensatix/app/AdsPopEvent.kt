package cn.rensatix.app

/**
 * Bus event asking the home feed to show its popup ad.
 */
open class AdsPopEvent
