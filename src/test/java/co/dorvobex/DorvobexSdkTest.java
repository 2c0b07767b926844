/*
 * Exercises the ad SDK's Kotlin internals from Java under Robolectric. Suspend lambdas run either
 * through run, which blocks with runBlocking, or through onMain, which launches on a main scope.
 * With onMain, delays wait until the test idles the paused main looper. The tests cover stored
 * values and state holders, JSON conversion, request threading and success filtering, pull
 * scheduling, expiry ticks, the app-open continue button, the notification permission flow, banner
 * visibility time and file download.
 */
package co.dorvobex;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import co.dorvobex.appopen.AppOpenActivity;
import co.dorvobex.banner.DorvobexBannerView;
import co.dorvobex.lsi.LsiInterval;
import co.dorvobex.push.permissions.NotificationsPermissionActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ThreadContextElementKt;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.flow.FlowKt;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DorvobexSdkTest {
    /**
     * A fresh temporary directory for each test, used for the download source and destination
     * files.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Blocks the calling thread until the block finishes and returns its result, cast to the
     * caller's expected type; a wrong type only fails where the value is used.
     */
    @SuppressWarnings("unchecked")
    static <T> T run(Function2<CoroutineScope, Continuation<? super Object>, Object> block) throws Exception {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /**
     * Returns at once. The block is dispatched to the main looper, so it runs only when the test
     * idles that looper.
     */
    static void onMain(Function2<CoroutineScope, Continuation<? super Unit>, Object> block) {
        BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    @Test
    public void storedValuesAreWrittenAndReadThroughTheirKey() throws Exception {
        // All of these loaders share the provider and the key "zone": a value set through one is
        // read back by the others and appears in the map of all stored values. The entries value
        // starts as an empty list, and a write lands in the store under "entries".
        StoreProvider provider = Providers.INSTANCE.getStores();
        StoredValue written = run((s, c) -> new KeyedValueFetch(provider, "zone").invoke(c));
        written.set(42L);
        StoredValue loaded = run((s, c) -> new SessionLoadLambda(provider, "zone").invoke(c));
        assertEquals(42L, loaded.get());
        assertEquals(42L, ((StoredValue) run((s, c) -> new KeyedValueLoader(provider, "zone").invoke(c))).get());
        assertEquals(42L, ((Map<?, ?>) run((s, c) -> new SuspendDispatchLambda().invoke(c))).get("zone"));
        StoredValue entries = run((s, c) -> new EntriesLoader(new EntriesRepository(provider)).invoke(c));
        assertEquals(List.of(), entries.get());
        entries.set(List.of(new ListEntry(1)));
        assertEquals(List.of(new ListEntry(1)), provider.getStore().getValues().get("entries"));

        StateController controller = new StateController();
        // One update on key n saves 1 and leaves nothing pending.
        run((s, c) -> new StateUpdateLambda(controller, "n").invoke(s, c));
        assertEquals(Map.of("n", 1L), controller.getSync().getSaved());
        assertTrue(controller.getSync().getPending().isEmpty());

        StateSource source = new StateSource(FlowKt.flowOf("a"));
        // Combining with an empty flow records nothing. Combining with flowOf(1) records the
        // single pair (1, "a").
        run((s, c) -> new CombineFlowsLambda(FlowKt.emptyFlow(), source).invoke(s, c));
        run((s, c) -> new CombineFlowsLambda(FlowKt.flowOf(1), source).invoke(s, c));
        assertEquals(List.of(new Pair<>(1, "a")), source.getStates());

        FieldStore fields = new FieldStore(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
        StateFlowHolder holder = new StateFlowHolder(fields, new FieldDelegate(fields, "count"), 1L);
        // StateTransform adds one. update turns 1 into 2. getAndUpdate returns 2 and leaves 3, and
        // updateAndGet then returns 4. set stores 7, and clear removes the field, so read gives
        // null.
        run((s, c) -> holder.update(StateTransform.INSTANCE, c));
        assertEquals(2L, fields.getValues().get("count"));
        assertEquals((Object) 2L, run((s, c) -> holder.getAndUpdate(StateTransform.INSTANCE, c)));
        assertEquals((Object) 4L, run((s, c) -> holder.updateAndGet(StateTransform.INSTANCE, c)));
        run((s, c) -> holder.set(7L, c));
        assertEquals(7L, holder.getValue());
        run((s, c) -> holder.clear(c));
        assertNull(run((s, c) -> holder.read(c)));
        assertNull(fields.getValues().get("count"));
    }

    @Test
    public void jsonMapsRoundTripAndLongsTruncateOrReject() {
        // A map survives the trip to JSONObject and back. The long converter truncates toward zero
        // (3.9 gives 3, -3.9 gives -3), passes whole numbers through, and throws JSONException for
        // a string even when it holds a number.
        JSONObject json = new JsonResultMapper(new JsonConverter()).invoke(Map.of("zone", 5));
        assertEquals(Map.of("zone", 5), new JsonObjectMapper(new JsonObjectParser()).invoke(json));

        LongValueConverter toLong = new LongValueConverter(new JsonValueReader());
        assertEquals(3L, (long) toLong.invoke((Object) 3.9));
        assertEquals(-3L, (long) toLong.invoke((Object) (-3.9)));
        assertEquals(7L, (long) toLong.invoke((Object) 7));
        assertThrows(JSONException.class, () -> toLong.invoke("3"));

        // Floats pass through both mappers unchanged and null normalizes to null. Appending to a
        // list adds the entry at the end, and appending to null gives a one-item list.
        assertEquals((Object) 1.5f, new FloatToDoubleMapper(new CampaignStore()).invoke(1.5f));
        ValueNormalizer normalizer = new ValueNormalizer(new KeyValueStore());
        assertNull(normalizer.invoke(null));
        assertEquals((Object) 1.5f, normalizer.invoke(1.5f));
        List<ListEntry> one = List.of(new ListEntry(0));
        ListAppendFunction append = new ListAppendFunction(new ListEntry(1));
        assertEquals(List.of(new ListEntry(0), new ListEntry(1)), append.invoke(one));
        assertEquals(List.of(new ListEntry(1)), append.invoke(null));
    }

    @Test
    public void requestRunsOffTheCallersThreadAndOnlySuccessIsForwarded() throws Exception {
        // The coroutine sets this thread-local on each thread it runs on.
        List<Thread> threads = new CopyOnWriteArrayList<>();
        // The supplier adds the current thread whenever the thread-local is first read on a
        // thread, and the context element reads it on each thread the coroutine runs on. So a list
        // other than the caller alone shows the request ran elsewhere.
        RequestStatus status = (RequestStatus) BuildersKt.runBlocking(ThreadContextElementKt.asContextElement(
                ThreadLocal.withInitial(() -> threads.add(Thread.currentThread())), true),
                (s, c) -> new LaunchRequestJob(new RequestExecutor(), "campaigns", new RequestData("{}")).invoke(c));
        assertEquals(RequestStatus.SUCCESS, status);
        assertNotEquals(List.of(Thread.currentThread()), threads);
        List<Object> got = new ArrayList<>();
        // The collector forwards only SUCCESS: given FAILURE and then SUCCESS, only SUCCESS
        // reaches the list.
        SuccessFilterCollector filter = new SuccessFilterCollector((v, c) -> { got.add(v); return Unit.INSTANCE; });
        run((s, c) -> FlowKt.flowOf(RequestStatus.FAILURE, status).collect(filter, c));
        assertEquals(List.of(RequestStatus.SUCCESS), got);
    }

    @Test
    public void pullsAreScheduledRescheduledAndCancelled() throws Exception {
        PullScheduler scheduler = new PullScheduler();
        PullStateUpdater updater = new PullStateUpdater(scheduler);
        FcmTokenState token = new FcmTokenState("available");
        PullParams every3 = new PullParams(new PullConfig(null, 3, 30L));

        // With a token available and config (null, 3, 30), no worker is queued. With no token, a
        // worker is queued only when the first argument is true, with load frequency 3 and
        // interval 30 s as 30000 ms. Config (true, 5, null) then sets frequency 5 and interval 0.
        // Config (false, 5, null) cancels the worker, as does switching the first argument back to
        // false.
        run((s, c) -> updater.invoke(true, token, every3, c));
        assertFalse(scheduler.hasEnqueuedWorker());
        // Notifications blocked: nothing is scheduled even when ads are needed.
        run((s, c) -> updater.invoke(false, FcmTokenUnavailable.INSTANCE, every3, c));
        assertFalse(scheduler.hasEnqueuedWorker());
        run((s, c) -> updater.invoke(true, FcmTokenUnavailable.INSTANCE, every3, c));
        assertTrue(scheduler.hasEnqueuedWorker());
        assertEquals(3, scheduler.getSettings().loadAdFreq());
        assertEquals(30_000L, scheduler.getIntervalMs());
        run((s, c) -> updater.invoke(true, token, new PullParams(new PullConfig(true, 5, null)), c));
        assertEquals(5, scheduler.getSettings().loadAdFreq());
        assertEquals(0L, scheduler.getIntervalMs());
        run((s, c) -> updater.invoke(true, token, new PullParams(new PullConfig(false, 5, null)), c));
        assertFalse(scheduler.hasEnqueuedWorker());
        run((s, c) -> updater.invoke(true, FcmTokenUnavailable.INSTANCE, every3, c));
        run((s, c) -> updater.invoke(false, FcmTokenUnavailable.INSTANCE, every3, c));
        assertFalse(scheduler.hasEnqueuedWorker());

        UpdateWorker worker = new UpdateWorker();
        worker.getPending().add(1);
        // The cycle waits on ready, so nothing runs until ready completes. One run then drains
        // pending and sets the next run 5000 ms away.
        onMain((s, c) -> new WorkerCycleRunner(worker).invoke(c));
        ShadowLooper.idleMainLooper();
        assertEquals(0, worker.getRuns());
        worker.getReady().complete(Unit.INSTANCE);
        ShadowLooper.idleMainLooper();
        assertEquals(1, worker.getRuns());
        assertTrue(worker.getPending().isEmpty());
        assertEquals(5000L, worker.getNextRunInMs());
    }

    @Test
    public void expiryTickIsPostedAtTheNextExpiryButAfterFiveSecondsAtLeast() throws Exception {
        CampaignRepository repo = new CampaignRepository();
        long now = System.currentTimeMillis();
        // Two launched calls post ticks. The first has its nearest expiry under 5 s away, so its
        // tick waits for the 5 s floor: none at 4999 ms, one at 5000 ms. The second entry, 20 s
        // past the margin, adds the second tick within the next 15 s. The blocking call with an
        // entry expiring now adds none in that time.
        run((s, c) -> new ExpiryScheduler(repo).invoke(List.of(new CampaignEntry(now)), c));
        List<CampaignEntry> items = List.of(new CampaignEntry(now - 1), new CampaignEntry(now + CampaignTiming.expiryMarginMs + 1000));
        onMain((s, c) -> new ExpiryScheduler(repo).invoke(items, c));
        onMain((s, c) -> new ExpiryScheduler(repo).invoke(List.of(new CampaignEntry(now + CampaignTiming.expiryMarginMs + 20_000)), c));
        ShadowLooper.idleMainLooper(4999, MILLISECONDS);
        assertTrue(repo.getEvents().getPosted().isEmpty());
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertEquals(List.of(ExpiryTick.INSTANCE), repo.getEvents().getPosted());
        ShadowLooper.idleMainLooper(15_000, MILLISECONDS);
        assertEquals(2, repo.getEvents().getPosted().size());
    }

    @Test
    public void continueBecomesUsableOnlyAfterItsDelayedFades() {
        // The continue progress bar sits in fl_button_container. A layout with no children makes
        // the provider return null. The bar is still disabled at 2 s and enabled by 3 s.
        AppOpenActivity activity = Robolectric.buildActivity(AppOpenActivity.class).setup().get();
        ProgressBar pb = activity.getPbContinue();
        assertEquals(R.id.fl_button_container, ((View) pb.getParent()).getId());
        AppOpenLayout bare = new AppOpenLayout(activity);
        bare.removeAllViews();
        assertNull(new ButtonContainerProvider(bare).invoke());
        ShadowLooper.idleMainLooper(2000, MILLISECONDS);
        assertFalse(pb.isEnabled());
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertTrue(pb.isEnabled());
    }

    @Test
    public void permissionScreenStartsFromResumedActivityThenNextRequestIsScheduled() throws Exception {
        // With a resumed activity, the lambda starts the permission screen and sets the next
        // request at 1000 + 500 = 1500 ms; withTimeout fails the call if it takes more than 5 s.
        // With SDK_INT set to 32, it opens the app notification settings instead.
        NotificationsPermissionRequester requester = new NotificationsPermissionRequester(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        run((s, c) -> TimeoutKt.withTimeout(5_000L, (t, k) -> new PermissionRequestLambda(requester, 1_000L, new LsiInterval(500L)).invoke(t, k), c));
        assertEquals(NotificationsPermissionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1_500L, requester.getScheduler().getNextRequestAt());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        run((s, c) -> new PermissionRequestLambda(requester, 1_000L, new LsiInterval(500L)).invoke(s, c));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void visibleBannerIsCreditedPerWholeSecond() {
        DorvobexBannerView banner = new DorvobexBannerView(RuntimeEnvironment.getApplication());
        // Two timers run on one banner, one called with true and one with false. After 2999 ms the
        // visible time is 2000, since only whole seconds are credited.
        onMain((s, c) -> new BannerVisibilityTimer(s, banner).invoke(true, c));
        onMain((s, c) -> new BannerVisibilityTimer(s, banner).invoke(false, c));
        ShadowLooper.idleMainLooper(2999, MILLISECONDS);
        assertEquals(2000L, (long) banner.getTimeVisibleF().getValue());
    }

    @Test
    public void downloadOverwritesPathWithFileUrlContent() throws Exception {
        File src = tmp.newFile();
        Files.writeString(src.toPath(), "blank ad".repeat(1000));
        File dst = tmp.newFile();
        // The destination starts longer than the source. Afterwards it holds only the source text,
        // with no tail left from the older content.
        Files.writeString(dst.toPath(), "older and longer content".repeat(1000));
        new FileDownloadFunction(new Downloader(), src.toURI().toURL().toString(), dst.getPath()).invoke(0);
        assertEquals("blank ad".repeat(1000), Files.readString(dst.toPath()));
    }
}
