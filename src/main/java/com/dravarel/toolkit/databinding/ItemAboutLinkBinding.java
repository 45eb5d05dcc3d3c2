package com.dravarel.toolkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.dravarel.toolkit.R;

/**
 * View binding of layout/item_about_link.
 */
public final class ItemAboutLinkBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final ImageView iconItem;
    public final TextView summaryItem;
    public final TextView titleItem;

    private ItemAboutLinkBinding(MaterialCardView rootView, ImageView iconItem, TextView summaryItem, TextView titleItem) {
        this.rootView = rootView;
        this.iconItem = iconItem;
        this.summaryItem = summaryItem;
        this.titleItem = titleItem;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemAboutLinkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_about_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemAboutLinkBinding((MaterialCardView) root, root.findViewById(R.id.icon_item), root.findViewById(R.id.summary_item), root.findViewById(R.id.title_item));
    }
}
