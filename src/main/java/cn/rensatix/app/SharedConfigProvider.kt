/*
 * Builds one SummaryRepository over the summary service on first access, then reuses it.
 */
package cn.rensatix.app

val SharedConfigProvider by lazy { SummaryRepository(RetrofitManager.repository.summaryService()) }
