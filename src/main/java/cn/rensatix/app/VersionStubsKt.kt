/*
 * Declares empty top-level functions that do nothing when called; each one's @SinceKotlin sets the
 * earliest Kotlin API version, 1.1 or 1.3, at which it is visible.
 */
package cn.rensatix.app

@SinceKotlin("1.3")
fun reservedA() {

}

@SinceKotlin("1.1")
fun reservedB() {

}

@SinceKotlin("1.1")
fun reservedC() {

}

@SinceKotlin("1.1")
fun reservedD() {

}

@SinceKotlin("1.3")
fun reservedE() {

}

@SinceKotlin("1.1")
fun reservedF() {

}

@SinceKotlin("1.1")
fun reservedG() {

}

@SinceKotlin("1.1")
fun reservedH() {

}

@SinceKotlin("1.1")
fun reservedI() {

}

@SinceKotlin("1.1")
fun reservedJ() {

}

@SinceKotlin("1.1")
fun reservedK() {

}

@SinceKotlin("1.1")
fun reservedL() {

}

@SinceKotlin("1.1")
fun reservedM() {

}

@SinceKotlin("1.1")
fun reservedN() {

}

@SinceKotlin("1.1")
fun reservedO() {

}
