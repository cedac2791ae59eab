package com.ibm.hrl.debater.clients.narrative_generation;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A cluster the speech was built from, as returned by the service.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Cluster {
    private List<SbcArgument> arguments;
    private List<String> keypoints;
}
