/*
 * A titleless dialog showing a search text with close and search entries. Create it with
 * newInstance so the text travels in the arguments Bundle, then open it with showDialog. When the
 * view is created, bindViews copies that text into searchContent and the searchContent TextView,
 * and attaches one shared SearchClickListener to all three entries.
 */
package cn.cymenia.app.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.rensatix.app.R
import cn.rensatix.app.SearchClickListener

class SearchDialogFragment : DialogFragment() {

    var searchContent: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.common_dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context).inflate(R.layout.dialog_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    /**
     * An instance that is still added is dismissed before show runs again under the fixed tag, so
     * back-to-back calls do not add the same attached fragment twice.
     */
    fun showDialog(fragmentManager: FragmentManager) {
        if (isAdded) {
            super.dismiss()
        }
        super.show(fragmentManager, TAG)
    }

    private fun bindViews(view: View) {
        // Without arguments, for example when built without newInstance, searchContent keeps its
        // previous value; if that is null the TextView shows empty text.
        arguments?.let {
            searchContent = it.getString(Companion.CONTENT_KEY)
        }
        // The listener receives this fragment, so clicks on any entry are handled in one place.
        val clickListener = SearchClickListener(this)

        view.findViewById<TextView>(R.id.closeSearchDialog).setOnClickListener(clickListener)
        view.findViewById<TextView>(R.id.search_TaoBao).setOnClickListener(clickListener)
        view.findViewById<TextView>(R.id.search_Pdd).setOnClickListener(clickListener)

        view.findViewById<TextView>(R.id.searchContent).text = searchContent
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        private const val TAG = "SearchDialogFragment"
        private const val CONTENT_KEY = "search_content"

        fun newInstance(content: String): SearchDialogFragment {
            return SearchDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(CONTENT_KEY, content)
                }
            }
        }
    }
}
