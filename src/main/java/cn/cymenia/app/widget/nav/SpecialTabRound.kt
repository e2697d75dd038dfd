package cn.cymenia.app.widget.nav

import android.content.Context
import cn.rensatix.app.R

/** The bottom bar's raised middle tab: a SpecialTab whose icon sits in a large round button. */
class SpecialTabRound(context: Context?) : SpecialTab(context, R.layout.special_tab_round)
