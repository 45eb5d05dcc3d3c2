/*
 * Holds four nullable values (three Integer fields and a String url) and bases equality, hashing
 * and text form on all four. equals and hashCode read the same fields, so equal items always give
 * equal hash codes.
 */
package app.about3;

import kotlin.jvm.internal.Intrinsics;

public final class AboutItem {
    public final Integer title;
    public final String url;
    public final Integer icon;
    public final Integer summary;

    /**
     * Any argument may be null; the fields are final, so an item never changes after construction.
     */
    public AboutItem(Integer title, String url, Integer icon, Integer summary) {
        this.title = title;
        this.url = url;
        this.icon = icon;
        this.summary = summary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AboutItem)) {
            return false;
        }
        AboutItem aboutItem = (AboutItem) obj;
        // Intrinsics.areEqual compares with equals() and treats two nulls as equal, so an item
        // whose fields are all null equals another such item.
        if (!Intrinsics.areEqual(this.title, aboutItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, aboutItem.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, aboutItem.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.summary, aboutItem.summary)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer title = this.title;
        int summaryHash = 0;
        // The hash is ((title*31 + url)*31 + icon)*31 + summary, with each null counted as 0. With
        // title=1 and the rest null: 31, then 961, then 29791, plus 0 gives 29791.
        int titleHash = (title == null ? 0 : title.hashCode()) * 31;
        String url = this.url;
        int urlHash = (titleHash + (url == null ? 0 : url.hashCode())) * 31;
        Integer icon = this.icon;
        int iconHash = (urlHash + (icon == null ? 0 : icon.hashCode())) * 31;
        Integer summary = this.summary;
        if (summary != null) {
            summaryHash = summary.hashCode();
        }
        return iconHash + summaryHash;
    }

    @Override
    public final String toString() {
        return "AboutItem(title=" + this.title + ", url=" + this.url + ", icon=" + this.icon + ", summary=" + this.summary + ")";
    }
}
