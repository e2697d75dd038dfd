/*
 * Each call creates a new ReSelectCartGoodsSkuUseCase backed by RetrofitManager's cart repository.
 */
package cn.rensatix.app

 object  InstanceFactory :  Function0 < ReSelectCartGoodsSkuUseCase > {


   override fun invoke ( ) :ReSelectCartGoodsSkuUseCase {
     return  ReSelectCartGoodsSkuUseCase(RetrofitManager.repository.cartRepository)
   }
}
