/*
 * Checks the home post list, which pages posts in from the local site. The first row is a header.
 * Taps open either the post page or the matching player, with the right arguments. A failed load
 * hides the list and offers a retry in a snackbar. loadedList waits for at least ten adapter items
 * and some laid-out rows. tap scrolls a position into view before clicking its holder, because
 * RecyclerView binds holders only for rows on screen.
 */
package com.zendarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import adapters.PostListAdapter;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zendarix.fragments.PostDetailFragmentArgs;
import com.zendarix.fragments.PostListFragment;
import java.lang.reflect.Field;
import kotlinx.coroutines.Job;
import org.junit.Test;
import wordpress.WordPressServer;

public class PostListTest extends AppTestSupport {

    private RecyclerView loadedList() {
        launch();
        RecyclerView list = activity.findViewById(R.id.post_list);
        waitFor("the posts", () -> list.getAdapter().getItemCount() >= 10 && list.getChildCount() > 0);
        return list;
    }

    private void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void listShowsTheSitePostsAndATapOpensThePostPage() {
        RecyclerView list = loadedList();
        PostListAdapter adapter = (PostListAdapter) list.getAdapter();
        assertEquals(PostListAdapter.HEADER, adapter.getItemViewType(0));
        TextView firstTitle = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.post_title);
        assertEquals("Une nouvelle bibliothèque en centre-ville", firstTitle.getText().toString());

        tap(list, 1); // post 309, a plain post
        assertEquals(R.id.post_detail_fragment, nav().getCurrentDestination().getId());
        PostDetailFragmentArgs args = PostDetailFragmentArgs.fromBundle(current().requireArguments());
        assertEquals(309, args.getPost().getId());
        assertEquals("309", args.getPostId());
        // A tap from the list passes the post itself, so the slug argument stays empty.
        assertEquals("", args.getSlug());

        // After navigating back, two RecyclerViews exist under this id. The old one is made
        // INVISIBLE so the last assertion can tell whether the failed refresh reached it.
        nav().navigateUp(); // the list's view is made anew
        idle();
        RecyclerView shown = activity.findViewById(R.id.post_list);
        list.setVisibility(View.INVISIBLE); // the view left behind
        site.stop(); // the refresh fails: the error is shown on the view on screen
        ((PostListAdapter) shown.getAdapter()).refresh();
        waitFor("the error snackbar", () -> activity.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        idle();
        // The failed load hides the list on screen as GONE, while the old view keeps its
        // INVISIBLE.
        assertEquals(View.GONE, shown.getVisibility());
        assertEquals(View.INVISIBLE, list.getVisibility()); // only the view on screen follows the loads
    }

    @Test
    public void videoAndYoutubePostsOpenTheirPlayers() {
        RecyclerView list = loadedList();
        PostListAdapter adapter = (PostListAdapter) list.getAdapter();
        // In the site's data, rows 5 and 6 are a video post and a YouTube post, and an ordinary
        // post follows them.
        assertEquals(PostListAdapter.VIDEO, adapter.getItemViewType(5));
        assertEquals(PostListAdapter.YOUTUBE, adapter.getItemViewType(6));
        assertEquals(PostListAdapter.POST, adapter.getItemViewType(7));

        tap(list, 5);
        assertEquals(R.id.video_player_fragment, nav().getCurrentDestination().getId());
        assertTrue(current().requireArguments().getString("url").endsWith(".mp4"));
        nav().navigateUp();
        idle();

        list = activity.findViewById(R.id.post_list);
        tap(list, 6);
        assertEquals(R.id.youtube_video_player_fragment, nav().getCurrentDestination().getId());
        // A YouTube video id is eleven characters long, so this checks that the whole id was taken
        // from the post.
        assertEquals(11, current().requireArguments().getString("videoId").length());
    }

    @Test
    public void aFailedLoadOffersRetryWhichLoadsAgain() throws Exception {
        site.stop();
        launch();
        waitFor("the error snackbar", () -> activity.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        RecyclerView list = activity.findViewById(R.id.post_list);
        assertEquals(View.GONE, list.getVisibility());

        // The failed fetch's Job is read through reflection before the retry so that it can be
        // checked afterwards. The retry has to cancel it, so that only the new fetch feeds the
        // list.
        Field fetchJob = PostListFragment.class.getDeclaredField("fetchJob");
        fetchJob.setAccessible(true);
        Job failedFetch = (Job) fetchJob.get(FragmentManager.findFragment(list));
        site = WordPressServer.start(8089);
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitFor("the posts after retry", () -> list.getAdapter().getItemCount() >= 10 && list.getVisibility() == View.VISIBLE);
        assertTrue(failedFetch.isCancelled()); // only the new fetch feeds the list
    }
}
