/*
 * Wraps a MultiTypeAdapter so that callers can register a binder for each item class, attach the
 * adapter to a RecyclerView and replace the whole item list.
 */
package com.landanex.dating.chat.views.w

import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

class AdapterHelper(multiTypeAdapter: MultiTypeAdapter) {

    private val adapter: MultiTypeAdapter = multiTypeAdapter

    fun getAdapter(): MultiTypeAdapter {
        return adapter
    }

    fun setItems(items: List<Any>) {
        adapter.setItems(items)
        // A full refresh: every visible row is bound again after each setItems call.
        adapter.notifyDataSetChanged()
    }

    fun <T> register(clazz: Class<out T>, binder: ItemViewBinder<T, *>) {
        adapter.register(clazz, binder)
    }

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.adapter = adapter
    }

}
