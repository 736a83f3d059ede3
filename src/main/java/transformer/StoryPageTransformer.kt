package transformer

import android.view.View
import androidx.viewpager.widget.ViewPager

/** Turns the story pages like the faces of a cube: each page rotates about the edge it shares with its neighbour. */
class StoryPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val offset = position.coerceIn(-1f, 1f)
        page.pivotX = if (offset < 0) page.width.toFloat() else 0f
        page.pivotY = page.height / 2f
        page.rotationY = MAX_ANGLE * offset
    }

    private companion object {
        const val MAX_ANGLE = 45f
    }
}
