/*
 * Starts the job services and sends the dump broadcast inside Robolectric, checking the results
 * through the JobScheduler and the files dir. The first test checks that starting
 * WebsiteJobService schedules one periodic CommonJobService job, and that registering again leaves
 * a single pending job. The second starts InfoActivity so there is a screen to dump. It then
 * checks that a relative path produces the dump under the external files dir, and that a path
 * climbing out of that dir creates no file in its parent.
 */
package com.vivo.website.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.vivo.website.InfoActivity;
import com.vivo.website.core.CoreTestApp;

import app.features.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The job services the system starts, and the view-dump broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CoreTestApp.class)
public class BackgroundJobsTest {

    @Test
    public void systemStartedJobServiceSchedulesTheIconRefreshJob() {
        WebsiteJobService service = Robolectric.setupService(WebsiteJobService.class);
        // onStartJob returns false, so no work is held open for this job; the test passes null
        // parameters to it.
        assertFalse(service.onStartJob(null));

        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication()
                .getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The job is looked up under the id the service schedules it with.
        JobInfo job = scheduler.getPendingJob(1888666);
        assertNotNull(job);
        assertEquals(CommonJobService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());
        // The configured delay is counted in hours at 3,600,000 ms each; for example, a delay of
        // 24 would give 86,400,000 ms.
        assertEquals(AppSettings.getAppJobServiceDelay() * 3600_000L, job.getIntervalMillis());

        // Registering again with the same configured interval keeps the pending job.
        CommonJobService.registerJobService();
        assertEquals(1, scheduler.getAllPendingJobs().size());
    }

    @Test
    public void dumpBroadcastWritesTheCurrentScreenInsideTheFilesDirOnly() throws Exception {
        // setup brings the activity to the resumed state, so the broadcast has a current screen
        // whose hierarchy includes a ScrollView.
        Robolectric.buildActivity(InfoActivity.class).setup();
        Context app = RuntimeEnvironment.getApplication();
        File base = app.getExternalFilesDir(null);

        app.sendBroadcast(new Intent("com.vivo.a11y.DUMP_HIERARCHY").putExtra("path", "dumps/info.xml"));
        ShadowLooper.idleMainLooper();
        File dump = new File(base, "dumps/info.xml");
        assertTrue(dump.exists());
        String text = new String(Files.readAllBytes(dump.toPath()), StandardCharsets.UTF_8);
        // Passing the text as the assertion message shows the dump's contents when the check
        // fails.
        assertTrue(text, text.contains("ScrollView"));

        app.sendBroadcast(new Intent("com.vivo.a11y.DUMP_HIERARCHY").putExtra("path", "../outside.xml"));
        ShadowLooper.idleMainLooper();
        // The path "../outside.xml" resolves to the parent of the files dir, and no file may
        // appear there.
        assertFalse(new File(base.getParentFile(), "outside.xml").exists());
    }
}
