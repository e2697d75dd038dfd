package cn.rensatix.app

/** Posted when the home newbie guide ends; as an AdsPopEvent it lets the home feed show its popup ad then. */
class NewbieGuideFinishEvent : AdsPopEvent()
