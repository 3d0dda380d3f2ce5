// Stand-in for Anko (org.jetbrains.anko: layout DSL and helpers), written from this app's callers.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import java.io.Serializable

class AnkoContext(val ctx: Context) {
    lateinit var view: View
}

fun Context.UI(init: AnkoContext.() -> Unit): AnkoContext = AnkoContext(this).apply(init)

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    fun <T : View> T.lparams(width: Int, height: Int, init: LinearLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

fun AnkoContext.verticalLayout(init: _LinearLayout.() -> Unit): _LinearLayout {
    val layout = _LinearLayout(ctx)
    layout.orientation = LinearLayout.VERTICAL
    layout.init()
    // A second top-level layout replaces view here; Anko's context throws when it already holds
    // one.
    view = layout
    return layout
}

private fun <T : View> ViewGroup.add(child: T, init: T.() -> Unit): T {
    child.init()
    addView(child)
    return child
}

fun _LinearLayout.linearLayout(init: _LinearLayout.() -> Unit): _LinearLayout = add(_LinearLayout(context), init)

fun _LinearLayout.textView(text: CharSequence, init: TextView.() -> Unit): TextView =
    add(TextView(context).apply { this.text = text }, init)

fun _LinearLayout.button(text: CharSequence, init: Button.() -> Unit): Button =
    add(Button(context).apply { this.text = text }, init)

fun _LinearLayout.progressBar(init: ProgressBar.() -> Unit): ProgressBar = add(ProgressBar(context), init)

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)

/**
 * Reading gives the left padding here; Anko's padding has no getter and fails when read.
 */
var View.padding: Int
    get() = paddingLeft
    set(value) = setPadding(value, value, value, value)

// Its callers hand the result to setTextSize, which takes sp and scales by the density itself.
fun Context.x(value: Int): Float = value.toFloat()

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    // Anything but Int and String is cast to Serializable, so a value that is only Parcelable
    // throws here; Anko puts Parcelable, Bundle and array extras through their own overloads.
    params.forEach { (key, value) ->
        when (value) {
            is Int -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value as Serializable?)
        }
    }
    startActivity(intent)
}

fun Context.toast(message: CharSequence): Toast =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT

val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = leftMargin
    set(value) {
        leftMargin = value
        rightMargin = value
    }

var TextView.textAppearance: Int
    get() = error("Property does not have a getter")
    set(value) = setTextAppearance(value)

var TextView.textColorResource: Int
    get() = error("Property does not have a getter")
    set(value) = setTextColor(context.getColor(value))

var View.leftPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

var View.backgroundResource: Int
    get() = error("Property does not have a getter")
    set(value) = setBackgroundResource(value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
