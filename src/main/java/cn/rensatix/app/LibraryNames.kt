package cn.rensatix.app

/**
 * The names under which the code writes the served Retrofit 2 annotations and RxJava 2 types,
 * joined to the real ones (files that use nested types import the real ones under these names).
 */
typealias GET = retrofit2.http.GET
typealias POST = retrofit2.http.POST
typealias Endpoint = retrofit2.http.POST
typealias Field = retrofit2.http.Field
typealias Param = retrofit2.http.Field
typealias BodyParam = retrofit2.http.FieldMap
typealias Body = retrofit2.http.Body
typealias FormUrlEncoded = retrofit2.http.FormUrlEncoded
typealias Headers2 = retrofit2.http.FormUrlEncoded
typealias Multipart = retrofit2.http.Multipart
typealias Part = retrofit2.http.Part
typealias PartMap = retrofit2.http.PartMap

typealias Observable<T> = io.reactivex.Observable<T>
typealias ApiFlow<T> = io.reactivex.Observable<T>
typealias ApiObservable<T> = io.reactivex.Observable<T>
typealias Single<T> = io.reactivex.Single<T>
typealias Maybe<T> = io.reactivex.Maybe<T>
typealias Completable = io.reactivex.Completable
typealias Function<T, R> = io.reactivex.functions.Function<T, R>
typealias Consumer<T> = io.reactivex.functions.Consumer<T>
typealias SubscriptionHandle = io.reactivex.disposables.Disposable
typealias AndroidSchedulers = io.reactivex.android.schedulers.AndroidSchedulers
typealias EventSubscriber = org.greenrobot.eventbus.Subscribe
