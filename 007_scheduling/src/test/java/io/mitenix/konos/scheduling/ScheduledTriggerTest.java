package io.mitenix.konos.scheduling;

import org.junit.jupiter.api.Test;
import org.quartz.JobBuilder;
import org.quartz.JobExecutionContext;
import org.quartz.Scheduler;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ScheduledTriggerTest {
	static final CountDownLatch fired = new CountDownLatch(1);
	static volatile String firedJob;

	public static class Ping implements ScheduledTrigger {
		public void execute(JobExecutionContext context) {
			firedJob = context.getJobDetail().getKey().getName();
			fired.countDown();
		}
	}

	@Test
	void quartzRunsTheTriggerWhenItFires() throws Exception {
		Properties properties = new Properties();
		properties.setProperty("org.quartz.scheduler.instanceName", "konos-test");
		properties.setProperty("org.quartz.scheduler.skipUpdateCheck", "true");
		properties.setProperty("org.quartz.threadPool.threadCount", "1");
		properties.setProperty("org.quartz.jobStore.class", "org.quartz.simpl.RAMJobStore");
		Scheduler scheduler = new StdSchedulerFactory(properties).getScheduler();
		try {
			scheduler.scheduleJob(JobBuilder.newJob(Ping.class).withIdentity("ping").build(),
					TriggerBuilder.newTrigger().startNow().build());
			scheduler.start();
			assertTrue(fired.await(10, TimeUnit.SECONDS));
			assertEquals("ping", firedJob);
		} finally {
			scheduler.shutdown(true);
		}
	}
}
