package cn.rensatix.app
import okhttp3.Route

import java.util.LinkedHashSet

/**
 * 失败路由注册表类，用于管理和跟踪失败的路由信息
 */
class FailedRouteRegistry {

    /**
     * 存储失败路由的集合，使用同步访问以确保并发安全
     */
    private val failedRoutes: MutableSet<Route> = LinkedHashSet()

    /**
     * 检查给定的路由是否存在于失败路由集合中
     * 此方法用于确认路由是否已被记录为失败路由
     *
     * @param route 需要检查的路由对象
     * @return 如果路由存在于失败路由集合中，则返回true；否则返回false
     */
    @Synchronized
    fun containsRoute(route: Route): Boolean {
        // 使用集合的contains方法来检查路由是否存在
        return failedRoutes.contains(route)
    }

    /**
     * 向失败路由列表中添加一个失败的路由
     *
     * @param failedRoute 失败的路由对象
     */
    @Synchronized
    fun addFailedRoute(failedRoute: Route) {
        // Adding a route that is already present leaves the set unchanged. The set keeps
        // first-insertion order.
        failedRoutes.add(failedRoute)
    }

    /**
     * 从失败路由列表中移除一个指定的路由
     *
     * @param route 需要被移除的路由对象
     */
    @Synchronized
    fun removeRoute(route: Route) {
        // Removing a route that is not present does nothing.
        failedRoutes.remove(route)
    }
}
