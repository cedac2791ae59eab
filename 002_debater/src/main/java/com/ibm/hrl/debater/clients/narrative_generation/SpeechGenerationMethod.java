package com.ibm.hrl.debater.clients.narrative_generation;

/**
 * Only holds the nested enum, used as SpeechGenerationMethod.SbcFlow.
 */
public class SpeechGenerationMethod {

    /**
     * An enum for SBC flow:
     * 1. USE_THEMES: get sbc from themes
     * 2. USE_KEYPOINTS_CLUSTER_LEVEL: get sbc from keypoints clusters
     * 3. USE_KEYPOINTS_MOTION_LEVEL: get sbc from keypoints at motion level
     */
    public enum SbcFlow{
        USE_THEMES, USE_KEYPOINTS_CLUSTER_LEVEL, USE_KEYPOINTS_MOTION_LEVEL;
    }
}
