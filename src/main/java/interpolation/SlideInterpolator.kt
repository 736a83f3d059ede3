package interpolation

import android.animation.TimeInterpolator

/** Eases a page turn in and out: slow at both ends, fastest in the middle (a cosine curve from 0 to 1). */
class SlideInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float) = ((1 - Math.cos(input * Math.PI)) / 2).toFloat()
}
