package com.zendarix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.test.platform.app.InstrumentationRegistry;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import wordpress.WordPressServer;

/** Runs the app as it starts (App, then MainActivity from the manifest) against the WordPress stand-in at site_url. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected WordPressServer site;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    /** What reached the main thread's uncaught-exception handler: on a device, each would have closed the app. */
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void startSite() throws Exception {
        MainActivity.Companion.setInstance(null); // the app's statics outlive the activities of earlier tests
        Looper.getMainLooper().getThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // A phone is used by touch. Out of touch mode (Robolectric's default), the header video's controller, shown when
        // its player fails or stops, takes focus and scrolls the post list back to it, away from the item a test taps.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        site = WordPressServer.start(8089);
    }

    @After
    public void stopSite() {
        site.stop();
        Looper.getMainLooper().getThread().setUncaughtExceptionHandler(null);
        if (!crashes.isEmpty()) throw new AssertionError("the app crashed on the main thread", crashes.get(0));
    }

    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main thread until the condition holds: the site answers on background threads, and Compose
     * recomposes on the next frames, which come as the main looper's clock moves on.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host)).getNavController();
    }

    protected Fragment navigate(int destination, Bundle args) {
        nav().navigate(destination, args);
        idle();
        return current();
    }

    protected Fragment current() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The Compose semantics nodes on screen (no ui-test-junit4 for Compose 1.0.0: read them off the compose views). */
    protected List<SemanticsNode> composeNodes() {
        List<SemanticsNode> out = new ArrayList<>();
        composeNodes(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void composeNodes(View v, List<SemanticsNode> out) {
        if (v instanceof RootForTest) addNodes(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) composeNodes(((ViewGroup) v).getChildAt(i), out);
    }

    private static void addNodes(SemanticsNode n, List<SemanticsNode> out) {
        out.add(n);
        for (SemanticsNode c : n.getChildren()) addNodes(c, out);
    }

    private static String text(SemanticsNode n) {
        List<AnnotatedString> t = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getText());
        return t == null || t.isEmpty() ? null : t.get(0).getText();
    }

    protected List<String> composeTexts() {
        List<String> out = new ArrayList<>();
        for (SemanticsNode n : composeNodes()) if (text(n) != null) out.add(text(n));
        return out;
    }

    protected List<String> composeImages() {
        List<String> out = new ArrayList<>();
        for (SemanticsNode n : composeNodes()) {
            List<String> d = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
            if (d != null) out.addAll(d);
        }
        return out;
    }

    /** Clicks the clickable node labelled (itself or through its children) with the text. */
    protected void composeClick(String label) {
        for (SemanticsNode n : composeNodes()) {
            AccessibilityAction<?> click = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if (click == null) continue;
            boolean labelled = label.equals(text(n));
            for (SemanticsNode c : n.getChildren()) labelled |= label.equals(text(c));
            if (labelled) {
                ((Function0<?>) click.getAction()).invoke();
                idle();
                return;
            }
        }
        throw new AssertionError("no clickable " + label + " in " + composeTexts());
    }

    /** Types into the (first) text field. */
    @SuppressWarnings("unchecked")
    protected void composeType(String text) {
        for (SemanticsNode n : composeNodes()) {
            AccessibilityAction<?> set = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText());
            if (set != null) {
                ((Function1<AnnotatedString, Boolean>) set.getAction()).invoke(new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
                idle();
                return;
            }
        }
        throw new AssertionError("no text field");
    }
}
