/*
 * Request body that uploads comment ids and their texts for a domain. Null lists are left out of
 * the JSON.
 */
package com.ibm.hrl.debater.clients.keypoints;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
@JsonInclude(JsonInclude.Include.NON_NULL)
@Builder
public class KeypointsUploadCommentsRequest {


    @JsonProperty("domain")
    private String domain;
    @JsonProperty("comments_ids")
    private List<String> commentsIds;
    @JsonProperty("comments_texts")
    private List<String> commentsTexts;

    /**
     * Defaults to 2000 through the builder; nothing in this class reads it.
     */
    @Builder.Default
    private int batchSize = 2000;
    /**
     * Written as dont_split and false by default.
     */
    @Builder.Default
    @JsonProperty("dont_split")
    private boolean dontSplit = false;
}
