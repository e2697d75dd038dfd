/*
 * Holds at most one pending element in a lock-guarded slot, with the empty sentinel meaning
 * nothing is stored. Sending first tries to hand the element straight to a waiting receiver; if
 * none takes it, the element overwrites the slot, so a newer value replaces an unread older one.
 * Reading takes the value and resets the slot to empty, so each stored value is returned at most
 * once.
 */
package cn.rensatix.app

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * 无缓冲区的 Channel ，但是只保留存储当前值。
 */
open class ConflatedChannel<E : Any> : Vbb<E>() {

    companion object {
        /**
         * 定义当前通道为空的状态
         */
        @JvmField
        val empty = Snb("EMPTY")
    }

    private val lock = ReentrantLock()
    /**
     * Typed Any so the sentinel and an element can share one field; it is compared by identity.
     */
    private var value: Any = empty

    override val isEmpty: Boolean
        get() = lock.withLock { v() }

    override fun a(element: E, select: Fob<*>): Any {
        var receive: yeb<E>? = null
        lock.withLock {
            // 已关闭时返回关闭状态
            k()?.let {
                return it
            }
            // 当前没有缓存值时，尝试直接交给等待中的接收者
            if (value === empty) {
                // Each pass builds a new offer description, so a retry never reuses a stale one.
                do {
                    val offerOp = b(element)
                    val offerResult = select.a(offerOp)
                    when {
                        // 找到了接收者
                        offerResult == null -> {
                            receive = offerOp.d() as yeb<E>
                            break
                        }
                        offerResult === _bb.e -> break
                        offerResult === gnb.b ->
                            // 重新尝试
                            continue
                        // These results are passed back to the caller unchanged and the slot is
                        // left untouched.
                        offerResult === Gob.h() || offerResult is heb<*> ->
                            return offerResult
                        else -> {
                            error(
                                "performAtomicTrySelect(describeTryOffer) returned $offerResult"
                            )
                        }
                    }
                } while (true)
            }
            if (receive == null) {
                // The element is stored only when select.g() returns true; otherwise Gob.h() is
                // returned and the slot keeps its old content.
                if (!select.g()) return Gob.h()
                value = element
                return _bb.d
            }
        }
        // 在锁外把元素交给接收者
        receive!!.c(element)
        return receive!!.e()
    }

    override fun c(element: E): Any {
        var receive: yeb<E>? = null
        lock.withLock {
            k()?.let { return it }
            if (value === empty) {
                // Polls candidates one by one; a heb result is returned at once, and a candidate
                // that gives a null token is skipped.
                loop@ while (true) {
                    val r = p() ?: break
                    if (r is heb<*>) return r
                    // 该接收者未接收时继续取下一个
                    val token = r.a(element, null) ?: continue
                    if (V_a.a() && token !== j_a.d) throw AssertionError()
                    receive = r
                    break@loop
                }
            }
            if (receive == null) {
                // Overwrites without checking, so of two sends with no reader in between only the
                // second is kept.
                value = element
                return _bb.d
            }
        }
        // 在锁外把元素交给接收者
        receive!!.c(element)
        return receive!!.e()
    }

    final override fun u(): Boolean = value === empty

    override fun y(): Any? {
        return lock.withLock {
            // 缓冲值为空时返回关闭状态或失败标记
            if (value === empty) {
                return k() ?: _bb.f
            }
            val result = value
            this.value = empty
            result
        }
    }

    override fun a(select: Fob<*>): Any? {
        return lock.withLock {
            // 缓冲值为空时返回关闭状态或失败标记
            if (value === empty) {
                return k() ?: _bb.f
            }
            if (!select.g()) return Gob.h()
            val result = value
            this.value = empty
            result
        }
    }

    final override fun m(): Boolean = false

    final override fun n(): Boolean = false

    final override fun t(): Boolean = false

    override fun a(closed: Boolean) {
        if (closed) {
            // Clearing the slot on close means a value that was never read is dropped and not
            // delivered later.
            lock.withLock {
                value = empty
            }
        }
        super.a(closed)
    }

    override fun a(receiver: web<in E>): Boolean {
        // Taking the same lock keeps receiver registration from running between a sender's empty
        // check and its write.
        lock.withLock {
            return super.a(receiver)
        }
    }

    // 调试信息
    override fun a(): String {
        return "(value=$value)"
    }
}
