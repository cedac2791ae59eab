/*
 * Request body for starting an analysis. Null fields are left out of the JSON, so only the set
 * fields are sent. The defaults also apply when the builder is used.
 */
package com.ibm.hrl.debater.clients.keypoints;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@Builder
public class KeypointsStartAnalysisRequest {

    @JsonProperty("domain")
    private String domain;
    @Builder.Default
    @JsonProperty("comments_ids")
    private List<String> commentsIds = null;
    @Builder.Default
    @JsonProperty("key_points")
    private List<String> keyPoints = null;

    @Builder.Default
    @JsonProperty("key_points_by_job_id")
    private String keyPointsByJobId = null;

    @Builder.Default
    @JsonProperty("run_params")
    private Map<String, Object> runParams = null;
    @Builder.Default
    @JsonProperty("description")
    private String description = null;
    /**
     * A primitive boolean is never null, so use_cache is always written and is true unless set
     * otherwise.
     */
    @Builder.Default
    @JsonProperty("use_cache")
    private boolean useCache = true;
    /**
     * Static, so it is a shared constant rather than part of the request body.
     */
    public final static String USE_CACHE_AND_DB_FOR_KP = "use-cache-and-db-for-kp";
}
