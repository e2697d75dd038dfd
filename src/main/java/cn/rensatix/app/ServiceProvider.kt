package cn.rensatix.app

/**
 * Each call wraps the order service taken from the shared repository.
 */
fun provideOrderHolder() = OrderRequestHolder(ServiceProvider.repository.getOrderService())
