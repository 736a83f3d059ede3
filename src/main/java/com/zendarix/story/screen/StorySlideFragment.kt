/*
 * Shows a swipeable sequence of story pages in a pager and lets callers step forward or back
 * through the SlideNavigator methods. onCreateView inflates the layout, then onViewCreated builds
 * the adapter from the navigation arguments and opens the requested page. Each step animates a
 * fake drag across the pager's full width. animateSlide and its listeners share lastAnimatedValue
 * so that only one slide runs at a time. Stepping past the last page navigates up and leaves the
 * screen.
 */
package com.zendarix.story.screen

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.zendarix.R
import interpolation.SlideInterpolator
import com.c2m.storyviewer.customview.FixedViewPager
import pager.StoryPagerAdapter
import slides.PageChangeListener
import slides.SlideNavigator
import slides.StorySlideFragmentArgs
import transformer.StoryPageTransformer

class StorySlideFragment : Fragment(), SlideNavigator {
    private val args: StorySlideFragmentArgs by navArgs()
    private lateinit var pagerAdapter: StoryPagerAdapter
    /**
     * Holds the last pixel offset applied by the running slide animation. A nonzero value means a
     * slide is in progress, and the end and cancel listeners reset it to zero.
     */
    private var lastAnimatedValue = 0
    /**
     * The pager is looked up again on every access, so it can only be used once the view exists.
     */
    private val fmv: FixedViewPager get() = requireView().findViewById(R.id.fmv)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupPager()
    }
    private fun setupPager() {
        // The navigation position counts from one here: position 3 opens page index 2, and the
        // adapter gets the same index.
        pagerAdapter = StoryPagerAdapter(childFragmentManager, args.posts, args.position - 1)

        fmv.setAdapter(pagerAdapter)

        fmv.setCurrentItem(args.position - 1)

        fmv.setPageTransformer(true, StoryPageTransformer())

        fmv.addOnPageChangeListener(object : PageChangeListener() {
            override fun onPageScrollStateChanged() {
            }

            override fun onPageSelected(i: Int) {
                super.onPageSelected(i)
                notifyPageSelected(i)
            }
        })
    }

    override fun goToNextSlide() {
        val i = fmv.getCurrentItem() + 1
        // With a null adapter the count is taken as 0, so the else branch closes the screen. With
        // 5 pages, standing on index 4 gives 5, which is not below 5, so it also navigates up.
        if (i < fmv.getAdapter()?.getCount() ?: 0) {
            try {
                animateSlide(true)
            } catch (e: Exception) {
            }
        } else {
            Navigation.findNavController(requireView()).navigateUp()
        }
    }

    override fun goToPreviousSlide() {
        if (fmv.getCurrentItem() > 0) {
            try {
                animateSlide(false)
            } catch (e: Exception) {
            }
        }
    }

    // Slides the pager one page by faking a drag over its full width
    private fun animateSlide(leftScroll: Boolean) {
        // Does nothing while an earlier slide is still moving, or if the pager will not start a
        // fake drag.
        if (lastAnimatedValue != 0 || !fmv.beginFakeDrag()) {
            return
        }
        val animator = ValueAnimator.ofInt(0, fmv.getWidth())
        animator.setDuration(400)
        animator.setInterpolator(SlideInterpolator())
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                animator.removeAllUpdateListeners()
                if (fmv.isFakeDragging()) {
                    fmv.endFakeDrag()
                }
                lastAnimatedValue = 0
            }

            override fun onAnimationCancel(animation: Animator) {
                animator.removeAllUpdateListeners()
                if (fmv.isFakeDragging()) {
                    fmv.endFakeDrag()
                }
                lastAnimatedValue = 0
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.addUpdateListener { valueAnimator ->
            if (!fmv.isFakeDragging()) {
                return@addUpdateListener
            }
            val newValue = valueAnimator.animatedValue as Int
            // Each frame drags by the change since the previous frame, negated for forward moves.
            // For a width of 1080, the values 0, 300 and 1080 give drags of 0, -300 and -780,
            // which add up to one full page.
            val s = (newValue - lastAnimatedValue) * if (leftScroll) -1 else 1
            lastAnimatedValue = newValue
            val result = s.toFloat()
            fmv.fakeDragBy(result)
        }
        animator.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreate(savedInstanceState)
        return inflater.inflate(R.layout.activity_main, container, false)
    }

    companion object {
        val slideOffsets = SparseIntArray()

        fun notifyPageSelected(position: Int) {
        }
    }

}
