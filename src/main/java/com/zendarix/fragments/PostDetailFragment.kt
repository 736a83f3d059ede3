/*
 * Shows one post's detail screen. The post comes from navigation args or is fetched by slug, is
 * bound to a data-bound layout, gets its view counted and its comments loaded, and carries
 * favorite, share, comment and post-list actions. Interstitial ads gate the content: loadPostData
 * picks the ad path, and the ad callbacks hide the shimmer placeholder, reveal the content and
 * call setupVideoPlayer. A video link found in the rendered HTML plays in an ExoPlayer that is
 * released on close, on up-navigation and when the view is destroyed. adCounter and
 * isInterstitialLoaded live in the companion object, so their values carry over between fragment
 * instances.
 */
package com.zendarix.fragments

import adapters.PostAdapter
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.text.parseAsHtml
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.zendarix.App
import com.zendarix.MainActivity
import com.zendarix.R
import com.zendarix.viewmodels.PostDetailViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.component1
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.googleAnalyticsParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import databinding.FragmentPostDetailBinding
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PostDetailFragment : BaseFragment() {

    private val args: PostDetailFragmentArgs by navArgs()
    private val postViewModel: PostDetailViewModel by viewModels()
    private var videoPlayer: SimpleExoPlayer? = null
    private var playerView: PlayerView? = null
    /**
     * Maps view ids to views found by findCachedView. It is filled lazily and emptied in
     * onDestroyView.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()
    /**
     * Job of the slug fetch launched in loadPostData. It stays null when the post came only from
     * args, so the join in onCreateView returns at once in that case.
     */
    private var postFetch: Job? = null


    /**
     * The favorite observer is tied to viewLifecycleOwner, so it stops when this view is
     * destroyed. It needs a non-null favoriteState value because of the !! on the value.
     */
    fun bindListeners(binding: FragmentPostDetailBinding) {
        postViewModel.favoriteState.observe(viewLifecycleOwner) { isFavorite ->
            updateFavoriteIcon(isFavorite!!)
        }

        binding.favoriteButton.setOnClickListener { view ->
            onFavoriteClick(view)
        }
        binding.shareButton.setOnClickListener { view ->
            onShareClick(view)
        }
        binding.postListButton.setOnClickListener { view ->
            navigateToPostList(view)
        }
        binding.postListText.setOnClickListener { view ->
            onPostListTextClick(view)
        }
        binding.commentButton.setOnClickListener { view ->
            view.findNavController().navigate(R.id.comment_fragment, bundleOf("postId" to postViewModel.post.id.toString()))
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{

        val binding = DataBindingUtil.inflate<FragmentPostDetailBinding>(
                inflater, R.layout.fragment_post_detail, container, false)

            // The args post is set before binding.viewModel so the first binding pass has a post.
            // loadPostData may replace it with a fetched one.
            postViewModel.post = args.post
            // An empty adapter gives the list something to show before the comments coroutine
            // below finishes.
            binding.commentsList.adapter = PostAdapter(ArrayList())
            binding.viewModel = postViewModel
            binding.lifecycleOwner = viewLifecycleOwner

        // loadPostData assigns postFetch synchronously, before the coroutine below is launched.
        // That ordering is what lets the join there wait for the slug fetch.
        loadPostData(binding)
        setupToolbar(binding.toolbar, binding.toolbarLayout, binding.appbar)
        setupScrollListener(binding.postDetailScrollview, binding.toolbarLayout)
        bindListeners(binding)
        setHasOptionsMenu(true)

        lifecycleScope.launch {
            // A post opened by slug is fetched first: its view is counted and its comments read.
            postFetch?.join()
            setViewCounter(postViewModel.post.id)
            val comments = postViewModel.getComments(postViewModel.post.id.toString())
            // With no comments, the empty adapter set earlier stays in place and the "no comments"
            // text is shown.
            if (comments.size > 0) {
                binding.commentsList.adapter = PostAdapter(comments)
            } else {
                binding.noCommentsText.visibility = View.VISIBLE
            }
        }

        return binding.root
    }

    private fun updateFavoriteIcon(isFavorite: Boolean) {
        val favoriteIcon = if (isFavorite) R.drawable.ic_heart_yellow else R.drawable.ic_heart
        // The icon is looked up by id through the view cache rather than through the binding, so
        // the view must already exist when favoriteState emits.
        val icon = findCachedView(R.id.item_favorite) as AppCompatImageView
        icon.setImageDrawable(ResourcesCompat.getDrawable(resources, favoriteIcon, null))
    }



    fun addFavorite() {
        // The snackbar and analytics event come only after the view model's suspend call returns.
        // requireView needs the view to still exist at that point.
        lifecycleScope.launch {
            postViewModel.addFavorite()
            val snackBar = Snackbar.make(requireView(), getString(R.string.add_favorite_success), Snackbar.LENGTH_LONG)
            snackBar.show()
            App.firebaseAnalytics.logEvent("add_favorite") {}

        }
    }

    fun removeFavorite() {
        lifecycleScope.launch {
            postViewModel.deleteFavorite()
            val snackBar = Snackbar.make(requireView(), getString(R.string.remove_favorite), Snackbar.LENGTH_LONG)
            snackBar.show()
            App.firebaseAnalytics.logEvent("remove_favorite") {}

        }
    }

    private fun onFavoriteClick(view: View) {
        // A null state counts as "not a favorite", so the first tap before any value arrives adds
        // the post.
        if (postViewModel.favoriteState.value == null || postViewModel.favoriteState.value == false) {
            addFavorite()
        } else {
            removeFavorite()
        }
    }

    private fun navigateToPostList(view: View) {
        val toPostListFragment = PostDetailFragmentDirections.actionPostDetailToPostList(postViewModel.postId)
        // The NavController is found from the fragment's own view, not the clicked one.
        // onPostListTextClick does the same navigation.
        this.view?.findNavController()?.navigate(toPostListFragment)
    }

    private fun onPostListTextClick(view: View) {
        val toPostListFragment =
            PostDetailFragmentDirections.actionPostDetailToPostList(postViewModel.postId)
        this.view?.findNavController()?.navigate(toPostListFragment)
    }

    private fun onShareClick(view: View) {
        createShortLink()
        // The share event is logged as soon as link creation starts, before it succeeds or fails.
        App.firebaseAnalytics.logEvent("share_post") {}


    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The field keeps the released instance. setupVideoPlayer releases whatever is there
        // before building a new player, so a second release can happen.
        videoPlayer?.release()
        // The next view is a new layout, so views cached from this one must not be reused.
        viewCache.clear()
    }

    /**
     * The args post is checked first, then the view model post, which differs after a slug fetch.
     * The test is a plain substring check, so content containing ".mp4" where extractUrl finds no
     * URL yields "" and shows no player.
     */
    fun setupVideoPlayer(binding: FragmentPostDetailBinding) {
        val link:String

        if (args.post.content.rendered.contains(".mp4")) {
            link = extractUrl(args.post.content.rendered)
        } else if (postViewModel.post.content.rendered.contains(".mp4")) {
            link = extractUrl(postViewModel.post.content.rendered)
        } else {
            link = ""
        }
        if (link.isNotEmpty()) {
            playerView = binding.playerView
            playerView!!.visibility = View.VISIBLE
            binding.postImage.visibility = View.GONE
            // A loaded interstitial sets the player up when it loads and again when it is dismissed.
            videoPlayer?.release()
            videoPlayer = SimpleExoPlayer.Builder(requireContext()).build()
            playerView?.setPlayer(videoPlayer)
            // link is already a single URL, so this second extractUrl pass returns its one match.
            val mediaSource = createMediaSource(extractUrl(link))
            videoPlayer!!.setMediaSource(mediaSource)
            // The player is prepared but waits for the user to press play.
            videoPlayer!!.playWhenReady = false
            videoPlayer!!.prepare()

            binding.exoClose.visibility = View.VISIBLE
            // Closing hides the player and releases it without nulling the field.
            binding.exoClose.setOnClickListener {
                binding.playerView.visibility = View.INVISIBLE
                videoPlayer?.release()
                binding.exoClose.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * A progressive source reads one file over HTTP, which suits a direct .mp4 URL.
     */
    private fun createMediaSource(url: String): MediaSource {
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)
        return mediaSourceFactory.createMediaSource(MediaItem.fromUri(url))
    }


    fun createShortLink() {
        // The deep-link target comes from args.post, while the preview title, image and
        // description come from the view model's post.
        Firebase.dynamicLinks.shortLinkAsync {
            link = Uri.parse(args.post.link)
            domainUriPrefix = "https://links.example"
            androidParameters("com.zendarix") {
                minimumVersion = 114
            }
            googleAnalyticsParameters {
                source = "share"
                medium = "whatsapp"
            }
            socialMetaTagParameters {
                title = postViewModel.post.title.rendered
                imageUrl = Uri.parse(postViewModel.post.urls)
                // The excerpt HTML is parsed and flattened to plain text for the preview
                // description.
                description = postViewModel.post.excerpt.rendered.parseAsHtml().toString()
            }
        }
            .addOnSuccessListener { (shortLink) ->
                onShortLinkCreated(shortLink)
            }
            .addOnFailureListener{
                Toast.makeText(requireContext(), getString(R.string.error_sharing), Toast.LENGTH_LONG).show()
            }
    }

    private fun onShortLinkCreated(shortLink: Uri?) {
        // The !! requires the short-link result to carry a short link.
        shareLink(shortLink!!)
    }

    fun shareLink(myDynamicLink: Uri) {
        val shareIntent = Intent()
        val myDynamicLink = myDynamicLink.toString()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            myDynamicLink
        )
        shareIntent.type = "text/plain"
        // Limiting the intent to one package means startActivity throws if that app is absent. The
        // catch below turns that into the same error toast used when link creation fails.
        shareIntent.setPackage("com.whatsapp")

        try {
            startActivity(shareIntent)
        }catch (ex: Exception){

            Toast.makeText(requireContext(), getString(R.string.error_sharing), Toast.LENGTH_LONG).show()
        }
    }

    fun extractUrl(input: String): String {
        val containedUrls: MutableList<String> = ArrayList()
        val urlRegex = "\\b((?:https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|])"
        val pattern: Pattern = Pattern.compile(urlRegex, Pattern.CASE_INSENSITIVE)
        val urlMatcher: Matcher = pattern.matcher(input)
        while (urlMatcher.find()) {
            containedUrls.add(
                input.substring(
                    urlMatcher.start(0),
                    urlMatcher.end(0)
                )
            )
        }
        if (containedUrls.size == 0) {
            println(("Empty list"))
            // The empty string means "no URL"; setupVideoPlayer treats it as no video.
            return ""
        }
        for (url in containedUrls) {
            println(url)
        }
        // The first video (.mp4) link is used, else the first link. All matches are printed.
        return (containedUrls.firstOrNull { it.contains(".mp4") } ?: containedUrls.first()).toString()
    }

    fun loadPostData(binding: FragmentPostDetailBinding) {
        // slug must be non-null. A non-empty slug always takes the ad path and ignores adCounter,
        // while the post is fetched in parallel behind the shimmer.
        if (args.slug!!.isNotEmpty()) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.INVISIBLE
            showInterstitial(binding)
            postFetch = lifecycleScope.launch {
                postViewModel.post = postViewModel.fetchPost(args.slug!!)
                // The first term of the first term group, or null if either list is empty, feeds
                // both view model calls.
                postViewModel.onTextChanged(postViewModel.post.embedded.wpTerm.firstOrNull()?.firstOrNull()?.name)
                postViewModel.onTermSelected(postViewModel.post.embedded.wpTerm.firstOrNull()?.firstOrNull())
                // Assigning the view model again makes the binding re-read the newly fetched post.
                binding.viewModel = postViewModel
                // An id of 0 is treated as a failed fetch.
                if (postViewModel.post.id==0){
                    showErrorMessage(binding.errorMessage)
                }

            }
        } else {
            showInterstitialOrContent(binding)
        }
    }

    fun showInterstitial(binding: FragmentPostDetailBinding) {
        // A cached ad is shown at once. Otherwise a load starts, and since the load answers later,
        // the shared ad is still null at the callback line below. In that case the callbacks come
        // from loadInterstitialAd instead.
        if (MainActivity.interstitialAd != null) {
            MainActivity.interstitialAd?.show(requireActivity())
        } else {
            loadInterstitialAd(binding)
        }

        MainActivity.interstitialAd?.setFullScreenContentCallback(object :
            FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                binding.shimmerLayout.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                    .stopShimmer()
                binding.shimmerLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                // Clearing the shared ad makes the next showInterstitial load a fresh one.
                MainActivity.interstitialAd = null
                isInterstitialLoaded = false
                setupVideoPlayer(binding)
            }

            override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                MainActivity.interstitialAd = null
                // The replacement ad loaded here shows itself as soon as it loads.
                loadInterstitialAd(binding)
            }

            override fun onAdShowedFullScreenContent() {
                // A shown ad cannot be shown again, so it is cleared here. The content itself is
                // revealed only on dismissal.
                MainActivity.interstitialAd = null
                isInterstitialLoaded = false
            }

        })
    }

    // Shows the interstitial on the first post and then on every third one.
    fun showInterstitialOrContent(binding: FragmentPostDetailBinding) {
        // Tracing from -1: the first post shows the ad and sets 0. The next two posts raise it to
        // 1 and then 2 without an ad. The post after that shows the ad again and resets to 0.
        if (adCounter != -1 && adCounter != 2) {
            adCounter++
            setupVideoPlayer(binding)
        } else {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.INVISIBLE
            showInterstitial(binding)
            adCounter = 0
        }
    }

    /**
     * On load, the ad is shown and the content is revealed with the player set up at the same
     * time, without waiting for dismissal.
     */
    fun loadInterstitialAd(binding: FragmentPostDetailBinding) {
        // The load answers later, so these callbacks go to the loaded ad before it is shown.
        val contentCallback = object :
            FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                binding.shimmerLayout.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                    .stopShimmer()
                binding.shimmerLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                MainActivity.interstitialAd = null
                isInterstitialLoaded = false
                setupVideoPlayer(binding)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // The ad error text is shown and the content is revealed as if the ad had been
                // dismissed.
                Toast.makeText(requireContext(), adError.message, Toast.LENGTH_LONG).show()
                binding.shimmerLayout.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                    .stopShimmer()
                binding.shimmerLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                isInterstitialLoaded = false
                setupVideoPlayer(binding)

            }

            override fun onAdShowedFullScreenContent() {
                MainActivity.interstitialAd = null
                isInterstitialLoaded = false
            }

        }
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(requireContext(), requireContext().getString(R.string.admob_interstitial_id),
            adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // isInterstitialLoaded is true only from this load until one of contentCallback's
                    // callbacks resets it.
                    isInterstitialLoaded=true
                    MainActivity.interstitialAd = interstitialAd
                    interstitialAd.setFullScreenContentCallback(contentCallback)
                    MainActivity.interstitialAd?.show(requireActivity())
                    binding.shimmerLayout.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                        .stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE
                    binding.contentLayout.visibility = View.VISIBLE
                    setupVideoPlayer(binding)

                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // A failed load clears the shared ad and only uncovers the content.
                    MainActivity.interstitialAd = null
                    binding.shimmerLayout.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                        .stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE
                    binding.contentLayout.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Each tap retries the slug fetch, and each retry launches its own coroutine. The binding is
     * recovered from the error view itself because it belongs to the bound layout.
     */
    fun showErrorMessage(errorMessage: View) {
         errorMessage.visibility = View.VISIBLE
        errorMessage.setOnClickListener { view ->
            lifecycleScope.launch {
                postViewModel.post = postViewModel.fetchPost(args.slug!!)
                // A post that loads this time replaces the error message on the page.
                if (postViewModel.post.id != 0) {
                    errorMessage.visibility = View.GONE
                    DataBindingUtil.findBinding<FragmentPostDetailBinding>(errorMessage)!!.viewModel = postViewModel
                }
            }
        }

    }

    /**
     * A mutable box lets the scroll lambda keep state between calls. Each setupScrollListener call
     * gets its own box.
     */
    private inner class BooleanHolder {
        var value = false
    }

    fun setupToolbar(
        toolbar: Toolbar,
        toolbarLayout: CollapsingToolbarLayout,
        appbar: AppBarLayout
    ) {
        toolbar.setNavigationOnClickListener { view -> onNavigationClick(view) }
                setupAppBarListener(appbar, toolbarLayout, toolbar)
    }

    private fun onNavigationClick(view: View) {
        // Navigation happens before the player is released.
        view.findNavController().navigateUp()
        videoPlayer?.release()

    }

    fun setupScrollListener(scrollView: NestedScrollView, toolbarLayout: CollapsingToolbarLayout) {
        val isToolbarShown = BooleanHolder()
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(isToolbarShown, toolbarLayout, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY)
        })
    }



    fun setupAppBarListener(appbar: AppBarLayout, toolbarLayout: CollapsingToolbarLayout, toolbar: Toolbar) {
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, i ->
            onAppBarOffsetChanged(toolbarLayout, toolbar, layout, i)
        })
    }



    fun setViewCounter(id: Int) {
        lifecycleScope.launch {
            postViewModel.updateViewCounter(id)
        }
    }

    private fun onScrollChanged(isToolbarShown: BooleanHolder, toolbarLayout: CollapsingToolbarLayout, nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The toolbar shows once scrolled past its own height: with a height of 56, scrollY 57
        // shows it and 56 does not. The work below runs only when that choice flips.
        val shouldShowToolbar = scrollY > (findCachedView(R.id.toolbar) as Toolbar?)!!.height
        if (isToolbarShown.value != shouldShowToolbar) {
            isToolbarShown.value = shouldShowToolbar
            val appBar =
                findCachedView(R.id.appbar) as AppBarLayout?
            appBar!!.isActivated = shouldShowToolbar
            toolbarLayout.isTitleEnabled = shouldShowToolbar
        }
    }

    private fun onAppBarOffsetChanged(toolbarLayout: CollapsingToolbarLayout, toolbar: Toolbar, layout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses. With height 600 and offset -500, only 100 remains visible. Below twice the
        // minimum height the toolbar turns solid; otherwise it gets the gradient.
        if ((toolbarLayout.height + verticalOffset) < ((2 * ViewCompat.getMinimumHeight(toolbarLayout)))) {
            toolbar.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.main_color
                )
            )
        } else
            toolbar.setBackgroundResource(R.drawable.bg_gradient_toolbar)
        // The navigation icon is tinted white in both branches. The !! requires the toolbar to
        // have an icon set.
        toolbar.navigationIcon!!.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.white
            ), PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * Only non-null lookups are cached. A missing id or a destroyed view returns null and is
     * looked up again on the next call.
     */
    fun findCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }


    companion object {
        /**
         * -1 marks that no post has been opened yet in this process, which sends the first post to
         * the ad path.
         */
        private var adCounter = -1
        /**
         * True from an interstitial's load until it is shown, dismissed or fails; AppOpenManager
         * shows no app open ad meanwhile. This is process-wide.
         */
        var isInterstitialLoaded = false
    }
}
