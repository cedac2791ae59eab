/*
 * Jackson-mapped Lombok data holders for per-sentence records read from JSON, plus a nested
 * wrapper that carries a message and a list of those records. Unknown JSON keys are skipped rather
 * than failing deserialization.
 */
package com.ibm.hrl.debater.clients.keypoints;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class SentenceInfo {
    @JsonProperty("comment_id")
    private String commentId;

    @JsonProperty("sentence_id")
    private int sentenceId;

    @JsonProperty("span_start")
    private int spanStart;

    @JsonProperty("span_end")
    private int spanEnd;

    @JsonProperty("text")
    private String sentenceText;

    @JsonProperty("sents_in_comment")
    private int sentsInComment;

    /**
     * Declared as double, so a fractional value in the JSON is kept rather than rejected.
     */
    @JsonProperty("num_tokens")
    private double numTokens;

    @JsonProperty("aq")
    private double argumentQuality;

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListOfInfos {
        @JsonProperty("msg")
        private String msg;

        /**
         * Jackson fills this from the sentences_results array, and it stays null if that key is
         * absent.
         */
        @JsonProperty("sentences_results")
        private List<SentenceInfo> sentencesInfos;

    }
}
