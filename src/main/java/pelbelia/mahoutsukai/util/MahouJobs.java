package pelbelia.mahoutsukai.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Jobs run on the next server tick, one per owner (a newer one replaces it). */
public class MahouJobs {
    private static final Map<UUID, JobType> jobs = new LinkedHashMap<>();

    public static synchronized void addJob(UUID owner, JobType job) {
        jobs.put(owner, job);
    }

    public static void runJobs() {
        ArrayList<JobType> now;
        synchronized (MahouJobs.class) {
            now = new ArrayList<>(jobs.values());
            jobs.clear();
        }
        now.forEach(JobType::run);
    }
}
