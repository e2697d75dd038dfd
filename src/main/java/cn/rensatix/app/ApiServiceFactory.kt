/*
 * Each call of the returned lambda wraps the recharge API in a new ApiService2.
 */
package cn.rensatix.app

val apiServiceProvider:() -> ApiService2 get()= {
    ApiService2(ServiceProvider.provideRechargeApi())
}
