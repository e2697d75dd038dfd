/*
 * Extension helpers that set several ConstraintLayout.LayoutParams edge constraints at once,
 * either to a given view id or to the parent. Each helper assigns only the fields it lists and
 * leaves all others as they were, so calls accumulate. They use left and right rather than start
 * and end, so the constraints do not mirror in right-to-left layouts. Changed params take effect
 * only after they are set on the view again or a new layout pass is requested.
 */
package cn.rensatix.app

import androidx.constraintlayout.widget.ConstraintLayout

//随父控件
val PARENT_ID = ConstraintLayout.LayoutParams.PARENT_ID

//宽高自适应 wrap_content
val WRAP_CONTENT = ConstraintLayout.LayoutParams.WRAP_CONTENT

//无id
val ZERO_ID = ConstraintLayout.LayoutParams.UNSET

//重置边距
val ZERO_MARGIN = 0

/**
 * Constraining both edges on each axis to the same view centres a wrap-content view on it, because
 * the default bias is 0.5.
 */
@Suppress("unused")
fun ConstraintLayout.LayoutParams.alignView4(
    id: Int
) {
    leftToLeft = id
    rightToRight = id
    topToTop = id
    bottomToBottom = id
}

/**
 * Pins the view to the target's bottom-left corner; the top and right constraints keep their
 * previous values.
 */
@Suppress("unused")
fun ConstraintLayout.LayoutParams.alignViewLeftBottom(
    id: Int
) {
    bottomToBottom = id
    leftToLeft = id
}

@Suppress("unused")
fun ConstraintLayout.LayoutParams.alignViewLeftTop(
    id: Int
) {
    topToTop = id
    leftToLeft = id
}

@Suppress("unused")
fun ConstraintLayout.LayoutParams.alignViewRightBottom(
    id: Int
) {
    bottomToBottom = id
    rightToRight = id
}

@Suppress("unused")
fun ConstraintLayout.LayoutParams.alignViewRightTop(
    id: Int
) {
    topToTop = id
    rightToRight = id
}


/**
 * Left and right both point at the target, so a wrap-content view is centred horizontally on it.
 */
@Suppress("unused")
fun ConstraintLayout.LayoutParams.alignViewHor(
    id: Int
) {
    leftToLeft = id
    rightToRight = id
}

/**
 * Top and bottom both point at the target, so the view is centred vertically on it.
 */
@Suppress("unused")
fun ConstraintLayout.LayoutParams.alignViewVer(
    id: Int
) {
    topToTop = id
    bottomToBottom = id
}

/**
 * Like alignView4, but on the parent, so a wrap-content view sits in the middle of the
 * ConstraintLayout.
 */
@Suppress("unused")
fun ConstraintLayout.LayoutParams.alignParent4() {
    leftToLeft = PARENT_ID
    rightToRight = PARENT_ID
    topToTop = PARENT_ID
    bottomToBottom = PARENT_ID
}

@Suppress("unused")
fun ConstraintLayout.LayoutParams.alignParentLeftBottom() {
    bottomToBottom = PARENT_ID
    leftToLeft = PARENT_ID
}

@Suppress("unused")
fun ConstraintLayout.LayoutParams.alignParentLeftTop() {
    topToTop = PARENT_ID
    leftToLeft = PARENT_ID
}

@Suppress("unused")
fun ConstraintLayout.LayoutParams.alignParentRightBottom() {
    bottomToBottom = PARENT_ID
    rightToRight = PARENT_ID
}

@Suppress("unused")
fun ConstraintLayout.LayoutParams.alignParentRightTop() {
    topToTop = PARENT_ID
    rightToRight = PARENT_ID
}


/**
 * Centres the view horizontally in the parent.
 */
@Suppress("unused")
fun ConstraintLayout.LayoutParams.alignParentHor() {
    leftToLeft = PARENT_ID
    rightToRight = PARENT_ID
}

@Suppress("unused")
fun ConstraintLayout.LayoutParams.alignParentVer() {
    topToTop = PARENT_ID
    bottomToBottom = PARENT_ID
}
