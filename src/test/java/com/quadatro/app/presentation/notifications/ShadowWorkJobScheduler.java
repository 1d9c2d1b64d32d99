package com.quadatro.app.presentation.notifications;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

/** Robolectric's job scheduler keeps the job but drops its work item; this one also keeps the work. */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class ShadowWorkJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    public static final List<JobWorkItem> work = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem item) {
        work.add(item);
        return schedule(job);
    }
}
