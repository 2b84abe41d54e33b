/*
 * Builds a reusable title bar by inflating a layout into this RelativeLayout and keeping
 * references to its parts: a left and a right click group, each with a title text and an icon,
 * plus a center title. Callers set text by position through setTitle, set icons by resource id,
 * and attach click listeners to the whole left or right group. They can also take the child views
 * directly to change them further. All view references are filled in init, so every accessor
 * relies on the inflated layout containing each id looked up there.
 */
package com.lanlatra.ezlabel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanlatra.ezlabel.R

class TitleBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val mTitleLayout: RelativeLayout
    private val mLeftGroup: LinearLayout
    private val mRightGroup: LinearLayout
    private val mLeftTitle: TextView
    private val mRightTitle: TextView
    private val mCenterTitle: TextView
    private val mLeftIcon: ImageView
    private val mRightIcon: ImageView

    /**
     * The listener goes on the group rather than on its icon or text, so a tap anywhere in the
     * left group fires it.
     */
    fun setOnLeftClickListener(listener: View.OnClickListener?) {
        mLeftGroup.setOnClickListener(listener)
    }

    fun setOnRightClickListener(listener: View.OnClickListener?) {
        mRightGroup.setOnClickListener(listener)
    }

    // position: 0 = left, 1 = right, 2 = center
    fun setTitle(title: String, position: Int) {
        // Any position other than 0, 1 or 2 falls into the empty else branch and changes nothing.
        when (position) {
            0 -> {
                mLeftTitle.text = title
            }
            1 -> {
                mRightTitle.text = title
            }
            2 -> {
                mCenterTitle.text = title
            }
            else -> {
            }
        }
    }

    fun getLeftGroup(): LinearLayout {
        return mLeftGroup
    }

    fun getRightGroup(): LinearLayout {
        return mRightGroup
    }

    fun getLeftIcon(): ImageView {
        return mLeftIcon
    }

    fun setLeftIcon(resId: Int) {
        mLeftIcon.setImageResource(resId)
    }

    fun getRightIcon(): ImageView {
        return mRightIcon
    }

    fun setRightIcon(resId: Int) {
        mRightIcon.setImageResource(resId)
    }

    fun getLeftTitle(): TextView {
        return mLeftTitle
    }

    fun getMiddleTitle(): TextView {
        return mCenterTitle
    }

    fun getRightTitle(): TextView {
        return mRightTitle
    }

    // Kotlin callers also read these as properties.
    val middleTitle: TextView @JvmName("middleTitle") get() = mCenterTitle
    /**
     * JvmName renames each property getter on the JVM so it does not clash with the matching get
     * function above, which already has the signature a plain property getter would get.
     */
    val leftIcon: ImageView @JvmName("leftIcon") get() = mLeftIcon
    val rightIcon: ImageView @JvmName("rightIcon") get() = mRightIcon
    val rightGroup: LinearLayout @JvmName("rightGroup") get() = mRightGroup

    init {
        // Passing this as the root attaches the inflated views as children, so the findViewById
        // calls below search them. The vals declared above have no initializer, so each one must
        // be assigned in this block.
        inflate(context, R.layout.title_bar_layout, this)
        mTitleLayout = findViewById(R.id.page_title_layout)
        mLeftGroup = findViewById(R.id.page_title_left_group)
        mRightGroup = findViewById(R.id.page_title_right_group)
        mLeftTitle = findViewById(R.id.page_title_left_text)
        mRightTitle = findViewById(R.id.page_title_right_text)
        mCenterTitle = findViewById(R.id.page_title)
        mLeftIcon = findViewById(R.id.page_title_left_icon)
        mRightIcon = findViewById(R.id.page_title_right_icon)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }
}
