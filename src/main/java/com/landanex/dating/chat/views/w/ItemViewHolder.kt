/*
 * Plain holder that wraps the row view each binder here creates.
 */
package com.landanex.dating.chat.views.w

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
