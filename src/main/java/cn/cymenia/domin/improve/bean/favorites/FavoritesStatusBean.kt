/*
 * Carries a nullable integer collect status; COLLECTED names the value 1.
 */
package cn.cymenia.domin.improve.bean.favorites

data class FavoritesStatusBean(

	val collectStatus: Int?

)
{
	companion object
	{
		const val COLLECTED = 1
	}
}
