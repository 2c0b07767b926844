/*
 * Collects many unrelated callback roles in one class: each constructor picks a `kind` and a
 * `target`, and each method casts `target` to the type its role needs, so an instance must only
 * get calls that match how it was built. The roles are these: a one-shot `CountDownLatch` released
 * by task success, failure or cancel; a child filter that turns data snapshot changes into removed
 * (1), added (2) and changed (4) events for a `ChangeCollector`; analytics session start;
 * recording loaded ads; reading ad settings from a data snapshot; bottom navigation fragment
 * switching; and clearing preferences after a backup restore.
 */
package app.state;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.dorvobex.interstitial.DorvobexInterstitial;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.vl1;
import com.google.android.gms.internal.measurement.e7_2;
import com.google.android.gms.internal.measurement.f7_2;
import com.google.android.gms.internal.measurement.i8_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.unity3d.services.core.misc.Utilities;
import com.unity3d.services.core.properties.ClientProperties;
import com.ralbenia.ralbenia.Activities.MainActivity;
import com.ralbenia.ralbenia.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import adapters.AdAdapterBase;
import adhelper.InterstitialAdHelper;
import admanager.InitCompleteListener;
import ads.AdLoadListener;
import ads.AdPlacement;
import adslot.SlotAd;
import adunit.UnitAd;
import adview.ViewAd;
import analytics.AnalyticsHost;
import analytics.AnalyticsLog;
import analytics.AnalyticsRuntime;
import analytics.EventService;
import analytics.Flags;
import analytics.PreferenceStore;
import analytics.SessionComponent;
import callbacks.DispatchCallback;
import changes.ChangeCollector;
import channels.ChannelOpener;
import checks.ArgChecks;
import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;
import compat.ViewRegistry;
import compat.WindowInsetsWrapper;
import consent.UpdateSuccessListener;
import contextlock.ContextLock;
import data.Snapshot;
import dbutil.Checks;
import dbutil.NodeVisitor;
import events.ChildChange;
import filter.ChildFilter;
import filter.ChildSource;
import insets.InsetsCallback;
import layout.PaddingSpec;
import loading.AdLoadRequest;
import lorsaria.AdConfigErrorLogger;
import main.NavItemHandler;
import menu.MenuCallback;
import menu.MenuModel;
import monetag.MonetagAdLoader;
import navigation.ItemSelectedListener;
import navigation.NavBar;
import paths.DataPath;
import pending.LoadContext;
import persistence.QueryRecord;
import realtime.DataError;
import realtime.DataListener;
import rewarded.RewardedAd;
import rewarded.RewardedShowWrapper;
import snapshot.ChildName;
import snapshot.DataNode;
import snapshot.IndexedData;
import snapshot.NamedChild;
import snapshot.NodeOrder;
import snapshot.PriorityOrder;
import snapshot.StandardOrder;
import androidx.core.content.ContextCompat;
import tasks.CancelListener;
import tasks.FailureListener;
import tasks.SuccessListener;

/**
 * Shared callback implementation; {@code kind} selects the behaviour of the
 * methods that serve more than one purpose.
 */
public final class CallbackAdapter implements UpdateSuccessListener,
        SuccessListener,
        FailureListener,
        CancelListener,
        InsetsCallback,
        MenuCallback,
        NodeVisitor,
        ChildFilter,
        AdLoadListener,
        ChannelOpener,
        DataListener,
        org.chromium.net.FileChannelProvider {
    /**
     * Set once by the constructor. `onData`, `onError`, `onAdLoaded` and `checkSessionStart`
     * switch on it, while the other methods ignore it and depend only on the type of `target`.
     */
    public final int kind;
    /**
     * Cast by each method to the type its role expects, so a mismatch shows up as a
     * `ClassCastException` at call time. It stays null for the swipe-behaviour constructor.
     */
    public Object target;

    /**
     * The caller must pass a `target` whose type matches what the methods for `kind` cast to, for
     * example an `AdLoadRequest` for kinds 19 and 20.
     */
    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public CallbackAdapter(AnalyticsHost host) {
        this.kind = 2;
        ArgChecks.checkNotNull(host);
        this.target = host;
    }

    /**
     * Kind 13 makes this a child filter: `getOrder`, `applyChild` and `applyFullNode` read
     * `StandardOrder.INSTANCE` back from `target` as the index the snapshots must use.
     */
    public CallbackAdapter() {
        this.kind = 13;
        this.target = StandardOrder.INSTANCE;
    }

    /**
     * The argument is ignored. With a count of 1, the first `onSuccess`, `onFailure` or
     * `onCanceled` releases any thread blocked in `checkSessionStart`. Later countdowns have no
     * effect because the latch stays at zero.
     */
    public CallbackAdapter(int marker) {
        this.kind = 7;
        this.target = new CountDownLatch(1);
    }

    /**
     * `target` must hold the preferences before `clearStateIfRestored` runs, because that method
     * reads and clears them through `target`.
     */
    public CallbackAdapter(Context context) {
        this.kind = 17;
        this.target = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        clearStateIfRestored(context);
    }

    /**
     * Each value is clamped to 0..1, giving 0.1 and 0.6 unchanged, and swiping is limited to the
     * start-to-end direction. `target` is left null.
     */
    public CallbackAdapter(SwipeDismissBehavior swipeDismissBehavior) {
        this.kind = 11;
        swipeDismissBehavior.setStartAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.1f), 1.0f));
        swipeDismissBehavior.setEndAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.6f), 1.0f));
        swipeDismissBehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }

    /**
     * Adds the system bar insets on top of the stored padding and writes the sums back into
     * `padding`. Start and end swap sides for RTL. For example, in LTR with left inset 12, right
     * inset 0 and `padding.start` 16, the start becomes 28 and the end is unchanged; in RTL the 12
     * goes to the end instead.
     */
    @Override
    public final WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets, PaddingSpec padding) {
        int bottom = padding.bottom;
        padding.bottom = insets.bottomInset() + bottom;
        WeakHashMap viewMap = ViewRegistry.viewMap;
        boolean rtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
        int leftInset = insets.leftInset();
        int rightInset = insets.rightInset();
        int start = padding.start += rtl ? rightInset : leftInset;
        int end = padding.end += rtl ? leftInset : rightInset;
        ViewCompat.setPaddingRelative(view, start, padding.top, end, padding.bottom);
        return insets;
    }

    /**
     * Returns this adapter as its own base filter. `isFiltering` returning false tells callers
     * that this filter never drops children.
     */
    @Override
    public final CallbackAdapter baseFilter() {
        return this;
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public final boolean isFiltering() {
        return false;
    }

    @Override
    public final void onUserEarnedReward() {
        ((RewardedShowWrapper) this.target).listener.onUserEarnedReward();
    }

    /**
     * Marks every incomplete `QueryRecord` in the map as complete by saving a copy with the same
     * id, spec, last-use time and active flag through the `SharedState` target. Records that are
     * already complete are left alone. The return value is null, so the accumulator is not carried
     * forward.
     */
    @Override
    public final Object onNode(DataPath path, Object value, Object accumulator) {
        Map map = (Map) value;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            QueryRecord record = (QueryRecord) entry.getValue();
            if (!record.complete) {
                ((SharedState) this.target).saveQuery(new QueryRecord(record.id, record.querySpec, record.lastUse, true, record.active));
            }
        }
        return null;
    }

    @Override
    public final NodeOrder getOrder() {
        return (NodeOrder) this.target;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Diffs two full snapshots. Children that exist only in the old node give removal events (1),
     * children that exist only in the new node give added events (2), and children present in both
     * but unequal give changed events (4) that also carry the old child. The result is always
     * `newSnap`; without a collector no diff is done.
     */
    @Override
    public final IndexedData applyFullNode(IndexedData oldSnap, IndexedData newSnap, ChangeCollector collector) {
        NodeOrder order = (NodeOrder) this.target;
        Checks.hardAssert("Can't use IndexedNode that doesn't have filter's index", newSnap.order == order);
        // With no collector there is nothing to report, so the old snapshot is never walked.
        if (collector == null) {
            return newSnap;
        }
        Iterator it = oldSnap.node.iterator();
        PriorityOrder priorityOrder;
        DataNode newNode;
        // `priorityOrder` and `newNode` are set on every pass so that both hold values after the
        // loop exits. Events are wrapped with `PriorityOrder`, not the filter's own order.
        while (true) {
            boolean hasNext = it.hasNext();
            priorityOrder = PriorityOrder.INSTANCE;
            newNode = newSnap.node;
            if (!hasNext) {
                break;
            }
            NamedChild removedChild = (NamedChild) it.next();
            if (!newNode.hasChild(removedChild.name)) {
                IndexedData removed = new IndexedData(removedChild.node, priorityOrder);
                ChildChange change = new ChildChange(1, removed, removedChild.name, null);
                collector.add(change);
            }
        }
        // A leaf node has no children, so there are no added or changed events. Any removals were
        // already reported above.
        if (!newNode.isLeafNode()) {
            for (NamedChild child : (Iterable<NamedChild>) newNode) {
                DataNode oldNode = oldSnap.node;
                ChildName key = child.name;
                DataNode childNode = child.node;
                if (oldNode.hasChild(key)) {
                    DataNode oldChild = oldNode.getImmediateChild(key);
                    if (!oldChild.equals(childNode)) {
                        IndexedData changed = new IndexedData(childNode, priorityOrder);
                        IndexedData previous = new IndexedData(oldChild, priorityOrder);
                        ChildChange change = new ChildChange(4, changed, key, previous);
                        collector.add(change);
                    }
                } else {
                    IndexedData added = new IndexedData(childNode, priorityOrder);
                    ChildChange change = new ChildChange(2, added, key, null);
                    collector.add(change);
                }
            }
        }
        return newSnap;
    }

    /**
     * Opens a new stream on each call and throws `FileNotFoundException` when the `File` target is
     * missing. The caller owns the channel and must close it to release the file.
     */
    @Override
    public final FileChannel openChannel() throws FileNotFoundException {
        return new FileInputStream((File) this.target).getChannel();
    }

    @Override
    public final void onModeChange(MenuModel menu) {
    }

    /**
     * Applies one child update. If the part of the child under `affectedPath` is unchanged and the
     * child's emptiness is the same, the same snapshot is returned and nothing is reported.
     * Otherwise an empty new child is a removal (or must hit a leaf if there was no old child), an
     * empty old child is an addition, and anything else is a change. For example, key `a` going
     * from 1 to 2 gives one event of type 4 carrying both values.
     */
    @Override
    public final IndexedData applyChild(IndexedData snap, ChildName key, DataNode newChild, DataPath affectedPath, ChildSource source, ChangeCollector collector) {
        NodeOrder order = (NodeOrder) this.target;
        Checks.hardAssert("The index must match the filter", snap.order == order);
        DataNode node = snap.node;
        DataNode oldChild = node.getImmediateChild(key);
        // Comparing only the subtree at `affectedPath` lets a deep write that leaves that subtree
        // equal skip both events and the copy.
        if (oldChild.getChild(affectedPath).equals(newChild.getChild(affectedPath)) && oldChild.isEmpty() == newChild.isEmpty()) {
            return snap;
        }
        if (collector != null) {
            boolean isEmpty = newChild.isEmpty();
            PriorityOrder priorityOrder = PriorityOrder.INSTANCE;
            if (isEmpty) {
                if (node.hasChild(key)) {
                    IndexedData removed = new IndexedData(oldChild, priorityOrder);
                    ChildChange change = new ChildChange(1, removed, key, null);
                    collector.add(change);
                } else {
                    Checks.hardAssert("A child remove without an old child only makes sense on a leaf node", node.isLeafNode());
                }
            } else if (oldChild.isEmpty()) {
                IndexedData added = new IndexedData(newChild, priorityOrder);
                ChildChange change = new ChildChange(2, added, key, null);
                collector.add(change);
            } else {
                IndexedData changed = new IndexedData(newChild, priorityOrder);
                IndexedData previous = new IndexedData(oldChild, priorityOrder);
                ChildChange change = new ChildChange(4, changed, key, previous);
                collector.add(change);
            }
        }
        // Removing a child from a leaf node leaves the leaf as it is instead of building a new
        // child map.
        if (node.isLeafNode() && newChild.isEmpty()) {
            return snap;
        }
        return snap.withChild(key, newChild);
    }

    /**
     * Kind 23 copies the ad unit ids, the click count and the enabled flag from the snapshot into
     * static fields. Only when ads are enabled does it go on to request a consent update and start
     * the mobile ads SDK. Every other kind reads an alternative interstitial id set, stores it in
     * `SharedState`, and starts a loader for that id. A snapshot that does not exist is ignored in
     * both branches.
     */
    @Override
    public final void onData(Snapshot dataSnapshot) {
        switch (this.kind) {
            case 23:
                if (!dataSnapshot.exists()) {
                    return;
                }
                String appId = dataSnapshot.child("AppId").getValue(String.class);
                String appOpenAdId = dataSnapshot.child("AppOpenAd").getValue(String.class);
                String bannerAdId = dataSnapshot.child("BannerAd").getValue(String.class);
                String webpageBannerAdId = dataSnapshot.child("BannerAd_Webpage").getValue(String.class);
                String secondInterAdId = dataSnapshot.child("InterAd2").getValue(String.class);
                String interAdId = dataSnapshot.child("InterAd").getValue(String.class);
                String nativeAdId = dataSnapshot.child("NativeAd").getValue(String.class);
                boolean adsEnabled = dataSnapshot.child("AdsEnabled").getValue(Boolean.class);
                int numberClickValue = dataSnapshot.child("NumberClickValue").getValue(Integer.class);
                vl1.appId = appId;
                vl1.appOpenAdId = appOpenAdId;
                vl1.nativeAdId = nativeAdId;
                vl1.numberClickValue = numberClickValue;
                InterstitialAdHelper.interAdUnitId = interAdId;
                // Puts the app id into the metadata bundle that the package manager returns, then
                // reads it back for the log. A missing package or missing metadata is only
                // printed, and execution goes on to the enabled check.
                try {
                    BaseBundle metaData = InterstitialAdHelper.context.getPackageManager()
                            .getApplicationInfo(InterstitialAdHelper.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                    metaData.putString("com.google.android.gms.ads.APPLICATION_ID", vl1.appId);
                    String savedId = metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
                    Log.d("App_ID", "The saved id is " + vl1.appId);
                    Log.d("App_ID", "The saved id is " + savedId);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // When ads are disabled, the ids above stay stored but no consent request or SDK
                // start happens.
                if (!adsEnabled) {
                    return;
                }
                InterstitialAdHelper bootstrap = (InterstitialAdHelper) this.target;
                bootstrap.consentManager = ConsentManager.getInstance(ClientProperties.getApplicationContext());
                bootstrap.consentManager.requestConsentInfoUpdate((Activity) InterstitialAdHelper.context, new DispatchCallback(this, 19));
                // `getAndSet(true)` lets `initialize` run at most once, even when later snapshots
                // arrive, and only while the stored consent status allows ad requests.
                if (bootstrap.consentManager.canRequestAds() && !bootstrap.mobileAdsStarted.getAndSet(true)) {
                    MobileAds.initialize(InterstitialAdHelper.context, new InitCompleteListener());
                }
                return;
            // The loader is created and started whatever `isMonetagAdsEnabled` says. An
            // interstitial id that is null or not numeric makes `Long.parseLong` throw
            // `NumberFormatException`.
            default:
                if (!dataSnapshot.exists()) {
                    return;
                }
                String monetagAppOpenAdId = dataSnapshot.child("monetagAppOpenAd").getValue(String.class);
                String monetagInterAdId = dataSnapshot.child("monetagInterAd").getValue(String.class);
                SharedState.monetagEnabled = dataSnapshot.child("isMonetagAdsEnabled").getValue(Boolean.class);
                SharedState.monetagInterAdId = monetagInterAdId;
                SharedState.monetagAppOpenAdId = monetagAppOpenAdId;
                (MonetagAdLoader.loader = DorvobexInterstitial.Companion.createLoader(Long.parseLong(SharedState.monetagInterAdId))).startLoading();
                return;
        }
    }

    /** Clears the stored state once when the app data was restored from a backup. */
    public final void clearStateIfRestored(Context context) {
        Object lock = ContextLock.LOCK;
        // Files in the no-backup directory are left out of backups. So the marker file is missing
        // after a restore, or on a fresh install where the preferences are still empty.
        File file = new File(ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup");
        if (!file.exists()) {
            try {
                // `createNewFile` returns true only for the call that creates the marker, so the
                // check and the clear run at most once per install or restore.
                if (file.createNewFile()) {
                    boolean isEmpty;
                    // The preferences are read under the same monitor that `clearPreferences`
                    // takes.
                    synchronized (this) {
                        isEmpty = ((SharedPreferences) this.target).getAll().isEmpty();
                    }
                    if (!isEmpty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        clearPreferences();
                    }
                }
            } catch (IOException e) {
                // Failing to create the marker is only logged at debug level. The preferences are
                // left untouched and the check runs again next time.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * `commit` writes synchronously, so the preferences are empty on disk before the lock is
     * released.
     */
    public final synchronized void clearPreferences() {
        SharedPreferences sharedPreferences = (SharedPreferences) this.target;
        sharedPreferences.edit().clear().commit();
    }

    /**
     * Reads key/value rows, taking column 0 as the key and column 1 as the value, into a map. A
     * null cursor or zero rows gives an empty map. If two rows share a key, the later row's value
     * is the one kept. The cursor is closed in `finally` even if a read throws.
     */
    public final Object getAll() {
        Map map;
        j3_2 loader = (j3_2) this.target;
        Cursor query = loader.a.query(loader.b, j3_2.i, null, null, null);
        if (query == null) {
            return Collections.emptyMap();
        }
        try {
            int count = query.getCount();
            if (count == 0) {
                map = Collections.emptyMap();
            } else {
                // Up to 256 rows go in an ArrayMap. Larger results use a HashMap sized to the row
                // count with load factor 1.0, so 300 rows fit without a resize.
                if (count <= 256) {
                    map = new ArrayMap(count);
                } else {
                    map = new HashMap(count, 1.0f);
                }
                while (query.moveToNext()) {
                    map.put(query.getString(0), query.getString(1));
                }
            }
            return map;
        } finally {
            query.close();
        }
    }

    /**
     * Kind 5 checks whether the analytics session has timed out and, if the app is in the
     * foreground, starts a new session right away. Other kinds block on the latch until a task
     * callback counts it down. Any `Throwable`, including a checked `InterruptedException`, is
     * rethrown unchanged through `rethrow`.
     */
    public final void checkSessionStart() {
        try {
            int kind = this.kind;
            Object obj = this.target;
            switch (kind) {
                case 5:
                    ((SessionComponent) obj).checkOnWorker();
                    PreferenceStore store = ((AnalyticsRuntime) ((SessionComponent) obj).runtime).store;
                    AnalyticsRuntime.checkStore(store);
                    ((AnalyticsRuntime) ((SessionComponent) obj).runtime).clock.getClass();
                    // On timeout the `newSession` flag is raised even when the app is not in the
                    // foreground, so the next `updateSession` starts the session.
                    if (store.isSessionTimedOut(System.currentTimeMillis())) {
                        PreferenceStore store2 = ((AnalyticsRuntime) ((SessionComponent) obj).runtime).store;
                        AnalyticsRuntime.checkStore(store2);
                        store2.newSession.set(true);
                        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                        ActivityManager.getMyMemoryState(runningAppProcessInfo);
                        if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            AnalyticsLog logger = ((AnalyticsRuntime) ((SessionComponent) obj).runtime).logger;
                            AnalyticsRuntime.checkLogger(logger);
                            logger.verbose.log("Detected application was in foreground");
                            ((AnalyticsRuntime) ((SessionComponent) obj).runtime).clock.getClass();
                            startSession(System.currentTimeMillis(), false);
                        }
                    }
                    break;
                default:
                    ((CountDownLatch) obj).await();
                    break;
            }
            return;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Must run on the worker after initialization. A timed-out session raises `newSession`, and
     * when `SESSION_REFRESH` is on it also notifies the session service. `lastActive` is always
     * moved to `timeMillis`, and a session is started whenever the flag is set, including one left
     * over from an earlier call.
     */
    public final void updateSession(long timeMillis, boolean backgrounded) {
        ((SessionComponent) this.target).checkOnWorker();
        ((SessionComponent) this.target).checkInitialized();
        PreferenceStore store = ((AnalyticsRuntime) ((SessionComponent) this.target).runtime).store;
        AnalyticsRuntime.checkStore(store);
        if (store.isSessionTimedOut(timeMillis)) {
            PreferenceStore store2 = ((AnalyticsRuntime) ((SessionComponent) this.target).runtime).store;
            AnalyticsRuntime.checkStore(store2);
            store2.newSession.set(true);
            i8_2.b();
            if (((AnalyticsRuntime) ((SessionComponent) this.target).runtime).config.isFlagOn(null, Flags.SESSION_REFRESH)) {
                ((AnalyticsRuntime) ((SessionComponent) this.target).runtime).sessionService().onNewSession();
            }
        }
        PreferenceStore store3 = ((AnalyticsRuntime) ((SessionComponent) this.target).runtime).store;
        AnalyticsRuntime.checkStore(store3);
        // `lastActive` is stored before the flag check, so even an update that does not start a
        // session restarts the timeout window.
        store3.lastActive.setTime(timeMillis);
        PreferenceStore store4 = ((AnalyticsRuntime) ((SessionComponent) this.target).runtime).store;
        AnalyticsRuntime.checkStore(store4);
        if (store4.newSession.get()) {
            startSession(timeMillis, backgrounded);
        }
    }

    /**
     * Does nothing while analytics is disabled, and then `newSession` stays raised. When enabled,
     * it stamps `lastActive`, sets the `_sid` user property, clears `newSession`, logs a `_s`
     * event, and logs `_ssr` with the stored first referrer when `SESSION_REFERRER` is on and a
     * referrer exists.
     */
    public final void startSession(long timeMillis, boolean backgrounded) {
        ((SessionComponent) this.target).checkOnWorker();
        boolean enabled = ((AnalyticsRuntime) ((SessionComponent) this.target).runtime).isEnabled();
        if (enabled) {
            PreferenceStore store = ((AnalyticsRuntime) ((SessionComponent) this.target).runtime).store;
            AnalyticsRuntime.checkStore(store);
            store.lastActive.setTime(timeMillis);
            ((AnalyticsRuntime) ((SessionComponent) this.target).runtime).clock.getClass();
            // The elapsed realtime is only logged; the session id comes from `timeMillis`.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AnalyticsLog logger = ((AnalyticsRuntime) ((SessionComponent) this.target).runtime).logger;
            AnalyticsRuntime.checkLogger(logger);
            logger.verbose.logValue(Long.valueOf(elapsedRealtime), "Session started, time");
            // The session id is the start time in whole seconds. For example, 5,250 ms gives id 5.
            Long sessionId = timeMillis / 1000L;
            EventService events = ((AnalyticsRuntime) ((SessionComponent) this.target).runtime).events;
            AnalyticsRuntime.checkEvents(events);
            events.setProperty(timeMillis, sessionId, "auto", "_sid");
            PreferenceStore store2 = ((AnalyticsRuntime) ((SessionComponent) this.target).runtime).store;
            AnalyticsRuntime.checkStore(store2);
            store2.newSession.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            // `_aib` = 1 is added only when the flag is on and the caller said the app was in the
            // background.
            if (((AnalyticsRuntime) ((SessionComponent) this.target).runtime).config.isFlagOn(null, Flags.SESSION_BACKGROUND_PARAM) && backgrounded) {
                bundle.putLong("_aib", 1L);
            }
            EventService events2 = ((AnalyticsRuntime) ((SessionComponent) this.target).runtime).events;
            AnalyticsRuntime.checkEvents(events2);
            events2.logEvent(timeMillis, bundle, "auto", "_s");
            ((f7_2) e7_2.b.a.a()).getClass();
            if (((AnalyticsRuntime) ((SessionComponent) this.target).runtime).config.isFlagOn(null, Flags.SESSION_REFERRER)) {
                PreferenceStore store3 = ((AnalyticsRuntime) ((SessionComponent) this.target).runtime).store;
                AnalyticsRuntime.checkStore(store3);
                String referrer = store3.firstReferrer.read();
                if (!TextUtils.isEmpty(referrer)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("_ffr", referrer);
                    EventService events3 = ((AnalyticsRuntime) ((SessionComponent) this.target).runtime).events;
                    AnalyticsRuntime.checkEvents(events3);
                    events3.logEvent(timeMillis, bundle2, "auto", "_ssr");
                    return;
                }
                return;
            }
            return;
        }
    }

    /**
     * Records the loaded ad in the adapter's `loadedAds` under its placement id. The kind decides
     * the ad type used in the cast: 18 for a slot ad taken from a `LoadContext`, 19 for a unit ad,
     * 20 for a view ad, and any other kind for a rewarded ad.
     */
    @Override
    public final void onAdLoaded() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 18: {
                LoadContext loadContext = (LoadContext) obj;
                ((AdAdapterBase) loadContext.adapter).loadedAds.put(((AdPlacement) loadContext.metadata).placementId, (SlotAd) loadContext.ad);
                return;
            }
            case 19: {
                AdLoadRequest request = (AdLoadRequest) obj;
                ((AdAdapterBase) request.adapter).loadedAds.put(request.placement.placementId, (UnitAd) request.ad);
                return;
            }
            case 20: {
                AdLoadRequest request = (AdLoadRequest) obj;
                ((AdAdapterBase) request.adapter).loadedAds.put(request.placement.placementId, (ViewAd) request.ad);
                return;
            }
            default: {
                AdLoadRequest request = (AdLoadRequest) obj;
                ((AdAdapterBase) request.adapter).loadedAds.put(request.placement.placementId, (RewardedAd) request.ad);
                return;
            }
        }
    }

    /**
     * An empty node keeps its snapshot unchanged. Otherwise a new `IndexedData` wraps the node
     * with the new priority and keeps the same order and indexed data.
     */
    @Override
    public final IndexedData applyPriority(IndexedData snap, DataNode priority) {
        DataNode node = snap.node;
        return node.isEmpty() ? snap : new IndexedData(node.withPriority(priority), snap.order, snap.indexed);
    }

    @Override
    public final void onError(DataError error) {
        // Kind 23 drops errors. Other kinds pass the error to an AdConfigErrorLogger on the UI thread.
        switch (this.kind) {
            case 23:
                return;
            default:
                Utilities.runOnUiThread(new AdConfigErrorLogger(error, 1));
                return;
        }
    }

    /**
     * When a listener is set, maps the item id to one of the host `MainActivity`'s five fragments.
     * It hides every fragment in the manager, adds the chosen one to `fragment_container` if it is
     * not added yet, shows it, and commits the change on the back stack. An unknown id changes
     * nothing. It returns false in every case.
     */
    @Override
    public final boolean onItemSelected(MenuModel menu, MenuItem menuItem) {
        NavBar navBar = (NavBar) this.target;
        ItemSelectedListener listener = navBar.selectedListener;
        if (listener != null) {
            NavItemHandler handler = (NavItemHandler) listener;
            Fragment fragment;
            switch (menuItem.getItemId()) {
                case R.id.nav_highlight:
                    fragment = ((MainActivity) handler.host).highlightFragment;
                    break;
                case R.id.nav_league:
                    fragment = ((MainActivity) handler.host).leagueFragment;
                    break;
                case R.id.nav_live:
                    fragment = ((MainActivity) handler.host).liveFragment;
                    break;
                case R.id.nav_match:
                    fragment = ((MainActivity) handler.host).matchFragment;
                    break;
                case R.id.nav_more:
                    fragment = ((MainActivity) handler.host).moreFragment;
                    break;
                default:
                    fragment = null;
                    break;
            }
            FragmentActivity activity = (MainActivity) handler.host;
            if (fragment != null) {
                FragmentManager manager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                Iterator iterator = manager.getFragments().iterator();
                FragmentManager owner;
                // `owner` is set on every pass so that it holds the activity's manager after the
                // loop. Both the hide and the show checks compare against it.
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    owner = manager;
                    if (!hasNext) {
                        break;
                    }
                    Fragment other = (Fragment) iterator.next();
                    if (other != null) {
                        FragmentManager otherManager = other.getFragmentManager();
                        if (otherManager != null && otherManager != owner) {
                            throw new IllegalStateException("Cannot hide Fragment attached to a different FragmentManager. Fragment " + other.toString() + " is already attached to a FragmentManager.");
                        }
                        transaction.hide(other);
                    }
                }
                // Each fragment is added only the first time it is chosen. Later selections just
                // show the existing instance again.
                if (!fragment.isAdded()) {
                    transaction.add(R.id.fragment_container, fragment, fragment.getTag());
                }
                FragmentManager fragmentManager = fragment.getFragmentManager();
                if (fragmentManager != null && fragmentManager != owner) {
                    throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
                }
                transaction.show(fragment);
                if (!transaction.isAddToBackStackAllowed()) {
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                }
                // Each switch is pushed with a null name, so Back undoes one tab switch at a time.
                transaction.addToBackStack(null);
                transaction.commit();
                return false;
            }
        }
        return false;
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * A successful consent update resets `consentGiven` to false under `consentLock`, the same as
     * `ConsentManager.onUpdateFailure`.
     */
    @Override
    public final void onUpdateSuccess() {
        ConsentState consentState = (ConsentState) this.target;
        synchronized (consentState.consentLock) {
            consentState.consentGiven = false;
            return;
        }
    }

    /**
     * Casting to the generic `T` lets checked exceptions pass through without being declared. The
     * `RuntimeException` return type lets callers write `throw rethrow(...)`.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
