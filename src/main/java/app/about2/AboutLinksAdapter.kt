/*
 * Turns a list of AboutItem entries into link rows, each showing a title, an icon and a summary,
 * with a click listener built from AboutLinkClick. ListAdapter compares each submitted list with
 * the old one through DiffUtilCallback. onCreateViewHolder inflates a row and onBindViewHolder
 * fills it. Each row's corner shape and margins depend on its position and the current itemCount,
 * so the rows read as one grouped block.
 */
package app.about2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.about.UrlLauncher
import app.about3.AboutItem
import com.google.android.material.shape.ShapeAppearanceModel
import com.dravarel.toolkit.R
import com.dravarel.toolkit.databinding.ItemAboutLinkBinding

class AboutLinksAdapter(val links: UrlLauncher) :
    ListAdapter<AboutItem, AboutLinkHolder>(DiffUtilCallback()) {

    class DiffUtilCallback : DiffUtil.ItemCallback<AboutItem>() {
        /**
         * Identity and content both use equals, so an item that is not equal to its old version
         * counts as a different item, shown as a removal plus an insertion rather than an in-place
         * change.
         */
        override fun areItemsTheSame(oldItem: AboutItem, newItem: AboutItem): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: AboutItem, newItem: AboutItem): Boolean = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AboutLinkHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AboutLinkHolder(this, ItemAboutLinkBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: AboutLinkHolder, position: Int) {
        val item = getItem(position)
        val itemCount = itemCount

        holder.binding.apply {
            titleItem.setText(item.title)
            // Visibility is set on every bind, so a recycled or freshly inflated row shows all
            // three views whatever their earlier state.
            titleItem.isVisible = true

            iconItem.setImageResource(item.icon)
            iconItem.isVisible = true

            summaryItem.setText(item.summary)
            summaryItem.isVisible = true

            root.apply {
                isClickable = true
                isFocusable = true
                setOnClickListener(AboutLinkClick(this@AboutLinksAdapter, item))
            }
        }

        // itemCount == 1 is tested first because a lone row is both first and last. With three
        // rows, positions 0, 1 and 2 get First, Middle and Last.
        val shapeResId = when {
            itemCount == 1 -> R.style.ShapeAppearance_Material3_ListItem_Single
            position == 0 -> R.style.ShapeAppearance_Material3_ListItem_First
            position == itemCount - 1 -> R.style.ShapeAppearance_Material3_ListItem_Last
            else -> R.style.ShapeAppearance_Material3_ListItem_Middle
        }

        holder.binding.root.apply {
            // The last argument, 0, means no overlay style is applied on top of shapeResId.
            shapeAppearanceModel = ShapeAppearanceModel.builder(context, shapeResId, 0).build()

            val density = resources.displayMetrics.density
            // Values are in dp and scaled by density. At density 2.0 the first row gets a 32px top
            // margin, middle rows get 0 top and 4px bottom, and the last row gets a 32px bottom
            // margin.
            val topPadding = if (position == 0) 16 else 0
            val bottomPadding = if (position == itemCount - 1) 16 else 2
            // This cast throws if the parent does not supply margin layout params.
            val params = this.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = (topPadding * density).toInt()
            params.bottomMargin = (bottomPadding * density).toInt()
            // Assigning layoutParams back requests a new layout, so the changed margins take
            // effect.
            layoutParams = params
        }
    }
}
