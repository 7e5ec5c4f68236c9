/*
 * Shows comments in a bottom sheet list, with a text field and a send button that pass new text to
 * the listener given at construction. The `comments` list given to CommentsAdapter is the same
 * list that addComment appends to, so the host can push a new comment into the open sheet. Closing
 * the sheet calls dismiss, and onDismiss then tells the listener. A sheet the system builds
 * through the no-argument constructor has no listener, so it rebuilds its comments from the texts
 * in the arguments, and sending and dismissal reach no one.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.NewsFeedPageActivity
import com.calvetec.newsfeedsdk.adapters.CommentsAdapter
import com.calvetec.newsfeedsdk.model.Comment
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CommentsDialog() :
    BottomSheetDialogFragment() {
    /**
     * This is the same list instance that CommentsAdapter receives in onCreateView, which is how
     * addComment's appends show up in the list.
     */
    private var comments = ArrayList<Comment>()
    private var listener: NewsFeedPageActivity.CommentListener? = null
    private var adapter: CommentsAdapter? = null

    /** The comments' texts are kept in the arguments too, so a sheet recreated by the system shows them again. */
    constructor(comments: ArrayList<Comment>, listener: NewsFeedPageActivity.CommentListener) : this() {
        arguments = Bundle().apply { putStringArrayList("comments", comments.mapTo(ArrayList()) { it.comment }) }
        this.comments = comments
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null listener marks an instance made without the secondary constructor. Only the texts
        // survive, so each Comment is rebuilt from its text alone. requireArguments and the !!
        // throw if the arguments or the "comments" key are absent.
        if (listener == null) comments = requireArguments().getStringArrayList("comments")!!.mapTo(ArrayList()) { Comment(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_comments, container, false)

        applyFonts(view)

        val recyclerView = view.findViewById<RecyclerView>(R.id.rvComments)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        adapter = CommentsAdapter(comments,"default")
        recyclerView.adapter = adapter

        val ivSend = view.findViewById<ImageView>(R.id.ivSend)
        ivSend.visibility = View.VISIBLE

        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener(View.OnClickListener { button: View? ->
            onCloseClicked(
                button
            )
        })

        val etComment = view.findViewById<EditText>(R.id.etComment)
        ivSend.setOnClickListener(View.OnClickListener { button: View? ->
            onSendClicked(
                etComment, button
            )
        })
        return view
    }

    private fun onCloseClicked(view: View?) {
        dismiss()
    }

    private fun onSendClicked(etComment: EditText, view: View?) {
        // Empty input is ignored, but whitespace-only text still reaches the listener. The field
        // is cleared only after the text is handed over; a recreated sheet has no listener and keeps it.
        if (etComment.text != null && etComment.text.isNotEmpty()) {
            listener?.onCommentAdded(etComment.text.toString()) ?: return
            etComment.setText("")
        }
    }

    private fun applyFonts(view: View?) {
        Card.setFontFamily(view?.findViewById<TextView>(R.id.tvCommentsTitle), R.font.app_font)
        Card.setFontFamily(view?.findViewById<TextView>(R.id.etComment), R.font.app_font, true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling. A sheet without a listener notifies nobody.
        listener?.onDismissed()
    }

    /**
     * Appends to the list, to the text copy in the arguments if one is present, and to the adapter
     * if the view exists. With 3 comments, the new one lands at index 3 and that position is
     * notified. Before onCreateView the adapter is null, so only the lists change.
     */
    public fun addComment(comment: Comment) {
        comments.add(comment)
        arguments?.getStringArrayList("comments")?.add(comment.comment)
        adapter?.notifyItemInserted(comments.size - 1)
    }
}
