/*
 * Checks SplashActivity's delayed hand-off using Robolectric's paused main looper, where idleFor
 * advances the clock and runs whatever falls due. A first launch opens MainActivity at exactly
 * 2500 ms and finishes the splash. Once the "setting" preferences hold "second" under "first", it
 * opens SelectPhotoActvity instead. Pressing back during the wait opens nothing, and a stopped
 * splash opens nothing until it is resumed and waits again.
 */
package com.daldevo.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.daldevo.adapter.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstLaunchOpensTheTutorialAfter2500Ms() {
        // Only created, so no frame moves the clock before the wait is measured.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();

        // One millisecond short of the delay, so nothing may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2499));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The last millisecond reaches 2500 ms and the pending start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheDelayOpensNothing() {
        // setup runs create, start and resume, so the splash is in front when the wait begins.
        ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class).setup();

        controller.get().onBackPressed();
        // Destroying after back lets the full delay pass afterwards; no started activity means the
        // pending start did not run.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void leavingDuringTheDelayWaitsUntilTheSplashIsBack() {
        ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class).setup();

        // Stopped but not destroyed, the splash spends the whole delay in the background.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // Brought back to the front, the splash then opens MainActivity after a further 2500 ms.
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(MainActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchOpensPhotoSelection() {
        // commit writes synchronously, so the value is stored before setupActivity creates the
        // splash.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE)
                .edit().putString("first", "second").commit();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(SelectPhotoActvity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
