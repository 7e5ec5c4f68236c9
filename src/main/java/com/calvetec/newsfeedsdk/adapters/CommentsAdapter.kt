/*
 * Binds each Comment's text into the platform's one-line list row; the list is fixed at
 * construction and never redrawn here.
 */
package com.calvetec.newsfeedsdk.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.model.Comment

/** A post's comments, one a row ([mode]: how the caller shows them; "default" is the only one). */
class CommentsAdapter(private val comments: ArrayList<Comment>, mode: String) :
    RecyclerView.Adapter<CommentsAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * android.R.layout.simple_list_item_1 is a single TextView, which is why the inflated root can
     * be cast and held directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = comments[position].comment
    }

    override fun getItemCount() = comments.size
}
