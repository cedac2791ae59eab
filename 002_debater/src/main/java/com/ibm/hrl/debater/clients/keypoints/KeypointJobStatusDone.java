package com.ibm.hrl.debater.clients.keypoints;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The status of a finished key point job; of the whole status JSON only its result is kept.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class KeypointJobStatusDone {
    @JsonProperty("result")
    private KpsMatchingsResponse result;
}
