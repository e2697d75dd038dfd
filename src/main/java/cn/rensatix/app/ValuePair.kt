package cn.rensatix.app

/** Two values of one answer, as the mall's top ads and goods arrive together. */
typealias ValuePair<A, B> = Pair<A, B>
