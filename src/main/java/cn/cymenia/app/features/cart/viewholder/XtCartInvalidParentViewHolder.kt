/*
 * Marks a distinct cart row type by class alone, adding nothing to CartViewHolder.
 */
package cn.cymenia.app.features.cart.viewholder

import android.view.View

import cn.cymenia.app.features.cart.carlayout.adapter.CartViewHolder

class XtCartInvalidParentViewHolder(itemView: View?) : CartViewHolder(itemView)
