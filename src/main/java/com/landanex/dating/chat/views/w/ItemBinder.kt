/*
 * Base binder in which subclasses supply the row view and view-holder creation wraps that view in
 * an ItemViewHolder.
 */
package com.landanex.dating.chat.views.w

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

abstract class ItemBinder<T, VH : RecyclerView.ViewHolder> : ItemViewBinder<T, VH>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        // The cast to VH holds only when VH is ItemViewHolder, which is what every subclass here
        // declares.
        return ItemViewHolder(createItemView(inflater, parent)) as VH
    }

    abstract fun createItemView(inflater: LayoutInflater, parent: ViewGroup): View

}
