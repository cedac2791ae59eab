/*
 * Status values a generation result reports through its status field.
 */
package com.ibm.hrl.debater.clients.narrative_generation;

public enum ScResultStatus {
    READY,
    RUNNING,
    DONE,
    ERROR
}
