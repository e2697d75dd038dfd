/*
 * Extension functions that tie each RxJava stream type to an Android View's lifetime through
 * AutoDispose. Each autoDispose builds a fresh ViewScopeProvider from the view and applies it with
 * as(), so the caller subscribes on the returned object instead of on the raw stream. Each
 * autoDisposable variant is an error-level deprecated alias that only forwards to autoDispose.
 */
package cn.rensatix.app

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import io.reactivex.Flowable
import io.reactivex.parallel.ParallelFlowable
import android.view.View
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Exposes the view's scope provider for callers that hand a scope to AutoDispose themselves.
 */
fun View.scope() = ViewScopeProvider.from(this)

/**
 * Subscriptions made through the returned object are disposed when the view's scope ends, which
 * for ViewScopeProvider is detachment from its window.
 */
fun <T : Any> Flowable<T>.autoDispose(view: View) = this.`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))

/**
 * Level ERROR makes every call fail to compile, and ReplaceWith lets the IDE rewrite it to
 * autoDispose(view).
 */
@Deprecated(message = "Renamed to `autoDispose()`", replaceWith = ReplaceWith("autoDispose(view)"), level = DeprecationLevel.ERROR)
fun <T : Any> Flowable<T>.autoDisposable(view: View) = autoDispose(view)

fun <T : Any> Single<T>.autoDispose(view: View) = this.`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))

@Deprecated(message = "Renamed to `autoDispose()`", replaceWith = ReplaceWith("autoDispose(view)"), level = DeprecationLevel.ERROR)
fun <T : Any> Single<T>.autoDisposable(view: View) = autoDispose(view)

fun <T : Any> Observable<T>.autoDispose(view: View) = this.`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))

@Deprecated(message = "Renamed to `autoDispose()`", replaceWith = ReplaceWith("autoDispose(view)"), level = DeprecationLevel.ERROR)
fun <T : Any> Observable<T>.autoDisposable(view: View) = autoDispose(view)

fun <T : Any> Maybe<T>.autoDispose(view: View) = this.`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))

@Deprecated(message = "Renamed to `autoDispose()`", replaceWith = ReplaceWith("autoDispose(view)"), level = DeprecationLevel.ERROR)
fun <T : Any> Maybe<T>.autoDisposable(view: View) = autoDispose(view)

/**
 * Completable has no item type, so the type argument Any is passed to autoDisposable explicitly.
 */
fun Completable.autoDispose(view: View) = this.`as`(AutoDispose.autoDisposable<Any>(ViewScopeProvider.from(view)))

@Deprecated(message = "Renamed to `autoDispose()`", replaceWith = ReplaceWith("autoDispose(view)"), level = DeprecationLevel.ERROR)
fun Completable.autoDisposable(view: View) = autoDispose(view)

fun <T : Any> ParallelFlowable<T>.autoDispose(view: View) = this.`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(view)))

@Deprecated(message = "Renamed to `autoDispose()`", replaceWith = ReplaceWith("autoDispose(view)"), level = DeprecationLevel.ERROR)
fun <T : Any> ParallelFlowable<T>.autoDisposable(view: View) = autoDispose(view)
