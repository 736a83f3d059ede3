package com.zendarix

/** Ids of views that several layouts share. */
object ViewIds {
    /** The shimmer of the loading placeholder (layout shimmer_placeholder). */
    val shimmerLayout = R.id.shimmer_view_container
}
