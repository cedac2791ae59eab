package com.ibm.hrl.debater.clients.narrative_generation;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One cluster given as input to speech generation: its arguments and its keypoints (may be empty).
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ClusterArgsAndKPs {
    private List<Argument> arguments;
    private List<String> keypoints;
}
