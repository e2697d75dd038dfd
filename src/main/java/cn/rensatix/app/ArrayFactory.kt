package cn.rensatix.app

// Supplies an empty array with one slot per source of the owner.
class ArrayFactory(val owner: TransformHolder) : () -> Array<Any?> {

	/**
	 * Each call gives a new array of nulls, sized to the owner's sources at that moment.
	 */
	override fun invoke(): Array<Any?> = arrayOfNulls(owner.sources.size)

}
