/*
 * A numeric keypad that keeps its own string value and reports each change, with a cursor
 * position, through NumPadListener. Digit and dot keys insert at the attached EditText's selection
 * end; the delete key removes the selected range or the character before the cursor. The EditText
 * only supplies selection offsets and is never written to, so the listener must apply the text.
 * When no EditText is set, or its offsets fall outside the value, input is appended at the end.
 */
package com.calvetec.newsfeedsdk.customview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.listeners.NumPadListener

class CustomNumPad @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    private var listener : NumPadListener? = null
    private var editText : EditText? = null
    /**
     * The keypad's own copy of the text; every edit works on this string, not on the EditText.
     */
    private var value = ""
    init {
        initViews()
    }

    private fun initViews() {
        val customKeyPad = inflate(context,R.layout.t1,this)
        val one = customKeyPad.findViewById<TextView>(R.id.j2)
        val two = customKeyPad.findViewById<TextView>(R.id.k2)
        val three = customKeyPad.findViewById<TextView>(R.id.l2)
        val four = customKeyPad.findViewById<TextView>(R.id.m2)
        val five = customKeyPad.findViewById<TextView>(R.id.n2)
        val six = customKeyPad.findViewById<TextView>(R.id.o2)
        val seven = customKeyPad.findViewById<TextView>(R.id.p2)
        val eight = customKeyPad.findViewById<TextView>(R.id.q2)
        val nine = customKeyPad.findViewById<TextView>(R.id.r2)
        val zero = customKeyPad.findViewById<TextView>(R.id.i2)
        val dot = customKeyPad.findViewById<TextView>(R.id.v2)
        val delete = customKeyPad.findViewById<AppCompatImageView>(R.id.X4)

        // Every digit key goes through appendInput.
        zero.setOnClickListener {
            appendInput("0")
        }
        one.setOnClickListener {
            appendInput("1")
        }
        two.setOnClickListener {
            appendInput("2")
        }
        three.setOnClickListener {
            appendInput("3")
        }
        four.setOnClickListener {
            appendInput("4")
        }
        five.setOnClickListener {
            appendInput("5")
        }
        six.setOnClickListener {
            appendInput("6")
        }
        seven.setOnClickListener {
            appendInput("7")
        }
        eight.setOnClickListener {
            appendInput("8")
        }
        nine.setOnClickListener {
            appendInput("9")
        }
        dot.setOnClickListener {
            // A dot is accepted only once something has been typed.
            if (value.isNotEmpty()) {
                appendInput(".")
            }
        }
        delete.setOnClickListener {
            // Pressing delete on an empty value does nothing.
            if (value.isNotEmpty()) {
                // Cursor position reported to the listener; it stays at the end when no EditText
                // is set.
                var start = value.length
                if (editText != null) {
                    try {
                        // With no selection, delete the character before the cursor
                        if (editText!!.selectionStart == editText!!.selectionEnd) {
                            editText!!.selectionStart.let {
                                // Nothing lies before a cursor at the start.
                                if (it == 0) return@setOnClickListener
                                value =
                                    value.removeRange(it - 1, editText!!.selectionEnd).toString()
                                start = it - 1
                            }
                        } else {
                            // For "1234" with 1..3 selected, the result is "14" and the cursor is
                            // at 1.
                            editText!!.selectionStart.let {
                                value =
                                    value.removeRange(it, editText!!.selectionEnd).toString()
                                start = it
                            }
                        }
                        Log.d("CustomKeyPad", "initView: $value")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    value= value.dropLast(1)
                }
                // An emptied value becomes "0" with the cursor placed after it.
                if (value.isEmpty()){
                    value = "0"
                    listener?.onInputChanged(value,value.length)
                }
                else {
                    // A trailing dot is dropped too: deleting "5" from "1.5" at the end leaves
                    // "1." and then "1", with the cursor moving from 2 to 1.
                    if (value.last() == '.') {
                        value = value.dropLast(1)
                        start--
                    }
                    listener?.onInputChanged(value, start)
                }
            }
        }
    }
    private fun appendInput(input: String) {
        try {
            // A lone "0" is replaced rather than extended, so pressing 5 on "0" gives "5"; a dot
            // extends it to "0.".
            if(value == "0" && input != "."){
                value = ""
            }
            // A null EditText makes the !! below throw, and the catch then appends at the end.
            var selectionEnd = editText?.selectionEnd
            value = value.substring(0, selectionEnd!!) + input + value.substring(selectionEnd)
            // The cursor goes just after the inserted character: "12" with the cursor at 1 and
            // input "3" gives "132" at 2.
            listener?.onInputChanged(value, selectionEnd + 1)
        } catch (e: Exception) {
            value += input
            listener?.onInputChanged(value, value.length)
        }
    }

    fun setEt(editText: EditText) {
        this.editText = editText
    }

    fun setListener(listener: NumPadListener) {
        this.listener = listener
    }

    fun setValue(value: String) {
        // Replaces the value without notifying the listener.
        this.value = value
    }
}
