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

var View.padding: Int
    get() = paddingLeft
    set(value) = setPadding(value, value, value, value)

// Its callers hand the result to setTextSize, which takes sp and scales by the density itself.
fun Context.x(value: Int): Float = value.toFloat()

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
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

object a0 {
    fun c(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    fun e(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    fun g(params: ViewGroup.MarginLayoutParams, value: Int) {
        params.leftMargin = value
        params.rightMargin = value
    }
}

object c0 {
    fun H(view: TextView, style: Int) = view.setTextAppearance(style)

    fun I(view: TextView, colorRes: Int) = view.setTextColor(view.context.getColor(colorRes))

    fun B(view: View, value: Int) = view.setPadding(value, view.paddingTop, view.paddingRight, view.paddingBottom)

    fun F(view: View, value: Int) = view.setPadding(view.paddingLeft, view.paddingTop, value, view.paddingBottom)
}

object r0 {
    fun E(view: View, drawableRes: Int) = view.setBackgroundResource(drawableRes)

    fun b0(view: TextView, color: Int) = view.setTextColor(color)
}

object g0 {
    fun x(context: Context, value: Int): Float = context.x(value)
}
