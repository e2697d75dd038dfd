package cn.rensatix.app

/** The service promises of a self-operated goods detail (for example "7 days return"). */
data class ServiceData(val services: List<String>?)
