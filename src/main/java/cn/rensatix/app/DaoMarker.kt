package cn.rensatix.app

/** Marks the shared insert of BaseDao, which every DAO of AppDatabase inherits. */
@Target(AnnotationTarget.FUNCTION)
annotation class DaoMarker
