/*
 * Builds one ActionApi over the action service on first access, then reuses it.
 */
package cn.rensatix.app

val SharedStateProvider by lazy { ActionApi(RetrofitManager.repository.actionService()) }
