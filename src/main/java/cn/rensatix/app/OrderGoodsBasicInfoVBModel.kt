/*
 * Mutable view model for one ordered item's image, title, spec, prices and count, all kept as
 * display strings.
 */
package cn.rensatix.app

data class OrderGoodsBasicInfoVBModel(
		var image: String,

		var title: String,

		var goodsSpec: String,

		var unitPrice: String,

		var totalPrice: String,

		var goodsCount: String
) {
	/**
	 * Same field order and format as the generated data class toString.
	 */
	override fun toString(): String {
		return "OrderGoodsBasicInfoVBModel(" +
				"image=$image, " +
				"title=$title, " +
				"goodsSpec=$goodsSpec, " +
				"unitPrice=$unitPrice, " +
				"totalPrice=$totalPrice, " +
				"goodsCount=$goodsCount" +
				")"
	}
}
