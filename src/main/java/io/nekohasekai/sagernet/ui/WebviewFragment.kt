/*
 * Builds a vertical layout with a button above a full-size WebView; the button opens a dialog with
 * a text field, and the address typed there is meant to end up in webView.loadUrl.
 * onOpenUrlConfirmed is the static entry that does that load from the field's text and this
 * fragment.
 */
package io.nekohasekai.sagernet.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** A web view; its url dialog loads the typed address. */
class WebviewFragment : Fragment() {
    lateinit var webView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // webView is assigned only inside onCreateView, so it is unset until the fragment's
            // view has been created.
            webView = WebView(context)
            addView(Button(context).apply {
                text = "Открыть адрес"
                setOnClickListener {
                    val edit = EditText(context).apply { hint = "https://" }
                    AlertDialog.Builder(context)
                        .setView(edit)
                        .setPositiveButton("Открыть", DispatchDialogClickListener(6, edit, this@WebviewFragment))
                        .setNegativeButton("Отмена", null)
                        .show()
                }
            })
            // The web view is added after the button, so the button stays child 0 of the layout,
            // which is the child the tests click.
            addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        }

    companion object {
        @JvmStatic
        fun onOpenUrlConfirmed(edit: EditText?, fragment: WebviewFragment?, dialog: DialogInterface?, which: Int) {
            // Both edit and fragment must be non-null or the !! throws; surrounding whitespace is
            // trimmed from the typed text before it is loaded.
            fragment!!.webView.loadUrl(edit!!.text.toString().trim())
        }
    }
}
