package app.about2

import androidx.recyclerview.widget.RecyclerView
import com.dravarel.toolkit.databinding.ItemAboutLinkBinding

class AboutLinkHolder(val adapter: AboutLinksAdapter, val binding: ItemAboutLinkBinding) :
    RecyclerView.ViewHolder(binding.root)
