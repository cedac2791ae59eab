/*
 * Jackson-mapped Lombok data holder for one sentence of a comment paired with a double score, with
 * its domain and position fields read from snake_case JSON keys; unknown keys are ignored.
 */
package com.ibm.hrl.debater.clients.keypoints;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class SentenceWithMatchingScore {
    @JsonProperty("domain")
    private String domain;

    @JsonProperty("comment_id")
    private String commentId;

    @JsonProperty("sents_in_comment")
    private int sentsInComment;

    @JsonProperty("sentence_id")
    private int sentenceId;

    @JsonProperty("span_start")
    private int spanStart;

    @JsonProperty("span_end")
    private int spanEnd;

    /**
     * Read from the sentence_text key here, unlike the text key that SentenceInfo maps to the same
     * field name.
     */
    @JsonProperty("sentence_text")
    private String sentenceText;

    @JsonProperty("score")
    private double score;
    
    

}
