/*
 * Sets up a demo screen that adds a LogTree to Logger2's shared tree list, initializes
 * ServiceBridge and TrackingSdk, and then schedules a fixed script of tracking events and step
 * markers as Runnables on a Handler. The Handler is created in onCreate, so it uses the main
 * thread. nextDelay spaces the posts 100 ms apart, so the 26 items run in the order they are
 * posted, starting one second after creation. Logger2's list and its array copy are changed only
 * while holding a lock on the list, and onDestroy removes the same tree again. The start button
 * gets a listener that holds the same handler.
 */
package pl.obsalix.iwamobilesdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Pair;

import core.common.bridge.setup.ServiceBridge;
import core.common.tracker.AfterBottomStep;
import core.common.tracker.BottomReachedStep;
import core.common.tracker.FinalStep;
import core.common.tracker.FirstPageStep;
import core.common.tracker.SecondPageStep;
import core.common.tracker.StartClickListener;
import core.common.tracker.ThirdPageEventStep;
import core.common.tracker.ThirdPageStep;
import core.common.tracker.TrackingSdk;
import core.common.tracker.events.ActionEvent;
import core.common.tracker.events.PageViewEvent;
import core.common.tracker.events.ScrollEvent;
import core.common.tracker.events.StreamEvent;
import core.common.tracker.logging.LogTree;
import core.common.tracker.settings.options.defaults.startup.TrackerConfig;

import java.util.ArrayList;

import pl.obsalix.iwamobilesdk.traffic.StreamAction;
import pl.obsalix.iwamobilesdk.traffic.StreamType;
import pl.obsalix.obretor.R;

import app.logging.Logger2;

public class MainActivity extends Activity {

    public static final int defaultFlag = 0;

    /**
     * Counts the delays handed out by nextDelay; it starts at 0, so the first post waits 1000 ms.
     */
    public int postCounter;

    private LogTree logTree;

    // each call returns a delay 100 ms longer than the previous one
    public final long nextDelay() {
        // The post-increment uses the current count before raising it, so calls return 1000, 1100,
        // 1200 and so on; the 26th and last post in onCreate, FinalStep, gets 1000 + 100 * 25 =
        // 3500 ms.
        return 1000 + 100 * postCounter++;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_obsalix_iwamobilesdk_main);

        // The screen metrics are read once here; heightPixels is later passed as the third value
        // of two ScrollEvents.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Planted before any SDK setup so any logging from init is routed through LogTree.
        synchronized (Logger2.trees) {
            logTree = new LogTree();
            Logger2.trees.add(logTree);
            // treeArray is a copy of the list taken inside the same lock, so it has to be rebuilt
            // after every add or remove, or it keeps the old set of trees.
            Logger2.treeArray = Logger2.trees.toArray(new Logger2.Tree[0]);
        }

        ServiceBridge.INSTANCE.init(this);

        TrackingSdk sdk = TrackingSdk.INSTANCE;
        TrackerConfig config = new TrackerConfig();
        config.value = "old";
        sdk.init(this, "test_dev", config);

        // Runs after init, so it acts on the SDK that was just set up with the config value "old".
        sdk.updateValue("new");

        Handler handler = new Handler();

        // The first scripted item waits 1000 ms: a page view for page one, then that page's step
        // marker and an action.
        handler.postDelayed(new PageViewEvent(false, "startowa1", "superowy tytu\u0142 1", null, null), nextDelay());
        handler.postDelayed(FirstPageStep.INSTANCE, nextDelay());
        handler.postDelayed(new ActionEvent(null, "categoria1", "akcja1", "label1"), nextDelay());

        StreamType streamType = StreamType.CONTENT;

        // Seven stream events for one content stream, in order INIT, READY, STARTED, PLAY, SEEK,
        // PLAY, ENDED; the last argument is null for the three setup actions and 12, 20, 20, 32
        // for the playback ones.
        handler.postDelayed(new StreamEvent(streamType, StreamAction.INIT, 1, 1, "tytu\u0142", "\u017ar\u00f3d\u0142o", "za\u0142\u0105cznikId", null), nextDelay());
        handler.postDelayed(new StreamEvent(streamType, StreamAction.READY, 1, 1, "tytu\u0142", "\u017ar\u00f3d\u0142o", "za\u0142\u0105cznikId", null), nextDelay());
        handler.postDelayed(new StreamEvent(streamType, StreamAction.STARTED, 1, 1, "tytu\u0142", "\u017ar\u00f3d\u0142o", "za\u0142\u0105cznikId", null), nextDelay());
        handler.postDelayed(new StreamEvent(streamType, StreamAction.PLAY, 1, 1, "tytu\u0142", "\u017ar\u00f3d\u0142o", "za\u0142\u0105cznikId", 12), nextDelay());
        handler.postDelayed(new StreamEvent(streamType, StreamAction.SEEK, 1, 1, "tytu\u0142", "\u017ar\u00f3d\u0142o", "za\u0142\u0105cznikId", 20), nextDelay());
        handler.postDelayed(new StreamEvent(streamType, StreamAction.PLAY, 1, 1, "tytu\u0142", "\u017ar\u00f3d\u0142o", "za\u0142\u0105cznikId", 20), nextDelay());
        handler.postDelayed(new StreamEvent(streamType, StreamAction.ENDED, 1, 1, "tytu\u0142", "\u017ar\u00f3d\u0142o", "za\u0142\u0105cznikId", 32), nextDelay());

        handler.postDelayed(new ScrollEvent(12f, 12f, 0f), nextDelay());

        handler.postDelayed(new PageViewEvent(false, "startowa2", "superowy tytu\u0142 2", null, null), nextDelay());
        handler.postDelayed(SecondPageStep.INSTANCE, nextDelay());
        handler.postDelayed(new ActionEvent(null, "categoria2", "akcja2", "label2"), nextDelay());
        // Passes the full screen height as the third value, and the next item is the
        // bottom-reached marker.
        handler.postDelayed(new ScrollEvent(0f, 0f, metrics.heightPixels), nextDelay());
        handler.postDelayed(BottomReachedStep.INSTANCE, nextDelay());

        handler.postDelayed(AfterBottomStep.INSTANCE, nextDelay());

        // This is the only page view built with true as its first argument.
        handler.postDelayed(new PageViewEvent(true, "startowa3", "superowy tytu\u0142 3", null, null), nextDelay());
        handler.postDelayed(ThirdPageStep.INSTANCE, nextDelay());
        handler.postDelayed(new ActionEvent(null, "categoria3", "akcja3", "label3"), nextDelay());
        handler.postDelayed(ThirdPageEventStep.INSTANCE, nextDelay());
        handler.postDelayed(new ActionEvent(null, "categoria3", "akcja4", "label4"), nextDelay());
        // A double-brace initializer makes an anonymous ArrayList subclass that holds two
        // key/value pairs; this is the only action event with extra data, and the others pass
        // null.
        handler.postDelayed(new ActionEvent(new ArrayList<Pair<String, String>>() {{
            add(new Pair<>("keyA", "valueA"));
            add(new Pair<>("keyB", "valueB"));
        }}, "categoria3", "akcja5", "label5"), nextDelay());
        handler.postDelayed(new ActionEvent(null, "categoria3", "akcja6", "label6"), nextDelay());

        handler.postDelayed(new ScrollEvent(0f, 0f, metrics.heightPixels), nextDelay());

        // This is the last scripted item, at 3500 ms.
        handler.postDelayed(FinalStep.INSTANCE, nextDelay());

        // The start button's listener gets the same handler that holds the scheduled script.
        findViewById(R.id.start).setOnClickListener(new StartClickListener(handler));
    }

    @Override
    protected void onDestroy() {
        // Removes the exact LogTree instance added in onCreate and rebuilds the array under the
        // same lock before calling the superclass.
        synchronized (Logger2.trees) {
            Logger2.trees.remove(logTree);
            Logger2.treeArray = Logger2.trees.toArray(new Logger2.Tree[0]);
        }
        super.onDestroy();
    }

}
