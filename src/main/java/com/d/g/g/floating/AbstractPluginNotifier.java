package com.d.g.g.floating;

import com.core.common.settings.FeedbackSettings;
import com.core.plugin.licensing.AbstractPluginTask;
import com.core.plugin.licensing.FeedbackIds;
import com.core.plugin.licensing.FeedbackMode;
import com.core.plugin.licensing.FeedbackSession;
import com.core.plugin.licensing.ListItem;
import com.core.plugin.licensing.PluginDescriptorRecord;
import com.core.plugin.licensing.notification.NotificationTask;
import com.d.g.g.notifications.NotificationUtil;
import com.d.g.g.notifications.TaskExecutor;
import com.core.plugin.licensing.source.PluginDescriptorRecordSource;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.ls.transport.dZ;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractPluginNotifier extends AbstractPluginTask {

    protected static final Logger LOG;

    protected final PluginScheduler scheduler;
    protected final List<PluginEntry> entries;
    private volatile boolean running;
    private final AtomicBoolean notifying;

    private final SessionStore settings;

    // hash codes of product codes that are skipped when the IDE treats the plugin as essential
    private static final Set<Integer> ignoredProductCodes;
    private static String marker;

    // encrypted string constants and their decrypted forms
    private static final String[] stringTable;
    private static final String[] stringCache;

    protected AbstractPluginNotifier(PluginScheduler scheduler, SessionStore settings) {
        this.entries = new ArrayList<>();
        this.running = false;
        this.notifying = new AtomicBoolean(false);
        this.scheduler = scheduler;
        this.settings = settings;
    }

    protected boolean isAllowed() {
        return true;
    }

    protected void shutdown() {
        getOwner().shutdown();
    }

    protected void exitApplication() {
        running = true;
        Application application = ApplicationManager.getApplication();
        if (application == null) {
            System.exit(7);
            return;
        }
        application.invokeLater(() -> application.exit(true, true, false), ModalityState.NON_MODAL);
    }

    protected void restartApplication() {
        running = true;
        Application application = ApplicationManager.getApplication();
        if (application == null) {
            System.exit(7);
            return;
        }
        application.invokeLater(() -> application.restart(), ModalityState.NON_MODAL);
    }

    public void scheduleRefresh() {
        scheduler.schedule(60000L, this);
    }

    @Override
    @NotNull
    public final Iterable<PluginDescriptorRecord> getNotifications() {
        if (entries.isEmpty()) {
            return Collections.emptyList();
        }
        return () -> entries.stream().map(entry -> new PluginDescriptorRecord(entry.getItem(), entry.getSession(), true,
                entry.getSource().isOptional())).iterator();
    }

    @NotNull
    @Override
    public CompletableFuture<?> fetchNotificationsAsync(@NotNull FeedbackMode feedbackMode) {
        final FeedbackMode future = new FutureWrapper(this, feedbackMode);
        if (GraphicsEnvironment.isHeadless()) {
            // without a UI the unlicensed plugins are disabled instead of reported
            return PluginManagerCore.getEnabledPluginRawList().thenAccept((loadedPlugins) -> {
                filterPlugins(loadedPlugins);
                disableAll(selectEntries(true, null));
                dispatch(future);
            });
        }

        try {
            future.run();
        } finally {
            filterPlugins(getEnabledPlugins());

            Collection<PluginEntry> unlicensed = selectEntries(true, null);
            if (unlicensed.isEmpty()) {
                dispatch(FeedbackMode.NONE);
            } else {
                scheduler.schedule(900000L, this);
                ListItem item = unlicensed.iterator().next().getItem();
                NotificationUtil.withApplication((application) -> showNotification(application, item, null));
            }
        }

        return CompletableFuture.completedFuture(null);
    }

    protected static List<? extends IdeaPluginDescriptor> getEnabledPlugins() {
        try {
            return PluginManagerCore.getEnabledPluginRawList().get();
        } catch (Throwable e) {
            return PluginManagerCore.getLoadedPlugins();
        }
    }

    protected LoadStatus filterPlugins(List<? extends IdeaPluginDescriptor> entries) {
        ApplicationInfoEx applicationInfoEx = null;
        // collect the enabled paid plugins
        for (Iterator<? extends IdeaPluginDescriptor> iter = entries.iterator(); iter.hasNext(); ) {
            IdeaPluginDescriptor item = iter.next();
            if (!item.isEnabled()) continue;
            if (item.getProductCode() == null) continue;
            if (ignoredProductCodes.contains(item.getProductCode().hashCode())) {
                if (applicationInfoEx == null) applicationInfoEx = ApplicationInfoImpl.getShadowInstance();
                if (applicationInfoEx.isEssentialPlugin(item.getPluginId())) continue;
            }

            this.entries.add(new PluginEntry(this, PluginDescriptorRecordSource.of(item), null));
        }

        // pick the first session that provides a license for every entry without one
        LoadStatus status = LoadStatus.OK;
        for (Iterator<PluginEntry> iter = this.entries.iterator(); iter.hasNext(); ) {
            PluginEntry entry = iter.next();
            if (entry.getLicense() != null) continue;

            FeedbackSettings item = null;
            for (Iterator<? extends FeedbackSession<?>> iterator = entry.getSessions().iterator(); iterator.hasNext(); ) {
                FeedbackSession<?> p = iterator.next();
                p.refresh();
                item = p.getLicense();
                if (item != null) {
                    entry.selectSession(p, false);
                    break;
                }
            }

            if (item == null) {
                status = LoadStatus.FAILED;
            }
        }

        return status;
    }

    protected Collection<PluginEntry> selectEntries(boolean recurrentFeedback, Predicate<? super FeedbackSettings> filter) {
        if (this.entries.isEmpty()) return Collections.emptyList();

        if (recurrentFeedback) {
            final List<PluginEntry> deferredEntries = new ArrayList<>();
            final List<FeedbackSettings> specialEntries = new ArrayList<>();

            FeedbackSettings currentSettings = getOwner().getCurrentLicense();
            if (currentSettings instanceof LicenseSource) specialEntries.add(currentSettings);

            for (Iterator<PluginEntry> iter = this.entries.iterator(); iter.hasNext(); ) {
                PluginEntry entry = iter.next();
                if (!entry.getSource().isActive()) continue;

                FeedbackSettings settings = entry.getLicense();
                if (settings == null) {
                    RecordFactory factory = entry.getRecord(RecordFactory.class);
                    if (factory != null) settings = factory.getLicense();
                    if (settings != null && !settings.isExpired()) {
                        entry.attach(factory, true);
                    } else {
                        deferredEntries.add(entry);
                    }
                }

                if (settings instanceof LicenseSource) specialEntries.add(settings);
            }

            // entries without a license try to share one of the collected licenses
            for (Iterator<PluginEntry> iter = deferredEntries.iterator(); iter.hasNext(); ) {
                PluginEntry entry = iter.next();
                for (Iterator<FeedbackSettings> iterator1 = specialEntries.iterator(); iterator1.hasNext(); ) {
                    if (attachLicense(entry, iterator1.next())) break;
                }
            }
        }

        final Collection<PluginEntry> result = new ArrayList<>();
        for (Iterator<PluginEntry> iterator = this.entries.iterator(); iterator.hasNext(); ) {
            PluginEntry entry = iterator.next();
            if (!entry.getSource().isActive()) {
                continue;
            }

            FeedbackSession<?> session = entry.getSession();
            LoadStatus status = session == null ? LoadStatus.FAILED : processEntry(entry, session, filter);
            if (!status.isOk() && !entry.getSource().isOptional()) {
                result.add(entry);
            }
        }

        return result;
    }

    @NotNull
    protected LoadStatus processEntry(PluginEntry entry, FeedbackSession<?> session, Predicate<? super FeedbackSettings> filter) {
        FeedbackSettings settings = null;
        try {
            settings = session.getLicense();
            if (settings == null || (filter != null && !filter.test(settings))) {
                return LoadStatus.FAILED;
            }
            session.activate();
        } catch (DependencyException exception) {
            LOG.info(entry.getName() + decrypt(-1272689700 + -(char) -10611, -1272689700 + -(char) -6303, (int) 103017812804511L)
                    + exception.getMessage());

            // fall back to the last known license if the scheduler still has it
            return scheduler.restoreLastValue(entry.getProductCode(), settings) ? LoadStatus.CACHED : LoadStatus.FAILED;
        } catch (ConfigurationException exception) {
            LOG.info(entry.getName() + decrypt(-1272689700 + -(char) -10610, 1272820770 - (char) -4936, (int) 103017812804511L)
                    + exception.getMessage());
            return LoadStatus.FAILED;
        } catch (VersionException exception) {
            LOG.info(entry.getName() + decrypt(-1272689700 + -(char) -10609, 1272689700 + (char) -1666, (int) 103017812804511L)
                    + exception.getMessage());

            // fall back to the last known license if the scheduler still has it
            return scheduler.restoreLastValue(entry.getProductCode(), settings) ? LoadStatus.CACHED : LoadStatus.FAILED;
        } catch (Guard exception) {
            LOG.info(entry.getName() + decrypt(-1272689700 + -(char) -10608, -1272689700 + -(char) -71, (int) 103017812804511L)
                    + exception.getMessage());
            return LoadStatus.FAILED;
        }

        return LoadStatus.OK;
    }

    private boolean attachLicense(@NotNull PluginEntry entry, @NotNull FeedbackSettings settings) {
        if (!(settings instanceof LicenseSource)) {
            return false;
        }

        PluginDependencyInfo metadata = ((LicenseSource) settings).getDependencyInfo();
        if (metadata == null) {
            return false;
        } else if (!Boolean.TRUE.equals(metadata.evaluate(new PluginContext(entry.getProductCode())))) {
            // the license does not cover this plugin
            return false;
        }

        if (settings instanceof DependencyLicenseRecord) {
            RecordFactory factory = entry.getRecord(RecordFactory.class);
            if (factory != null && factory.getLicense() == null) {
                final DependencyLicenseRecord info = (DependencyLicenseRecord) settings;

                // copy the shared license onto this plugin's record
                factory.setLicense(new DependencyLicenseRecord(info.getLicenseId(), info.getLicenseeName(),
                        entry.getProductCode(), entry.getReleaseVersion(), entry.getReleaseVersion(),
                        info.getStartDate(), info.getEndDate()));
                entry.attach(factory, true);

                return true;
            }
            return false;
        }

        if (settings instanceof LicenseRecord) {
            LicenseChecker factory = entry.getRecord(LicenseChecker.class);
            if (factory == null || factory.getLicense() != null) {
                return false;
            }

            final LicenseRecord info = (LicenseRecord) settings;

            // copy the shared license onto this plugin's record
            factory.setLicense(new LicenseRecord(info.getKey(), info.getOwner(), info.getStartDate(),
                    info.getEffectiveEndDate()));
            entry.attach(factory, true);

            return true;
        }

        return false;
    }

    public final StartupManager getOwner() {
        return settings.getOwner();
    }

    public final SessionStore getSettings() {
        return settings;
    }

    @Override
    public boolean hasEntries() {
        return !entries.isEmpty();
    }

    protected void dispatch(FeedbackMode feedbackMode) {
        prepare();

        try {
            feedbackMode.run();
        } finally {
            // release the selected sessions and schedule the next check
            for (Iterator<PluginEntry> iter = entries.iterator(); iter.hasNext(); ) {
                PluginEntry entry = iter.next();
                FeedbackSession<?> session = entry.getSession();
                if (session != null) {
                    session.release();
                }
            }

            scheduler.schedule(1200000L, this);
        }
    }

    final void showNotification(Application app, ListItem item, @Nullable dZ<@NlsContexts.NotificationTitle String,
            @NlsContexts.NotificationContent String> status) {
        String message = (status == null) ? null : status.g;
        if (!this.notifying.getAndSet(true)) {
            app.invokeLater(() -> runNotification(item, FeedbackMode.NONE, message), ModalityState.NON_MODAL);
            return;
        }

        // a notification is already in progress, only log this one
        String content = (status == null) ? null : status.d;

        if (content == null || content.isEmpty()) content = FeedbackIds.get(decrypt(-977782200 - -6394, -977782200 - -16851, (int) 10895354258838L));
        content = message != null ? content + decrypt(-977782200 - -6395, -977782200 - -5571, (int) 10895354258838L) + message : content;
        logMessage(item, content);
    }

    protected final boolean runNotification(ListItem item, FeedbackMode feedbackMode, @Nullable @NlsContexts.DetailedDescription String message) {
        long key = 0x3f1a5969c707L ^ 0x5766c86a71e3L;
        logMessage(item, message);
        return NotificationUtil.runIfNotModal(key, () -> {
            long taskKey = 27659454146874L ^ 0x37da86562cafL;
            if (this.running) {
                exitApplication();
                return;
            }
            notifying.set(true);
            try {
                TaskExecutor.execute(createTask(item, feedbackMode, message), taskKey);
            } finally {
                notifying.set(false);
            }
        });
    }

    private static void logMessage(@Nullable ListItem item, @Nullable String message) {
        final StringBuilder builder = new StringBuilder();
        builder.append(decrypt(1182644610 - (char) -28806, -1182644610 - -17217, (int) 19727967395038L));
        if (item != null)
            builder.append(decrypt(1182644610 - (char) -28807, -1182644610 - -(char) -21234, (int) 19727967395038L)).append(item.getDisplayName());
        builder.append(decrypt(1182644610 - (char) -28804, -1182644610 - -28900, (int) 19727967395038L));
        builder.append(message != null ? message : decrypt(1182644610 - (char) -28805, 1182644610 - 25439, (int) 19727967395038L));
        ExecutorService executor = AppExecutorUtil.getAppExecutorService();
        executor.execute(() -> LOG.info(builder.toString()));
    }

    @NotNull
    protected NotificationTask createTask(ListItem item, FeedbackMode feedbackMode, @NlsContexts.DetailedDescription @Nullable String message) {
        return new StartupTask(this, item, feedbackMode, message);
    }

    @Override
    public void notifyEntry(String key, String message) {
        long itemKey = 79083057720958L ^ 0x7d132e6896aaL;
        ListItem item = ListItem.fromCode(key, itemKey >>> 32, (int) (itemKey << 32 >>> 32));
        if (item == null && key != null) {
            // the last entry with a matching product code wins
            for (Iterator<PluginEntry> iter = entries.iterator(); iter.hasNext(); ) {
                PluginEntry entry = iter.next();
                if (key.equals(entry.getProductCode())) {
                    item = entry.getItem();
                }
            }
        }

        runNotification(item, FeedbackMode.NONE, message);
    }

    protected boolean disableItems(Set<ListItem> set) {
        return disableAll(() -> entries.stream().filter(entry -> set.contains(entry.getItem())).iterator());
    }

    protected static boolean disableAll(Iterable<PluginEntry> entries) {
        boolean result = true;

        for (Iterator<PluginEntry> iter = entries.iterator(); iter.hasNext(); ) {
            PluginEntry entry = iter.next();
            PluginDescriptorRecordSource source = entry.getSource();
            LOG.info(decrypt(1091157750 - (char) -22550, -1091157750 - -(char) -17836, (int) 104806883074518L) + source.getName()
                    + decrypt(1091157750 - (char) -22551, -1091157750 - -(char) -26518, (int) 104806883074518L));
            if (!source.disable()) {
                result = false;
            }
        }

        return result;
    }

    public static void setMarker(String value) {
        marker = value;
    }

    public static String getMarker() {
        return marker;
    }

    private static String decrypt(int id, int seed, int context) {
        int index = (id ^ context ^ 0x36d0) & 0xffff;
        if (stringCache[index] == null) {
            char[] chars = stringTable[index].toCharArray();
            int base;
            switch (chars[0] & 0xff) {
                case 0: base = 222; break;
                case 1: base = 163; break;
                case 2: base = 99; break;
                case 3: base = 78; break;
                case 4: base = 18; break;
                case 5: base = 119; break;
                case 6: base = 220; break;
                case 7: base = 7; break;
                case 8: base = 105; break;
                case 9: base = 5; break;
                case 10: base = 138; break;
                case 11: base = 157; break;
                case 12: base = 97; break;
                case 13: base = 62; break;
                case 14: base = 6; break;
                case 15: base = 159; break;
                case 16: base = 228; break;
                case 17: base = 182; break;
                case 18: base = 205; break;
                case 19: base = 72; break;
                case 20: base = 31; break;
                case 21: base = 9; break;
                case 22: base = 189; break;
                case 23: base = 177; break;
                case 24: base = 227; break;
                case 25: base = 48; break;
                case 26: base = 158; break;
                case 27: base = 10; break;
                case 28: base = 53; break;
                case 29: base = 206; break;
                case 30: base = 219; break;
                case 31: base = 102; break;
                case 32: base = 231; break;
                case 33: base = 79; break;
                case 34: base = 179; break;
                case 35: base = 242; break;
                case 36: base = 86; break;
                case 37: base = 35; break;
                case 38: base = 147; break;
                case 39: base = 66; break;
                case 40: base = 146; break;
                case 41: base = 40; break;
                case 42: base = 169; break;
                case 43: base = 43; break;
                case 44: base = 38; break;
                case 45: base = 251; break;
                case 46: base = 175; break;
                case 47: base = 243; break;
                case 48: base = 183; break;
                case 49: base = 33; break;
                case 50: base = 34; break;
                case 51: base = 254; break;
                case 52: base = 74; break;
                case 53: base = 49; break;
                case 54: base = 155; break;
                case 55: base = 59; break;
                case 56: base = 213; break;
                case 57: base = 111; break;
                case 58: base = 180; break;
                case 59: base = 11; break;
                case 60: base = 68; break;
                case 61: base = 4; break;
                case 62: base = 65; break;
                case 63: base = 151; break;
                case 64: base = 58; break;
                case 65: base = 96; break;
                case 66: base = 223; break;
                case 67: base = 154; break;
                case 68: base = 29; break;
                case 69: base = 137; break;
                case 70: base = 50; break;
                case 71: base = 104; break;
                case 72: base = 178; break;
                case 73: base = 150; break;
                case 74: base = 181; break;
                case 75: base = 94; break;
                case 76: base = 52; break;
                case 77: base = 106; break;
                case 78: base = 207; break;
                case 79: base = 200; break;
                case 80: base = 22; break;
                case 81: base = 95; break;
                case 82: base = 141; break;
                case 83: base = 24; break;
                case 84: base = 23; break;
                case 85: base = 166; break;
                case 86: base = 245; break;
                case 87: base = 193; break;
                case 88: base = 230; break;
                case 89: base = 108; break;
                case 90: base = 130; break;
                case 91: base = 19; break;
                case 92: base = 30; break;
                case 93: base = 139; break;
                case 94: base = 172; break;
                case 95: base = 26; break;
                case 96: base = 208; break;
                case 97: base = 133; break;
                case 98: base = 17; break;
                case 99: base = 161; break;
                case 100: base = 32; break;
                case 101: base = 131; break;
                case 102: base = 0; break;
                case 103: base = 89; break;
                case 104: base = 47; break;
                case 105: base = 153; break;
                case 106: base = 114; break;
                case 107: base = 215; break;
                case 108: base = 101; break;
                case 109: base = 45; break;
                case 110: base = 201; break;
                case 111: base = 191; break;
                case 112: base = 8; break;
                case 113: base = 116; break;
                case 114: base = 83; break;
                case 115: base = 187; break;
                case 116: base = 246; break;
                case 117: base = 164; break;
                case 118: base = 88; break;
                case 119: base = 174; break;
                case 120: base = 120; break;
                case 121: base = 210; break;
                case 122: base = 87; break;
                case 123: base = 20; break;
                case 124: base = 118; break;
                case 125: base = 202; break;
                case 126: base = 112; break;
                case 127: base = 13; break;
                case 128: base = 123; break;
                case 129: base = 75; break;
                case 130: base = 93; break;
                case 131: base = 103; break;
                case 132: base = 135; break;
                case 133: base = 71; break;
                case 134: base = 247; break;
                case 135: base = 84; break;
                case 136: base = 224; break;
                case 137: base = 238; break;
                case 138: base = 209; break;
                case 139: base = 1; break;
                case 140: base = 15; break;
                case 141: base = 185; break;
                case 142: base = 190; break;
                case 143: base = 240; break;
                case 144: base = 173; break;
                case 145: base = 186; break;
                case 146: base = 77; break;
                case 147: base = 225; break;
                case 148: base = 144; break;
                case 149: base = 44; break;
                case 150: base = 132; break;
                case 151: base = 82; break;
                case 152: base = 122; break;
                case 153: base = 28; break;
                case 154: base = 212; break;
                case 155: base = 67; break;
                case 156: base = 55; break;
                case 157: base = 127; break;
                case 158: base = 253; break;
                case 159: base = 248; break;
                case 160: base = 110; break;
                case 161: base = 81; break;
                case 162: base = 250; break;
                case 163: base = 21; break;
                case 164: base = 199; break;
                case 165: base = 98; break;
                case 166: base = 142; break;
                case 167: base = 39; break;
                case 168: base = 90; break;
                case 169: base = 194; break;
                case 170: base = 54; break;
                case 171: base = 196; break;
                case 172: base = 85; break;
                case 173: base = 109; break;
                case 174: base = 192; break;
                case 175: base = 214; break;
                case 176: base = 69; break;
                case 177: base = 37; break;
                case 178: base = 239; break;
                case 179: base = 36; break;
                case 180: base = 63; break;
                case 181: base = 249; break;
                case 182: base = 165; break;
                case 183: base = 176; break;
                case 184: base = 125; break;
                case 185: base = 115; break;
                case 186: base = 56; break;
                case 187: base = 92; break;
                case 188: base = 42; break;
                case 189: base = 129; break;
                case 190: base = 145; break;
                case 191: base = 12; break;
                case 192: base = 73; break;
                case 193: base = 143; break;
                case 194: base = 156; break;
                case 195: base = 221; break;
                case 196: base = 218; break;
                case 197: base = 232; break;
                case 198: base = 226; break;
                case 199: base = 236; break;
                case 200: base = 252; break;
                case 201: base = 128; break;
                case 202: base = 64; break;
                case 203: base = 14; break;
                case 204: base = 237; break;
                case 205: base = 244; break;
                case 206: base = 140; break;
                case 207: base = 16; break;
                case 208: base = 148; break;
                case 209: base = 134; break;
                case 210: base = 107; break;
                case 211: base = 124; break;
                case 212: base = 162; break;
                case 213: base = 76; break;
                case 214: base = 160; break;
                case 215: base = 198; break;
                case 216: base = 80; break;
                case 217: base = 216; break;
                case 218: base = 126; break;
                case 219: base = 3; break;
                case 220: base = 149; break;
                case 221: base = 211; break;
                case 222: base = 117; break;
                case 223: base = 234; break;
                case 224: base = 197; break;
                case 225: base = 204; break;
                case 226: base = 41; break;
                case 227: base = 25; break;
                case 228: base = 46; break;
                case 229: base = 2; break;
                case 230: base = 170; break;
                case 231: base = 70; break;
                case 232: base = 233; break;
                case 233: base = 91; break;
                case 234: base = 51; break;
                case 235: base = 195; break;
                case 236: base = 171; break;
                case 237: base = 152; break;
                case 238: base = 167; break;
                case 239: base = 217; break;
                case 240: base = 255; break;
                case 241: base = 241; break;
                case 242: base = 60; break;
                case 243: base = 203; break;
                case 244: base = 61; break;
                case 245: base = 168; break;
                case 246: base = 188; break;
                case 247: base = 113; break;
                case 248: base = 136; break;
                case 249: base = 229; break;
                case 250: base = 121; break;
                case 251: base = 235; break;
                case 252: base = 100; break;
                case 253: base = 27; break;
                case 254: base = 57; break;
                default: base = 184; break;
            }

            int mixed = seed ^ context;
            int evenKey = (mixed & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // even and odd positions use separate rolling keys fed by the decrypted characters
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            stringCache[index] = new String(chars).intern();
        }
        return stringCache[index];
    }

    static {
        String[] table = new String[32];
        int count = 0;
        String source = "";
        int sourceLength = "".length();
        setMarker("");
        char segmentLength = '\u0002';
        int position = -1;
        int seed = 70;
        boolean lastSource = false;
        // each source is a sequence of segments, every segment after the first prefixed by its length
        while (true) {
            position++;
            char[] chars = source.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0: mask = 49; break;
                    case 1: mask = 18; break;
                    case 2: mask = 108; break;
                    case 3: mask = 10; break;
                    case 4: mask = 72; break;
                    case 5: mask = 5; break;
                    default: mask = 120; break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();

            if ((position += segmentLength) < sourceLength) {
                segmentLength = source.charAt(position);
                continue;
            }
            if (lastSource) {
                break;
            }
            source = "";
            sourceLength = "".length();
            segmentLength = '\u0007';
            position = -1;
            seed = 117;
            lastSource = true;
        }

        stringTable = table;
        stringCache = new String[32];

        LOG = Logger.getInstance(
                decrypt(-937281570 - -(char) -106, -937150500 + -(char) -14529, (int) 16732255355304L));

        String[] codes = {
                decrypt(-937281570 - -(char) -105, -937150500 + -(char) -17114, (int) 16732255355304L),
                decrypt(-937281570 - -(char) -104, 937150500 + (char) -2361, (int) 16732255355304L),
                decrypt(-937281570 - -(char) -103, 937150500 + (char) -6771, (int) 16732255355304L),
                decrypt(-937281570 - -(char) -118, -937281570 - -(char) -664, (int) 16732255355304L),
                decrypt(-937281570 - -(char) -117, -937150500 + -(char) -4653, (int) 16732255355304L),
                decrypt(-937281570 - -(char) -116, -937281570 - -(char) -10517, (int) 16732255355304L),
                decrypt(-937281570 - -(char) -115, 937150500 + (char) -9551, (int) 16732255355304L)};
        HashSet<Integer> set = new HashSet<>(codes.length + 2, 0.95F);
        for (String code : codes) {
            set.add(code.hashCode());
        }
        ignoredProductCodes = Collections.unmodifiableSet(set);
    }
}
