/*
 * Gives the home ViewPager2 a new fragment per position: 0 posts, 1 chat, 2 settings, and any
 * other index the about page.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zendarix.chat.ConversationFragment
import com.zendarix.fragments.AboutFragment
import com.zendarix.fragments.PostListFragment
import com.zendarix.fragments.SettingFragment

/** The home screen's pages, one per bottom-navigation item: posts, chat, settings, about. */
class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount() = 4

    /**
     * Index 3 reaches the else branch, so the count of 4 above and these branches must change
     * together.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PostListFragment()
        1 -> ConversationFragment()
        2 -> SettingFragment()
        else -> AboutFragment()
    }
}
