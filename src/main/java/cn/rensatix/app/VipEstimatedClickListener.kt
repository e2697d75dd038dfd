package cn.rensatix.app

/** A tap on the assets card, handed to the card's item click by view id, as HolderClickListener does. */
typealias VipEstimatedClickListener = HolderClickListener
