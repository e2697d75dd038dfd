/*
 * Base for linked receive nodes where every offer reports OFFER_SUCCESS and each subclass handles
 * a closed channel.
 */
package cn.rensatix.app

/**
 * 链表节点，返回固定的提交结果
 */
abstract class LinkedNodeBase<E> : LinkedNode(), ReceiveTarget<E> {
    override fun offerResult(): Any {
        return ChannelSymbols.OFFER_SUCCESS
    }

    abstract fun onReceiveClosed(opposite: ClosedNode<*>)
}
