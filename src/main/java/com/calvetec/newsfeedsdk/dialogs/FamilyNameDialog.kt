/*
 * Asks the user for a family name in a bottom sheet, with an autocomplete field whose suggestions
 * come from the R.array.family_names resource. Each edit checks the text against that same
 * resource list and sets or clears the error on the TextInputLayout. Submit saves a valid name
 * through AdConfig2.saveFamilyName and dismisses. Otherwise it shows the error and a toast.
 * onCreateDialog sets the peek height to the screen height so the collapsed sheet can open as tall
 * as the screen.
 */
package com.calvetec.newsfeedsdk.dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import com.calvetec.newsfeedsdk.AdConfig2
import com.calvetec.newsfeedsdk.NewsFeedSdk
import com.calvetec.newsfeedsdk.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout

class FamilyNameDialog : BottomSheetDialogFragment() {
    /**
     * Filled in onCreateView and read by checkName. It stays empty until the view is created, so
     * every name fails the check before then.
     */
    private val familyNames = ArrayList<String>()
    companion object {
        fun newInstance(): FamilyNameDialog {
            return FamilyNameDialog()
        }
    }


    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * This Activity extension is declared inside the fragment, so it can only be called within
     * this class. It reads the pixel height from the default display's metrics.
     */
    fun Activity.getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        val bottomSheet = dialog.behavior
        bottomSheet.peekHeight = requireActivity().getScreenHeight()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_family_name, container, false)
        // Appends each time the view is created. A repeated name does not change the result of
        // checkName.
        familyNames.addAll(resources.getStringArray(R.array.family_names).asList())
        val autoComplete: AutoCompleteTextView
        val adapter =
            ArrayAdapter<String>(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                resources.getStringArray(R.array.family_names)
            )

        val tilFamilyName=view.findViewById<TextInputLayout>(R.id.tilFamilyName)
        autoComplete = view.findViewById(R.id.actvFamilyName)
        autoComplete.setAdapter(adapter)
        autoComplete.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Runs on every edit. While the text is only part of a listed name, the error stays
            // shown until the whole name matches.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (checkName(charSequence.toString())) {
                    tilFamilyName.isErrorEnabled = false
                    // The error is both disabled and blanked so no error text remains under the
                    // field.
                    tilFamilyName.error = ""
                } else {
                    tilFamilyName.isErrorEnabled = true
                    tilFamilyName.error = "Invalid Family Name"
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        view.findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            onSubmitClicked(autoComplete,tilFamilyName,it)
        }

        return view
    }

    /**
     * Accepts only an exact, case-sensitive match with a listed entry, found through
     * ArrayList.contains. Null is rejected.
     */
    private fun checkName(familyName: String?): Boolean {
        if(familyName!=null) {
            if(familyNames.contains(familyName))
                return true
        }
        return false
    }

    private fun onSubmitClicked(autoComplete: AutoCompleteTextView,tilFamilyName: TextInputLayout,view: View?) {
        val familyName = autoComplete.text.toString()
        if(checkName(familyName)){

            // The name is saved only after it passes the same check used while typing.
            AdConfig2.saveFamilyName(requireContext(),familyName)
            dismiss()

        }else{
            tilFamilyName.isErrorEnabled = true
            tilFamilyName.error = "Invalid Family Name"
            NewsFeedSdk.ToastUtils.showToast(requireContext(),"Invalid Family Name")
        }
    }
}
