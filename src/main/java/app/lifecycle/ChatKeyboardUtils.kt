/*
 * Helpers for the soft keyboard: they hide or toggle it through InputMethodManager and decide
 * whether a touch fell outside a text field's bounds.
 */
package app.lifecycle

import android.content.Context
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object ChatKeyboardUtils {
    /**
     * 隐藏键盘
     */
    fun hideKeyboard(context: Context?, view: View?) {
        // Does nothing without a context, without a view to take the window token from, or when
        // the input method is not active.
        context ?: return
        val service = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (view != null && service is InputMethodManager) {
            val inputMethodManager: InputMethodManager = service
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0)
            }
        }
    }

    /**
     * 触屏事件在EditText之外
     *
     */
    fun isTouchOutsideEditText(view: View?, event: MotionEvent): Boolean {
        if (view == null || view !is EditText) {
            return false
        }

        val editText = view
        // A field tagged "chat_edit" is measured by its grandparent's bounds, so touches on that
        // surrounding container count as inside. isChatEditView has already checked that the
        // grandparent is a View.
        val editTextView = if (isChatEditView(editText)) {
            editText.getParent().getParent() as View
        } else {
            editText
        }
        // Bounds are in window coordinates, so the event's x and y must be in the same space.
        // Edges are exclusive: with left 0 and width 100, x = 0 counts as outside and x = 50 as
        // inside.
        val location = intArrayOf(0, 0)
        editTextView.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        val bottom = top + editTextView.getHeight()
        val right = left + editTextView.getWidth()
        return !(event.getX() > left && event.getX() < right
                && event.getY() > top && event.getY() < bottom)
    }

    private fun isChatEditView(view: View?): Boolean {
        if (view == null || view.getTag() !is String) {
            return false
        }
        val tag = view.getTag()
        if (!TextUtils.equals("chat_edit", tag as String)) {
            return false
        }
        val viewParent = view.getParent()
        // Requiring a grandparent that is a View keeps the cast in isTouchOutsideEditText from
        // failing.
        return if (viewParent != null && viewParent.getParent() != null && viewParent.getParent() is View) {
            true
        } else false

    }

    fun toggleKeyboard(context: Context?) {
        context ?: return
        val service = context.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (service is InputMethodManager) {
            val inputMethodManager: InputMethodManager = service
            // Shows the keyboard if hidden and hides it if shown. HIDE_NOT_ALWAYS leaves it open
            // if it was shown forced.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
