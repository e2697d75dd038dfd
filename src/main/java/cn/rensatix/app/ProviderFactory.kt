/*
 * Lambda that creates a new OrderRequest on each call.
 */
package cn.rensatix.app

private val ProviderFactory = { OrderRequest() }
