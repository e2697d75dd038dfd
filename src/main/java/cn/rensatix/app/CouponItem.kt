package cn.rensatix.app

/** The coupon row of an order confirmation: the text it shows (coupons available, or the amount taken off). */
class CouponItem(val text: String, val couponId: String)
