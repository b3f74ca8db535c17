package app.callback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultRegistry$a;

import analytics.AnalyticsTracker;
import com.facebook.login.LoginClient;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.w_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import firebase.FirebaseTracker;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import ui.listeners.LocationHelper;
import ui.listeners.LocationPermissionManager;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.obsalix.obretor.activity.MainActivity;
import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.rodo.ConsentManager;

import u3.j_2;

import u6.l_2;

import app.update.UpdateController;

import vf.q_2;

/**
 * A single adapter implements several one-method callbacks; kind picks the branch where one method
 * serves more than one, and target's type depends on that branch.
 */
public final class CallbackAdapter implements j_2.a_2,
        LoginClient.c_2,
        l_2.a_2,
        OnSuccessListener,
        OnCompleteListener,
        androidx.activity.result.a_2,
        q_2 {


    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object first, Object second, Object third) {
        MainActivity activity = (MainActivity) target;

        String categoryStr = (String) first;
        String actionStr = (String) second;
        String labelStr = (String) third;

        Objects.requireNonNull(activity);

        AnalyticsTracker.INSTANCE.event(categoryStr, actionStr, labelStr);


            // The analytics tracker always gets the event; Firebase only gets it with consent.
            // Category "a", action "b" and label "c" give the name "a_b_c".
            if (ConsentManager.INSTANCE.hasConsent()) {
                FirebaseTracker tracker = (FirebaseTracker) FirebaseTracker.holder.getInstance(activity);
                String eventName = categoryStr + "_" + actionStr + "_" + labelStr;
                tracker.firebaseAnalytics.logEvent(eventName, null);
            }

    }

    @Override
    public final void b(File file) {
        List list = (List) target;
        l2.a_2.h(list, "$slaves");
        l2.a_2.h(file, "file");
        b_2.a_2 companion = b_2.m;

        // Weights file: 4-byte little-endian header length, a JSON header of tensor shapes, then float data
        HashMap weights = null;
        if (!i4.a_2.b(i_2.class)) {
            try {
                InputStream stream = new FileInputStream(file);
                // The buffer is sized from available(), and all later bounds checks compare
                // against that count.
                int available = stream.available();
                DataInputStream dataStream = new DataInputStream(stream);
                byte[] bytes = new byte[available];
                dataStream.readFully(bytes);
                dataStream.close();
                if (available >= 4) {
                    ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                    header.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = header.getInt();
                    // Tensor data starts right after the 4-byte length and the JSON header; a
                    // header length of 20 puts the first tensor at byte 24.
                    int offset = headerLength + 4;
                    if (available >= offset) {
                        String headerJson = new String(bytes, 4, headerLength, eg.a_2.b);
                        JSONObject shapes = new JSONObject(headerJson);
                        JSONArray names = shapes.names();
                        int length = names.length();
                        String[] keys = new String[length];
                        for (int i = 0; i < length; i++) {
                            keys[i] = names.getString(i);
                        }
                        // Tensors are stored back to back in sorted name order, so the keys must
                        // be sorted before offsets are walked.
                        if (length > 1) {
                            Arrays.sort(keys);
                        }
                        HashMap parsed = new HashMap<>();
                        boolean complete = true;
                        for (String key : keys) {
                            if (key == null) {
                                continue;
                            }
                            JSONArray shapeArray = shapes.getJSONArray(key);
                            int[] shape = new int[shapeArray.length()];
                            int count = 1;
                            for (int i = 0; i < shape.length; i++) {
                                shape[i] = shapeArray.getInt(i);
                                count *= shape[i];
                            }
                            // Four bytes per float; a shape of [3, 4] gives 12 floats and 48
                            // bytes.
                            int size = count * 4;
                            int end = offset + size;
                            // One tensor running past the end of the file discards the whole map,
                            // so weights stays null.
                            if (end > available) {
                                complete = false;
                                break;
                            }
                            ByteBuffer data = ByteBuffer.wrap(bytes, offset, size);
                            data.order(ByteOrder.LITTLE_ENDIAN);
                            a_2 tensor = new a_2(shape);
                            data.asFloatBuffer().get(tensor.c, 0, count);
                            parsed.put(key, tensor);
                            offset = end;
                        }
                        if (complete) {
                            weights = parsed;
                        }
                    }
                }
            } catch (Exception e) {
            } catch (Throwable e) {
                i4.a_2.a(e, i_2.class);
            }
        }

        HashMap hashMap = null;
        if (weights != null) {
            HashMap renamed = new HashMap();
            Map keyMapping = null;
            if (!i4.a_2.b(b_2.class)) {
                try {
                    keyMapping = b_2.n;
                } catch (Throwable e) {
                    i4.a_2.a(e, b_2.class);
                    keyMapping = null;
                }
            }
            // Keys absent from the mapping keep their name; a key mapped to null rejects the whole
            // renamed map.
            boolean valid = true;
            for (Map.Entry entry : (Set<Map.Entry>) weights.entrySet()) {
                String key = (String) entry.getKey();
                if (keyMapping.containsKey(entry.getKey())) {
                    key = (String) keyMapping.get(entry.getKey());
                    if (key == null) {
                        valid = false;
                        break;
                    }
                }
                renamed.put(key, entry.getValue());
            }
            if (valid) {
                hashMap = renamed;
            }
        }
        b_2 pixelRNN = null;
        if (hashMap != null) {
            try {
                // If construction throws, the model stays null and no slave rules are processed.
                pixelRNN = new b_2(hashMap, null);
            } catch (Exception e) {
            }
        }

        if (pixelRNN != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                e_2.b_2 slave = (e_2.b_2) it.next();
                String ruleFileName = slave.a + "_" + slave.d + "_rule";
                String ruleUri = slave.c;
                f_2 ruleCallback = new f_2(slave, pixelRNN, 0);

                File ruleFile = new File(i_2.a(), ruleFileName);
                // With no URI or an existing cached rule file, the callback runs at once on the
                // local file; otherwise the file is downloaded first.
                if (ruleUri == null || ruleFile.exists()) {

                    ruleCallback.b(ruleFile);
                } else {

                    new j_2(ruleUri, ruleFile, ruleCallback).execute(new String[0]);
                }

            }
        }

        return;
    }

    @Override
    public final void c(Object o) {
        switch (kind) {
            case 6: {
                ActivityResult result = (ActivityResult) o;
                UpdateController controller = (UpdateController) target;

                l2.a_2.h(controller, "this$0");
                int updateType = controller.updateType;
                // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED.
                int resultCode = result.k;

                String categoryStr = "";
                String actionStr = "";
                String labelStr = "";

                if (updateType == 46) {
                    // IMMEDIATE
                    if (resultCode != -1) {
                        if (resultCode != 0) {
                            // Code 1 is only logged and sends no event.
                            if (resultCode == 1) {
                                sj.a_2.a.f("IMMEDIATE Updates result FAILED");
                            }
                        } else {
                            // Cancelling an immediate update sends the event, then closes every
                            // activity in the task and ends the process.
                            sj.a_2.a.f("IMMEDIATE Updates result FAILED");
                            categoryStr = "aktualizacja_immediate";
                            actionStr = "klik";
                            labelStr = "x";
                            controller.onEvent.a(categoryStr, actionStr, labelStr);
                            controller.activity.finishAffinity();
                            System.exit(0);
                            // System.exit never returns; the throw only marks this path as
                            // terminating.
                            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                        }
                    } else {
                        sj.a_2.a.f("IMMEDIATE Updates result OK");
                    }
                } else if (updateType == 47) {
                    // FLEXIBLE
                    if (resultCode != -1) {
                        if (resultCode != 0) {
                            if (resultCode == 1) {
                                sj.a_2.a.f("FLEXIBLE Updates result FAILED");
                            }
                        } else {
                            sj.a_2.a.f("FLEXIBLE Updates result CANCELED");
                            categoryStr = "aktualizacja_flexible";
                            actionStr = "klik";
                            labelStr = "nie";
                        }
                    } else {
                        sj.a_2.a.f("FLEXIBLE Updates result OK");
                        categoryStr = "aktualizacja_flexible";
                        actionStr = "klik";
                        labelStr = "aktualizuj";
                    }
                    // Reached for every flexible result, so codes other than -1 and 0 send an
                    // event with empty strings.
                    controller.onEvent.a(categoryStr, actionStr, labelStr);
                }
                return;
            }
            default: {
                Boolean isGranted = (Boolean) o;
                PaperReaderActivity readerActivity = (PaperReaderActivity) target;
                Objects.requireNonNull(readerActivity);
                // A null result counts as denied.
                if (Boolean.TRUE.equals(isGranted)) {
                    LocationPermissionManager.checkPermission(readerActivity);
                    readerActivity.paperInfoView.setNearestShopRequestFinished(false);
                    LocationPermissionManager manager = readerActivity.locationPermissionManager;
                    ActivityResultRegistry$a pickerLauncher = readerActivity.pickerLauncher;
                    // A fresh helper is built on every grant before location settings are
                    // resolved.
                    manager.helper = new LocationHelper(readerActivity, manager.onGranted, manager.onDenied);
                    manager.resolveLocationSettings(pickerLauncher);
                } else {
                    readerActivity.locationFallback.run();
                }
                return;
            }
        }
    }

    @Override
    public final void invoke(Object o) {
        switch (kind) {
            case 2: {
                Metadata metadata = (Metadata) target;
                w_2.c_2 listener = (w_2.c_2) o;
                listener.k(metadata);
                return;
            }
            default: {
                f5.b_2 player = (f5.b_2) o;
                player.S();
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object o) {
        ve.c_2.a_2 task = (ve.c_2.a_2) target;

        Object current = task.get();
        pe.c_2 disposed = pe.c_2.DISPOSED;

        // The getAndSet, not the first check, decides delivery; if two calls race, only the one
        // that swaps out a non-disposed value forwards the result.
        if (current != disposed) {
            me.b_2 prev = (me.b_2) task.getAndSet(disposed);
            if (prev != disposed) {
                try {
                    // A null success value is turned into an error rather than passed downstream.
                    if (o == null) {
                        task.k.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                    } else {
                        task.k.onSuccess(o);
                    }
                } finally {
                    // The previous disposable is released even if the downstream handler throws.
                    if (prev != null) {
                        prev.dispose();
                    }
                }
            }
        }

        task.a();
    }

    @Override
    public final void onComplete(Task task) {
        ((ScheduledFuture) target).cancel(false);
    }

}
