/*
 * Picks eligible work from the database and hands it to each scheduler. Limited schedulers get a
 * capped list, and unlimited ones get every eligible spec. The database reads and the enqueue-time
 * updates run inside a c()/j()/g() bracket before any scheduler is called.
 */
package app.scheduling;

import android.os.Build;

import androidx.work.a_2;
import androidx.work.impl.WorkDatabase;

import model.WorkSpec;
import model.WorkSpecDao;
import model.WorkSpecDaoImpl;

import work.Logger;

import java.util.List;

public final class Schedulers {

    public static final String tag =
            Logger.tagged("Schedulers");


    public static void schedule(
            final a_2 configuration,
            final WorkDatabase workDatabase,
            final List<Scheduler> schedulers) {

        // A null or empty list returns before the database is touched.
        if (schedulers == null || schedulers.size() == 0) {
            return;
        }

        final WorkSpecDao workSpecDao = workDatabase.p();
        List<WorkSpec> eligibleWorkForSchedulers;
        List<WorkSpec> allEligibleWorkSpecs;

        workDatabase.c();
        try {
            // On API 23 the cap is halved, so a configured 20 becomes 10.
            int maxLimit = configuration.h;
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                maxLimit = maxLimit / 2;
            }

            final WorkSpecDaoImpl workSpecDaoImpl = (WorkSpecDaoImpl) workSpecDao;
            eligibleWorkForSchedulers = workSpecDaoImpl.getEligibleWorkForScheduling(maxLimit);
            allEligibleWorkSpecs = workSpecDaoImpl.getAllEligibleWorkForScheduling();

            // Only the capped list gets a last-enqueue time, so specs seen only by unlimited
            // schedulers keep theirs unchanged.
            if (eligibleWorkForSchedulers.size() > 0) {
                final long now = System.currentTimeMillis();
                for (WorkSpec workSpec : eligibleWorkForSchedulers) {
                    workSpecDaoImpl.setLastEnqueueTime(workSpec.id, now);
                }
            }
            // Reached only when every step above succeeded. g() runs in the finally block even
            // when a query throws.
            workDatabase.j();
        } finally {
            workDatabase.g();
        }
        
        if (eligibleWorkForSchedulers.size() > 0) {
            // Now that we have the work to schedule inside workDatabase, send it to individual
            // schedulers.

            WorkSpec[] eligibleWorkArray =
                    new WorkSpec[eligibleWorkForSchedulers.size()];
            eligibleWorkArray =
                    eligibleWorkForSchedulers.toArray(eligibleWorkArray);

            // Delegate to the underlying schedulers.
            for (Scheduler scheduler : schedulers) {
                // Limited schedulers receive the capped list; the loop below sends the full list
                // to the rest.
                if (scheduler.isLimited()) {
                    scheduler.schedule(eligibleWorkArray);
                }
            }
        }

        if (allEligibleWorkSpecs.size() > 0) {
            WorkSpec[] eligibleWorkArray =
                    new WorkSpec[allEligibleWorkSpecs.size()];
            eligibleWorkArray =
                    allEligibleWorkSpecs.toArray(eligibleWorkArray);
            // Delegate to the underlying schedulers.
            for (Scheduler scheduler : schedulers) {
                if (!scheduler.isLimited()) {
                    scheduler.schedule(eligibleWorkArray);
                }
            }
        }
    }
}
