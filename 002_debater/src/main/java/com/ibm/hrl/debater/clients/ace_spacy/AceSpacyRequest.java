/*
 * Parser request body, which Jackson writes as texts plus a noun_chunks flag.
 */
package com.ibm.hrl.debater.clients.ace_spacy;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class AceSpacyRequest {
    List<String> texts;
    @JsonProperty("noun_chunks")
    Boolean nounChunks;
}
