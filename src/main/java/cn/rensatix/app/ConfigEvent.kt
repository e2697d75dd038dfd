package cn.rensatix.app

/** Bus event: a post was published, so open editors close and post lists refresh. */
class ConfigEvent
