package com.ibm.hrl.debater.clients.keypoints;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Result for keypoints matchings calculation job, or simple call to KeypointsClient#getMatchings.
 */
@AllArgsConstructor()
@NoArgsConstructor
@Data
@Builder
public class KpsMatchingsResponse {
    // We could use a map here, as key point would be unique.
    @JsonProperty("keypoint_matchings")
    private List<KeypointMatchings> keypointMatchings;
    /**
     * Returns false for an empty list or for a single key point named "none", in any case. Several
     * entries that include "none" still count as true. The list must be non-null.
     */
    public boolean hasKPsOtherThanNone() {
        if (keypointMatchings.size() == 0) {
            return false;
        }
        if (keypointMatchings.size() == 1 && keypointMatchings.get(0).getKeypoint().equalsIgnoreCase("none")) {
            return false;
        }
        return true;
    }
}
