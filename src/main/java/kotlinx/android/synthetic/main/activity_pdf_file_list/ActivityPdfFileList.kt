// What the removed kotlin-android-extensions plugin generated for layout activity_pdf_file_list:
// the view properties PdfFileListActivity reads.
package kotlinx.android.synthetic.main.activity_pdf_file_list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.widget.TitleBarLayout

val Activity.title_bar: TitleBarLayout
    get() = findViewById<TitleBarLayout>(R.id.title_bar)!!

val Activity.rv: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rv)!!
