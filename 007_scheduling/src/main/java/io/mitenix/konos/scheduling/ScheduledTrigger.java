/*
 * Gives Quartz jobs a shared type, adding nothing to Job's contract.
 */
package io.mitenix.konos.scheduling;

import org.quartz.Job;

public interface ScheduledTrigger extends Job {
}
