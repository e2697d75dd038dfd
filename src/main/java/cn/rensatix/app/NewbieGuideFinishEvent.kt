package cn.rensatix.app

/** Posted when the home newbie guide ends. */
class NewbieGuideFinishEvent
