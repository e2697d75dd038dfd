package cn.rensatix.app

import android.widget.Button

/** Gives a top bar text button the page's style: dark 14sp text. */
fun Button.styleButton() {
    setTextColor(getColorById(R.color.color_333))
    textSize = 14f
}
