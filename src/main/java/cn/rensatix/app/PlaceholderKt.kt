/*
 * Declares six public top-level functions that take no arguments and do nothing when called.
 */
package cn.rensatix.app

/**
 * Empty functions that do nothing.
 */
@SinceKotlin("1.1")
public fun firstStub() {}

@SinceKotlin("1.1")
public fun secondStub() {}

@SinceKotlin("1.1")
public fun thirdStub() {}

@SinceKotlin("1.1")
public fun fourthStub() {}

@SinceKotlin("1.1")
public fun fifthStub() {}

@SinceKotlin("1.1")
public fun sixthStub() {}
