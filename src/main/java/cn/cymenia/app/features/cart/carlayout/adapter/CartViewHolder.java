/*
 * Holds one cart row's view, the CartItem bound through setItem, and optionally a CheckBox found
 * by id; the one-argument constructor passes -1, so no lookup happens and checkBox stays null.
 */
package cn.cymenia.app.features.cart.carlayout.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import cn.rensatix.app.CartItem;

public class CartViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public CartItem item;
    public CartViewHolder(View view) {
        this(view, -1);
    }

    public void setItem(CartItem item) {
        this.item = item;
    }

    public CartViewHolder(View view, @IdRes int id) {
        super(view);
        if (id != -1) {
            checkBox = view.findViewById(id);
        }
    }
}
